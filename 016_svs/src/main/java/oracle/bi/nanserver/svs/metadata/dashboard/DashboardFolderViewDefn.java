package oracle.bi.nanserver.svs.metadata.dashboard;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A folder view on a dashboard page. */
@ClientModel
public class DashboardFolderViewDefn extends ViewDefn
{
}
