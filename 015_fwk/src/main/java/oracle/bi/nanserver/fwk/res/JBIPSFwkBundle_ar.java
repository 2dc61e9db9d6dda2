/*
 * Supplies Arabic text for the framework's message keys through the standard ListResourceBundle
 * lookup. ResourceBundle.getBundle picks this class for an Arabic locale by its _ar suffix, calls
 * getContents to build its key map, and answers getString or getObject from that map. A key absent
 * here is looked up in the parent bundle of the locale chain. The string constants repeat the keys
 * so callers can name a message without typing the literal.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

//@formatter:off
public class JBIPSFwkBundle_ar extends ListResourceBundle
{
    /**
     * Returns the static array itself, not a copy, so every call shares one table;
     * ListResourceBundle reads it once, on the first lookup, and caches the pairs in its own map.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    
    /**
     * Each row pairs a key with its Arabic message, and neither may be null, because
     * ListResourceBundle throws NullPointerException when it loads such a row. Placeholders like
     * {0} and {1} stay literal text here and are filled only if the caller formats the message
     * with MessageFormat. For example, INVALID_SVS_IMPL_ANNOT takes two arguments, the provider
     * first and the service second.
     */
    final static Object[][] contents =
    {
        { "OBI_CLIENTMODEL_SVS_ERROR", "خطأ" },
        { "CONNECTION_FAILED", "فشل الاتصال" },
        { "OBI_ERROR", "خطأ" },
        { "INVALID_VALUE", "قيمة غير صالحة: {0}" },
        { "OBI_MISSING_FILE", "ملف مفقود" },
        { "OBI_CONNECTION_FAILED", "فشل الاتصال بالخادم" },
        { "ERROR", "حدث خطأ في النظام. الرجاء الاتصال بالمسئول." },
        { "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN", "تعريف مزود الخدمة غير صالح" },
        { "INVALID_SVS_IMPL_ANNOT", "مزود الخدمة: {0} لم يتم وضع تسمية توضيحية عليه لتنفيذ الخدمة: {1}" },
        { "OBI_CONTEXT_SVS_ERROR", "خطأ" },
        { "UNAVAILABLE_SVS_PROVIDER", "مزود الخدمة غير متاح للخدمة: {0} الإصدار: {1} " },
        { "UNAVAILABLE_PARENT_SVS_PROVIDER", "العنصر الرئيسي لمزود الخدمة غير متاح للخدمة: {0}  " },
        { "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA", "بيانات الرسالة غير صالحة" },
        { "INVALID_CONNECTION_CONFIG", "تكوين اتصال غير صالح: {0}" },
        { "OBI_CLASSPROXY_SVS_ERROR", "خطأ" },
        { "SESSION_EXPIRED", "انتهت صلاحية جلسة العمل" },
        { "CONNECTION_FAILED_TO", "فشل الاتصال بـ {0}" },
        { "OBI_REMOTING_SVS_ERROR", "خطأ" },
        { "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION", "إصدار العميل غير مدعوم" },
        { "INVALID_SVS_IMPL", "لا يقوم مزود الخدمة بتنفيذ وحدات BISv: {0}" },
        { "INVALID_CONNECTION_ID", "معرف اتصال غير صالح: {0}" },
        { "OBI_REMOTING_SVS_CLASS_NOT_FOUND", "يتعذر العثور على كلاس وجهة العمل عن بُعد لـ: {0}" },
        { "OBI_CONNECTION_TIMEDOUT", "انتهاء وقت الاتصال" },
        { "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE", "تدفق المدخلات غير متاح" },
        { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE", "مزود الخدمة غير متاح" },
        { "MISSING_FILE", "الملف غير الموجود: {0}" },
        { "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE", "تدفق المخرجات غير متاح" },
        { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT", "العنصر الرئيسي لمزود الخدمة غير متاح في جلسة العمل" },
        { "OBI_CONNECTION_AUTO_RECONNECT_FAILED", "فشلت إعادة الاتصال" }
    };
    
    /**
     * Each constant's value is exactly its own name and matches one key in contents, so looking a
     * message up by constant keeps the call in step with the table. Because they are public static
     * final Strings, javac copies their values into the calling classes, so changing a value here
     * also means recompiling those callers.
     */
    public static final String OBI_CLIENTMODEL_SVS_ERROR="OBI_CLIENTMODEL_SVS_ERROR";
    public static final String CONNECTION_FAILED="CONNECTION_FAILED";
    public static final String OBI_ERROR="OBI_ERROR";
    public static final String INVALID_VALUE="INVALID_VALUE";
    public static final String OBI_MISSING_FILE="OBI_MISSING_FILE";
    public static final String OBI_CONNECTION_FAILED="OBI_CONNECTION_FAILED";
    public static final String ERROR = "ERROR";
    public static final String OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN = "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN";
    public static final String INVALID_SVS_IMPL_ANNOT = "INVALID_SVS_IMPL_ANNOT";
    public static final String OBI_CONTEXT_SVS_ERROR = "OBI_CONTEXT_SVS_ERROR";
    public static final String UNAVAILABLE_SVS_PROVIDER = "UNAVAILABLE_SVS_PROVIDER";
    public static final String UNAVAILABLE_PARENT_SVS_PROVIDER = "UNAVAILABLE_PARENT_SVS_PROVIDER";
    public static final String OBI_REMOTING_SVS_INVALID_MESSAGE_DATA = "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA";
    public static final String INVALID_CONNECTION_CONFIG = "INVALID_CONNECTION_CONFIG";
    public static final String OBI_CLASSPROXY_SVS_ERROR = "OBI_CLASSPROXY_SVS_ERROR";
    public static final String SESSION_EXPIRED = "SESSION_EXPIRED";
    public static final String CONNECTION_FAILED_TO = "CONNECTION_FAILED_TO";
    public static final String OBI_REMOTING_SVS_ERROR = "OBI_REMOTING_SVS_ERROR";
    public static final String OBI_REMOTING_SVS_INVALID_CLIENT_VERSION = "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION";
    public static final String INVALID_SVS_IMPL = "INVALID_SVS_IMPL";
    public static final String INVALID_CONNECTION_ID = "INVALID_CONNECTION_ID";
    public static final String OBI_REMOTING_SVS_CLASS_NOT_FOUND = "OBI_REMOTING_SVS_CLASS_NOT_FOUND";
    public static final String OBI_CONNECTION_TIMEDOUT = "OBI_CONNECTION_TIMEDOUT";
    public static final String OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE";
    public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE";
    public static final String MISSING_FILE = "MISSING_FILE";
    public static final String OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE";
    public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT";
    public static final String OBI_CONNECTION_AUTO_RECONNECT_FAILED = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";

}
//@formatter:on
