/*
 * Italian message table for the service layer, keyed by stable identifiers. `ResourceBundle`
 * selects this class for Italian locales by its `_it` suffix and reads every pair through
 * `getContents`. The constants at the bottom repeat each key as a `String`, so callers can pass a
 * checked name instead of a literal when looking up or formatting a message. Entries with `{n}`
 * markers are patterns meant for `MessageFormat`-style substitution of call-time arguments.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * A subclass of `ListResourceBundle` only needs to supply the key/value pairs; the superclass
 * builds the lookup map from them on first access and answers `getString` and `getObject` calls. A
 * key missing here is looked up in the parent bundle of the same base name, if one is loaded.
 */
public class JBIPSSvsBundle_it extends ListResourceBundle {
  /**
   * Returns the shared static array itself, not a copy. `ListResourceBundle` reads it when it
   * first builds its lookup, so changing the array after that has no effect on lookups already
   * loaded. Each inner array must hold a `String` key at index 0 and a non-null value at index 1,
   * or loading throws `NullPointerException`.
   */
  @Override
  public Object[][] getContents() {
    // Every call returns the same array instance, so a caller that writes into it alters the
    // bundle's source data for later reads.
    return contents;
  }

  /**
   * Each row is {key, message}, and the row order has no effect on lookup. Placeholders are
   * numbered from zero in argument order. For example, `OBI_SAW_SVS_EXPECTING_DELIM` formatted
   * with ";" and "a=b" gives "Delimitatore ; non trovato in a=b". Under `MessageFormat` a single
   * quote starts a quoted, literal section, so a pattern that needs an apostrophe next to a
   * placeholder writes it twice, as in `MD_INVALID_XML`. Formatted with "x", that entry yields
   * "XML non valido per l'oggetto di metadati: x".
   */
  static final Object[][] contents = {
      {"OBI_DATAMODEL_SVS_ERROR", "Errore del servizio modello dati"},
      {"OBI_EXPORT_SVS_ERROR", "Errore del servizio di esportazione"},
      {"OBI_INVOCATION_ERR", "Errore di richiamo del servizio"},
      {"OBI_METADATA_RESOLVER_SVS_ERROR", "Errore del servizio resolver metadati"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "Accesso all'oggetto catalogo negato"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "Oggetto catalogo esistente"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "Percorso dell'oggetto catalogo non valido"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "Tipo di oggetto catalogo non valido"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "XML dell'oggetto catalogo non valido"},
      {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Oggetto catalogo mancante"},
      {"OBI_METADATA_SVS_ERROR", "Errore del servizio metadati"},
      {"OBI_QUERY_SVS_ERROR", "Errore del servizio di query"},
      {"OBI_RPDMETADATA_SVS_ERROR", "Errore RPD"},
      {"OBI_RPDMETADATA_SVS_ODBC_ERROR", "Errore ODBC"},
      {"OBI_SAW_SVS_DATAMODEL_ERROR", "Rilevato errore del servizio modello dati"},
      {"OBI_SAW_SVS_UNEXPECTED_EOF", "Fine file imprevista"},
      {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Origine modello dati non specificata"},
      {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "ID e tipi di vista non corrispondenti"},
      {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "Vista non specificata"},
      {"OBI_SAW_SVS_UNSUPPORTED_TYPE", "Tipo {0} non supportato"},
      {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Tipo di origine sconosciuto: {0}"},
      {"OBI_SAW_SVS_EXPECTING_DELIM", "Delimitatore {0} non trovato in {1}"},
      {"OBI_SAW_SVS_EXPECTING_START_STRING", "La riga deve iniziare con la stringa {0}"},
      {"OBI_SECURITY_SVS_ERROR", "Errore del servizio di sicurezza"},
      {"OBI_SECURITY_SVS_LOGIN_FAILED", "Login non riuscito"},
      {"OBI_SECURITY_SVS_OPSS_ERROR", "Errore OPSS"},
      {"OBI_SEARCH_SVS_ERROR", "Errore del servizio di ricerca"},
      {"OBI_SVS_ERROR", "Errore di servizio"},
      {"OBI_INTERACTION_SVS_ERROR", "Errore del servizio di interazione"},
      {"OBI_TAG_SVS_ERROR", "Errore del servizio tag"},
      {"OBI_COMPONENT_SVS_ERROR", "Errore del servizio componente"},
      {"INVALID_XML", "XML non valido {0}"},
      {"SC_INVALID_USER_PSWD", "Nome utente e/o password non validi"},

      {"MD_MISSING_ID", "ID oggetto metadati non specificato"},
      {"MD_CATALOG_ROOT", "Radice catalogo"},
      {"MD_UNHANDLED_TYPE", "Tipo non gestito: {0}"},
      {"MD_UNHANDLED_OBJ_OF_TYPE", "{0} non gestito di tipo: {1}"},
      {"MD_SHARED_FOLDERS", "Cartelle condivise"},
      {"MD_INVALID_XML", "XML non valido per l''oggetto di metadati: {0}"},
      {"MD_UNABLE_TO_FETCH", "Impossibile recuperare i metadati per: {0}"},
      {"MD_INVALID_TYPE", "Tipo non valido: {0}"},
      {"MD_ERROR_CREATE_OBJ_OF_TYPE", "Errore durante la creazione dell''oggetto di tipo: {0}"},
      {"MD_ERROR", "Errore nei metadati: {0}"},
      {"MD_COL_INTER_ENUM_DRILL", "Espandi"},
      {"MD_COL_INTER_ENUM_CLIENT_EVENT", "Invia eventi Master-Detail"},
      {"MD_COL_INTER_ENUM_ACTION", "Passa alla transazione"},
      {"MD_COL_INTER_ENUM_DEFAULT", "Predefinito"},
      {"MD_COL_INTER_ENUM_NONE", "Nessuno"},
      {"MD_COL_INTER_ENUM_WRITEBACK", "Reinserisci"},

      {"EXPR_COMP_OPER_ENUM_BETWEEN", "è compreso tra"},
      {"EXPR_COMP_OPER_ENUM_EQUAL", "è uguale a"},
      {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "è maggiore o uguale a"},
      {"EXPR_COMP_OPER_ENUM_GREATER", "è maggiore di"},
      {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "è minore o uguale a"},
      {"EXPR_COMP_OPER_ENUM_LESS", "è minore di"},
      {"EXPR_COMP_OPER_ENUM_NOT_EQ", "è diverso da"},
      {"EXPR_COMP_OPER_ENUM_NOT_NULL", "non è nullo"},
      {"EXPR_COMP_OPER_ENUM_NULL", "è nullo"},
      {"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "inizia con"},
      {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "contiene tutto"},
      {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "contiene qualsiasi"},
      {"EXPR_LIST_OPER_ENUM_ENDS_WITH", "termina con"},
      {"EXPR_LIST_OPER_ENUM_IN", "è in"},
      {"EXPR_LIST_OPER_ENUM_LIKE", "è di tipo LIKE (corrispondenza pattern)"},
      {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "non contiene"},
      {"EXPR_LIST_OPER_ENUM_NOT_IN", "non è in"},
      {"EXPR_LIST_OPER_ENUM_NOT_LIKE", "non è di tipo LIKE (corrispondenza pattern)"},
      {"EXPR_RANK_OPER_ENUM_BOTTOM", "è classificato per ultimo"},
      {"EXPR_RANK_OPER_ENUM_TOP", "è classificato per primo"},
      {"EXPR_SPEC_OPER_ENUM_PROMPTED", "da prompt"},

      {"TAG_INVALID_TAG_VALUE", "Valore tag non valido: {0} "},

      // Data Model Service
      {"DM_INVALID_MODEL", "Modello dati non valido"},
      {"DM_INVALID_SA", "Area argomenti non valida"},
      {"DM_INVALID_COLUMN", "Colonna non valida"},
      {"DM_INVALID_COLUMN_FORMULA", "Formula colonna non valida"},
      {"DM_INVALID_CORRELATION_ID", "ID correlazione non valido: {0}"},

      {"SEARCH_FOLDER_NOT_SHARED_FOLDER", "La cartella {0} non si trova in una cartella condivisa"},
      {"SEARCH_FOLDER_NOT_UNDER_FOLDER", "La cartella {0} non si trova in {1}"}
  };

  /**
   * Each constant's value is exactly its own key text. Renaming a row's key without changing the
   * matching constant leaves callers using that constant with a key that no longer resolves here.
   * `getString` then throws `MissingResourceException` unless a parent bundle has the key. The
   * constants are not in the same order as the rows, so match them by name.
   */
  public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
  /**
   * Key for the ODBC variant of the RPD metadata error. Its message has no placeholder, so any
   * arguments passed with it have nowhere to appear.
   */
  public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
  public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
  public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
  public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
  /**
   * Key for the "less than or equal" comparison label. Like the other `EXPR_*` keys, its value is
   * a display phrase, not an error message.
   */
  public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
  public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
  /**
   * Names the range comparison label, which is the only comparison label here worded for two
   * bounds; the text itself holds no placeholders.
   */
  public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
  public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
  public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
  public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
  public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
  public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
  public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
  public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
  /**
   * Key for the list operator label that matches any of several values, paired with
   * `EXPR_LIST_OPER_ENUM_CONTAINS_ALL` below.
   */
  public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
  public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
  public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
  /**
   * Its message takes one argument at `{0}`. With "abc" it formats to "ID correlazione non valido:
   * abc".
   */
  public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
  public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
  public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
  public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
  /**
   * This message takes two arguments, and their order matters. `{0}` is placed before the fixed
   * text and `{1}` after it, so "Colonna" and "X" give "Colonna non gestito di tipo: X".
   */
  public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
  public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
  /**
   * This message takes a single argument at `{0}`, placed between fixed words. With "Blob" it
   * formats to "Tipo Blob non supportato".
   */
  public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
  public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
  public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
  public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
  public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
  /**
   * Its message puts the single argument at the end. With "nodo" it formats to "Tipo di origine
   * sconosciuto: nodo".
   */
  public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
  public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
  public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
  public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
  /**
   * A general invalid-XML key whose message takes one argument. It is separate from
   * `MD_INVALID_XML`, whose text refers specifically to a metadata object.
   */
  public static final String INVALID_XML = "INVALID_XML";
  /**
   * Its message has no placeholders, so the same fixed text is shown whichever credential was
   * wrong.
   */
  public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
  public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
  public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
  /**
   * Two-argument message. `{0}` is the folder that was checked and `{1}` the folder it was
   * expected under, so "/a" and "/b" give "La cartella /a non si trova in /b".
   */
  public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
  public static final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";
  public static final String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION";
  public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
  public static final String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
  public static final String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";
  public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
  public static final String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";
  public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
  public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
  /**
   * Its message needs two arguments. With only one supplied, `MessageFormat` leaves the literal
   * `{1}` in the output.
   */
  public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
  public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
  public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
  public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
  public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
  public static final String DM_INVALID_SA = "DM_INVALID_SA";
  /**
   * This pattern's doubled apostrophe collapses to one when the message is run through
   * `MessageFormat`; shown raw, both quotes appear.
   */
  public static final String MD_INVALID_XML = "MD_INVALID_XML";
  public static final String MD_MISSING_ID = "MD_MISSING_ID";
  public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";
  public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
  public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";
  public static final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";
  public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
  public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";
  public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
  public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
  public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
  public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
  /**
   * This pattern's doubled apostrophe behaves like the one in `MD_INVALID_XML`, and its single
   * argument goes at the end of the message.
   */
  public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
  public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
  public static final String MD_ERROR = "MD_ERROR";
  public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
  /**
   * Key for the "not equal" comparison label. It is the last of the key constants that mirror the
   * rows of `contents`.
   */
  public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
