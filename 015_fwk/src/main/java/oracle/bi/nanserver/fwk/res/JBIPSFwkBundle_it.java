/*
 * Italian messages keyed by the framework's error identifiers, selected by
 * ResourceBundle.getBundle for locales whose language is it. On the first key request the
 * inherited ListResourceBundle code calls getContents and loads every row into a lookup map. Later
 * requests read only that map, and a key absent from it is resolved in the parent bundle. The
 * String constants carry the same identifiers, so callers can pass them to getString. Placeholders
 * {0} and {1} are filled from arguments when a caller formats the text.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

/**
 * The _it suffix is what getBundle matches. A country-specific variant such as it_CH would be a
 * separate class that falls back to this one for keys it lacks.
 */
public class
JBIPSFwkBundle_it extends ListResourceBundle {

    /**
     * Exposes the static table directly. Since the superclass loads it once per instance, editing
     * a row at run time does not change messages an instance has already loaded.
     */
    public
    Object[][] getContents() { return contents; }

    /**
     * Every key must occur once and no element may be null. The map-building step throws
     * NullPointerException on a null and lets a later duplicate row overwrite an earlier one.
     * getString throws MissingResourceException if neither this table nor a parent bundle has the
     * key.
     */
    static final Object[][] contents = {
        { "OBI_CLIENTMODEL_SVS_ERROR",        "Errore" },
        { "CONNECTION_FAILED",                "Connessione non riuscita" },
        { "OBI_ERROR",                        "Errore" },
        { "INVALID_VALUE",                    "Valore non valida: {0}" },
        { "OBI_MISSING_FILE",                 "File mancante" },
        { "OBI_CONNECTION_FAILED",            "Connessione al server non riuscita" },
        { "ERROR",                            "Si è verificato un errore di sistema. Contattare l'amministratore." },
        { "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN", "Definizione provider di servizi non valida" },
        { "INVALID_SVS_IMPL_ANNOT",           "Provider di servizi: {0} non annotato per l''implementazione del servizio: {1}" },
        { "OBI_CONTEXT_SVS_ERROR",            "Errore" },
        { "UNAVAILABLE_SVS_PROVIDER",         "Provider di servizi non disponibile per il servizio: {0}, versione: {1} " },
        { "UNAVAILABLE_PARENT_SVS_PROVIDER",  "Origine del provider di servizi non disponibile per il servizio: {0}  " },
        { "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA", "Dati messaggio non validi" },
        { "INVALID_CONNECTION_CONFIG",        "Configurazione connessione non valida: {0}" },
        { "OBI_CLASSPROXY_SVS_ERROR",         "Errore" },
        { "SESSION_EXPIRED",                  "Sessione scaduta" },
        { "CONNECTION_FAILED_TO",             "Connessione a {0} non riuscita" },
        { "OBI_REMOTING_SVS_ERROR",           "Errore" },
        { "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION", "Versione del client non supportata" },
        { "INVALID_SVS_IMPL",                 "Il provider di servizi non implementa BISvs: {0}" },
        { "INVALID_CONNECTION_ID",            "Identificativo connessione non valido: {0}" },
        { "OBI_REMOTING_SVS_CLASS_NOT_FOUND", "Impossibile trovare la classe di destinazione remota per: {0}" },
        { "OBI_CONNECTION_TIMEDOUT",          "Timeout connessione" },
        { "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE", "Flusso di input non disponibile" },
        { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE", "Provider di servizi non disponibile" },
        { "MISSING_FILE",                     "File mancante: {0}" },
        { "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE", "Flusso di output non disponibile" },
        { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT", "Origine del provider di servizi non disponibile nella sessione" },
        { "OBI_CONNECTION_AUTO_RECONNECT_FAILED",         "Riconnessione non riuscita" }
    };

/**
 * These are compile-time String constants, so callers embed their values when compiled. Each must
 * stay equal to its key in contents, or lookups through it miss this table.
 */
public final static String OBI_CLIENTMODEL_SVS_ERROR                 = "OBI_CLIENTMODEL_SVS_ERROR";
public final static String CONNECTION_FAILED                         = "CONNECTION_FAILED";
public final static String OBI_ERROR                                 = "OBI_ERROR";
public final static String INVALID_VALUE                             = "INVALID_VALUE";
public final static String OBI_MISSING_FILE                          = "OBI_MISSING_FILE";
public final static String OBI_CONNECTION_FAILED                     = "OBI_CONNECTION_FAILED";
public final static String ERROR                                     = "ERROR";
public final static String OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN  = "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN";
/**
 * Its pattern writes l''implementazione with a doubled apostrophe, which MessageFormat turns into
 * one. With arguments "A" and "B" the result is "Provider di servizi: A non annotato per
 * l'implementazione del servizio: B"; getString alone returns both apostrophes.
 */
public final static String INVALID_SVS_IMPL_ANNOT                    = "INVALID_SVS_IMPL_ANNOT";
public final static String OBI_CONTEXT_SVS_ERROR                     = "OBI_CONTEXT_SVS_ERROR";
/**
 * Two-argument pattern: "X" and "2" give "Provider di servizi non disponibile per il servizio: X,
 * versione: 2 ", ending in a space.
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
/**
 * Final constant; the list holds one constant per row of contents, with each key appearing in both
 * places.
 */
public final static String OBI_CONNECTION_AUTO_RECONNECT_FAILED      = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";

}
