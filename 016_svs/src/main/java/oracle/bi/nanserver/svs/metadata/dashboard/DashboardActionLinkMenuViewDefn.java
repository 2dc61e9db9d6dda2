package oracle.bi.nanserver.svs.metadata.dashboard;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A menu of action links on a dashboard page. */
@ClientModel
public class DashboardActionLinkMenuViewDefn extends ViewDefn
{
}
