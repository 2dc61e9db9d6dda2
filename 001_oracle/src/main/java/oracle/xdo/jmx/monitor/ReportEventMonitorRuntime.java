/*
 * Exposes one report's event monitor as a JMX MXBean. createInstance wraps the monitor in a
 * runtime object and registers it under a name built from the server monitor's instance ID and the
 * report name. Every attribute and operation then reads or changes the wrapped monitor at call
 * time, so no statistics are cached here. The count and time getters turn the monitor's Count and
 * Time snapshots into statistic objects whose description is localized for the caller. The history
 * getters map an integer event-type code to an event class and wrap the matching events, and reset
 * uses its own set of codes for the same classes.
 */
package oracle.xdo.jmx.monitor;

import javax.management.ObjectName;
import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.TimeStatistic;

import oracle.as.jmx.framework.MessageLocalizationHelper;
import oracle.as.jmx.framework.statistics.CountStatisticImpl;
import oracle.as.jmx.framework.statistics.TimeStatisticImpl;
import oracle.xdo.common.log.Logger;
import oracle.xdo.jmx.AbstractRuntime;
import oracle.xdo.jmx.XDOMBeanManager;
import oracle.xdo.servlet.monitor.Count;
import oracle.xdo.servlet.monitor.ReportAccessEvent;
import oracle.xdo.servlet.monitor.ReportDataDownloadEvent;
import oracle.xdo.servlet.monitor.ReportDataProcessEvent;
import oracle.xdo.servlet.monitor.ReportDeliveryEvent;
import oracle.xdo.servlet.monitor.ReportDownloadEvent;
import oracle.xdo.servlet.monitor.ReportEventMonitor;
import oracle.xdo.servlet.monitor.ReportExecutionEvent;
import oracle.xdo.servlet.monitor.ReportRenderingEvent;
import oracle.xdo.servlet.monitor.ReportRepublishEvent;
import oracle.xdo.servlet.monitor.ReportRequestEvent;
import oracle.xdo.servlet.monitor.ScheduledReportRequestEvent;
import oracle.xdo.servlet.monitor.ServerEventMonitor;
import oracle.xdo.servlet.monitor.Time;
import oracle.xdo.servlet.monitor.XDOEvent;

public class ReportEventMonitorRuntime
  extends AbstractRuntime
  implements ReportEventMonitorRuntimeMXBean
{
  /**
   * The only source of data for every getter and operation; it is set once in the constructor and
   * never reassigned in this class.
   */
  private ReportEventMonitor m_monitor;

  public static void createInstance(ReportEventMonitor mon)
  {
    // Any failure is logged and swallowed, so the report simply gets no MBean and the caller is
    // not told. One such failure is a report name containing a comma, equals sign or colon, which
    // an unquoted ObjectName value may not contain.
    try
    {
      String type = "ReportEventMonitor" + ServerEventMonitor.getServerEventMonitor().getInstanceID();
      // For instance ID 1 and report Sales the key properties are type=ReportEventMonitor1 and
      // name=Sales. The same report name therefore yields distinct names under monitors with
      // different instance IDs.
      ObjectName name = new ObjectName("oracle.xdo:type=" + type + ",name=" + mon.getReportName());

      ReportEventMonitorRuntime rt = new ReportEventMonitorRuntime(mon);
      XDOMBeanManager.registerMBean(name, rt, ReportEventMonitorRuntimeMXBean.class);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }

  /**
   * Package-private, so code outside this package obtains a registered instance through
   * createInstance.
   */
  ReportEventMonitorRuntime(ReportEventMonitor mon)
  {
    this.m_monitor = mon;
  }

  /**
   * Codes 0 to 5 select the access-event class whose history is returned; any other code returns
   * an empty array without consulting the monitor. reset uses 10 to 15 for the same classes, so
   * getAccessHistory(3) and reset(13) both concern ReportDataDownloadEvent.
   */
  public ReportAccess[] getAccessHistory(int type)
  {
    Class filter = null;
    switch (type) {
    case 0:
      filter = ReportAccessEvent.class;
      break;
    case 1:
      filter = ReportRequestEvent.class;
      break;
    case 2:
      filter = ScheduledReportRequestEvent.class;
      break;
    case 3:
      filter = ReportDataDownloadEvent.class;
      break;
    case 4:
      filter = ReportDownloadEvent.class;
      break;
    case 5:
      filter = ReportRepublishEvent.class;
      break;
    default:
      return new ReportAccess[0];
    }

    XDOEvent[] events = this.m_monitor.getHistory(filter);

    ReportAccess[] accesses = new ReportAccess[events.length];
    // Every event the monitor returns for these filters must be assignable to ReportAccessEvent,
    // or the cast throws ClassCastException. The result holds one ReportAccess per event, in the
    // monitor's order.
    for (int i = 0; i < events.length; i++) {
      accesses[i] = new ReportAccess((ReportAccessEvent)events[i]);
    }

    return accesses;
  }

  public CountStatistic getDataDownloadCount()
  {
    // A new helper is built per call using the locale from getJMXSupport(), so the description can
    // differ between callers. Every statistic getter below repeats this pattern with its own
    // resource key.
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());

    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount");

    Count stat = this.m_monitor.getDataDownloadCount();
    // The count is reported in ops, together with the timestamps getTime() takes from the
    // snapshot's start and update dates and the snapshot's running count.
    return new CountStatisticImpl("dataDownloadCount", "ops", descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(), stat.getCount());
  }

  public TimeStatistic getDataProcessTime() {
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());

    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime");

    Time stat = this.m_monitor.getDataProcessTime();
    // The completed count, maximum, minimum and total time become the statistic's count, max, min
    // and total, in milliseconds. The reader derives the mean; for example, 4 completed runs
    // totalling 2000 ms average 500 ms.
    return new TimeStatisticImpl("dataProcess", "ms", descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(), stat.getCompletedCount(), stat.getMaxTime(), stat.getMinTime(), stat.getTotalTime());
  }

  public TimeStatistic getDeliveryTime()
  {
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());

    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime");

    Time stat = this.m_monitor.getDeliveryTime();
    return new TimeStatisticImpl("delivery", "ms", descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(), stat.getCompletedCount(), stat.getMaxTime(), stat.getMinTime(), stat.getTotalTime());
  }

  public CountStatistic getDownloadCount()
  {
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());

    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount");

    Count stat = this.m_monitor.getDownloadCount();
    return new CountStatisticImpl("downloadCount", "ops", descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(), stat.getCount());
  }

  public CountStatistic getErrorCount()
  {
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());

    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount");

    Count stat = this.m_monitor.getErrorCount();
    return new CountStatisticImpl("errorCount", "ops", descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(), stat.getCount());
  }

  /**
   * Codes 0 to 3 select the execution-event class; any other code returns an empty array. reset
   * uses 20 to 23 for the same classes, so getExecutionHistory(2) and reset(22) both concern
   * ReportRenderingEvent.
   */
  public ReportExecution[] getExecutionHistory(int type)
  {
    Class filter = null;
    switch (type) {
    case 0:
      filter = ReportExecutionEvent.class;
      break;
    case 1:
      filter = ReportDataProcessEvent.class;
      break;
    case 2:
      filter = ReportRenderingEvent.class;
      break;
    case 3:
      filter = ReportDeliveryEvent.class;
      break;
    default:
      return new ReportExecution[0];
    }

    XDOEvent[] events = this.m_monitor.getHistory(filter);

    ReportExecution[] execs = new ReportExecution[events.length];
    for (int i = 0; i < events.length; i++) {
      // Each event returned for these filters must be assignable to ReportExecutionEvent, or this
      // cast throws ClassCastException.
      execs[i] = new ReportExecution((ReportExecutionEvent)events[i]);
    }

    return execs;
  }

  public int getHistorySize()
  {
    // Delegates directly; any limit on the size is up to the monitor.
    return this.m_monitor.getHistorySize();
  }

  public TimeStatistic getRenderingTime()
  {
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());

    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime");

    Time stat = this.m_monitor.getRenderingTime();
    return new TimeStatisticImpl("rendering", "ms", descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(), stat.getCompletedCount(), stat.getMaxTime(), stat.getMinTime(), stat.getTotalTime());
  }

  public String getReportName()
  {
    return this.m_monitor.getReportName();
  }

  public CountStatistic getReportRequestCount()
  {
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());

    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount");

    Count stat = this.m_monitor.getReportRequestCount();
    return new CountStatisticImpl("reportRequestCount", "ops", descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(), stat.getCount());
  }

  public CountStatistic getRepublishCount()
  {
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());

    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount");

    Count stat = this.m_monitor.getRepublishCount();
    return new CountStatisticImpl("republishCount", "ops", descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(), stat.getCount());
  }

  public CountStatistic getScheduledReportRequestCount()
  {
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());

    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount");

    Count stat = this.m_monitor.getScheduledReportRequestCount();
    return new CountStatisticImpl("scheduledReportRequestCount", "ops", descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(), stat.getCount());
  }

  /**
   * Maps a reset code to the event class handed to the monitor's reset. Codes 10 to 15 mirror the
   * access history codes 0 to 5, and 20 to 23 mirror the execution history codes 0 to 3.
   */
  public void reset(int type)
  {
    // type 0 passes a null event class to the monitor
    Class event = null;
    switch (type) {
    case 0:
      break;
    case 10:
      event = ReportAccessEvent.class;
      break;
    case 11:
      event = ReportRequestEvent.class;
      break;
    case 12:
      event = ScheduledReportRequestEvent.class;
      break;
    case 13:
      event = ReportDataDownloadEvent.class;
      break;
    case 14:
      event = ReportDownloadEvent.class;
      break;
    case 15:
      event = ReportRepublishEvent.class;
      break;
    case 20:
      event = ReportExecutionEvent.class;
      break;
    case 21:
      event = ReportDataProcessEvent.class;
      break;
    case 22:
      event = ReportRenderingEvent.class;
      break;
    case 23:
      event = ReportDeliveryEvent.class;
      break;
    default:
      // Unknown codes, including 1 to 9, return without calling the monitor, so a bad code is
      // silently ignored.
      return;
    }
    this.m_monitor.reset(event);
  }

  public void setHistorySize(int size)
  {
    // Passed to the monitor unchanged, with no range check here, so a zero or negative size
    // reaches it as given.
    this.m_monitor.setHistorySize(size);
  }
}
