/*
 * Declares the management interface for the server event monitor, with annotations from the JMX
 * framework describing each member. The Description annotations point at keys in the
 * oracle.xdo.jmx.monitor.Messages bundle, which the runtime also reads for its statistic
 * descriptions. Statistic marks which getters return J2EE count or range statistics. The security
 * role annotations set NONE on every member, and getCurrentReportExecutions takes a parameter, so
 * it carries an operation role where the others carry attribute-getter roles.
 */
package oracle.xdo.jmx.monitor;

import java.util.Date;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.RangeStatistic;

import oracle.as.jmx.framework.annotations.AttributeGetterRequiredGlobalSecurityRole;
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
 * Interface-level description and the Since marker are the metadata management tools show for the
 * bean as a whole; every member requires security role NONE.
 */
@Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.Description", 
    resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
@Since("11.1.1")
public interface ServerEventMonitorRuntimeMXBean {
    /**
     * Memory figures are plain longs taken from the monitor, with no statistic type attached.
     */
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentFreeMemory",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public long getCurrentFreeMemory();
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentMaxMemory",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public long getCurrentMaxMemory();
    /**
     * Declared with an operation role rather than an attribute role because it takes an argument.
     * The legal values 0 to 3 and default 0 must stay in step with the switch in
     * ServerEventMonitorRuntime, which returns an empty array for any other code.
     */
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentReportExecutions",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @OperationRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public ReportExecution[] getCurrentReportExecutions( 
        @Description(resourceKey="oracle.xdo.jmx.monitor.common.EventType",
                     resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages") 
        @LegalValues({"0","1","2","3"})
        @DefaultValue("0") @Name("eventType")   int eventType);
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentTotalMemory",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public long getCurrentTotalMemory();
    /**
     * Returns the monitor's array of user names as is; each entry is a plain string.
     */
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LoggedOnUsers",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public String[] getLoggedOnUsers();
    /**
     * Each count statistic's resourceKey here is the same key the runtime uses for the statistic's
     * own description string, so renaming one requires renaming the other and the bundle entry.
     */
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @Statistic(StatisticType.CountStatistic)
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public CountStatistic getLogonCount();
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @Statistic(StatisticType.CountStatistic)
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public CountStatistic getLogonErrorCount();
    /**
     * Marked as a count statistic; the runtime publishes it as "reportDataDownloadCount" with unit
     * "ops".
     */
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @Statistic(StatisticType.CountStatistic)
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public CountStatistic getReportDataDownloadCount();
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @Statistic(StatisticType.CountStatistic)
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public CountStatistic getReportDownloadCount();
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @Statistic(StatisticType.CountStatistic)
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public CountStatistic getReportErrorCount();
    /**
     * Range statistic rather than count, because the runtime fills in high, low and current values
     * from a Range.
     */
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @Statistic(StatisticType.RangeStatistic)
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public RangeStatistic getReportExecutionCount();
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @Statistic(StatisticType.CountStatistic)
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public CountStatistic getReportRepublishCount();
    /**
     * Same count statistic form as the other counters; the role annotation leaves it readable with
     * no global role.
     */
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @Statistic(StatisticType.CountStatistic)
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public CountStatistic getReportRequestCount();
    /**
     * Unlike most members, this Description's continuation line is indented differently, but the
     * key and bundle follow the same pattern.
     */
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
            resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @Statistic(StatisticType.CountStatistic)
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public CountStatistic getScheduledReportRequestCount();
    /**
     * Flags from the monitor are plain boolean attributes with no statistic type.
     */
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.SchedulerConfigured",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public boolean getSchedulerConfigured();
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.MonitoringEnabled",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public boolean getMonitoringEnabled();
    /**
     * Exposed as a Date attribute straight from the monitor, not as a statistic with start and
     * update times.
     */
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ServerStartDate",
    resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")    
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public Date getServerStartDate();
    /**
     * Second range statistic, alongside getReportExecutionCount; both use the max, min, current
     * mapping in the runtime.
     */
    @Description(resourceKey="oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount",
             resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
    @Statistic(StatisticType.RangeStatistic)
    @AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
    public RangeStatistic getUserSessionCount();
    
}
