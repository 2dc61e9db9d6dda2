/*
 * Supplies the localized description strings that a JMX monitoring layer looks up by key for three
 * event-monitor beans (server, report and user), plus a report-access entry and an event-type
 * label. Messages_ja is a ListResourceBundle, so the standard ResourceBundle machinery makes one
 * instance and calls getContents, then serves lookups from the key/value pairs returned. Every key
 * follows the pattern package name, then a type name, then an attribute or operation name, with a
 * ".Description" entry describing each type itself. Nothing here is mutable at run time. The only
 * order that matters is that the static table is built at class initialization, before any lookup.
 */
package oracle.xdo.jmx.monitor;

import java.util.ListResourceBundle;

/**
 * The "_ja" suffix is what the ResourceBundle naming convention relies on. A call to
 * ResourceBundle.getBundle with base name oracle.xdo.jmx.monitor.Messages and a locale whose
 * language is ja resolves to this class. Keys not found here are passed on to the parent bundle,
 * if getBundle linked one. Renaming or moving the class breaks that resolution without any compile
 * error, because the bundle is found by its name string at run time.
 */
public class Messages_ja extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle creates bundle classes reflectively through a public no-argument
     * constructor. That is why this constructor has to stay public and take no parameters. It does
     * no work of its own, because the whole table lives in a static field that is already
     * initialized by the time an instance exists. Adding arguments or lowering its visibility
     * would make the bundle fail to load for the Japanese locale, and lookups would then fall back
     * to another bundle.
     */
    public Messages_ja()
    {
    }

    /**
     * ListResourceBundle calls this method to build its internal key lookup, typically on the
     * first getString or getObject call rather than at construction. Each element returned must be
     * a two-element array holding a non-null String key followed by a non-null value.
     * ListResourceBundle rejects null keys or values with a NullPointerException while it builds
     * that lookup. The method is protected, so callers read the strings through the inherited
     * ResourceBundle accessors, not through this method.
     */
    @Override
    protected Object[][] getContents()
    {
        // Returns the shared static table itself rather than building a new array on each call.
        // The result is therefore the same object on every invocation. Any entry added to
        // m_messages becomes visible through the bundle without touching this method.
        return m_messages;
    }

    private static final Object m_messages[][] = {
        {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.Description",
            "BI Publisher\u30b5\u30fc\u30d0\u30fc\u30fb\u30a4\u30d9\u30f3\u30c8\u30fb\u30e2\u30cb\u30bf\u30fc"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentFreeMemory",
            "Java\u4eee\u60f3\u30de\u30b7\u30f3\u5185\u306E\u7A7A\u304D\u30E1\u30E2\u30EA\u30FC\u91CF"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentMaxMemory",
            "Java\u4eee\u60f3\u30de\u30b7\u30f3\u304C\u4F7F\u7528\u3092\u8A66\u307F\u308B\u3053\u3068\u304C\u3067\u304D\u308B\u6700\u5927\u30E1\u30E2\u30EA\u30FC\u91CF"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentReportExecutions",
            "\u30B5\u30FC\u30D0\u30FC\u3067\u73FE\u5728\u5B9F\u884C\u4E2D\u306E\u30EC\u30DD\u30FC\u30C8\u306E\u30EA\u30B9\u30C8\u3092\u8FD4\u3057\u307E\u3059(\u30D1\u30E9\u30E1\u30FC\u30BF: 0 - \u3059\u3079\u3066\u30011 - \u30C7\u30FC\u30BF\u51E6\u7406\u30012 - \u30EC\u30F3\u30C0\u30EA\u30F3\u30B0\u30013 - \u914D\u4FE1)"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.CurrentTotalMemory",
            "Java\u4eee\u60f3\u30de\u30b7\u30f3\u304C\u4F7F\u7528\u3057\u3066\u3044\u308B\u7DCF\u30E1\u30E2\u30EA\u30FC\u91CF"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LoggedOnUsers",
            "\u30B5\u30FC\u30D0\u30FC\u3067\u73FE\u5728\u30ED\u30B0\u30AA\u30F3\u3057\u3066\u3044\u308B\u30E6\u30FC\u30B6\u30FC\u306E\u30EA\u30B9\u30C8"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonCount",
            "\u30B5\u30FC\u30D0\u30FC\u304C\u8D77\u52D5\u3057\u3066\u304B\u3089\u6210\u529F\u3057\u305F\u30ED\u30B0\u30AA\u30F3\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.LogonErrorCount",
            "\u30B5\u30FC\u30D0\u30FC\u304C\u8D77\u52D5\u3057\u3066\u304B\u3089\u8A66\u884C\u3055\u308C\u3066\u5931\u6557\u3057\u305F\u30ED\u30B0\u30AA\u30F3\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDataDownloadCount",
            "\u30B5\u30FC\u30D0\u30FC\u304C\u8D77\u52D5\u3057\u3066\u304B\u3089\u8A66\u884C\u3055\u308C\u305F\u30EC\u30DD\u30FC\u30C8\u30FB\u30C7\u30FC\u30BF\u306E\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportDownloadCount",
            "\u30B5\u30FC\u30D0\u30FC\u304C\u8D77\u52D5\u3057\u3066\u304B\u3089\u8A66\u884C\u3055\u308C\u305F\u30EC\u30DD\u30FC\u30C8\u306E\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportErrorCount",
            "\u30B5\u30FC\u30D0\u30FC\u304C\u8D77\u52D5\u3057\u3066\u304B\u3089\u30A8\u30E9\u30FC\u306B\u306A\u3063\u305F\u30EC\u30DD\u30FC\u30C8\u306E\u5B9F\u884C\u307E\u305F\u306F\u30A2\u30AF\u30BB\u30B9\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRepublishCount",
            "\u30B5\u30FC\u30D0\u30FC\u304C\u8D77\u52D5\u3057\u3066\u304B\u3089\u8A66\u884C\u3055\u308C\u305F\u30EC\u30DD\u30FC\u30C8\u306E\u518D\u516C\u958B\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportRequestCount",
            "\u30B5\u30FC\u30D0\u30FC\u304C\u8D77\u52D5\u3057\u3066\u304B\u3089\u8A66\u884C\u3055\u308C\u305F\u30AA\u30F3\u30E9\u30A4\u30F3\u30FB\u30EC\u30DD\u30FC\u30C8\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
            "\u30B5\u30FC\u30D0\u30FC\u304C\u8D77\u52D5\u3057\u3066\u304B\u3089\u8A66\u884C\u3055\u308C\u305F\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u30FB\u30EC\u30DD\u30FC\u30C8\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.SchedulerConfigured",
            "\u30B5\u30FC\u30D0\u30FC\u3067\u30B9\u30B1\u30B8\u30E5\u30FC\u30E9\u3092\u5B9F\u884C\u4E2D\u304B\u3069\u3046\u304B\u3092\u793A\u3057\u307E\u3059"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.MonitoringEnabled",
            "\u30B5\u30FC\u30D0\u30FC\u3067\u76E3\u8996\u304C\u6709\u52B9\u3067\u3042\u308B\u304B\u3069\u3046\u304B\u3092\u793A\u3057\u307E\u3059"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ServerStartDate",
            "\u30B5\u30FC\u30D0\u30FC\u304C\u8D77\u52D5\u3057\u305F\u65E5\u6642"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.UserSessionCount",
            "\u30A2\u30AF\u30C6\u30A3\u30D6\u30FB\u30E6\u30FC\u30B6\u30FC\u30FB\u30BB\u30C3\u30B7\u30E7\u30F3\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ServerEventMonitorRuntimeMXBean.ReportExecutionCount",
            "\u30EC\u30DD\u30FC\u30C8\u306E\u5B9F\u884C\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Description",
            "BI Publisher\u30b5\u30fc\u30d0\u30fc\u30fb\u30ec\u30dd\u30fc\u30c8\u30fb\u30a4\u30d9\u30f3\u30c8\u30fb\u30e2\u30cb\u30bf\u30fc"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.AccessHistory",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u306E\u6700\u65B0\u306E\u30E6\u30FC\u30B6\u30FC\u30FB\u30A2\u30AF\u30BB\u30B9\u5C65\u6B74\u3092\u8FD4\u3057\u307E\u3059(\u30D1\u30E9\u30E1\u30FC\u30BF: 0 - \u3059\u3079\u3066\u30011 - \u30AA\u30F3\u30E9\u30A4\u30F3\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u30012 - \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u30013 - \u30C7\u30FC\u30BF\u30FB\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u30014 - \u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u30015 - \u518D\u516C\u958B)"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataDownloadCount",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u304C\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u3055\u308C\u305F\u56DE\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DataProcessTime",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u306E\u30C7\u30FC\u30BF\u51E6\u7406\u306B\u3064\u3044\u3066\u8AAC\u660E\u3059\u308B\u6642\u9593\u7D71\u8A08"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DeliveryTime",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u306E\u914D\u4FE1\u306B\u3064\u3044\u3066\u8AAC\u660E\u3059\u308B\u6642\u9593\u7D71\u8A08"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.DownloadCount",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u304C\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u3055\u308C\u305F\u56DE\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ErrorCount",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u306E\u51E6\u7406\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u305F\u56DE\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ExecutionHistory",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u306E\u6700\u65B0\u306E\u5B9F\u884C\u5C65\u6B74\u3092\u8FD4\u3057\u307E\u3059(\u30D1\u30E9\u30E1\u30FC\u30BF: 0 - \u3059\u3079\u3066\u30011 - \u30C7\u30FC\u30BF\u51E6\u7406\u30012 - \u30EC\u30F3\u30C0\u30EA\u30F3\u30B0\u30013 - \u914D\u4FE1)"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.HistorySize",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u306B\u4FDD\u5B58\u3055\u308C\u305F\u30EC\u30DD\u30FC\u30C8\u306E\u30A2\u30AF\u30BB\u30B9\u304A\u3088\u3073\u5B9F\u884C\u5C65\u6B74\u306E\u6700\u5927\u6570\u3092\u6307\u5B9A\u3057\u307E\u3059"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RenderingTime",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u306E\u30EC\u30F3\u30C0\u30EA\u30F3\u30B0\u306B\u3064\u3044\u3066\u8AAC\u660E\u3059\u308B\u6642\u9593\u7D71\u8A08"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportName",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u306E\u30D5\u30EB\u30CD\u30FC\u30E0(\u30D5\u30A9\u30EB\u30C0\u30FB\u30D1\u30B9\u3092\u542B\u3080)"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ReportRequestCount",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u304C\u30AA\u30F3\u30E9\u30A4\u30F3\u3067\u30EA\u30AF\u30A8\u30B9\u30C8\u3055\u308C\u305F\u56DE\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.RepublishCount",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u304C\u518D\u516C\u958B\u3055\u308C\u305F\u56DE\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.ScheduledReportRequestCount",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u304C\u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u3055\u308C\u305F\u56DE\u6570"
        }, {
            "oracle.xdo.jmx.monitor.ReportEventMonitorRuntimeMXBean.Reset",
            "\u3053\u306E\u30EC\u30DD\u30FC\u30C8\u306B\u95A2\u3059\u308B\u3044\u305A\u308C\u304B\u307E\u305F\u306F\u3059\u3079\u3066\u306E\u7D71\u8A08\u3092\u30EA\u30BB\u30C3\u30C8\u3057\u307E\u3059(\u30D1\u30E9\u30E1\u30FC\u30BF: 0 - \u3059\u3079\u3066\u300110 - \u3059\u3079\u3066\u306E\u30EC\u30DD\u30FC\u30C8\u30FB\u30A2\u30AF\u30BB\u30B9\u30FB\u30A4\u30D9\u30F3\u30C8\u300111 - \u30AA\u30F3\u30E9\u30A4\u30F3\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u300112 - \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u300113 - \u30C7\u30FC\u30BF\u30FB\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u300114 - \u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u300115 - \u518D\u516C\u958B\u300120 - \u3059\u3079\u3066\u306E\u30EC\u30DD\u30FC\u30C8\u5B9F\u884C\u30A4\u30D9\u30F3\u30C8\u300121 - \u30C7\u30FC\u30BF\u51E6\u7406\u300122 - \u30EC\u30F3\u30C0\u30EA\u30F3\u30B0\u300123 - \u914D\u4FE1)"
        }, {
            "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Description",
            "BI Publisher\u30b5\u30fc\u30d0\u30fc\u30fb\u30e6\u30fc\u30b6\u30fc\u30fb\u30a4\u30d9\u30f3\u30c8\u30fb\u30e2\u30cb\u30bf\u30fc"
        }, {
            "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ActiveSessionCount",
            "\u3053\u306E\u30E6\u30FC\u30B6\u30FC\u304C\u4F7F\u7528\u3057\u3066\u3044\u308B\u30A2\u30AF\u30C6\u30A3\u30D6\u30FB\u30BB\u30C3\u30B7\u30E7\u30F3\u6570"
        }, {
            "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.HistorySize",
            "\u3053\u306E\u30E6\u30FC\u30B6\u30FC\u306B\u4FDD\u5B58\u3055\u308C\u308B\u30EC\u30DD\u30FC\u30C8\u30FB\u30A2\u30AF\u30BB\u30B9\u5C65\u6B74\u306E\u6700\u5927\u6570\u3092\u6307\u5B9A\u3057\u307E\u3059"
        }, {
            "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LastLogonDate",
            "\u3053\u306E\u30E6\u30FC\u30B6\u30FC\u304C\u524D\u56DE\u30ED\u30B0\u30A4\u30F3\u306B\u6210\u529F\u3057\u305F\u65E5\u6642"
        }, {
            "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.LogonCount",
            "\u3053\u306E\u30E6\u30FC\u30B6\u30FC\u306B\u3088\u308B\u30ED\u30B0\u30AA\u30F3\u306E\u6210\u529F\u6570"
        }, {
            "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessCount",
            "\u30E6\u30FC\u30B6\u30FC\u304C\u30EC\u30DD\u30FC\u30C8\u306B\u30A2\u30AF\u30BB\u30B9\u3057\u305F\u56DE\u6570"
        }, {
            "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.ReportAccessHistory",
            "\u3053\u306E\u30E6\u30FC\u30B6\u30FC\u306B\u3088\u308B\u6700\u65B0\u306E\u30EC\u30DD\u30FC\u30C8\u30FB\u30A2\u30AF\u30BB\u30B9\u5C65\u6B74\u3092\u8FD4\u3057\u307E\u3059(\u30D1\u30E9\u30E1\u30FC\u30BF: 0 - \u3059\u3079\u3066\u30011 - \u30AA\u30F3\u30E9\u30A4\u30F3\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u30012 - \u30B9\u30B1\u30B8\u30E5\u30FC\u30EB\u30FB\u30EA\u30AF\u30A8\u30B9\u30C8\u30013 - \u30C7\u30FC\u30BF\u30FB\u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u30014 - \u30C0\u30A6\u30F3\u30ED\u30FC\u30C9\u30015 - \u518D\u516C\u958B)"
        }, {
            "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.UserName",
            "\u30E6\u30FC\u30B6\u30FC\u306E\u540D\u524D"
        }, {
            "oracle.xdo.jmx.monitor.UserEventMonitorRuntimeMXBean.Reset",
            "\u3053\u306E\u30E6\u30FC\u30B6\u30FC\u306B\u95A2\u3059\u308B\u7D71\u8A08\u306E\u3044\u305A\u308C\u304B\u307E\u305F\u306F\u3059\u3079\u3066\u3092\u30EA\u30BB\u30C3\u30C8\u3057\u307E\u3059(\u30D1\u30E9\u30E1\u30FC\u30BF: 0 - \u3059\u3079\u3066\u30011 - \u30ED\u30B0\u30AA\u30F3\u3001 2 - \u30ED\u30B0\u30A2\u30A6\u30C8)"
        }, {
            "oracle.xdo.jmx.monitor.ReportAccess.Description",
            "\u30EC\u30DD\u30FC\u30C8\u30FB\u30A2\u30AF\u30BB\u30B9"
        }, {
            "oracle.xdo.jmx.monitor.common.EventType",
            "\u30A4\u30D9\u30F3\u30C8\u306E\u30BF\u30A4\u30D7"
        }
    };
}
