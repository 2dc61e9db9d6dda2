/*
 * Supplies Korean-language descriptions for the attributes and operations of the server, report
 * and user event monitoring MXBeans, plus two labels shared across them. Java's resource bundle
 * lookup selects this class for the Korean locale because of its _ko suffix. It reads the
 * key/value table once through getContents and builds its lookup map from that table. Keys not
 * found here resolve through a parent bundle if one is chained. Each key joins a type name under
 * oracle.xdo.jmx.monitor with a member name, for example ServerEventMonitorRuntimeMXBean followed
 * by LogonCount.
 */
package oracle.xdo.jmx.monitor;

import java.util.ListResourceBundle;

/**
 * Holds no state besides the static table; ListResourceBundle does the caching and lookup, so
 * getContents is the only override needed.
 */
public class Messages_ko extends ListResourceBundle 
{
	/**
	 * Returns the shared static array itself rather than a copy. The base class walks it row by
	 * row, taking element 0 of each row as the key and element 1 as the value. A null in either
	 * slot would make building the lookup map throw NullPointerException.
	 */
	protected Object[][] getContents()
		{ return m_messages; }

	/**
	 * Rows are two-element key/value pairs grouped by bean: first server-wide counters and memory
	 * figures, then per-report counts and timing statistics, then per-user session and logon
	 * figures, and last the ReportAccess description and the common EventType label. Every key is
	 * distinct; a repeated key would let the later row replace the earlier one in the lookup map.
	 * The numeric option codes quoted inside some texts are plain text only, such as 0 for all and
	 * 1 to 3 for data processing, rendering and delivery in CurrentReportExecutions. If the codes
	 * an operation accepts change, the matching text must be edited here by hand. The trailing
	 * comma after the last row is legal Java.
	 */
	private static final Object[][] m_messages =
	{
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.Description"
		, "BI Publisher 서버 이벤트 모니터입니다." },

		// Server event properties
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentFreeMemory"
		, "Java Virtual Machine의 사용 가능한 메모리 양입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentMaxMemory"
		, "Java Virtual Machine이 사용하려고 시도할 수 있는 최대 메모리 양입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentReportExecutions"
		, "서버에서 현재 실행 중인 보고서 목록을 반환합니다(매개변수: 0 - 모두, 1 - 데이터 처리, 2 - 렌더링, 3 - 전달)." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentTotalMemory"
		, "Java Virtual Machine이 사용 중인 총 메모리 양입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LoggedOnUsers"
		, "서버에 현재 로그온한 사용자 목록입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount"
		, "서버가 시작된 이후 성공한 로그온 수입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount"
		, "서버가 시작된 이후 실패한 로그온 시도 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount"
		, "서버가 시작된 이후 보고서 데이터 다운로드 시도 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount"
		, "서버가 시작된 이후 보고서 다운로드 시도 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount"
		, "서버가 시작된 이후 보고서 실행 또는 액세스 오류 수입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount"
		, "서버가 시작된 이후 보고서 재게시 시도 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount"
		, "서버가 시작된 이후 온라인 보고서 요청 시도 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount"
		, "서버가 시작된 이후 일정이 잡힌 보고서 요청 시도 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.SchedulerConfigured"
		, "Scheduler가 서버에서 실행 중인지 여부를 나타냅니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.MonitoringEnabled"
		, "모니터링이 서버에서 사용으로 설정되었는지 여부를 나타냅니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ServerStartDate"
		, "서버가 시작된 날짜 시간입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount"
		, "활성 사용자 세션 수입니다." },
		{ "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount"
		, "보고서 실행 횟수입니다." },

		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Description"
		, "BI Publisher 서버 보고서 이벤트 모니터입니다." },

		// Report event properties
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.AccessHistory"
		, "이 보고서의 가장 최근 사용자 액세스 내역을 반환합니다(매개변수: 0 - 모두, 1 - 온라인 요청, 2 - 일정이 잡힌 요청, 3 - 데이터 다운로드, 4 - 다운로드, 5 - 재게시)." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount"
		, "이 보고서가 다운로드된 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime"
		, "이 보고서의 데이터 처리를 설명하는 시간 통계입니다." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime"
		, "이 보고서의 전달을 설명하는 시간 통계입니다." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount"
		, "이 보고서가 다운로드된 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount"
		, "이 보고서를 처리하는 중 오류가 발생한 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ExecutionHistory"
		, "이 보고서의 가장 최근 실행 내역을 반환합니다(매개변수: 0 - 모두, 1 - 데이터 처리, 2 - 렌더링, 3 - 전달)." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.HistorySize"
		, "이 보고서에 대해 저장된 최대 보고서 액세스 및 실행 내역 수를 지정합니다." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime"
		, "이 보고서의 렌더링을 설명하는 시간 통계입니다." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportName"
		, "이 보고서의 전체 이름(폴더 경로 포함)입니다." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount"
		, "이 보고서가 온라인으로 요청된 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount"
		, "이 보고서가 재게시된 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount"
		, "이 보고서의 일정이 잡힌 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Reset"
		, "이 보고서에 대한 통계 중 하나 또는 모두를 재설정합니다(매개변수: 0 - 모두, 10 - 모든 보고서 액세스 이벤트, 11 - 온라인 요청, 12 - 일정이 잡힌 요청, 13 - 데이터 다운로드, 14 - 다운로드, 15 - 재게시, 20 - 모든 보고서 실행 이벤트, 21 - 데이터 처리, 22 - 렌더링, 23 - 전달)." },

		{ "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Description"
		, "BI Publisher 서버 사용자 이벤트 모니터입니다." },

		// User event properties
		{ "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount"
		, "이 사용자가 사용 중인 활성 세션 수입니다." },
		{ "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.HistorySize"
		, "이 사용자에 대해 저장된 최대 보고서 액세스 내역 수를 지정합니다." },
		{ "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LastLogonDate"
		, "이 사용자가 마지막으로 성공적으로 로그인한 날짜 시간입니다." },
		{ "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount"
		, "이 사용자가 성공적으로 완료한 로그온 수입니다." },
		{ "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount"
		, "사용자가 보고서에 액세스한 횟수입니다." },
		{ "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessHistory"
		, "이 사용자에 의한 가장 최근 보고서 액세스 내역을 반환합니다(매개변수: 0 - 모두, 1 - 온라인 요청, 2 - 일정이 잡힌 요청, 3 - 데이터 다운로드, 4 - 다운로드, 5 - 재게시)." },
		{ "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName"
		, "사용자의 이름입니다." },
		{ "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Reset"
		, "이 사용자에 대한 통계 중 하나 또는 모두를 반환합니다(매개변수: 0 - 모두, 1 - 로그온, 2 - 로그아웃)." },

		// ReportAccess properties

		{ "oracle.xdo.jmx.monitor.ReportAccess.Description"
		, "보고서 액세스입니다." },

		// common properties
		{ "oracle.xdo.jmx.monitor.common.EventType"
		, "이벤트의 유형입니다." },
	};
}
