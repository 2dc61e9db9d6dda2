/*
 * Declares the management interface that ReportEventMonitorRuntime implements and registers, one
 * bean per monitored report. Under MXBean naming rules, the getters without arguments become
 * read-only attributes. The getHistorySize and setHistorySize pair becomes a writable HistorySize
 * attribute, and the methods taking an eventType become operations. The annotations supply
 * descriptions from the Messages resource bundle, tag count and time statistics, list the legal
 * event-type codes, and state the global security role each member requires, which is NONE
 * throughout.
 */
package oracle.xdo.jmx.monitor;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.TimeStatistic;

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

@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Description", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
@Since("11.1.1")
public abstract interface ReportEventMonitorRuntimeMXBean
{

	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportName", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract String getReportName();

	/**
	 * Takes a parameter, so it is an operation rather than an attribute and carries the operation
	 * role annotation. The legal values 0 to 3 are exactly the codes the runtime maps to execution
	 * event classes, and the default 0 selects ReportExecutionEvent.
	 */
	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ExecutionHistory", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@OperationRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract ReportExecution[] getExecutionHistory(
			@Name("eventType") @Description(resourceKey="oracle.xdo.jmx.monitor.common.EventType", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages") @LegalValues({"0", "1", "2", "3"}) @DefaultValue("0") int eventType);

	/**
	 * The legal values 0 to 5 match the runtime's access switch, and the default 0 selects
	 * ReportAccessEvent. A code outside this list yields an empty array rather than an error.
	 */
	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.AccessHistory", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@OperationRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract ReportAccess[] getAccessHistory(
			@Name("eventType") @Description(resourceKey="oracle.xdo.jmx.monitor.common.EventType", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages") @LegalValues({"0", "1", "2", "3", "4", "5"}) @DefaultValue("0") int eventType);

	/**
	 * Tagged as a CountStatistic, matching the CountStatisticImpl the runtime builds in ops for
	 * this and the other count attributes.
	 */
	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@Statistic(StatisticType.CountStatistic)
	@AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract CountStatistic getReportRequestCount();

	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@Statistic(StatisticType.CountStatistic)
	@AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract CountStatistic getScheduledReportRequestCount();

	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@Statistic(StatisticType.CountStatistic)
	@AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract CountStatistic getRepublishCount();

	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@Statistic(StatisticType.CountStatistic)
	@AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract CountStatistic getDataDownloadCount();

	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@Statistic(StatisticType.CountStatistic)
	@AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract CountStatistic getDownloadCount();

	/**
	 * The time attributes are tagged TimeStatistic, and the runtime builds them in milliseconds
	 * from the monitor's completed count and its max, min and total times.
	 */
	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@Statistic(StatisticType.TimeStatistic)
	@AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract TimeStatistic getDataProcessTime();

	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@Statistic(StatisticType.TimeStatistic)
	@AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract TimeStatistic getRenderingTime();

	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@Statistic(StatisticType.TimeStatistic)
	@AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract TimeStatistic getDeliveryTime();

	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.HistorySize", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract int getHistorySize();

	/**
	 * Together with getHistorySize this makes HistorySize writable. It carries only the setter
	 * role annotation.
	 */
	@AttributeSetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract void setHistorySize(int size);

	/**
	 * The codes skip 1 to 9 and 16 to 19. 0 passes no event class, while 10 to 15 and 20 to 23
	 * line up with the access and execution history codes. The runtime ignores any other value.
	 */
	@OperationRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract void reset(
			@Name("eventType") @Description(resourceKey="oracle.xdo.jmx.monitor.common.EventType", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages") @LegalValues({"0", "10", "11", "12", "13", "14", "15", "20", "21", "22", "23"}) @DefaultValue("0") int eventType);

	/**
	 * Declared last but exposed the same way as the other counts, built by the runtime from the
	 * monitor's error tally.
	 */
	@Description(resourceKey="oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount", resourceBundleBaseName="oracle.xdo.jmx.monitor.Messages")
	@Statistic(StatisticType.CountStatistic)
	@AttributeGetterRequiredGlobalSecurityRole(GlobalSecurityRole.NONE)
	public abstract CountStatistic getErrorCount();
}
