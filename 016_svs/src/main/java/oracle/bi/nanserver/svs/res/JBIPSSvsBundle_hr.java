/*
 * Supplies the Croatian-locale (hr) text for a set of service, metadata, data-model and
 * expression-operator messages. It holds a table of key/message pairs that ListResourceBundle
 * reads through getContents when Java's ResourceBundle lookup picks this class for locale hr. It
 * also declares one String constant per key, so callers can name keys without typing literals. The
 * constants take no part in the lookup; they only need to equal the keys used in the table.
 * Messages containing {0} or {1} expect the caller to supply arguments when formatting.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * The _hr suffix lets ResourceBundle.getBundle select this class when this bundle family is
 * requested with a Croatian (hr) locale. Keys absent here fall back to the parent bundle in the
 * lookup chain, and a key found nowhere makes getString throw MissingResourceException.
 */
public class JBIPSSvsBundle_hr extends ListResourceBundle {

  /**
   * ListResourceBundle calls this, rather than callers, the first time it needs to look up a key,
   * and copies every pair into its own map, so row order in the array does not affect lookups. A
   * null key or null value in the table makes that load throw NullPointerException.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy, so every instance of this bundle
    // reads the same table.
    return contents;
  }

  /**
   * Each row is a pair of key and message. Non-ASCII letters are written as backslash-u escapes,
   * which the Java compiler turns into characters before parsing, so the source stays ASCII.
   * Placeholders such as {0} and {1} are MessageFormat argument slots: formatting the
   * MD_UNHANDLED_OBJ_OF_TYPE text with the arguments "x" and "y" puts "x" at {0} and "y" at {1}.
   * When text passes through java.text.MessageFormat, a literal apostrophe must be written as two.
   * The trailing comma after the last row is legal in a Java array initializer and adds no empty
   * row.
   */
  static final Object[][] contents = new Object[][] {
    {"SEARCH_FOLDER_NOT_SHARED_FOLDER", "Mapa {0} nije pod dijeljenom mapom"},
    {"OBI_RPDMETADATA_SVS_ODBC_ERROR", "ODBC pogre\u0161ka"},
    {"OBI_TAG_SVS_ERROR", "Pogre\u0161ka usluge oznaka"},
    {"MD_COL_INTER_ENUM_DRILL", "Analiza"},
    {"OBI_INTERACTION_SVS_ERROR", "Pogre\u0161ka usluge interakcije"},
    {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "je manji ili jednak"},
    {"MD_CATALOG_ROOT", "Korijen kataloga"},
    {"EXPR_COMP_OPER_ENUM_BETWEEN", "je izme\u0111u"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "Put objekta kataloga nije valjan"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "Vrsta objekta kataloga nije valjana"},
    {"OBI_SECURITY_SVS_OPSS_ERROR", "OPSS pogre\u0161ka"},
    {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "Prikaz nije definiran"},
    {"OBI_RPDMETADATA_SVS_ERROR", "RPD pogre\u0161ka"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "XML objekta kataloga nije valjan"},
    {"MD_UNABLE_TO_FETCH", "Metapodaci za: {0} nisu se mogli dohvatiti"},
    {"MD_SHARED_FOLDERS", "Zajedni\u010dke mape"},
    {"MD_UNHANDLED_TYPE", "Vrsta kojom se ne rukuje: {0}"},
    {"OBI_SECURITY_SVS_LOGIN_FAILED", "Prijava nije uspjela"},
    {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "sadr\u017ei bilo koji"},
    {"EXPR_LIST_OPER_ENUM_LIKE", "je LIKE (podudaranje uzorka)"},
    {"OBI_COMPONENT_SVS_ERROR", "Pogre\u0161ka usluge komponente"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Nedostaje objekt kataloga"},
    {"DM_INVALID_CORRELATION_ID", "Id odnosa nije valjan: {0}"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "Odbijen pristup objektu kataloga"},
    {"OBI_DATAMODEL_SVS_ERROR", "Pogre\u0161ka usluge modela podataka"},
    {"OBI_SAW_SVS_UNEXPECTED_EOF", "Neo\u010dekivani EOF"},
    {"MD_COL_INTER_ENUM_DEFAULT", "Zadano"},
    {"MD_UNHANDLED_OBJ_OF_TYPE", "Ne rukuje se s {0} vrste: {1}"},
    {"OBI_SEARCH_SVS_ERROR", "Pogre\u0161ka usluge pretra\u017eivanja"},
    {"OBI_SAW_SVS_UNSUPPORTED_TYPE", "Vrsta {0} nije podr\u017eana"},
    {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "je ve\u0107i ili jednak"},
    {"OBI_INVOCATION_ERR", "Pogre\u0161ka pri pozivanju usluge"},
    {"OBI_SAW_SVS_EXPECTING_START_STRING", "Redak treba po\u010dinjati nizom {0}"},
    {"DM_INVALID_MODEL", "Model podataka nije valjan"},
    {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Nepoznata vrsta izvora: {0}"},
    {"MD_COL_INTER_ENUM_CLIENT_EVENT", "Slanje glavnih-detaljnih doga\u0111aja"},
    {"EXPR_RANK_OPER_ENUM_BOTTOM", "je na posljednjem mjestu"},
    {"EXPR_COMP_OPER_ENUM_NOT_NULL", "nije null"},
    {"INVALID_XML", "XML {0} nije valjan"},
    {"SC_INVALID_USER_PSWD", "Korisni\u010dko ime i/ili lozinka nisu valjani"},
    {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Izvor podatkovnog modela nije definiran"},
    {"OBI_METADATA_SVS_ERROR", "Pogre\u0161ka usluge metapodataka"},
    {"EXPR_COMP_OPER_ENUM_NULL", "je null"},
    {"SEARCH_FOLDER_NOT_UNDER_FOLDER", "Mapa {0} nije pod {1}"},
    {"MD_COL_INTER_ENUM_WRITEBACK", "Upis rezultata"},
    {"MD_COL_INTER_ENUM_ACTION", "Navigacija do transakcije"},
    {"EXPR_LIST_OPER_ENUM_NOT_LIKE", "nije LIKE (podudaranje uzorka)"},
    {"EXPR_COMP_OPER_ENUM_EQUAL", "je jednak"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "Postoji objekt kataloga"},
    {"OBI_QUERY_SVS_ERROR", "Pogre\u0161ka usluge upita"},
    {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "sadr\u017ei sve"},
    {"EXPR_RANK_OPER_ENUM_TOP", "je na prvom mjestu"},
    {"EXPR_LIST_OPER_ENUM_ENDS_WITH", "zavr\u0161ava s"},
    {"TAG_INVALID_TAG_VALUE", "Vrijednost oznake nije valjana: {0} "},
    {"OBI_SAW_SVS_EXPECTING_DELIM", "Grani\u010dnik {0} nije prona\u0111en u {1}"},
    {"EXPR_SPEC_OPER_ENUM_PROMPTED", "je preuzet"},
    {"OBI_SAW_SVS_DATAMODEL_ERROR", "Pogre\u0161ka usluge SAW modela podataka"},
    {"DM_INVALID_COLUMN", "Stupac nije valjan"},
    {"EXPR_LIST_OPER_ENUM_NOT_IN", "nije u"},
    {"DM_INVALID_SA", "Predmetno podru\u010dje nije valjano"},
    {"MD_INVALID_XML", "XML za objekt metapodataka nije valjan: {0}"},
    {"MD_MISSING_ID", "Id objekta metapodataka nije naveden"},
    {"OBI_METADATA_RESOLVER_SVS_ERROR", "Pogre\u0161ka usluge rje\u0161avanja metapodataka"},
    {"MD_COL_INTER_ENUM_NONE", "Ni\u0161ta"},
    {"OBI_EXPORT_SVS_ERROR", "Pogre\u0161ka usluge izvoza"},
    {"OBI_SECURITY_SVS_ERROR", "Pogre\u0161ka usluge za\u0161tite"},
    {"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "po\u010dinje s"},
    {"EXPR_COMP_OPER_ENUM_LESS", "je manji od"},
    {"EXPR_LIST_OPER_ENUM_IN", "je u"},
    {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "ne sadr\u017ei"},
    {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "ID-ovi i vrste prikaza nisu uskla\u0111eni"},
    {"EXPR_COMP_OPER_ENUM_GREATER", "je ve\u0107i od"},
    {"OBI_SVS_ERROR", "Pogre\u0161ka usluge"},
    {"MD_ERROR_CREATE_OBJ_OF_TYPE", "Pogre\u0161ka prilikom stvaranja objekta vrste: {0}"},
    {"DM_INVALID_COLUMN_FORMULA", "Formula stupca nije valjana"},
    {"MD_ERROR", "Pogre\u0161ka u metapodacima: {0}"},
    {"MD_INVALID_TYPE", "Vrsta nije valjana: {0}"},
    {"EXPR_COMP_OPER_ENUM_NOT_EQ", "nije jednak"},
    
  };

  /**
   * Key constants: each one's value is its own name, so code can refer to a message key through a
   * compile-checked field instead of a string literal. getContents never reads them. If a constant
   * and its table key ever differ, a lookup through the constant finds no entry here and falls
   * through to the parent bundle or fails with MissingResourceException.
   */
  public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
  public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
  public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
  public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
  public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
  public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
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
  public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
  public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
  public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
  public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
  public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
  public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
  public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
  /**
   * This message takes two arguments. MessageFormat fills slots by index rather than by position
   * in the text, so a translation may place {1} before {0} without any change to callers.
   */
  public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
  public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
  public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
  public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
  public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
  public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
  public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
  public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
  public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
  public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
  public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
  public static final String INVALID_XML = "INVALID_XML";
  /**
   * This message has no placeholders, so it can be shown exactly as fetched without any formatting
   * step.
   */
  public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
  public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
  public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
  /**
   * Both argument index 0 and index 1 are used here. With MessageFormat, a caller that passes only
   * one argument gets the literal text {1} in the output instead of a value.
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
  public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
  public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
  public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
  public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
  public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
  public static final String DM_INVALID_SA = "DM_INVALID_SA";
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
  public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
  public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
  /**
   * MD_ERROR and the key below each carry a single {0} slot. With MessageFormat, extra arguments
   * passed when formatting are ignored.
   */
  public static final String MD_ERROR = "MD_ERROR";
  public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
  /**
   * A new message needs a row in contents. If code refers to the message by field, it also needs a
   * constant here whose value matches that row's key exactly.
   */
  public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";

}
