package oracle.bi.nanserver.svs.metadata.dashboard;

import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;

/** A view placed on a dashboard page. */
public interface DashboardView extends MetadataObjDefn
{
}
