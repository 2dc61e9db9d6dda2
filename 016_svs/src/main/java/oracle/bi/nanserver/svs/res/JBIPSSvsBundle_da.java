/*
 * Supplies Danish texts for the service layer's message keys as a ListResourceBundle. A static
 * two-column table maps each key to its Danish text, getContents hands that table to the
 * ResourceBundle machinery, and string constants repeat the keys so callers can name them without
 * typing literals. ResourceBundle.getBundle picks this class for a Danish locale by the _da suffix
 * on the base name, reads the table on the first lookup, and then answers getString by key. Texts
 * with {0} or {1} hold argument slots, which the bundle returns unfilled.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it needs a public no-argument
 * constructor, which the implicit default one provides. Renaming the class or dropping the _da
 * suffix would stop it being found for Danish.
 */
public class JBIPSSvsBundle_da extends ListResourceBundle {

  /**
   * Returns the shared static table itself on every call, not a copy. ListResourceBundle calls
   * this once, when it first builds its lookup map, so later changes to the array would not be
   * seen by lookups.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a key followed by its Danish text. ListResourceBundle throws NullPointerException
   * on a null key or value when it loads the table, and if a key appears twice the later row
   * replaces the earlier one in its map. A key not found here falls through to the parent bundle,
   * if one is set, and a lookup that finds no match anywhere throws MissingResourceException. When
   * a text goes through MessageFormat, {n} is replaced by argument n, and a literal single quote
   * has to be written twice.
   */
  static final Object[][] contents =
  {
    {"SEARCH_FOLDER_NOT_SHARED_FOLDER", "Mappen {0} er ikke under delt mappe"},
    {"OBI_RPDMETADATA_SVS_ODBC_ERROR", "ODBC-fejl"},
    {"OBI_TAG_SVS_ERROR", "Tag-servicefejl"},
    {"MD_COL_INTER_ENUM_DRILL", "Bor"},
    {"OBI_INTERACTION_SVS_ERROR", "Fejl ved interaktionsservice"},
    {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "er mindre end eller lig med"},
    {"MD_CATALOG_ROOT", "Katalogrod"},
    {"EXPR_COMP_OPER_ENUM_BETWEEN", "er mellem"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "Ugyldig sti for katalogobjekt"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "Ugyldig type for katalogobjekt"},
    {"OBI_SECURITY_SVS_OPSS_ERROR", "OPSS-fejl"},
    {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "Visning er ikke angivet"},
    {"OBI_RPDMETADATA_SVS_ERROR", "RPD-fejl"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "Ugyldig xml for katalogobjekt"},
    {"MD_UNABLE_TO_FETCH", "Kan ikke hente metadata for: {0}"},
    {"MD_SHARED_FOLDERS", "Fælles mapper"},
    {"MD_UNHANDLED_TYPE", "Ikke-håndteret type: {0}"},
    {"OBI_SECURITY_SVS_LOGIN_FAILED", "Logon fejlede"},
    {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "indeholder enhver"},
    {"EXPR_LIST_OPER_ENUM_LIKE", "er LIKE (mønstermatch)"},
    {"OBI_COMPONENT_SVS_ERROR", "Komponentservicefejl"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Katalogobjekt mangler"},
    {"DM_INVALID_CORRELATION_ID", "Ugyldigt korrelations-ID: {0}"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "Adgang til katalogobjekt nægtet"},
    {"OBI_DATAMODEL_SVS_ERROR", "Fejl ved datamodelservice"},
    {"OBI_SAW_SVS_UNEXPECTED_EOF", "Uventet filslut"},
    {"MD_COL_INTER_ENUM_DEFAULT", "Standard"},
    {"MD_UNHANDLED_OBJ_OF_TYPE", "Ikke-håndteret {0} af typen: {1}"},
    {"OBI_SEARCH_SVS_ERROR", "Søgeservicefejl"},
    {"OBI_SAW_SVS_UNSUPPORTED_TYPE", "Ikke-understøttet type {0}"},
    {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "er større end eller lig med"},
    {"OBI_INVOCATION_ERR", "Fejl i kald af service"},
    {"OBI_SAW_SVS_EXPECTING_START_STRING", "Linje skal starte med strengen {0}"},
    {"DM_INVALID_MODEL", "Ugyldig datamodel"},
    {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Kildetype er ukendt: {0}"},
    {"MD_COL_INTER_ENUM_CLIENT_EVENT", "Send master-detaljebegivenheder"},
    {"EXPR_RANK_OPER_ENUM_BOTTOM", "er rangeret sidst"},
    {"EXPR_COMP_OPER_ENUM_NOT_NULL", "er ikke NULL"},
    {"INVALID_XML", "Ugyldig XML {0}"},
    {"SC_INVALID_USER_PSWD", "Ugyldigt brugernavn og/eller ugyldig adgangskode"},
    {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Datamodelkilde er ikke angivet"},
    {"OBI_METADATA_SVS_ERROR", "Fejl ved metadataservice"},
    {"EXPR_COMP_OPER_ENUM_NULL", "er NULL"},
    {"SEARCH_FOLDER_NOT_UNDER_FOLDER", "Mappen {0} er ikke under {1}"},
    {"MD_COL_INTER_ENUM_WRITEBACK", "Skriv tilbage"},
    {"MD_COL_INTER_ENUM_ACTION", "Navigér til transaktion"},
    {"EXPR_LIST_OPER_ENUM_NOT_LIKE", "er ikke LIKE (mønstermatch)"},
    {"EXPR_COMP_OPER_ENUM_EQUAL", "er lig med"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "Katalogobjekt findes"},
    {"OBI_QUERY_SVS_ERROR", "Fejl ved forespørgselsservice"},
    {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "indeholder alle"},
    {"EXPR_RANK_OPER_ENUM_TOP", "er rangeret først"},
    {"EXPR_LIST_OPER_ENUM_ENDS_WITH", "slutter med"},
    {"TAG_INVALID_TAG_VALUE", "Ugyldig tag-værdi: {0} "},
    {"OBI_SAW_SVS_EXPECTING_DELIM", "Afgrænseren {0} blev ikke fundet i {1}"},
    {"EXPR_SPEC_OPER_ENUM_PROMPTED", "er anmodet"},
    {"OBI_SAW_SVS_DATAMODEL_ERROR", "Fejl ved SAW-datamodelservice"},
    {"DM_INVALID_COLUMN", "Ugyldig kolonne"},
    {"EXPR_LIST_OPER_ENUM_NOT_IN", "er ikke i"},
    {"DM_INVALID_SA", "Ugyldigt emneområde"},
    {"MD_INVALID_XML", "Ugyldig XML for metadataobjekt: {0}"},
    {"MD_MISSING_ID", "Metadataobjekt-ID er ikke angivet"},
    {"OBI_METADATA_RESOLVER_SVS_ERROR", "Fejl ved metadatafortolkerservice"},
    {"MD_COL_INTER_ENUM_NONE", "Ingen"},
    {"OBI_EXPORT_SVS_ERROR", "Fejl ved eksportservice"},
    {"OBI_SECURITY_SVS_ERROR", "Fejl ved sikkerhedsservice"},
    {"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "starter med"},
    {"EXPR_COMP_OPER_ENUM_LESS", "er mindre end"},
    {"EXPR_LIST_OPER_ENUM_IN", "er i"},
    {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "indeholder ikke"},
    {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "Uoverensstemmende visnings-ID'er og typer"},
    {"EXPR_COMP_OPER_ENUM_GREATER", "er større end"},
    {"OBI_SVS_ERROR", "Servicefejl"},
    {"MD_ERROR_CREATE_OBJ_OF_TYPE", "Fejl under oprettelse af objekt af typen: {0}"},
    {"DM_INVALID_COLUMN_FORMULA", "Ugyldig kolonneformel"},
    {"MD_ERROR", "Metadatafejl: {0}"},
    {"MD_INVALID_TYPE", "Ugyldig type: {0}"},
    {"EXPR_COMP_OPER_ENUM_NOT_EQ", "er ikke lig med"},
  };
  /**
   * These constants repeat the table's keys, and each value matches its field name. Code can
   * therefore pass, for example, MD_ERROR to getString instead of a literal. A constant whose
   * value drifts from its table key makes the lookup miss and throw MissingResourceException.
   */
  public final static String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
  public final static String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
  public final static String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
  public final static String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
  public final static String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
  public final static String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
  public final static String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
  public final static String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
  public final static String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
  public final static String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
  public final static String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
  public final static String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
  public final static String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
  public final static String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
  /**
   * Its text takes one argument: formatting with "X" gives "Kan ikke hente metadata for: X", while
   * a plain getString returns the text with the {0} marker still in it.
   */
  public final static String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
  public final static String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
  public final static String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
  public final static String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
  public final static String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
  public final static String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
  public final static String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
  public final static String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
  public final static String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
  public final static String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
  public final static String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
  public final static String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
  public final static String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
  /**
   * Its text takes two arguments in order: formatting with ("A", "B") gives "Ikke-håndteret A af
   * typen: B". Swapping the arguments at the call site swaps them in the message.
   */
  public final static String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
  public final static String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
  public final static String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
  public final static String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
  public final static String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
  /**
   * Its text takes one argument. Formatting with "X" gives "Linje skal starte med strengen X".
   */
  public final static String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
  public final static String DM_INVALID_MODEL = "DM_INVALID_MODEL";
  public final static String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
  public final static String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
  public final static String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
  public final static String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
  public final static String INVALID_XML = "INVALID_XML";
  public final static String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
  public final static String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
  public final static String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
  public final static String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
  /**
   * Its text takes two arguments, the folder and then the folder it should be under. Formatting
   * with ("A", "B") gives "Mappen A er ikke under B". Passing only one argument leaves {1} in the
   * output as written.
   */
  public final static String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
  public final static String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";
  public final static String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION";
  public final static String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
  public final static String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL";
  public final static String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
  public final static String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";
  public final static String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
  public final static String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";
  public final static String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
  /**
   * The text ends with a space after {0}. Formatting with "v" gives "Ugyldig tag-værdi: v " with
   * the trailing space kept, so a caller that appends more text gets that space before it.
   */
  public final static String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
  /**
   * Its text takes two arguments, the delimiter and then the text that was searched. Formatting
   * with (";", "abc") gives "Afgrænseren ; blev ikke fundet i abc".
   */
  public final static String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
  public final static String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
  public final static String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
  public final static String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
  public final static String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
  public final static String DM_INVALID_SA = "DM_INVALID_SA";
  /**
   * Its text takes one argument. Formatting with "X" gives "Ugyldig XML for metadataobjekt: X",
   * which has the same shape as INVALID_XML but a different key.
   */
  public final static String MD_INVALID_XML = "MD_INVALID_XML";
  public final static String MD_MISSING_ID = "MD_MISSING_ID";
  public final static String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";
  public final static String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
  public final static String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";
  public final static String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";
  public final static String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
  public final static String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";
  public final static String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
  public final static String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
  /**
   * Its text contains a single quote. getString alone returns it as written, but run through
   * MessageFormat that quote opens a quoted section and is dropped from the output.
   */
  public final static String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
  public final static String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
  public final static String OBI_SVS_ERROR = "OBI_SVS_ERROR";
  /**
   * Its text takes one argument, the type name. Formatting with "T" gives "Fejl under oprettelse
   * af objekt af typen: T".
   */
  public final static String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
  public final static String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
  public final static String MD_ERROR = "MD_ERROR";
  public final static String MD_INVALID_TYPE = "MD_INVALID_TYPE";
  /**
   * This is the last key. Adding a message means adding a row to the table and, if code refers to
   * it, a constant here with the same value. The compiler does not link the two lists, so a
   * missing row only shows up at lookup time.
   */
  public final static String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
