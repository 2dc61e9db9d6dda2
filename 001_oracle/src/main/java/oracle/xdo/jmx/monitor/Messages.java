/*
 * Supplies the English description strings for the JMX metadata of the server, report and user
 * event monitor MXBeans, plus a report access composite type and an event type label, as a
 * ListResourceBundle. Several values also document the numeric codes a parameter accepts; for
 * example, the report monitor's Reset takes 0 for all statistics, 10 to 15 for access events and
 * 20 to 23 for execution events, while the user monitor's Reset takes only 0, 1 or 2.
 * ListResourceBundle builds its key lookup from the pairs that getContents returns, so each row
 * must pair a String key with its text.
 */
package oracle.xdo.jmx.monitor;

import java.util.ListResourceBundle;

/**
 * <p>
 * A ListResourceBundle implementation containing the messages
 * for the MBean interface.
 */
public class Messages extends ListResourceBundle
{
	// Set up the bundled messages
	// NB: since bundled messages are needed by MBean metadata, we should
	// identify them in a consistent way. While identifying, we need to cover
	// all the items. For MBean, there are 4 relevant items: MBean description,
	// attribute description, operation description and parameter description.
	// MBean description bundle key is "[CLASS_NAME].Description"
	// Attribute description bundle key is "[CLASS_NAME].[ATTRIBUTE_NAME]"
	// Operation description bundle key is "[CLASS_NAME].[OPERATION_NAME]"
	// Parameter description bundle key is "[CLASS_NAME].[OPERATION_NAME].[PARAM_NAME]"
	private final static Object[][] m_messages = {
		// MBean classes
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.Description",
		 "BI Publisher server event monitor"},
		// attributes
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentFreeMemory",
		 "The amount of free memory in Java virtual machine"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentMaxMemory",
		 "The maximum amount of memory the Java virtual machine can attempt to use"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentReportExecutions",
		 "Returns the list of currently running reports on the server (parameter: 0 - all, 1 - data process, 2 - rendering, 3 - delivery)"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentTotalMemory",
		 "The total amount of memory in the Java virtual machine is using"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LoggedOnUsers",
		 "The list of currently logged on users on the server"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount",
		 "The number of successful logons since the server started up"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount",
		 "The number of failed logon attempts since the server started up"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount",
		 "The number of report data download attempts since the server started up"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount",
		 "The number of report download attempts since the server started up"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount",
		 "The number of report execution or access errors since the server started up"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount",
		 "The number of report republish attempts since the server started up"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount",
		 "The number of online report request attempts since the server started up"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
		 "The number of scheduled report request attempts since the server started up"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.SchedulerConfigured",
		 "Indicates whether scheduler is running on the server or not"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.MonitoringEnabled",
		 "Indicates whether monitoring is enabled on the server or not"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ServerStartDate",
		 "The date time that the server started up"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount",
		 "The number of active user sessions"},
		{"oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount",
		 "The number of report executions"},
		
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Description",
		 "BI Publisher server report event monitor"},
		// attributes
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.AccessHistory",
		 "Returns the most recent user access history of this report (parameter: 0 - all, 1 - online request, 2 - scheduled request, 3 - data download, 4 - download, 5 - republish)"},
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount",
		 "The number of times this report has been downloaded"},
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime",
		 "The time statistic that describes the data processing of this report"},
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime",
		 "The time statistic that describes the delivery of this report"},
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount",
		 "The number of time this report has been downloaded"},
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount",
		 "The number of times the error encountered while this report is processed"},
	    {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ExecutionHistory",
		 "Returns the most recent execution history of this report (parameter: 0 - all, 1 - data process, 2 - rendering, 3 - delivery)"},
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.HistorySize",
		 "Specifies the maximum number of report access and execution histories saved for this report"},
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime",
		 "The time statistic that describes the rendering of this report"},
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportName",
		 "The full name of this report (including folder path)"},
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount",
		 "The number of times this report has been requested online"},
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount",
		 "The number of times this report has been republished"},
		{"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
		 "The number of times this report has been scheduled"},
		// operations
        {"oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Reset",
         "Resets any or all of the statistics about this report (parameter: 0 - all, 10 - all report access events, 11 - online request, 12 - scheduled request, 13 - data download, 14 - download, 15 - republish, 20 - all report execution events, 21 - data process, 22 - rendering, 23 - delivery)"},
        
		{"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Description",
		 "BI Publisher server user event monitor"},
		// attributes
		{"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount",
		 "The number of active sessions this user is using"},
		{"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.HistorySize",
		 "Specifies the maximum number of report access history saved for this user"},
		{"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LastLogonDate",
		 "The date time this user successfully logged in last time"},
		{"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount",
		 "The number of successful logons this user has made"},
		{"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount",
		 "The number of times the user accessed reports"},
		{"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessHistory",
		 "Returns the most recent report access history by this user (parameter: 0 - all, 1 - online request, 2 - scheduled request, 3 - data download, 4 - download, 5 - republish)"},
		{"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName",
		 "The user's name"},
		// operations
        {"oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Reset",
         "Resets any or all of the statistics about this user (parameter: 0 - all, 1 - logon, 2 - logout)"},
        
        // composite types

		{"oracle.xdo.jmx.monitor.ReportAccess.Description",
         "Report access"},
		
		// other resources
		{"oracle.xdo.jmx.monitor.common.EventType",
		"The type of the event"},
		
	};

	/**
	 * Returns this Java ListResourceBundle messages.  Contents are defined
	 * near the top, as a private static array.
	 *
	 * @return object array containing messages from this ResourceBundle
	 */
	protected Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy, so every call hands back the
		// same rows, each holding a String key followed by its description.
		return m_messages;
	}
}
