package oracle.bi.nanserver.svs.metadata.dashboard;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A menu of action links on a dashboard page. */
@ClientModel
public class DashboardActionLinkMenuViewDefn extends AbstractMetadataObjDefn
{
}
