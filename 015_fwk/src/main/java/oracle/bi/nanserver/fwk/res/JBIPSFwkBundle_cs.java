/*
 * Supplies Czech text for the same message keys through ListResourceBundle.
 * ResourceBundle.getBundle chooses this class for a Czech locale by its _cs suffix, calls
 * getContents to fill a lookup map, and serves getString or getObject from that map. Any key not
 * found here falls back to the parent bundle of the locale chain. The constants below repeat the
 * keys, so code can refer to a message without a raw literal.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

//@formatter:off
public class JBIPSFwkBundle_cs extends ListResourceBundle
{
    /**
     * Gives back the shared static array rather than a copy; ListResourceBundle calls this lazily,
     * copies the pairs into its cached map on first use, and does not consult the array again
     * afterwards.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    
    /**
     * Rows are key and Czech message pairs, and a null key or value makes ListResourceBundle throw
     * NullPointerException while it loads the table. Texts with {0} or {1} are stored unformatted,
     * and their arguments are substituted only if the caller runs them through MessageFormat. For
     * example, UNAVAILABLE_SVS_PROVIDER expects the service as argument 0 and the version as
     * argument 1.
     */
    final static Object[][] contents =
    {
        { "OBI_CLIENTMODEL_SVS_ERROR", "Chyba" },
        { "CONNECTION_FAILED", "Připojení selhalo" },
        { "OBI_ERROR", "Chyba" },
        { "INVALID_VALUE", "Neplatná hodnota: {0}" },
        { "OBI_MISSING_FILE", "Schází soubor" },
        { "OBI_CONNECTION_FAILED", "Připojení k serveru selhalo" },
        { "ERROR", "Vyskytla se systémová chyba. Obraťte se na správce." },
        { "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN", "Neplatná definice poskytovatele služby" },
        { "INVALID_SVS_IMPL_ANNOT", "Poskytovatel služby: {0} nemá anotaci pro implementaci služby: {1}" },
        { "OBI_CONTEXT_SVS_ERROR", "Chyba" },
        { "UNAVAILABLE_SVS_PROVIDER", "Poskytovatel služby není dostupný pro službu: {0} verze: {1} " },
        { "UNAVAILABLE_PARENT_SVS_PROVIDER", "Nadřízený poskytovatele služby není dostupný pro službu: {0}  " },
        { "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA", "Neplatná data zprávy" },
        { "INVALID_CONNECTION_CONFIG", "Neplatná konfigurace připojení: {0}" },
        { "OBI_CLASSPROXY_SVS_ERROR", "Chyba" },
        { "SESSION_EXPIRED", "Platnost relace vypršela" },
        { "CONNECTION_FAILED_TO", "Připojení k {0} selhalo" },
        { "OBI_REMOTING_SVS_ERROR", "Chyba" },
        { "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION", "Verze klientu není podporována" },
        { "INVALID_SVS_IMPL", "Poskytovatel služby neimplementuje BISvs: {0}" },
        { "INVALID_CONNECTION_ID", "Neplatný identifikátor připojení: {0}" },
        { "OBI_REMOTING_SVS_CLASS_NOT_FOUND", "Nelze najít třídu dálkového zpracování cíle pro: {0}" },
        { "OBI_CONNECTION_TIMEDOUT", "Časový limit připojení" },
        { "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE", "Vstupní tok je nedostupný" },
        { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE", "Poskytovatel služby není dostupný" },
        { "MISSING_FILE", "Schází soubor: {0}" },
        { "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE", "Odchozí tok je nedostupný" },
        { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT", "Nadřízený poskytovatele služby není dostupný v relaci" },
        { "OBI_CONNECTION_AUTO_RECONNECT_FAILED", "Opětovné otevření připojení selhalo" }
    };
    
    /**
     * Every constant holds its own name as its value and corresponds to one key in contents, so a
     * lookup through the constant cannot drift from the table by a typing slip. As compile-time
     * constants they are inlined into the classes that read them, so changing a value here takes
     * effect there only after those classes are recompiled.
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
