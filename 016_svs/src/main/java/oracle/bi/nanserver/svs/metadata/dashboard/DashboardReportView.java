package oracle.bi.nanserver.svs.metadata.dashboard;

/** An analysis placed on a dashboard page. */
public interface DashboardReportView extends DashboardView
{
}
