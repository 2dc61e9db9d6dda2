/*
 * Supplies the Slovak-locale text for a set of framework message keys as a ListResourceBundle.
 * getContents hands the static key/value table to the ListResourceBundle machinery, which builds a
 * lookup map from it the first time a key is requested. The string constants after the table
 * repeat every key under a field of the same name, so callers can name a message through a
 * constant instead of a literal. The table and the constants must be kept in step, key for key.
 */
package oracle.bi.nanserver.fwk.res;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its base name plus the "_sk" suffix and creates it
 * reflectively through the implicit public no-argument constructor. Renaming the class, moving its
 * package or hiding that constructor means it is no longer picked for that locale.
 */
public class JBIPSFwkBundle_sk extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it builds its lookup. It returns the shared static array
   * itself, so every instance of the bundle reads the same rows.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a {key, value} pair. A null key or value makes loading fail with a
   * NullPointerException, and a repeated key would have its later row replace the earlier one in
   * the map. Values come back verbatim, including the trailing spaces on the two UNAVAILABLE_*
   * provider rows. The comma after the last row is legal Java and adds no element.
   */
  static final Object[][] contents = {
    {"OBI_CLIENTMODEL_SVS_ERROR","Chyba"},
    {"CONNECTION_FAILED","Pripojenie zlyhalo"},
    {"OBI_ERROR","Chyba"},
    {"INVALID_VALUE","Neplatn\u00e1 hodnota: {0}"},
    {"OBI_MISSING_FILE","Ch\u00fdbaj\u00faci s\u00fabor"},
    {"OBI_CONNECTION_FAILED","Pripojenie k serveru zlyhalo"},
    {"ERROR","Nastala syst\u00e9mov\u00e1 chyba. Kontaktujte administr\u00e1tora."},
    {"OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN","Neplatn\u00e1 defin\u00edcia poskytovate\u013ea slu\u017eby"},
    {"INVALID_SVS_IMPL_ANNOT","Poskytovate\u013e slu\u017eby: {0} nie je anotovan\u00fd na implementovanie slu\u017eby: {1}"},
    {"OBI_CONTEXT_SVS_ERROR","Chyba"},
    {"UNAVAILABLE_SVS_PROVIDER","Poskytovate\u013e slu\u017eby nie je k dispoz\u00edcii pre slu\u017ebu: {0}, verzia: {1} "},
    {"UNAVAILABLE_PARENT_SVS_PROVIDER","Nadraden\u00fd poskytovate\u013e slu\u017eby nie je k dispoz\u00edcii pre slu\u017ebu: {0}  "},
    {"OBI_REMOTING_SVS_INVALID_MESSAGE_DATA","Neplatn\u00e9 d\u00e1ta hl\u00e1senia"},
    {"INVALID_CONNECTION_CONFIG","Neplatn\u00e1 konfigur\u00e1cia pripojenia: {0}"},
    {"OBI_CLASSPROXY_SVS_ERROR","Chyba"},
    {"SESSION_EXPIRED","Rel\u00e1cia exspirovala"},
    {"CONNECTION_FAILED_TO","Pripojenie ku {0} zlyhalo"},
    {"OBI_REMOTING_SVS_ERROR","Chyba"},
    {"OBI_REMOTING_SVS_INVALID_CLIENT_VERSION","Verzia klienta nie je podporovan\u00e1"},
    {"INVALID_SVS_IMPL","Poskytovate\u013e slu\u017eby neimplementuje BISvs: {0}"},
    {"INVALID_CONNECTION_ID","Neplatn\u00fd identifik\u00e1tor pripojenia: {0}"},
    {"OBI_REMOTING_SVS_CLASS_NOT_FOUND","Nena\u0161la sa trieda cie\u013eov\u00e9ho umiestnenia slu\u017eby Remoting pre: {0}"},
    {"OBI_CONNECTION_TIMEDOUT","\u010casov\u00fd limit pripojenia"},
    {"OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE","Vstupn\u00fd tok je nedostupn\u00fd"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE","Poskytovate\u013e slu\u017eby nie je k dispoz\u00edcii"},
    {"MISSING_FILE","Ch\u00fdbaj\u00faci s\u00fabor: {0}"},
    {"OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE","V\u00fdstupn\u00fd tok je nedostupn\u00fd"},
    {"OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT","Nadraden\u00fd poskytovate\u013e slu\u017eby nie je k dispoz\u00edcii v rel\u00e1cii"},
    {"OBI_CONNECTION_AUTO_RECONNECT_FAILED","Obnovenie pripojenia zlyhalo"},
  };

  /**
   * Each constant's value is exactly its own name and also a key in contents. As static final
   * String literals they are compile-time constants, copied into every class that uses them, so
   * changing one means recompiling those classes too.
   */
  public static final String OBI_CLIENTMODEL_SVS_ERROR = "OBI_CLIENTMODEL_SVS_ERROR";                         // Chyba
  public static final String CONNECTION_FAILED = "CONNECTION_FAILED";               // Pripojenie zlyhalo
  /**
   * OBI_ERROR and four *_SVS_ERROR keys (client model, context, class proxy, remoting) all map to
   * the same one-word text. The returned message alone therefore does not show which of them was
   * raised.
   */
  public static final String OBI_ERROR = "OBI_ERROR";                         // Chyba
  /**
   * Placeholders such as {0} are returned unfilled, and whatever formats the string supplies the
   * arguments. INVALID_SVS_IMPL_ANNOT and UNAVAILABLE_SVS_PROVIDER also use {1}, so they need two
   * arguments.
   */
  public static final String INVALID_VALUE = "INVALID_VALUE";                   // Neplatn\u00e1 hodnota: {0}
  /**
   * OBI_MISSING_FILE has no placeholder, while MISSING_FILE takes one argument as {0}.
   * CONNECTION_FAILED and CONNECTION_FAILED_TO split the same way.
   */
  public static final String OBI_MISSING_FILE = "OBI_MISSING_FILE";                   // Ch\u00fdbaj\u00faci s\u00fabor
  public static final String OBI_CONNECTION_FAILED = "OBI_CONNECTION_FAILED";              // Pripojenie k serveru zlyhalo
  public static final String ERROR = "ERROR";                         // Nastala syst\u00e9mov\u00e1 chyba. Kontaktujte administr\u00e1tora.
  public static final String OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN = "OBI_BI_SVS_SERVICE_PROVIDER_INVALID_DEFN";       // Neplatn\u00e1 defin\u00edcia poskytovate\u013ea slu\u017eby
  public static final String INVALID_SVS_IMPL_ANNOT = "INVALID_SVS_IMPL_ANNOT";            // Poskytovate\u013e slu\u017eby: {0} nie je anotovan\u00fd na implementovanie slu\u017eby: {1}
  public static final String OBI_CONTEXT_SVS_ERROR = "OBI_CONTEXT_SVS_ERROR";                 // Chyba
  public static final String UNAVAILABLE_SVS_PROVIDER = "UNAVAILABLE_SVS_PROVIDER";          // Poskytovate\u013e slu\u017eby nie je k dispoz\u00edcii pre slu\u017ebu: {0}, verzia: {1}
  public static final String UNAVAILABLE_PARENT_SVS_PROVIDER = "UNAVAILABLE_PARENT_SVS_PROVIDER";   // Nadraden\u00fd poskytovate\u013e slu\u017eby nie je k dispoz\u00edcii pre slu\u017ebu: {0}
  public static final String OBI_REMOTING_SVS_INVALID_MESSAGE_DATA = "OBI_REMOTING_SVS_INVALID_MESSAGE_DATA"; // Neplatn\u00e9 d\u00e1ta hl\u00e1senia
  public static final String INVALID_CONNECTION_CONFIG = "INVALID_CONNECTION_CONFIG";      // Neplatn\u00e1 konfigur\u00e1cia pripojenia: {0}
  public static final String OBI_CLASSPROXY_SVS_ERROR = "OBI_CLASSPROXY_SVS_ERROR";            // Chyba
  public static final String SESSION_EXPIRED = "SESSION_EXPIRED";                 // Rel\u00e1cia exspirovala
  public static final String CONNECTION_FAILED_TO = "CONNECTION_FAILED_TO";            // Pripojenie ku {0} zlyhalo
  public static final String OBI_REMOTING_SVS_ERROR = "OBI_REMOTING_SVS_ERROR";              // Chyba
  public static final String OBI_REMOTING_SVS_INVALID_CLIENT_VERSION = "OBI_REMOTING_SVS_INVALID_CLIENT_VERSION"; // Verzia klienta nie je podporovan\u00e1
  public static final String INVALID_SVS_IMPL = "INVALID_SVS_IMPL";                // Poskytovate\u013e slu\u017eby neimplementuje BISvs: {0}
  public static final String INVALID_CONNECTION_ID = "INVALID_CONNECTION_ID";            // Neplatn\u00fd identifik\u00e1tor pripojenia: {0}
  public static final String OBI_REMOTING_SVS_CLASS_NOT_FOUND = "OBI_REMOTING_SVS_CLASS_NOT_FOUND";    // Nena\u0161la sa trieda cie\u013eov\u00e9ho umiestnenia slu\u017eby Remoting pre: {0}
  public static final String OBI_CONNECTION_TIMEDOUT = "OBI_CONNECTION_TIMEDOUT";             // \u010casov\u00fd limit pripojenia
  public static final String OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_INPUT_STREAM_UNAVAILABLE"; // Vstupn\u00fd tok je nedostupn\u00fd
  public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE";    // Poskytovate\u013e slu\u017eby nie je k dispoz\u00edcii
  public static final String MISSING_FILE = "MISSING_FILE";                   // Ch\u00fdbaj\u00faci s\u00fabor: {0}
  public static final String OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE = "OBI_REMOTING_SVS_OUTPUT_STREAM_UNAVAILABLE"; // V\u00fdstupn\u00fd tok je nedostupn\u00fd
  public static final String OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT = "OBI_BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT"; // Nadraden\u00fd poskytovate\u013e slu\u017eby nie je k dispoz\u00edcii v rel\u00e1cii
  /**
   * If a row is removed from contents while its constant stays here, the constant names a key this
   * table no longer answers. getObject then asks the parent bundle and throws
   * MissingResourceException if no bundle in the chain has the key.
   */
  public static final String OBI_CONNECTION_AUTO_RECONNECT_FAILED = "OBI_CONNECTION_AUTO_RECONNECT_FAILED";    // Obnovenie pripojenia zlyhalo
}
