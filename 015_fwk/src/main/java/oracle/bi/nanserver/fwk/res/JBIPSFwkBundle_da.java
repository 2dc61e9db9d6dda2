/*
 * Supplies Danish texts for a fixed set of message keys through the standard ResourceBundle
 * mechanism. ResourceBundle.getBundle picks this class for a Danish locale by its _da suffix,
 * ListResourceBundle reads the key/text pairs from getContents, and callers look texts up with
 * getString or getObject. The public String constants repeat the keys so callers can name a key
 * without writing a literal; each constant's value equals its own name and matches one row of the
 * table.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

/**
 * There is no constructor of its own here. ResourceBundle.getBundle creates the bundle
 * reflectively through the implicit public no-argument constructor, so the class must stay public
 * and keep that constructor.
 */
public class JBIPSFwkBundle_da extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its key lookup, and reads each row as a pair: the first
   * element must be a String key and the second is the text.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the shared static array itself, so every call and every instance sees the same
    // table.
    return contents;
  }

  /**
   * Each row is one key and its Danish text. Keys are case-sensitive and must be unique and
   * non-null. Placeholders such as {0} and {1} come back unexpanded, so the caller has to fill
   * them. Trailing spaces in a text, as in the two service-provider messages, are part of what is
   * returned. A key absent from this table is looked up in the parent bundle, and a
   * MissingResourceException results if no bundle in the chain has it.
   */
  static final Object[][] contents =
  {
   { "OBI_CLIENTMODEL_SVS_ERROR", "Fejl" },
   { "CONNECTION_FAILED", "Forbindelsen fejlede" },
   { "OBI_ERROR", "Fejl" },
   { "INVALID_VALUE", "Ugyldig værdi: {0}" },
   { "OBI_MISSING_FILE", "Manglende fil" },
   { "OBI_CONNECTION_FAILED", "Oprettelse af forbindelse til serveren fejlede." },
   { "ERROR", "En systemfejl er opstået. Kontakt administratoren." },
   { "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN", "Ugyldig serviceudbyderdefinition" },
   { "INVALID_SVS_IMPL_ANNOT", "Serviceudbyder: {0} er ikke angivet til at implementere service: {1}" },
   { "OBI_CONTEXT_SVS_ERROR", "Fejl" },
   { "UNAVAILABLE_SVS_PROVIDER", "Serviceudbyder er ikke tilgængelig for service: {0} version: {1} " },
   { "UNAVAILABLE_PARENT_SVS_PROVIDER", "Den overordnede serviceudbyder er ikke tilgængelig for service: {0}  " },
   { "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA", "Ugyldige meddelsesdata" },
   { "INVALID_CONNECTION_CONFIG", "Ugyldig forbindelseskonfiguration: {0}" },
   { "OBI_CLASSPROXY_SVS_ERROR", "Fejl" },
   { "SESSION_EXPIRED", "Session udløb" },
   { "CONNECTION_FAILED_TO", "Forbindelse til {0} fejlede" },
   { "OBI_REMOTING_SVS_ERROR", "Fejl" },
   { "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION", "Klientversion understøttes ikke" },
   { "INVALID_SVS_IMPL", "Serviceudbyder implementerer ikke BISvs: {0}" },
   { "INVALID_CONNECTION_ID", "Ugyldig forbindelsesidentifikator: {0}" },
   { "OBI_REMOTING_SVS_CLASS_NOT_FOUND", "Kan ikke finde ekstern destinationsklasse for: {0}" },
   { "OBI_CONNECTION_TIMEDOUT", "Forbindelsestimeout" },
   { "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE", "Inputstrøm er ikke tilgængelig" },
   { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE", "Serviceudbyder er ikke tilgængelig" },
   { "MISSING_FILE", "Manglende fil: {0}" },
   { "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE", "Outputstrøm er ikke tilgængelig" },
   { "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT", "Den overordnede serviceudbyder er ikke tilgængelig i session" },
   { "OBI_CONNECTION_AUTO_RECONNECT_FAILED", "Genoprettelse af forbindelse fejlede" },
  };


  /**
   * These are key names for use with getString and take no part in the lookup itself. Renaming a
   * key therefore means changing both the constant's value and the matching row above; otherwise
   * lookups by the constant fail.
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
  public static final String OBI_CONNECTION_AUTO_RECONNECT_FAILED = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";

}
