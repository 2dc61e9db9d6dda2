/*
 * Exposes a ServerEventMonitor over JMX as an MXBean, with each getter reading from the wrapped
 * monitor. createInstance builds an ObjectName from the monitor's instance ID and the host name,
 * then registers a new runtime that holds the monitor. The statistic getters look up a localized
 * description in the locale from getJMXSupport(). They then copy the monitor's Count or Range
 * start and update dates, as epoch milliseconds, and its values into a CountStatisticImpl or
 * RangeStatisticImpl. getCurrentReportExecutions turns an int event code into an event class
 * filter and wraps each event it gets back. After deregistration, postDeregister destroys the
 * wrapped monitor.
 */
package oracle.xdo.jmx.monitor;

import java.util.Date;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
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
import oracle.xdo.servlet.monitor.ReportDataProcessEvent;
import oracle.xdo.servlet.monitor.ReportDeliveryEvent;
import oracle.xdo.servlet.monitor.ReportExecutionEvent;
import oracle.xdo.servlet.monitor.ReportRenderingEvent;
import oracle.xdo.servlet.monitor.ServerEventMonitor;
import oracle.xdo.servlet.monitor.XDOEvent;

/**
 * MXBean implementation that also takes part in the MBean registration lifecycle, so the server
 * calls its pre/post register and deregister hooks around registration.
 */
public class ServerEventMonitorRuntime extends AbstractRuntime
    implements ServerEventMonitorRuntimeMXBean, MBeanRegistration
{
    /**
     * Name this bean was registered under, as built by createInstance and passed to the
     * constructor.
     */
    private ObjectName m_name;
    /**
     * Source of every attribute and statistic; destroyed in postDeregister and cleared in
     * finalize, so getters called after either point no longer reach a live monitor.
     */
    private ServerEventMonitor m_monitor;
    /**
     * Registers one bean per monitor, keyed by instance ID and host, e.g. an instance ID of 2
     * gives "oracle.xdo:type=ServerEventMonitor2,name=" plus the host name. Any exception, from a
     * malformed name or a failed registration, is logged and swallowed, so the caller cannot tell
     * whether the bean exists.
     */
    public static void createInstance(ServerEventMonitor monitor)
    {
    try{
        String type = "ServerEventMonitor" + monitor.getInstanceID();
        ObjectName name = new ObjectName("oracle.xdo:type=" + type + ",name=" + XDOMBeanManager.getHostName());
        XDOMBeanManager.registerMBean(name, new ServerEventMonitorRuntime(monitor, name),
                          ServerEventMonitorRuntimeMXBean.class);
    }
    catch( Exception exp )
    {
        Logger.log(exp, Logger.EXCEPTION);
    }

    }

    /**
     * Package-private, so outside this package beans are made only through createInstance, which
     * also supplies the matching name.
     */
    ServerEventMonitorRuntime(ServerEventMonitor monitor, ObjectName name)
    {
    m_monitor = monitor;
    m_name = name;
    }

    // RuntimeMXBean methods
    public long getCurrentFreeMemory()
    {
    return m_monitor.getCurrentFreeMemory();
    }
    public long getCurrentMaxMemory()
    {
    return m_monitor.getCurrentMaxMemory();
    }
    /**
     * Codes follow the legal values 0 to 3 declared on the MXBean: 0 passes a null filter (marked
     * All), 1 to 3 pick the data, render or deliver event class. Any other code returns an empty
     * array without asking the monitor.
     */
    public ReportExecution[] getCurrentReportExecutions(int type)
    {
    Class filter = null;
    switch( type ){
    case 0: // All
        break;
    case 1: // data
        filter = ReportDataProcessEvent.class;
        break;
    case 2: // render
        filter = ReportRenderingEvent.class;
        break;
    case 3: // deliver
        filter = ReportDeliveryEvent.class;
        break;
    default:
        return new ReportExecution[0];
    }
    XDOEvent[] events = m_monitor.getCurrentReportExecutions(filter);
    ReportExecution[] execs = new ReportExecution[ events.length ];
    for( int i = 0; i < events.length; i++ ){
        // Each returned event is cast to ReportExecutionEvent, so the monitor must return only
        // that type for every filter, or a ClassCastException escapes to the JMX caller.
        execs[i] = new ReportExecution((ReportExecutionEvent)events[i]);
    }

    return execs;
    }
    public long getCurrentTotalMemory()
    {
    return m_monitor.getCurrentTotalMemory();
    }
    public String[] getLoggedOnUsers()
    {
    return m_monitor.getLoggedOnUsers();
    }
    public CountStatistic getLogonCount()
    {
    // Description is localized per call in the caller's JMX locale, so two clients with different
    // locales get different text for the same counter; the key must exist in the Messages bundle.
    MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount");

    Count stat = m_monitor.getLogonCount();
    // Name "logonCount" and unit "ops" are fixed; start and update times come from Date.getTime,
    // so the Count must have non-null start and update dates or this throws NullPointerException.
    return new CountStatisticImpl("logonCount",
                      "ops",
                      descr,
                      stat.getStartDate().getTime(),
                      stat.getUpdateDate().getTime(),
                      stat.getCount());
    }
    public CountStatistic getLogonErrorCount(){
      // Same steps as getLogonCount, reading the logon error counter instead.
      MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount");

    Count stat = m_monitor.getLogonErrorCount();
    return new CountStatisticImpl("logonErrorCount",
                      "ops",
                      descr,
                      stat.getStartDate().getTime(),
                      stat.getUpdateDate().getTime(),
                      stat.getCount());

    }
    /**
     * Same pattern, with its own message key and statistic name; only the Count source differs.
     */
    public CountStatistic getReportDataDownloadCount(){ 
        MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount");

    Count stat = m_monitor.getReportDataDownloadCount();
    return new CountStatisticImpl("reportDataDownloadCount",
                      "ops",
                      descr,
                      stat.getStartDate().getTime(),
                      stat.getUpdateDate().getTime(),
                      stat.getCount());
    }

    public CountStatistic getReportDownloadCount(){ 
        MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount");

    Count stat = m_monitor.getReportDownloadCount();
    return new CountStatisticImpl("reportDownloadCount",
                      "ops",
                      descr,
                      stat.getStartDate().getTime(),
                      stat.getUpdateDate().getTime(),
                      stat.getCount());
    }
    /**
     * Error counter reported with the same fixed "ops" unit as the other counts.
     */
    public CountStatistic getReportErrorCount(){ 
        MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount");

    Count stat = m_monitor.getReportErrorCount();
    return new CountStatisticImpl("reportErrorCount",
                      "ops",
                      descr,
                      stat.getStartDate().getTime(),
                      stat.getUpdateDate().getTime(),
                      stat.getCount());
    }
    /**
     * Range-based statistic: besides the two timestamps it carries high, low and current values
     * from the monitor's Range.
     */
    public RangeStatistic getReportExecutionCount(){ 
        MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount");
    Range stat = m_monitor.getReportExecutionCount();
    // Values are passed as max, then min, then current; this order must match the
    // RangeStatisticImpl constructor or high and low readings swap.
    return new RangeStatisticImpl("reportExecutions",
                      "ops",
                      descr,
                      stat.getStartDate().getTime(),
                      stat.getUpdateDate().getTime(),
                      stat.getMaxValue(),
                      stat.getMinValue(),
                      stat.getCurrentValue());
    }
    /**
     * Same Count-to-CountStatisticImpl copy as the other counters, for republish events.
     */
    public CountStatistic getReportRepublishCount()
    { 
        MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount");

    Count stat = m_monitor.getReportRepublishCount();
    return new CountStatisticImpl("reportRepublishCount",
                      "ops",
                      descr,
                      stat.getStartDate().getTime(),
                      stat.getUpdateDate().getTime(),
                      stat.getCount());
    }
    public CountStatistic getReportRequestCount()
    { 
        MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount");

    Count stat = m_monitor.getReportRequestCount();
    return new CountStatisticImpl("reportRequestCount",
                      "ops",
                      descr,
                      stat.getStartDate().getTime(),
                      stat.getUpdateDate().getTime(),
                      stat.getCount());
    }
    /**
     * Reads the scheduled-request counter; its value does not depend on getSchedulerConfigured in
     * this class.
     */
    public CountStatistic getScheduledReportRequestCount()
    { 
        MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount");
    Count stat = m_monitor.getScheduledReportRequestCount();
    return new CountStatisticImpl("scheduledReportRequestCount",
                      "ops",
                      descr,
                      stat.getStartDate().getTime(),
                      stat.getUpdateDate().getTime(),
                      stat.getCount());
    }
    public boolean getSchedulerConfigured(){
    return m_monitor.getSchedulerConfigured();
    }

    public boolean getMonitoringEnabled()
    {
    return m_monitor.getMonitoringEnabled();
    }

    public Date getServerStartDate()
    {
        return m_monitor.getServerStartDate();
    }
    /**
     * Session statistic is a Range like getReportExecutionCount, published under the name
     * "userSessions".
     */
    public RangeStatistic getUserSessionCount()
    {
         MessageLocalizationHelper locHelper = new MessageLocalizationHelper("oracle.xdo.jmx.monitor.Messages", getJMXSupport().getLocale());
    String descr = locHelper.getLocalizedMessage("oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount");
    Range stat = m_monitor.getUserSessionCount();
    // Same max, min, current order as getReportExecutionCount.
    return new RangeStatisticImpl("userSessions",
                      "ops",
                      descr,
                      stat.getStartDate().getTime(),
                      stat.getUpdateDate().getTime(),
                      stat.getMaxValue(),
                      stat.getMinValue(),
                      stat.getCurrentValue());
    }

    /**
     * Drops the monitor reference when the bean is collected; it does not call destroy, which
     * happens only in postDeregister.
     */
    protected void finalize() throws Throwable
    {
    m_monitor = null;
    }

    /**
     * Runs after the bean is removed from the MBean server and destroys the monitor, so a monitor
     * should not be reused once its bean is deregistered.
     */
    public void postDeregister()
    {
        m_monitor.destroy();
    }

    public void postRegister(Boolean b)
    {

    }

    public void preDeregister() throws Exception
    {

    }

    public ObjectName preRegister(MBeanServer mBeanServer, ObjectName objectName) throws Exception
    {
        return null;
    }


}
