package oracle.bi.nanserver.svs.metadata.dashboard;

import java.util.List;

import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;

/** A page of a dashboard, as its callers see it: the views placed on it. */
public interface DashboardPage extends MetadataObjDefn
{
    List<DashboardView> getDashboardViews();
}
