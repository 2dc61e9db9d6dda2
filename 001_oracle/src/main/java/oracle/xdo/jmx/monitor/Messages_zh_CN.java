/*
 * Supplies the Simplified Chinese (zh_CN) texts that describe the server, report and user event
 * monitor MXBeans and their attributes and operations. ResourceBundle.getBundle picks this class
 * by its locale suffix when the requested locale is zh_CN. The JDK's ListResourceBundle then calls
 * getContents once to fill its key lookup, and later getString or getObject calls are answered
 * from that lookup. Keys not found here are looked up in the parent bundle of the chain.
 */
package oracle.xdo.jmx.monitor;

import java.util.ListResourceBundle;

/**
 * Lookup is exact-key: a key spelled even slightly differently from the one a caller asks for is
 * treated as missing here, and the search falls through to the parent bundle.
 */
public class Messages_zh_CN extends ListResourceBundle{
  /**
   * ResourceBundle.getBundle creates bundle classes by reflection, so this public no-argument
   * constructor must stay; without it, loading this locale fails and the search moves to a
   * fallback bundle.
   */
  public Messages_zh_CN() {
  }

  /**
   * ListResourceBundle calls this lazily on first lookup and turns the pairs into its own map, so
   * the order of entries has no effect on what a lookup returns.
   */
  protected Object[][] getContents() {
    // Hands back the same static array on every call instead of building a new one.
    return m_messages;
  }
  /**
   * Each row is a {key, text} pair whose key is the package, an MXBean interface name and an
   * attribute or operation name, joined by dots. For example,
   * ReportEventMonitorRuntimeMXBean.Reset maps to the text for that operation, and ".Description"
   * names the bean itself. The two rows under Common are not tied to one bean. Texts for
   * operations list their numeric argument codes. For instance, the Reset text groups 10 to 15 as
   * access events and 20 to 23 as execution events, with 0 meaning all. A null key or value makes
   * ListResourceBundle throw NullPointerException when it builds the lookup. With a duplicate key,
   * the later row wins.
   */
  private static final Object[][] m_messages = 
  {
    //ServerEventMonitor
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.Description",
      "BI Publisher 服务器事件监视器"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentFreeMemory",
      "Java 虚拟机中的空闲内存量"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentMaxMemory",
      "Java 虚拟机可尝试使用的最大内存量"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentReportExecutions",
      "返回服务器上当前正在运行的报表的列表 (参数: 0 - 全部, 1 - 数据处理, 2 - 呈现, 3 - 交付)"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentTotalMemory",
      "Java 虚拟机中正在使用的内存总量"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LoggedOnUsers",
      "服务器上当前已登录用户的列表"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount",
      "自服务器启动以来的成功登录次数"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount",
      "自服务器启动以来的失败登录尝试次数"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount",
      "自服务器启动以来的报表数据下载尝试次数"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount",
      "自服务器启动以来的报表下载尝试次数"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount",
      "自服务器启动以来的报表执行次数或访问错误数"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount",
      "自服务器启动以来的报表重新发布尝试次数"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount",
      "自服务器启动以来的联机报表请求尝试次数"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
      "自服务器启动以来的已调度报表请求尝试次数"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.SchedulerConfigured",
      "指示调度程序是否在服务器上运行"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.MonitoringEnabled",
      "指示是否在服务器上启用了监视"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ServerStartDate",
      "服务器启动的日期时间"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount",
      "活动用户会话数"},
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount",
      "报表执行数"},
      
    //ReportEventMonitor
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Description",
      "BI Publisher 服务器报表事件监视器"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.AccessHistory",
      "返回用户最近对此报表的访问历史记录 (参数: 0 - 全部, 1 - 联机请求, 2 - 已调度请求, 3 - 数据下载, 4 - 下载, 5 - 重新发布)"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount",
      "此报表已下载的次数"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime",
      "描述此报表的数据处理的时间统计信息"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime",
      "描述此报表交付情况的时间统计信息"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount",
      "此报表已下载的次数"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount",
      "处理此报表时遇到错误的次数"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ExecutionHistory",
      "返回此报表最近的执行历史记录 (参数: 0 - 全部, 1 - 数据处理, 2 - 呈现, 3 - 交付)"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.HistorySize",
      "指定为此报表保存的报表访问和执行历史记录的最大次数"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime",
      "描述此报表呈现情况的时间统计信息"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportName",
      "此报表的全名 (包括文件夹路径)"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount",
      "已联机请求此报表的次数"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount",
      "已重新发布此报表的次数"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
      "已调度此报表的次数"},
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Reset",
      "重置有关此报表的任何统计信息或全部统计信息 (参数: 0 - 全部, 10 - 全部报表访问事件, 11 - 联机请求, 12 - 已调度请求, 13 - 数据下载, 14 - 下载, 15 - 重新发布, 20 - 全部报表执行事件, 21 - 数据处理, 22 - 呈现, 23 - 交付)"},
      
    //UserEventMonitor
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Description",
      "BI Publisher 服务器用户事件监视器"},
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount",
      "此用户正在使用的活动会话数"},
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.HistorySize",
      "指定为此用户保存的报表访问历史记录的最大次数"},
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LastLogonDate",
      "此用户上次成功登录的日期时间"},
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount",
      "此用户已完成的成功登录次数"},
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount",
      "此用户访问报表的次数"},
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessHistory",
      "返回此用户的最近报表访问历史记录 (参数: 0 - 全部, 1 - 联机请求, 2 - 已调度请求, 3 - 数据下载, 4 - 下载, 5 - 重新发布)"},
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName",
      "用户的名称"},
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Reset",
      "重置有关此用户的任何统计信息或全部统计信息 (参数: 0 - 全部, 1 - 登录, 2 - 注销)"},
    //Common
    { "oracle.xdo.jmx.monitor.ReportAccess.Description",
      "报表访问"},
    { "oracle.xdo.jmx.monitor.common.EventType",
      "事件的类型"}
  };
}
