/*
 * Mirrors each of the fifteen methods of ReportEventMonitorRuntimeMXBean without the management
 * annotations. Every method declares IOException, so a client calling the bean through this view
 * must handle a communication failure on each read, write or operation.
 */
package oracle.xdo.jmx.monitor;

import java.io.IOException;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.TimeStatistic;

public abstract interface ReportEventMonitorRuntimeMXBeanProxy
{
  public abstract String getReportName()
    throws IOException;

  public abstract ReportExecution[] getExecutionHistory(int eventType)
    throws IOException;

  public abstract ReportAccess[] getAccessHistory(int eventType)
    throws IOException;

  public abstract CountStatistic getReportRequestCount()
    throws IOException;

  public abstract CountStatistic getScheduledReportRequestCount()
    throws IOException;

  public abstract CountStatistic getRepublishCount()
    throws IOException;

  public abstract CountStatistic getDataDownloadCount()
    throws IOException;

  public abstract CountStatistic getDownloadCount()
    throws IOException;

  public abstract TimeStatistic getDataProcessTime()
    throws IOException;

  public abstract TimeStatistic getRenderingTime()
    throws IOException;

  public abstract TimeStatistic getDeliveryTime()
    throws IOException;

  public abstract int getHistorySize()
    throws IOException;

  /**
   * setHistorySize and reset are the only members here that change the monitor. They take the same
   * sizes and codes as the MXBean methods they mirror.
   */
  public abstract void setHistorySize(int size)
    throws IOException;

  public abstract void reset(int eventType)
    throws IOException;

  public abstract CountStatistic getErrorCount()
    throws IOException;
}
