/*
 * Repeats every method of UserEventMonitorRuntimeMXBean with the same signature. Each one also
 * declares IOException, the exception JMX remote connections use for communication failures.
 */
package oracle.xdo.jmx.monitor;

import java.io.IOException;
import java.util.Date;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.RangeStatistic;

public interface UserEventMonitorRuntimeMXBeanProxy
{
  public Date getLastLogonDate() throws IOException;

  public CountStatistic getLogonCount() throws IOException;

  public String getUserName() throws IOException;

  public CountStatistic getReportAccessCount() throws IOException;

  /**
   * The eventType codes are the same 0 to 5 that the MXBean operation accepts.
   */
  public ReportAccess [] getReportAccessHistory(int eventType)
    throws IOException;

  public RangeStatistic getActiveSessionCount() throws IOException;

  public int getHistorySize() throws IOException;
  public void setHistorySize(int size) throws IOException;

  public void reset(int eventType) throws IOException;

}
