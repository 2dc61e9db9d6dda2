/*
 * Per-user monitoring view: last logon, logon and report-access counts, a filtered access history
 * with adjustable size, active sessions, and a reset filtered by report event class.
 */
package oracle.xdo.servlet.monitor;

import java.util.Date;

/**
 * Interface definition for UserEventMonitor subclass
 */
public interface UserEventMonitorIntf {
  public Date getLastLogonDate();
  public Count getLogonCount();
  public String getUserName();
  public Count getReportAccessCount();
  public XDOEvent[] getReportAccessHistory(Class<? extends UserEvent> filter);
  public Range getActiveSessionCount();
  public int getHistorySize();
  public void setHistorySize(int size);
  public void reset(Class<? extends ReportEvent> filter);
}
