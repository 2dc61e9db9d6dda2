package oracle.bi.nanserver.svs.metadata.dashboard;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A dashboard. */
@ClientModel
public class DashboardDefn extends AbstractMetadataObjDefn
{
}
