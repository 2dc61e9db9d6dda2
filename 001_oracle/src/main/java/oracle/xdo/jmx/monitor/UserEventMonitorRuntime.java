/*
 * Publishes one user's event monitor as a JMX MXBean. createInstance builds an ObjectName from the
 * server monitor's instance ID and the user name, then registers a runtime that wraps the monitor.
 * Getters and operations delegate to the wrapped UserEventMonitor. The statistic getters turn its
 * Count and Range objects into JMX statistic objects with localized descriptions. Integer codes
 * passed to getReportAccessHistory and reset are mapped to event classes before delegation.
 */
package oracle.xdo.jmx.monitor;

import java.util.Date;

import javax.management.ObjectName;
import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.RangeStatistic;

import oracle.as.jmx.framework.MessageLocalizationHelper;
import oracle.as.jmx.framework.statistics.CountStatisticImpl;
import oracle.as.jmx.framework.statistics.RangeStatisticImpl;
import oracle.xdo.common.log.Logger;
import oracle.xdo.jmx.AbstractRuntime;
import oracle.xdo.jmx.XDOMBeanManager;
import oracle.xdo.servlet.monitor.Count;
import oracle.xdo.servlet.monitor.Range;
import oracle.xdo.servlet.monitor.ReportAccessEvent;
import oracle.xdo.servlet.monitor.ReportDataDownloadEvent;
import oracle.xdo.servlet.monitor.ReportDownloadEvent;
import oracle.xdo.servlet.monitor.ReportRepublishEvent;
import oracle.xdo.servlet.monitor.ReportRequestEvent;
import oracle.xdo.servlet.monitor.ScheduledReportRequestEvent;
import oracle.xdo.servlet.monitor.ServerEventMonitor;
import oracle.xdo.servlet.monitor.UserEventMonitor;
import oracle.xdo.servlet.monitor.UserLogonEvent;
import oracle.xdo.servlet.monitor.UserLogoutEvent;
import oracle.xdo.servlet.monitor.XDOEvent;

public class UserEventMonitorRuntime extends AbstractRuntime implements UserEventMonitorRuntimeMXBean
{
  /**
   * The monitor that every attribute and operation delegates to, set only by the constructor.
   */
  private UserEventMonitor m_monitor;

  public static void createInstance(UserEventMonitor monitor)
  {
    try
    {
      // The type key carries the server monitor's instance ID, so the same user name gets a
      // different ObjectName under each instance ID.
      String type = "UserEventMonitor"+ServerEventMonitor.getServerEventMonitor().getInstanceID();
      // JMX rejects unquoted property values containing characters such as ',', '=', ':' or
      // quotes, so a user name like that is quoted before it goes into the name.
      ObjectName name = new ObjectName("oracle.xdo:type="+type+
        ",name="+quoteIfNeeded(monitor.getUserName()));
      // Any exception from building the name or registering the bean reaches the catch below and
      // is only logged, so the caller gets no sign of failure.
      XDOMBeanManager.registerMBean(name, new UserEventMonitorRuntime(monitor),
              UserEventMonitorRuntimeMXBean.class);
    }
    catch(Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }

  /**
   * Returns the value unchanged unless it contains one of the listed characters. Otherwise
   * ObjectName.quote wraps it in quotes, so "a,b" becomes "\"a,b\"".
   */
  private static String quoteIfNeeded(String value)
  {
    // A null name passes through, and the concatenation above then writes "name=null".
    if (value == null)
      return value;
    for (int i = 0; i < value.length(); i++)
    {
      // The first listed character found is enough to quote the whole string.
      if (",=:\"*?\n".indexOf(value.charAt(i)) >= 0)
        return ObjectName.quote(value);
    }
    return value;
  }

  /**
   * Package-private, so code outside the package gets an instance only through createInstance.
   */
  UserEventMonitorRuntime(UserEventMonitor monitor)
  {
    m_monitor = monitor;
  }

  public RangeStatistic getActiveSessionCount()
  {
    // The description is localized to the JMX support locale and rebuilt on every call.
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount");

    // The start and update dates are passed as epoch milliseconds, followed by the max, min and
    // current values.
    Range stat = m_monitor.getActiveSessionCount();
    return new RangeStatisticImpl("activeSessionCount", "ops",
      descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(),
      stat.getMaxValue(), stat.getMinValue(), stat.getCurrentValue());
  }

  public int getHistorySize()
  {
    return m_monitor.getHistorySize();
  }

  public Date getLastLogonDate()
  {
    return m_monitor.getLastLogonDate();
  }

  public CountStatistic getLogonCount()
  {
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount");

    // Built the same way as the range statistic, with the single running count in place of max,
    // min and current.
    Count stat = m_monitor.getLogonCount();
    return new CountStatisticImpl("logonCount", "ops",
      descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(),
      stat.getCount());
  }

  public CountStatistic getReportAccessCount()
  {
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount");

    Count stat = m_monitor.getReportAccessCount();
    return new CountStatisticImpl("reportAccessCount", "ops",
      descr, stat.getStartDate().getTime(), stat.getUpdateDate().getTime(),
      stat.getCount());
  }

  /**
   * Codes 0 to 5 pick an event class, so 3 selects ReportDataDownloadEvent. Any other code returns
   * an empty array rather than throwing.
   */
  public ReportAccess[] getReportAccessHistory(int type)
  {
    Class filter = null;
    switch(type)
    {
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
    XDOEvent[] events = m_monitor.getReportAccessHistory(filter);
    ReportAccess[] accesses = new ReportAccess[events.length];
    for (int i=0; i<events.length; i++)
    {
      // Every event is cast to ReportAccessEvent, so the monitor must return only that type or its
      // subclasses for each filter, or a ClassCastException follows.
      accesses[i] = new ReportAccess((ReportAccessEvent)events[i]);
    }
    return accesses;
  }

  public String getUserName()
  {
    return m_monitor.getUserName();
  }

  /**
   * Code 0 passes a null event class to the monitor, 1 selects logon events and 2 selects logout
   * events. Any other code returns without calling the monitor.
   */
  public void reset(int type)
  {
    Class event = null;
    switch(type)
    {
      case 0:
        event = null;
        break;
      case 1:
        event = UserLogonEvent.class;
        break;
      case 2:
        event = UserLogoutEvent.class;
        break;
      default:
        return;
    }
    m_monitor.reset(event);
  }

  /**
   * No range check is made here, and the size goes straight to the monitor.
   */
  public void setHistorySize(int size)
  {
    m_monitor.setHistorySize(size);
  }
}
