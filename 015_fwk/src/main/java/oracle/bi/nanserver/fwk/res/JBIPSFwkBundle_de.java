/*
 * Provides the German texts for the same message keys as the Danish bundle, and
 * ResourceBundle.getBundle finds it for a German locale through the _de suffix. ListResourceBundle
 * turns the pairs returned by getContents into its lookup table. Callers then fetch texts with
 * getString, using the public key constants declared after the table.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

/**
 * A more specific German locale, such as de_CH, that has no bundle of its own falls back to this
 * class through getBundle's candidate list. Its texts therefore serve every German variant that is
 * not given separately.
 */
public class JBIPSFwkBundle_de extends ListResourceBundle
{
  /**
   * The base class calls this when the bundle is first queried. Its rows become the entries
   * returned by getString, getObject and getKeys.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the static field itself, so the table is built once at class initialisation and is
    // shared by every instance.
    return contents;
  }

  /**
   * Keys here must stay identical to those in the other language bundles, since ResourceBundle
   * matches them exactly; only the second element of each row is translated. For example,
   * getString(INVALID_VALUE) gives "Ungültiger Wert: {0}". Filling the placeholder with the
   * argument 5 is left to the caller and yields "Ungültiger Wert: 5".
   */
  static final Object[][] contents =
  {
   { "OBI_CLIENTMODEL_SVS_ERROR", "Fehler" },
   { "CONNECTION_FAILED", "Verbindung konnte nicht hergestellt werden" },
   { "OBI_ERROR", "Fehler" },
   { "INVALID_VALUE", "Ungültiger Wert: {0}" },
   { "OBI_MISSING_FILE", "Datei fehlt" },
   { "OBI_CONNECTION_FAILED", "Verbindung zum Server konnte nicht hergestellt werden" },
   { "ERROR", "Ein Systemfehler ist aufgetreten. Wenden Sie sich an den Systemadministrator." },
   { "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN", "Ungültige Definition des Serviceproviders" },
   { "INVALID_SVS_IMPL_ANNOT", "Serviceprovider: {0} hat keine Anmerkung für die Implementierung von Service: {1}" },
   { "OBI_CONTEXT_SVS_ERROR", "Fehler" },
   { "UNAVAILABLE_SVS_PROVIDER", "Serviceprovider nicht verfügbar für Service: {0}, Version: {1} " },
   { "UNAVAILABLE_PARENT_SVS_PROVIDER", "Übergeordneter Serviceprovider nicht verfügbar für Service: {0}  " },
   { "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA", "Ungültige Nachrichtendaten" },
   { "INVALID_CONNECTION_CONFIG", "Ungültige Verbindungskonfiguration: {0}" },
   { "OBI_CLASSPROXY_SVS_ERROR", "Fehler" },
   { "SESSION_EXPIRED", "Session abgelaufen" },
   { "CONNECTION_FAILED_TO", "Verbindung zu {0} konnte nicht hergestellt werden" },
   { "OBI_REMOTING_SVS_ERROR", "Fehler" },
   { "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION", "Clientversion wird nicht unterstützt" },
   { "INVALID_SVS_IMPL", "Serviceprovider implementiert keine BISvs: {0}" },
   { "INVALID_CONNECTION_ID", "Ungültige Connector-ID: {0}" },
   { "OBI_REMOTING_SVS_CLASS_NOT_FOUND", "Remoting-Zielklasse für {0} kann nicht gefunden werden" },
   { "OBI_CONNECTION_TIMEDOUT", "Verbindungs-Timeout" },
   { "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE", "Input Stream nicht verfügbar" },
   { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE", "Serviceprovider nicht verfügbar" },
   { "MISSING_FILE", "Fehlende Datei: {0}" },
   { "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE", "Output Stream nicht verfügbar" },
   { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT", "Übergeordneter Serviceprovider nicht in Sitzung verfügbar" },
   { "OBI_CONNECTION_AUTO_RECONNECT_FAILED", "Wiederherstellung der Verbindung nicht erfolgreich" },
  };

  /**
   * Each constant holds its own name as its value, so it equals the key of one row in the table.
   * Passing the constant to getString avoids misspelled literals, which would fail with a
   * MissingResourceException when no parent bundle defines them.
   */
  public static final String OBI_CLIENTMODEL_SVS_ERROR = "OBI_CLIENTMODEL_SVS_ERROR";
  public static final String CONNECTION_FAILED = "CONNECTION_FAILED";
  public static final String OBI_ERROR = "OBI_ERROR";
  public static final String INVALID_VALUE = "INVALID_VALUE";
  public static final String OBI_MISSING_FILE = "OBI_MISSING_FILE";
  public static final String OBI_CONNECTION_FAILED = "OBI_CONNECTION_FAILED";
  public static final String ERROR = "ERROR";
  public static final String OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN = "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN";
  public static final String INVALID_SVS_IMPL_ANNOT = "INVALID_SVS_IMPL_ANNOT";
  public static final String OBI_CONTEXT_SVS_ERROR = "OBI_CONTEXT_SVS_ERROR";
  /**
   * Its text takes two arguments, {0} and {1}, in that order, and keeps a trailing space after
   * {1}.
   */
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
