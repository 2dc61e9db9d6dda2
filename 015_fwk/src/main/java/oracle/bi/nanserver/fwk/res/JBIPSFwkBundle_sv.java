/*
 * Supplies the Swedish-locale text for the framework message keys as a ListResourceBundle, with
 * the same 29 keys in the same order as JBIPSFwkBundle_sk. ResourceBundle reads the table through
 * getContents and turns it into a map on first lookup. The matching String constants below let
 * callers refer to each key by field name. A key added to one part of the file must be added to
 * the other for constant-based lookups to resolve here.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

/**
 * The "_sv" suffix is what ResourceBundle.getBundle matches against the requested locale. The
 * class is instantiated reflectively through its implicit public no-argument constructor, so its
 * name, package and public access must stay as they are.
 */
public class JBIPSFwkBundle_sv extends ListResourceBundle
{
  /**
   * Returns the static array directly rather than building rows per call. The ListResourceBundle
   * base class copies the rows into its own lookup map the first time a key is read.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Rows are {key, value} pairs with String values. Unlike the Slovak table, this one has no comma
   * after its last row, and either form compiles to the same 29 elements.
   */
  static final Object[][] contents = {
    {"OBI_CLIENTMODEL_SVS_ERROR","Fel"},
    {"CONNECTION_FAILED","Anslutningen utf\u00f6rdes inte"},
    {"OBI_ERROR","Fel"},
    {"INVALID_VALUE","Ogiltigt v\u00e4rde: {0}"},
    {"OBI_MISSING_FILE","Fil saknas"},
    {"OBI_CONNECTION_FAILED","Anslutningen till servern uppr\u00e4ttades inte"},
    {"ERROR","Ett systemfel har uppst\u00e5tt. Kontakta systemadministrat\u00f6ren."},
    {"OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN","Ogiltig definition av tj\u00e4nsteleverant\u00f6r"},
    {"INVALID_SVS_IMPL_ANNOT","Tj\u00e4nsteleverant\u00f6r: {0} \u00e4r inte antecknad f\u00f6r implementering av tj\u00e4nst: {1}"},
    {"OBI_CONTEXT_SVS_ERROR","Fel"},
    {"UNAVAILABLE_SVS_PROVIDER","Tj\u00e4nsteleverant\u00f6ren \u00e4r inte tillg\u00e4nglig f\u00f6r tj\u00e4nst: {0} version: {1} "},
    {"UNAVAILABLE_PARENT_SVS_PROVIDER","\u00d6verordnad tj\u00e4nsteleverant\u00f6r otillg\u00e4nglig f\u00f6r tj\u00e4nsten: {0}  "},
    {"OBI_REMOTING_SVS_INVALID_MESSAGE_DATA","Ogiltiga meddelandedata"},
    {"INVALID_CONNECTION_CONFIG","Ogiltig anslutningskonfiguration: {0}"},
    {"OBI_CLASSPROXY_SVS_ERROR","Fel"},
    {"SESSION_EXPIRED","Sessionen har upph\u00f6rt"},
    {"CONNECTION_FAILED_TO","Anslutning till {0} utf\u00f6rdes inte"},
    {"OBI_REMOTING_SVS_ERROR","Fel"},
    {"OBI_REMOTING_SVS_INVALID_CLIENT_VERSION","Klientversionen st\u00f6ds inte"},
    {"INVALID_SVS_IMPL","Tj\u00e4nsteleverant\u00f6ren implementerar inte BISvs: {0}"},
    {"INVALID_CONNECTION_ID","Ogiltigt anslutnings-id: {0}"},
    {"OBI_REMOTING_SVS_CLASS_NOT_FOUND","Kan inte hitta fj\u00e4rrdestinationsklass f\u00f6r: {0}"},
    {"OBI_CONNECTION_TIMEDOUT","Tidsgr\u00e4ns f\u00f6r anslutning"},
    {"OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE","Indatastr\u00f6m \u00e4r inte tillg\u00e4nglig"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE","Tj\u00e4nsteleverant\u00f6ren \u00e4r inte tillg\u00e4nglig"},
    {"MISSING_FILE","Saknad fil: {0}"},
    {"OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE","Utdatastr\u00f6m \u00e4r inte tillg\u00e4nglig"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT","\u00d6verordnad tj\u00e4nstleverant\u00f6r otillg\u00e4nglig i sessionen"},
    {"OBI_CONNECTION_AUTO_RECONNECT_FAILED","\u00c5teranslutningen uppr\u00e4ttades inte"}
  };

  /**
   * These constants duplicate the keys of contents one for one. Because they are compile-time
   * constants, referencing classes hold their own copy of the text, so edits here reach them only
   * after they are recompiled.
   */
  public static final String OBI_CLIENTMODEL_SVS_ERROR = "OBI_CLIENTMODEL_SVS_ERROR";                         // Fel
  public static final String CONNECTION_FAILED = "CONNECTION_FAILED";               // Anslutningen utf\u00f6rdes inte
  /**
   * Five keys, OBI_ERROR plus the client model, context, class proxy and remoting *_SVS_ERROR
   * keys, share one short value. Callers that need to tell them apart must keep the key, not just
   * the message.
   */
  public static final String OBI_ERROR = "OBI_ERROR";                         // Fel
  /**
   * The {0} marker travels through unchanged. For example, formatting INVALID_VALUE with the
   * argument "42" puts 42 where {0} stands, and formatting it with no argument leaves the marker
   * in the text.
   */
  public static final String INVALID_VALUE = "INVALID_VALUE";                   // Ogiltigt v\u00e4rde: {0}
  public static final String OBI_MISSING_FILE = "OBI_MISSING_FILE";                   // Fil saknas
  public static final String OBI_CONNECTION_FAILED = "OBI_CONNECTION_FAILED";              // Anslutningen till servern uppr\u00e4ttades inte
  public static final String ERROR = "ERROR";                         // Ett systemfel har uppst\u00e5tt. Kontakta systemadministrat\u00f6ren.
  public static final String OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN = "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN";       // Ogiltig definition av tj\u00e4nsteleverant\u00f6r
  public static final String INVALID_SVS_IMPL_ANNOT = "INVALID_SVS_IMPL_ANNOT";            // Tj\u00e4nsteleverant\u00f6r: {0} \u00e4r inte antecknad f\u00f6r implementering av tj\u00e4nst: {1}
  public static final String OBI_CONTEXT_SVS_ERROR = "OBI_CONTEXT_SVS_ERROR";                 // Fel
  /**
   * UNAVAILABLE_SVS_PROVIDER expects two arguments, {0} and {1}. Its value in contents ends with a
   * space that is returned as stored, and UNAVAILABLE_PARENT_SVS_PROVIDER ends with two.
   */
  public static final String UNAVAILABLE_SVS_PROVIDER = "UNAVAILABLE_SVS_PROVIDER";          // Tj\u00e4nsteleverant\u00f6ren \u00e4r inte tillg\u00e4nglig f\u00f6r tj\u00e4nst: {0} version: {1}
  public static final String UNAVAILABLE_PARENT_SVS_PROVIDER = "UNAVAILABLE_PARENT_SVS_PROVIDER";   // \u00d6verordnad tj\u00e4nsteleverant\u00f6r otillg\u00e4nglig f\u00f6r tj\u00e4nsten: {0}
  public static final String OBI_REMOTING_SVS_INVALID_MESSAGE_DATA = "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA"; // Ogiltiga meddelandedata
  public static final String INVALID_CONNECTION_CONFIG = "INVALID_CONNECTION_CONFIG";      // Ogiltig anslutningskonfiguration: {0}
  public static final String OBI_CLASSPROXY_SVS_ERROR = "OBI_CLASSPROXY_SVS_ERROR";            // Fel
  public static final String SESSION_EXPIRED = "SESSION_EXPIRED";                 // Sessionen har upph\u00f6rt
  public static final String CONNECTION_FAILED_TO = "CONNECTION_FAILED_TO";            // Anslutning till {0} utf\u00f6rdes inte
  public static final String OBI_REMOTING_SVS_ERROR = "OBI_REMOTING_SVS_ERROR";              // Fel
  public static final String OBI_REMOTING_SVS_INVALID_CLIENT_VERSION = "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION"; // Klientversionen st\u00f6ds inte
  public static final String INVALID_SVS_IMPL = "INVALID_SVS_IMPL";                // Tj\u00e4nsteleverant\u00f6ren implementerar inte BISvs: {0}
  public static final String INVALID_CONNECTION_ID = "INVALID_CONNECTION_ID";            // Ogiltigt anslutnings-id: {0}
  public static final String OBI_REMOTING_SVS_CLASS_NOT_FOUND = "OBI_REMOTING_SVS_CLASS_NOT_FOUND";    // Kan inte hitta fj\u00e4rrdestinationsklass f\u00f6r: {0}
  public static final String OBI_CONNECTION_TIMEDOUT = "OBI_CONNECTION_TIMEDOUT";             // Tidsgr\u00e4ns f\u00f6r anslutning
  public static final String OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE"; // Indatastr\u00f6m \u00e4r inte tillg\u00e4nglig
  public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE";    // Tj\u00e4nsteleverant\u00f6ren \u00e4r inte tillg\u00e4nglig
  public static final String MISSING_FILE = "MISSING_FILE";                   // Saknad fil: {0}
  public static final String OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE"; // Utdatastr\u00f6m \u00e4r inte tillg\u00e4nglig
  public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT"; // \u00d6verordnad tj\u00e4nstleverant\u00f6r otillg\u00e4nglig i sessionen
  /**
   * The last constant closes the set of 29. Removing a row from contents without removing its
   * constant makes getObject fall through to the parent bundle, and it throws
   * MissingResourceException when no bundle in the chain holds the key.
   */
  public static final String OBI_CONNECTION_AUTO_RECONNECT_FAILED = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";    // \u00c5teranslutningen uppr\u00e4ttades inte
}
