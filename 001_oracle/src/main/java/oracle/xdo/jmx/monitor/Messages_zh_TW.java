/*
 * Supplies the Traditional Chinese (zh_TW) texts that describe the JMX monitoring beans, their
 * attributes and their operations, as a ListResourceBundle. Each key is a bean interface name in
 * this package followed by an attribute or operation name. A key ending in Description names a
 * bean or composite type itself. ResourceBundle picks this class by its locale suffix, so callers
 * look texts up by base name and locale rather than referring to the class directly. Keys absent
 * here are resolved through the parent bundle chain, if any, by the standard lookup.
 */
package oracle.xdo.jmx.monitor;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own. ListResourceBundle builds its key-to-text map from getContents on the
 * first lookup and answers every later getString or getObject from that map.
 */
public class Messages_zh_TW extends ListResourceBundle
{
  /**
   * Returns the shared static table itself, not a copy, so a caller that changed a row would
   * change what later loads see. ListResourceBundle rejects a null key or value with a
   * NullPointerException while loading the table, and if a key appeared twice the later row would
   * win.
   */
  protected Object[][] getContents()
  {
    // Loading is lazy, so this runs once per bundle instance, when the first key is looked up.
    return m_messages;
  }

  /**
   * Each inner array is one key and its text, and the order of rows does not affect lookup. The
   * Javadoc-style blocks inside the initializer are ordinary comments that only group rows by
   * bean. Numeric codes quoted in values such as the Reset and history entries are plain text.
   * Nothing here checks them against the codes an operation accepts, so they must be edited by
   * hand if those codes change.
   */
  private static final Object[][] m_messages =
  { 
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.Description", "BI Publisher 伺服器事件監督器" },

    /**
     * ServerEventMonitorRuntimeMXBean
     */
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentFreeMemory", "Java 虛擬機器的可用記憶體大小" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentMaxMemory", "Java 虛擬機器可以嘗試使用的記憶體大小上限" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentReportExecutions", "傳回伺服器上目前執行中的報表清單 (參數: 0 - 全部, 1 - 資料處理作業, 2 - 轉換, 3 - 傳遞)" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentTotalMemory", "Java 虛擬機器目前使用的總共記憶體大小" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LoggedOnUsers", "伺服器上目前登入的使用者清單" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount", "自伺服器啟動後的成功登入數目" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount", "自伺服器啟動後的失敗登入嘗試次數" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount", "自伺服器啟動後的報表資料下載嘗試次數" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount", "自伺服器啟動後的報表下載嘗試次數" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount", "自伺服器啟動後的報表執行或存取錯誤次數" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount", "自伺服器啟動後的報表重新發佈嘗試次數" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount", "自伺服器啟動後的線上報表要求嘗試次數" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount", "自伺服器啟動後的已排定報表要求嘗試次數" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.SchedulerConfigured", "代表伺服器上是否有執行中的排程器" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.MonitoringEnabled", "代表伺服器上是否啟用監督功能" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ServerStartDate", "伺服器的啟動日期與時間" },

    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount", "作用中使用者工作階段數目" },
    { "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount", "報表執行次數" },

    /**
     * ReportEventMonitorRuntimeMXBean
     */
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Description", "BI Publisher 伺服器報表事件監督器" },

    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.AccessHistory", "傳回使用者最近存取這份報表的歷史記錄 (參數: 0 - 全部, 1 - 線上要求, 2 - 排定的要求, 3 - 資料下載, 4 - 下載, 5 - 重新發佈)" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount", "這份報表的下載次數" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime", "描述這份報表之資料處理的時間統計資料" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime", "描述這份報表之傳遞的時間統計資料" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount", "這份報表的下載次數" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount", "這份報表在處理時發生錯誤的次數" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ExecutionHistory", "傳回這份報表的最近執行歷史記錄 (參數: 0 - 全部, 1 - 資料處理作業, 2 - 轉換, 3 - 傳遞)" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.HistorySize", "指定針對這份報表儲存的報表存取與執行歷史記錄數目上限" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime", "描述這份報表之轉換的時間統計資料" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportName", "這份報表的完整名稱 (包括資料夾路徑)" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount", "這份報表的線上要求次數" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount", "這份報表的重新發佈次數" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount", "這份報表的排定次數" },
    { "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Reset", "重設這份報表的任一部分或所有的統計資料 (參數: 0 - 全部, 10 - 所有報表存取事件, 11 - 線上要求, 12 - 排定的要求, 13 - 資料下載, 14 - 下載, 15 - 重新發佈, 20 - 所有報表執行事件, 21 - 資料處理作業, 22 - 轉換, 23 - 傳遞)" },

    /**
     * UserEventMonitorRuntimeMXBean
     */
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Description", "BI Publisher 伺服器使用者事件監督器" },

    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount", "此使用者目前使用的作用中工作階段數目" },
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.HistorySize", "指定針對此使用者儲存的報表存取歷史記錄數目上限" },
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LastLogonDate", "此使用者上次順利登入的日期與時間" },
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount", "此使用者的成功登入次數" },
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount", "使用者存取報表的次數" },
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessHistory", "傳回此使用者最近的報表存取歷史記錄 (參數: 0 - 全部, 1 - 線上要求, 2 - 排定的要求, 3 - 資料下載, 4 - 下載, 5 - 重新發佈)" },
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName", "使用者的名稱" },
    { "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Reset", "重設此使用者的任一部分或所有的統計資料 (參數: 0 - 全部, 1 - 登入, 2 - 登出)" },

    /**
     * ReportAccess (CompositeDataSupport)
     */
    { "oracle.xdo.jmx.monitor.ReportAccess.Description", "報表存取" },

    /**
     * Common
     */
    { "oracle.xdo.jmx.monitor.common.EventType", "事件類型" }
  };

}
