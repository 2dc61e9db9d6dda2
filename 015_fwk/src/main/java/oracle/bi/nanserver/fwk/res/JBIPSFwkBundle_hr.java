/*
 * Supplies Croatian text for the framework's message keys through the standard ResourceBundle
 * mechanism. ResourceBundle.getBundle picks this class for a locale whose language is hr. The
 * inherited lookup calls getContents once, the first time a key is asked for, to build a
 * key-to-message map. The public String constants repeat each key so callers can name a message
 * without a literal. Texts containing {0} or {1} are patterns whose slots a caller fills with
 * arguments, as java.text.MessageFormat does; the others are plain text.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

/**
 * getBundle finds locale variants by class name, so this class must stay the base name plus _hr;
 * if it were renamed, Croatian requests would fall back to a less specific bundle.
 */
public class
JBIPSFwkBundle_hr extends ListResourceBundle {

/**
 * Returns the shared static array itself. The superclass reads it once per bundle instance, so
 * later changes to its rows are not seen by an instance that has already looked up a key.
 */
public
Object[][] getContents() { return contents; }

/**
 * Rows are {key, message} pairs. A null key or message makes the first lookup throw
 * NullPointerException, and a repeated key lets the later row replace the earlier one. A key
 * absent here is sought in the parent bundle, and getString throws MissingResourceException when
 * no bundle in the chain has it.
 */
static final Object[][] contents = {
    { "OBI_CLIENTMODEL_SVS_ERROR",        "Pogreška" },
    { "CONNECTION_FAILED",                "Povezivanje nije uspjelo" },
    { "OBI_ERROR",                        "Pogreška" },
    { "INVALID_VALUE",                    "Vrijednost nije valjana: {0}" },
    { "OBI_MISSING_FILE",                 "Datoteka nedostaje" },
    { "OBI_CONNECTION_FAILED",            "Povezivanje s poslužiteljem nije uspjelo" },
    { "ERROR",                            "Došlo je do sistemske pogreške. Obratite se administratoru." },
    { "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN", "Definicija davatelja usluge nije valjana" },
    { "INVALID_SVS_IMPL_ANNOT",           "Davatelj usluge: {0} nije definiran za primjenu usluge: {1}" },
    { "OBI_CONTEXT_SVS_ERROR",            "Pogreška" },
    { "UNAVAILABLE_SVS_PROVIDER",         "Davatelj usluge nije dostupan za uslugu: {0} verzija: {1} " },
    { "UNAVAILABLE_PARENT_SVS_PROVIDER",  "Nadređeni davatelj usluge nije dostupan za uslugu: {0}" },
    { "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA", "Podaci poruke nisu valjani" },
    { "INVALID_CONNECTION_CONFIG",        "Konfiguracija veze nije valjana: {0}" },
    { "OBI_CLASSPROXY_SVS_ERROR",         "Pogreška" },
    { "SESSION_EXPIRED",                  "Sesija je istekla" },
    { "CONNECTION_FAILED_TO",             "Povezivanje s {0} nije uspjelo" },
    { "OBI_REMOTING_SVS_ERROR",           "Pogreška" },
    { "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION", "Verzija klijenta nije podržana" },
    { "INVALID_SVS_IMPL",                 "Davatelj usluge ne primjenjuje BISvs: {0}" },
    { "INVALID_CONNECTION_ID",            "Identifikator veze nije valjan: {0}" },
    { "OBI_REMOTING_SVS_CLASS_NOT_FOUND", "Klasa udaljenog odredišta nije pronađena za: {0}" },
    { "OBI_CONNECTION_TIMEDOUT",          "Istek povezivanja" },
    { "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE", "Ulazni niz nije dostupan" },
    { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE", "Davatelj usluge nije dostupan" },
    { "MISSING_FILE",                     "Datoteka koja nedostaje: {0}" },
    { "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE", "Izlazni niz nije dostupan" },
    { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT", "Nadređeni davatelj usluge nije dostupan u sesiji" },
    { "OBI_CONNECTION_AUTO_RECONNECT_FAILED",         "Ponovno uspostavljanje veze nije uspjelo" }
};

/**
 * Each constant equals its own key name and must change together with the matching row. Because
 * they are compile-time constants, their values are copied into calling classes, which need
 * recompiling if a value changes.
 */
public final static String OBI_CLIENTMODEL_SVS_ERROR                 = "OBI_CLIENTMODEL_SVS_ERROR";
public final static String CONNECTION_FAILED                         = "CONNECTION_FAILED";
public final static String OBI_ERROR                                 = "OBI_ERROR";
public final static String INVALID_VALUE                             = "INVALID_VALUE";
public final static String OBI_MISSING_FILE                          = "OBI_MISSING_FILE";
public final static String OBI_CONNECTION_FAILED                     = "OBI_CONNECTION_FAILED";
public final static String ERROR                                     = "ERROR";
public final static String OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN  = "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN";
public final static String INVALID_SVS_IMPL_ANNOT                    = "INVALID_SVS_IMPL_ANNOT";
public final static String OBI_CONTEXT_SVS_ERROR                     = "OBI_CONTEXT_SVS_ERROR";
/**
 * Two-argument pattern: arguments "X" and "2" produce "Davatelj usluge nije dostupan za uslugu: X
 * verzija: 2 ", trailing space included, since values are returned verbatim.
 */
public final static String UNAVAILABLE_SVS_PROVIDER                  = "UNAVAILABLE_SVS_PROVIDER";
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
public final static String OBI_CONNECTION_AUTO_RECONNECT_FAILED      = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";

}
