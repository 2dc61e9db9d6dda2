/*
 * Supplies the framework's message texts in the locale of the current user's context, or in the
 * JVM default locale when there is no context or reading it fails. getBundle loads one
 * ResourceBundle per locale and caches it. get looks up a key, and format fills the key's
 * placeholders through MessageFormat. The English texts come from the contents table.
 */
package oracle.bi.nanserver.fwk.res;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ListResourceBundle;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import oracle.bi.nanserver.fwk.context.ContextSvs;
import oracle.bi.nanserver.fwk.service.BISvsManagerBase;

/**
 * Messages of the service framework in English; the _xx classes beside it translate them. The
 * bundle follows the current user's localization locale.
 */
public class JBIPSFwkBundle extends ListResourceBundle
{
    /**
     * Shared across threads, hence the concurrent map; each locale's bundle is loaded once and
     * then reused.
     */
    private static final Map<Locale, ResourceBundle> bundles = new ConcurrentHashMap<Locale, ResourceBundle>();

    public static ResourceBundle getBundle()
    {
        Locale l = null;
        // Any exception while reading the context falls back to the default locale, so a message
        // lookup never fails for lack of a user.
        try
        {
            ContextSvs ctx = BISvsManagerBase.getContextSvs();
            if (ctx != null)
                l = ctx.getCurUserLocaleL10N();
        }
        catch (Exception e)
        {
            // no user: the server's locale
        }
        if (l == null)
            l = Locale.getDefault();
        ResourceBundle b = bundles.get(l);
        // Two threads can both miss and each load the bundle; the later put stores an equal
        // bundle, so the only cost is a second load.
        if (b == null)
        {
            // Uses this class's own name as the base, so the lookup falls back from a locale such
            // as fr_CA to fr and then to this English class.
            b = ResourceBundle.getBundle("oracle.bi.nanserver.fwk.res.JBIPSFwkBundle", l);
            bundles.put(l, b);
        }
        return b;
    }

    public static String get(String key)
    {
        // ResourceBundle.getString throws MissingResourceException for a key that is in no bundle
        // of the chain.
        return getBundle().getString(key);
    }

    public static String format(String key, Object... params)
    {
        // For example, format("CONNECTION_FAILED_TO", "srv") yields "Could not connect to srv";
        // MessageFormat gives single quotes in a text a special meaning.
        return MessageFormat.format(get(key), params);
    }

    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row is a key and its text; a text with {n} placeholders expects that many parameters
     * from format.
     */
    static final Object[][] contents =
    {
        { "ERROR", "A system error occurred. Contact the system administrator." },
        { "CONNECTION_FAILED", "Could not connect" },
        { "CONNECTION_FAILED_TO", "Could not connect to {0}" },
        { "SESSION_EXPIRED", "Session expired" },
        { "INVALID_VALUE", "Invalid value: {0}" },
        { "MISSING_FILE", "Missing file: {0}" },
        { "INVALID_CONNECTION_ID", "Invalid connection ID: {0}" },
        { "INVALID_CONNECTION_CONFIG", "Invalid connection configuration: {0}" },
        { "INVALID_SVS_IMPL", "Service provider does not implement BISvs: {0}" },
        { "INVALID_SVS_IMPL_ANNOT", "Service provider {0} has no annotation declaring that it implements service {1}" },
        { "UNAVAILABLE_SVS_PROVIDER", "Service provider unavailable for service: {0}, version: {1} " },
        { "UNAVAILABLE_PARENT_SVS_PROVIDER", "Parent service provider unavailable for service: {0}  " },
        { "OBI_ERROR", "Error" },
        { "OBI_CONNECTION_FAILED", "Could not connect to the server" },
        { "OBI_CONNECTION_TIMEDOUT", "Connection timed out" },
        { "OBI_CONNECTION_AUTO_RECONNECT_FAILED", "Reconnecting failed" },
        { "OBI_MISSING_FILE", "File missing" },
        { "OBI_CONTEXT_SVS_ERROR", "Error" },
        { "OBI_CLASSPROXY_SVS_ERROR", "Error" },
        { "OBI_CLIENTMODEL_SVS_ERROR", "Error" },
        { "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN", "Invalid service provider definition" },
        { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE", "Service provider unavailable" },
        { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT", "Parent service provider not available in the session" },
        { "OBI_REMOTING_SVS_ERROR", "Error" },
        { "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA", "Invalid message data" },
        { "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION", "Client version not supported" },
        { "OBI_REMOTING_SVS_OUTDATED_CLIENT_VERSION", "Client version outdated" },
        { "OBI_REMOTING_SVS_CLASS_NOT_FOUND", "Remoting target class for {0} not found" },
        { "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE", "Input stream unavailable" },
        { "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE", "Output stream unavailable" },
    };
}
