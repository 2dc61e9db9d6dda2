package oracle.bi.nanserver.svs.metadata.dashboard;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** An action link on a dashboard page. */
@ClientModel
public class DashboardActionLinkViewDefn extends ViewDefn
{
}
