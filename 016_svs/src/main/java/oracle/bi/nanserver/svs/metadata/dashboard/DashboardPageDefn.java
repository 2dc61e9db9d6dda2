package oracle.bi.nanserver.svs.metadata.dashboard;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A page of a dashboard. */
@ClientModel
public class DashboardPageDefn extends AbstractMetadataObjDefn
{
}
