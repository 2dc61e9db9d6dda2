/*
 * Supplies Hungarian-locale text for the service layer's message keys through the standard
 * java.util.ResourceBundle machinery. ResourceBundle.getBundle picks this class by its _hu suffix
 * when the requested locale's language is Hungarian. It calls getContents once per bundle instance
 * to build a lookup table, then answers getString from that table. Keys not found here fall back
 * to the parent bundle of the same family. The public String constants give callers
 * compile-checked names for the keys, each constant holding its own name as its value, and the
 * class keeps no state beyond the static table and needs no call order.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass it is created by reflection through a public no-argument
 * constructor. The implicit default constructor serves that purpose, so adding a constructor with
 * parameters without also keeping a no-argument one would leave getBundle unable to instantiate
 * this locale's bundle.
 */
public class JBIPSSvsBundle_hu extends ListResourceBundle {

  /**
   * ListResourceBundle calls this on the first lookup. In every row the first element must be a
   * non-null String key and the second a non-null value: a null in either makes the loader throw
   * NullPointerException, and a non-String key gives ClassCastException. A repeated key silently
   * keeps the later row's value. The static array itself is returned, not a copy.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = { { "SEARCH_FOLDER_NOT_SHARED_FOLDER", "A(z) {0} mappa nem tal\u00E1lhat\u00F3 a megosztott mappa alatt" }, { "OBI_RPDMETADATA_SVS_ODBC_ERROR", "ODBC hiba" }, { "OBI_TAG_SVS_ERROR", "Hiba a c\u00EDmkeszolg\u00E1ltat\u00E1sn\u00E1l" }, { "MD_COL_INTER_ENUM_DRILL", "R\u00E9szletez\u00E9s" }, { "OBI_INTERACTION_SVS_ERROR", "Kapcsolati tev\u00E9kenys\u00E9g szolg\u00E1ltat\u00E1si hib\u00E1ja" }, { "EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "kisebb vagy egyenl\u0151, mint" }, { "MD_CATALOG_ROOT", "Katal\u00F3gus gy\u00F6k\u00E9releme" }, { "EXPR_COMP_OPER_ENUM_BETWEEN", "k\u00F6z\u00F6tti" }, { "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "A katal\u00F3gusobjektumban \u00E9rv\u00E9nytelen el\u00E9r\u00E9si \u00FAt" }, { "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "A katal\u00F3gusobjektumban \u00E9rv\u00E9nytelen t\u00EDpus" }, { "OBI_SECURITY_SVS_OPSS_ERROR", "OPSS hiba" }, { "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "Nincs megadva n\u00E9zet" }, { "OBI_RPDMETADATA_SVS_ERROR", "RPD hiba" }, { "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "A katal\u00F3gusobjektumban \u00E9rv\u00E9nytelen XML" }, { "MD_UNABLE_TO_FETCH", "Nem olvashat\u00F3k be a(z) {0} metaadatai" }, { "MD_SHARED_FOLDERS", "Megosztott mapp\u00E1k" }, { "MD_UNHANDLED_TYPE", "Kezeletlen t\u00EDpus: {0}" }, { "OBI_SECURITY_SVS_LOGIN_FAILED", "A bejelentkez\u00E9s nem siker\u00FClt" }, { "EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "b\u00E1rmelyiket tartalmazza" }, { "EXPR_LIST_OPER_ENUM_LIKE", "olyan, mint (mintailleszt\u00E9s)" }, { "OBI_COMPONENT_SVS_ERROR", "\u00D6sszetev\u0151 szolg\u00E1ltat\u00E1si hib\u00E1ja" }, { "OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Hi\u00E1nyzik a katal\u00F3gusobjektum" }, { "DM_INVALID_CORRELATION_ID", "\u00C9rv\u00E9nytelen korrel\u00E1ci\u00F3s azonos\u00EDt\u00F3: {0}" }, { "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "A katal\u00F3gusobjektum hozz\u00E1f\u00E9r\u00E9se letiltva" }, { "OBI_DATAMODEL_SVS_ERROR", "Adatmodell-szolg\u00E1ltat\u00E1si hiba" }, { "OBI_SAW_SVS_UNEXPECTED_EOF", "V\u00E1ratlan f\u00E1jlv\u00E9g" }, { "MD_COL_INTER_ENUM_DEFAULT", "Alap\u00E9rtelmezett" }, { "MD_UNHANDLED_OBJ_OF_TYPE", "Kezeletlen {1} t\u00EDpus\u00FA {0}" }, { "OBI_SEARCH_SVS_ERROR", "Hiba a keres\u00E9si szolg\u00E1ltat\u00E1sn\u00E1l" }, { "OBI_SAW_SVS_UNSUPPORTED_TYPE", "A(z) {0} t\u00EDpus nem t\u00E1mogatott" }, { "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "nagyobb vagy egyenl\u0151, mint" }, { "OBI_INVOCATION_ERR", "Szolg\u00E1ltat\u00E1sh\u00EDv\u00E1si hiba" }, { "OBI_SAW_SVS_EXPECTING_START_STRING", "A sornak a(z) {0} karakterl\u00E1nccal kell kezd\u0151dni" }, { "DM_INVALID_MODEL", "\u00C9rv\u00E9nytelen adatmodell" }, { "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Ismeretlen forr\u00E1st\u00EDpus: {0}" }, { "MD_COL_INTER_ENUM_CLIENT_EVENT", "F\u00F6l\u00E9rendelt \u00E9s al\u00E1rendelt esem\u00E9nyek k\u00FCld\u00E9se" }, { "EXPR_RANK_OPER_ENUM_BOTTOM", "utols\u00F3k\u00E9nt szerepel a list\u00E1n" }, { "EXPR_COMP_OPER_ENUM_NOT_NULL", "nem \u00FCres" }, { "INVALID_XML", "\u00C9rv\u00E9nytelen XML: {0}" }, { "SC_INVALID_USER_PSWD", "\u00C9rv\u00E9nytelen felhaszn\u00E1l\u00F3n\u00E9v \u00E9s/vagy jelsz\u00F3" }, { "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Nincs megadva az adatmodell forr\u00E1sa" }, { "OBI_METADATA_SVS_ERROR", "Metaadatszolg\u00E1ltat\u00E1si hiba" }, { "EXPR_COMP_OPER_ENUM_NULL", "\u00FCres" }, { "SEARCH_FOLDER_NOT_UNDER_FOLDER", "{0} mappa nem tal\u00E1lhat\u00F3 a(z) {1} alatt" }, { "MD_COL_INTER_ENUM_WRITEBACK", "Vissza\u00EDr\u00E1s" }, { "MD_COL_INTER_ENUM_ACTION", "Navig\u00E1l\u00E1s tranzakci\u00F3hoz" }, { "EXPR_LIST_OPER_ENUM_NOT_LIKE", "nem olyan, mint (mintailleszt\u00E9s)" }, { "EXPR_COMP_OPER_ENUM_EQUAL", "egyenl\u0151" }, { "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "L\u00E9tezik a katal\u00F3gusobjektum" }, { "OBI_QUERY_SVS_ERROR", "Lek\u00E9rdez\u00E9s szolg\u00E1ltat\u00E1si hib\u00E1ja" }, { "EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "mindet tartalmazza" }, { "EXPR_RANK_OPER_ENUM_TOP", "els\u0151k\u00E9nt szerepel a list\u00E1n" }, { "EXPR_LIST_OPER_ENUM_ENDS_WITH", "erre v\u00E9gz\u0151dik" }, { "TAG_INVALID_TAG_VALUE", "\u00C9rv\u00E9nytelen c\u00EDmke\u00E9rt\u00E9k: {0} " }, { "OBI_SAW_SVS_EXPECTING_DELIM", "Nem tal\u00E1lhat\u00F3 a(z) {0} tagol\u00F3karakter ebben: {1}" }, { "EXPR_SPEC_OPER_ENUM_PROMPTED", "bek\u00E9rend\u0151" }, { "OBI_SAW_SVS_DATAMODEL_ERROR", "SAW adatmodell szolg\u00E1ltat\u00E1si hib\u00E1ja" }, { "DM_INVALID_COLUMN", "\u00C9rv\u00E9nytelen oszlop" }, { "EXPR_LIST_OPER_ENUM_NOT_IN", "nem r\u00E9sze a k\u00F6vetkez\u0151nek:" }, { "DM_INVALID_SA", "\u00C9rv\u00E9nytelen t\u00E9mak\u00F6r" }, { "MD_INVALID_XML", "\u00C9rv\u00E9nytelen XML a(z) {0} metaadat-objektum r\u00E9sz\u00E9re" }, { "MD_MISSING_ID", "A metaadat-objektum azonos\u00EDt\u00F3ja nem lett megadva" }, { "OBI_METADATA_RESOLVER_SVS_ERROR", "Metaadat-felold\u00F3 szolg\u00E1ltat\u00E1si hib\u00E1ja" }, { "MD_COL_INTER_ENUM_NONE", "Egyik sem" }, { "OBI_EXPORT_SVS_ERROR", "Export\u00E1l\u00E1s szolg\u00E1ltat\u00E1si hib\u00E1ja" }, { "OBI_SECURITY_SVS_ERROR", "Biztons\u00E1gi szolg\u00E1ltat\u00E1s hib\u00E1ja" }, { "EXPR_LIST_OPER_ENUM_BEGIN_WITH", "ezzel kezd\u0151dik" }, { "EXPR_COMP_OPER_ENUM_LESS", "kisebb, mint" }, { "EXPR_LIST_OPER_ENUM_IN", "r\u00E9sze a k\u00F6vetkez\u0151nek:" }, { "EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "nem tartalmaz" }, { "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "Elt\u00E9r\u0151 n\u00E9zetazonos\u00EDt\u00F3k \u00E9s t\u00EDpusok" }, { "EXPR_COMP_OPER_ENUM_GREATER", "nagyobb, mint" }, { "OBI_SVS_ERROR", "Szolg\u00E1ltat\u00E1si hiba" }, { "MD_ERROR_CREATE_OBJ_OF_TYPE", "Hiba a(z) {0} objektumt\u00EDpus l\u00E9trehoz\u00E1sakor" }, { "DM_INVALID_COLUMN_FORMULA", "\u00C9rv\u00E9nytelen oszlopk\u00E9plet" }, { "MD_ERROR", "Metaadat hiba: {0}" }, { "MD_INVALID_TYPE", "\u00C9rv\u00E9nytelen t\u00EDpus: {0}" }, { "EXPR_COMP_OPER_ENUM_NOT_EQ", "nem egyenl\u0151" } };

  /**
   * Key constants repeat their own names so that a misspelled key in a caller fails at compile
   * time rather than as a MissingResourceException at run time. Changing a constant's value
   * without changing the matching row in contents breaks that lookup.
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
   * The text for this key places {1} before {0}, so each argument is bound by its index, not by
   * where it appears in the sentence. Callers must pass arguments in the same order for every
   * locale, and the wording may reorder them freely.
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

  public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";

  public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";

  public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";

  public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";

  /**
   * This key takes two arguments, {0} and {1}, while SEARCH_FOLDER_NOT_SHARED_FOLDER takes only
   * {0}. A caller switching from one message to the other has to change its argument list as well.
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
   * This text uses two placeholders, {0} and then {1}, so the caller supplies two arguments in
   * that index order.
   */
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

  /**
   * The EXPR_*_OPER_ENUM_* keys hold short operator phrases with no placeholders, so their text
   * can be shown as returned without any formatting step.
   */
  public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";

  public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";

  public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";

  public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";

  public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";

  public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";

  public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";

  public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";

  public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";

  public static final String MD_ERROR = "MD_ERROR";

  public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";

  /**
   * A key added to contents without a constant here can still be fetched by its literal string. A
   * constant added here without a row in contents, or in a parent bundle, fails with
   * MissingResourceException when looked up.
   */
  public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";

}
