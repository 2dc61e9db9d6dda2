/*
 * Read-only monitoring view that ServerEventMonitor implements. It covers JVM memory, running
 * report executions filtered by class, users with open sessions, Count and Range figures for
 * logons, errors, downloads, requests, republishes and sessions, and the scheduler, monitoring and
 * start-date values.
 */
package oracle.xdo.servlet.monitor;

import java.util.Date;

public interface ServerEventMonitorIntf {
  public long getCurrentFreeMemory();
  public long getCurrentMaxMemory();
  public XDOEvent[] getCurrentReportExecutions
    (Class<? extends ReportExecutionEvent> filter);
  public long getCurrentTotalMemory();
  public String[] getLoggedOnUsers();
  public Count getLogonCount();
  public Count getLogonErrorCount();
  public Count getReportDataDownloadCount();
  public Count getReportDownloadCount();
  public Count getReportErrorCount();
  public Range getReportExecutionCount();
  public Count getReportRepublishCount();
  public Count getReportRequestCount();
  public Count getScheduledReportRequestCount();
  public boolean getSchedulerConfigured();
  public boolean getMonitoringEnabled();
  public Date getServerStartDate();
  public Range getUserSessionCount();
}
