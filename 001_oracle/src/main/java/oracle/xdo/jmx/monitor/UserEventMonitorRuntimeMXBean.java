/*
 * Defines the management interface of a per-user event monitor. It exposes last logon date, user
 * name and history size as attributes, and logon, report access and active session figures as
 * statistics. Report access history and reset are operations. Annotations attach resource-bundle
 * description keys and statistic types, and every getter, setter and operation requires
 * GlobalSecurityRole.NONE.
 */
package oracle.xdo.jmx.monitor;

import java.util.Date;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.RangeStatistic;

import oracle.as.jmx.framework.annotations.AttributeGetterRequiredGlobalSecurityRole;
import oracle.as.jmx.framework.annotations.AttributeSetterRequiredGlobalSecurityRole;
import oracle.as.jmx.framework.annotations.DefaultValue;
import oracle.as.jmx.framework.annotations.Description;
import oracle.as.jmx.framework.annotations.GlobalSecurityRole;
import oracle.as.jmx.framework.annotations.LegalValues;
import oracle.as.jmx.framework.annotations.Name;
import oracle.as.jmx.framework.annotations.OperationRequiredGlobalSecurityRole;
import oracle.as.jmx.framework.annotations.Since;
import oracle.as.jmx.framework.annotations.Statistic;
import oracle.as.jmx.framework.annotations.StatisticType;

/**
 * The interface description is resolved from the Messages bundle by resource key rather than
 * written inline.
 */
@Description(resourceKey="oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Description", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
@Since("11.1.1")
public interface UserEventMonitorRuntimeMXBean
{
  /**
   * The NONE role lets any caller read this attribute.
   */
  @Description(resourceKey="oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LastLogonDate", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
  @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
  public Date getLastLogonDate();

  //Statistics
  @Description(resourceKey="oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
  @Statistic(StatisticType.CountStatistic)
  @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
  public CountStatistic getLogonCount();

  /**
   * The user name is also the name key of the bean's ObjectName when it is registered.
   */
  @Description(resourceKey="oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
  @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
  public String getUserName();

  //Statistics
  @Description(resourceKey="oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
  @Statistic(StatisticType.CountStatistic)
  @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
  public CountStatistic getReportAccessCount();

  /**
   * The legal values 0 to 5 match the six codes the runtime maps to event classes. The default 0
   * selects ReportAccessEvent.
   */
  @Description(resourceKey="oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessHistory", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
  @OperationRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
  public ReportAccess [] getReportAccessHistory(@Description(resourceKey="oracle.xdo.jmx.monitor.common.EventType", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages") @LegalValues({"0", "1", "2", "3", "4", "5"}) @Name("eventType") @DefaultValue("0") int eventType);

  /**
   * As a RangeStatistic, this carries high, low and current values along with start and
   * last-update times.
   */
  @Description(resourceKey="oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
  @Statistic(StatisticType.RangeStatistic)
  @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
  public RangeStatistic getActiveSessionCount();

  /**
   * The history size is readable here and writable through the setter below, both with role NONE.
   */
  @Description(resourceKey="oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.HistorySize", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
  @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
  public int getHistorySize();
  /**
   * The setter makes HistorySize a writable attribute, and the runtime forwards the value
   * unchanged.
   */
  @AttributeSetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
  public void setHistorySize(int size);

  /**
   * The legal values 0 to 2 match the runtime's reset codes. The default 0 makes it pass a null
   * event class to the monitor.
   */
  @Description(resourceKey="oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Reset", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
  @OperationRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
  public void reset(@Description(resourceKey="oracle.xdo.jmx.monitor.common.EventType", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages") @LegalValues({"0", "1", "2"}) @Name("eventType") @DefaultValue("0") int eventType);

}
