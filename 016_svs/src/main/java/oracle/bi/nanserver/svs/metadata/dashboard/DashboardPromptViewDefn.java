package oracle.bi.nanserver.svs.metadata.dashboard;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A prompt on a dashboard page. */
@ClientModel
public class DashboardPromptViewDefn extends AbstractMetadataObjDefn
{
}
