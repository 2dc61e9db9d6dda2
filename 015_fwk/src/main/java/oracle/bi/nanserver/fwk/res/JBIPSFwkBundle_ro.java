/*
 * Supplies the Romanian texts for a family of framework messages as a ListResourceBundle. When a
 * message is looked up, the ResourceBundle machinery calls getContents once, loads the key/text
 * rows, and then answers each getString call by key. Texts holding {0} or {1} come back with those
 * placeholders unchanged, and the caller fills them in. The public String constants repeat each
 * key, so callers can name a message without writing the literal, and each one must stay equal to
 * a key in the table.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

/**
Romanian message texts, keyed by the constants declared below.

@see ListResourceBundle
*/
public class JBIPSFwkBundle_ro extends ListResourceBundle 
{
  /**
   * Gets the contents of this resource bundle.
   * @return The contents.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the shared static table itself, not a copy. ListResourceBundle copies its rows into
    // its own lookup map on first use, so every row needs a String key and a non-null text or that
    // load fails.
    return contents;
  }
  
  static final Object[][] contents = 
  {
    {"OBI_CLIENTMODEL_SVS_ERROR", "Eroare"},
    {"CONNECTION_FAILED", "Conectarea a e\u015fuat"},
    {"OBI_ERROR", "Eroare"},
    {"INVALID_VALUE", "Valoare nevalid\u0103: {0}"},
    {"OBI_MISSING_FILE", "Fi\u015fier lips\u0103"},
    {"OBI_CONNECTION_FAILED", "Conexiunea la server a e\u015fuat"},
    {"ERROR", "A survenit o eroare de sistem. Contacta\u0163i administratorul."},
    {"OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN", "Defini\u0163ia furnizorului de servicii este nevalid\u0103"},
    {"INVALID_SVS_IMPL_ANNOT", "Furnizorul de servicii: {0} nu este adnotat pentru implementarea serviciului: {1}"},
    {"OBI_CONTEXT_SVS_ERROR", "Eroare"},
    {"UNAVAILABLE_SVS_PROVIDER", "Furnizorul de servicii este nedisponibil pt. serviciul: {0} versiunea: {1} "},
    {"UNAVAILABLE_PARENT_SVS_PROVIDER", "P\u0103rintele furnizorului de servicii este indisponibil pt. serviciul: {0}"},
    {"OBI_REMOTING_SVS_INVALID_MESSAGE_DATA", "Date nevalide mesaj"},
    {"INVALID_CONNECTION_CONFIG", "Configura\u0163ie de conectare nevalid\u0103: {0}"},
    {"OBI_CLASSPROXY_SVS_ERROR", "Eroare"},
    {"SESSION_EXPIRED", "Sesiunea a expirat"},
    {"CONNECTION_FAILED_TO", "Conectarea la {0} a e\u015fuat"},
    {"OBI_REMOTING_SVS_ERROR", "Eroare"},
    {"OBI_REMOTING_SVS_INVALID_CLIENT_VERSION", "Versiunea clientului nu este acceptat\u0103"},
    {"INVALID_SVS_IMPL", "Furnizorul de servicii nu implementeaz\u0103 BISvs: {0}"},
    {"INVALID_CONNECTION_ID", "ID de conectare nevalid: {0}"},
    {"OBI_REMOTING_SVS_CLASS_NOT_FOUND", "Nu s-a putut g\u0103si clasa destina\u0163iei la distan\u0163\u0103 pt.: {0}"},
    {"OBI_CONNECTION_TIMEDOUT", "Expirare conexiune"},
    {"OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE", "Fluxul de intrare nu este disponibil"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE", "Furnizorul de servicii este nedisponibil"},
    {"MISSING_FILE", "Lipse\u015fte fi\u015fierul: {0}"},
    {"OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE", "Fluxul de ie\u015fire nu este disponibil"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT", "P\u0103rintele furnizorului de servicii este indisponibil \u00een sesiune"},
    {"OBI_CONNECTION_AUTO_RECONNECT_FAILED", "Restabilirea conexiunii a e\u015fuat"},
  };
  
  /**
   * Each constant below holds exactly its own name and matches one key of the table above. If a
   * key is renamed in only one place, getString with the constant throws MissingResourceException,
   * unless a parent bundle of the same family still has that key.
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
  /**
   * Last of 29 constants, one per table row; a new message needs both a row in contents and a
   * constant here, with identical strings.
   */
  public static final String OBI_CONNECTION_AUTO_RECONNECT_FAILED = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";
}
