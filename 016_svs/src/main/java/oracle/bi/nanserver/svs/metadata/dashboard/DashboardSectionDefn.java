package oracle.bi.nanserver.svs.metadata.dashboard;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A section of a dashboard page. */
@ClientModel
public class DashboardSectionDefn extends AbstractMetadataObjDefn
{
}
