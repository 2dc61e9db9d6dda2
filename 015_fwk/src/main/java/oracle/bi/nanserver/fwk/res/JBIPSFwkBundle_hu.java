/*
 * Hungarian (hu) messages for the framework's error keys, found by ResourceBundle.getBundle from
 * the _hu suffix on the class name. The inherited ListResourceBundle lookup turns the table from
 * getContents into a map on first use. getString or getObject then answer from that map, passing
 * unknown keys on to the parent bundle. The String constants mirror the keys one for one, so
 * callers can refer to a message without typing its key. {0} and {1} mark slots that are filled
 * with caller arguments when a message is formatted.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

/**
 * Needs a public no-argument constructor, here the implicit one, because getBundle creates the
 * bundle by reflection from its class name.
 */
public class
JBIPSFwkBundle_hu extends ListResourceBundle {

/**
 * Hands the same static array to every instance. ListResourceBundle copies its rows into its own
 * map and does not call this again for that instance.
 */
public
Object[][] getContents() { return contents; }

/**
 * Keys must be unique and non-null, and messages non-null. A null makes building the map fail with
 * NullPointerException, and a duplicate key keeps only its last row. The comma after the final row
 * is legal in a Java array initializer and adds no extra row. Several keys share the text "Hiba"
 * but remain separate keys.
 */
static final Object[][] contents = {
    { "OBI_CLIENTMODEL_SVS_ERROR",        "Hiba" },
    { "CONNECTION_FAILED",                "Hiba a kapcsolatban" },
    { "OBI_ERROR",                        "Hiba" },
    { "INVALID_VALUE",                    "Érvénytelen érték: {0}" },
    { "OBI_MISSING_FILE",                 "Hiányzó fájl" },
    { "OBI_CONNECTION_FAILED",            "Nem sikerült kiszolgálóhoz kapcsolódni" },
    { "ERROR",                            "Rendszerhiba történt. Lépjen kapcsolatba a rendszergazdával." },
    { "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN", "Érvénytelen a szolgáltató definiálása" },
    { "INVALID_SVS_IMPL_ANNOT",           "Szolgáltató: {0} nem lett széljegyzetelve az implementáláshoz: {1}" },
    { "OBI_CONTEXT_SVS_ERROR",            "Hiba" },
    { "UNAVAILABLE_SVS_PROVIDER",         "Nem érhető el szolgáltató a szolgáltatáshoz: {0} verzió: {1} " },
    { "UNAVAILABLE_PARENT_SVS_PROVIDER",  "Nem érhető el szolgáltató fölérendeltje a szolgáltatáshoz: {0}  " },
    { "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA", "Érvénytelen üzenetadatok" },
    { "INVALID_CONNECTION_CONFIG",        "Érvénytelen kapcsolatkonfiguráció: {0}" },
    { "OBI_CLASSPROXY_SVS_ERROR",         "Hiba" },
    { "SESSION_EXPIRED",                  "A munkamenet lejárt" },
    { "CONNECTION_FAILED_TO",             "Sikertelen kapcsolat a következővel: {0}" },
    { "OBI_REMOTING_SVS_ERROR",           "Hiba" },
    { "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION", "Az ügyfélprogram verziója nem támogatott." },
    { "INVALID_SVS_IMPL",                 "A szolgáltató nem végzi a BISvs implementálását: {0}" },
    { "INVALID_CONNECTION_ID",            "Érvénytelen kapcsolati azonosító: {0}" },
    { "OBI_REMOTING_SVS_CLASS_NOT_FOUND", "Nem található távelérési célosztály ehhez: {0}" },
    { "OBI_CONNECTION_TIMEDOUT",          "Kapcsolat időtúllépése" },
    { "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE", "Bemeneti adatfolyam nem érhető el" },
    { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE", "A szolgáltató nem érhető el" },
    { "MISSING_FILE",                     "Hiányzó fájl: {0}" },
    { "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE", "Kimeneti adatfolyam nem érhető el" },
    { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT", "Nem érhető el szolgáltató fölérendeltje a munkamenetben" },
    { "OBI_CONNECTION_AUTO_RECONNECT_FAILED",         "Sikertelen az ismételt kapcsolatfelvétel." },
};

public final static String OBI_CLIENTMODEL_SVS_ERROR                 = "OBI_CLIENTMODEL_SVS_ERROR";
public final static String CONNECTION_FAILED                         = "CONNECTION_FAILED";
public final static String OBI_ERROR                                 = "OBI_ERROR";
public final static String INVALID_VALUE                             = "INVALID_VALUE";
public final static String OBI_MISSING_FILE                          = "OBI_MISSING_FILE";
public final static String OBI_CONNECTION_FAILED                     = "OBI_CONNECTION_FAILED";
public final static String ERROR                                     = "ERROR";
public final static String OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN  = "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN";
/**
 * Its Hungarian pattern takes two arguments; "A" and "B" format to "Szolgáltató: A nem lett
 * széljegyzetelve az implementáláshoz: B".
 */
public final static String INVALID_SVS_IMPL_ANNOT                    = "INVALID_SVS_IMPL_ANNOT";
public final static String OBI_CONTEXT_SVS_ERROR                     = "OBI_CONTEXT_SVS_ERROR";
public final static String UNAVAILABLE_SVS_PROVIDER                  = "UNAVAILABLE_SVS_PROVIDER";
/**
 * The pattern for this key ends in two spaces, which getString returns unchanged; with argument
 * "X" the formatted text ends "szolgáltatáshoz: X  ".
 */
public final static String UNAVAILABLE_PARENT_SVS_PROVIDER           = "UNAVAILABLE_PARENT_SVS_PROVIDER";
public final static String OBI_REMOTING_SVS_INVALID_MESSAGE_DATA     = "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA";
public final static String INVALID_CONNECTION_CONFIG                 = "INVALID_CONNECTION_CONFIG";
public final static String OBI_CLASSPROXY_SVS_ERROR                  = "OBI_CLASSPROXY_SVS_ERROR";
public final static String SESSION_EXPIRED                           = "SESSION_EXPIRED";
public final static String CONNECTION_FAILED_TO                      = "CONNECTION_FAILED_TO";
public final static String OBI_REMOTING_SVS_ERROR                    = "OBI_REMOTING_SVS_ERROR";
public final static String OBI_REMOTING_SVS_INVALID_CLIENT_VERSION   = "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION";
public final static String INVALID_SVS_IMPL                          = "INVALID_SVS_IMPL";
public final static String INVALID_CONNECTION_ID                     = "INVALID_CONNECTION_ID";
public final static String OBI_REMOTING_SVS_CLASS_NOT_FOUND          = "OBI_REMOTING_SVS_CLASS_NOT_FOUND";
public final static String OBI_CONNECTION_TIMEDOUT                   = "OBI_CONNECTION_TIMEDOUT";
public final static String OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE";
public final static String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE   = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE";
public final static String MISSING_FILE                              = "MISSING_FILE";
public final static String OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE= "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE";
public final static String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT";
/**
 * Adding a message needs a row in contents and, where callers use a constant, a matching constant,
 * repeated in each locale class that should translate it.
 */
public final static String OBI_CONNECTION_AUTO_RECONNECT_FAILED      = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";

}
