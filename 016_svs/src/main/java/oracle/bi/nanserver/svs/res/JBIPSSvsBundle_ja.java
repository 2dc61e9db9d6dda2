package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * Japanese message bundle for the JBIPSSvsBundle base name. ResourceBundle.getBundle selects it by
 * the _ja suffix for a Japanese locale. Keys absent here are looked up in the parent bundles of
 * the fallback chain. The class must stay public with a public no-argument constructor so
 * getBundle can instantiate it by name.
 */
public class JBIPSSvsBundle_ja extends ListResourceBundle
{
  /**
   * getContents is declared protected in ListResourceBundle. Widening it to public is allowed by
   * the language and lets other code read the raw pairs directly.
   */
  @Override
  public Object[][] getContents()
  {
    // The shared static array itself is returned, not a copy. ListResourceBundle reads it when the
    // bundle is first queried and answers later lookups from its own table.
    return contents;
  }

  static final Object[][] contents =
    {
    {"SEARCH_FOLDER_NOT_SHARED_FOLDER", "\u30D5\u30A9\u30EB\u30C0{0}\u304C\u5171\u6709\u30D5\u30A9\u30EB\u30C0\u306E\u4E0B\u306B\u3042\u308A\u307E\u305B\u3093"},
    {"OBI_RPDMETADATA_SVS_ODBC_ERROR", "ODBC\u30A8\u30E9\u30FC"},
    {"OBI_TAG_SVS_ERROR", "\u30BF\u30B0\u30FB\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"MD_COL_INTER_ENUM_DRILL", "\u30C9\u30EA\u30EB"},
    {"OBI_INTERACTION_SVS_ERROR", "\u76F8\u4E92\u4F5C\u7528\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "\u6B21\u4EE5\u4E0B\u3067\u3042\u308B"},
    {"MD_CATALOG_ROOT", "\u30AB\u30BF\u30ED\u30B0\u306E\u30EB\u30FC\u30C8"},
    {"EXPR_COMP_OPER_ENUM_BETWEEN", "\u6B21\u306E\u9593\u306B\u3042\u308B"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "\u30AB\u30BF\u30ED\u30B0\u30FB\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u7121\u52B9\u306A\u30D1\u30B9"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "\u30AB\u30BF\u30ED\u30B0\u30FB\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u7121\u52B9\u306A\u30BF\u30A4\u30D7"},
    {"OBI_SECURITY_SVS_OPSS_ERROR", "OPSS\u30A8\u30E9\u30FC"},
    {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "\u30D3\u30E5\u30FC\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093"},
    {"OBI_RPDMETADATA_SVS_ERROR", "RPD\u30A8\u30E9\u30FC"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "\u30AB\u30BF\u30ED\u30B0\u30FB\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u7121\u52B9\u306AXML"},
    {"MD_UNABLE_TO_FETCH", "\u30E1\u30BF\u30C7\u30FC\u30BF\u3092\u53D6\u5F97\u3067\u304D\u307E\u305B\u3093: {0}"},
    {"MD_SHARED_FOLDERS", "\u5171\u6709\u30D5\u30A9\u30EB\u30C0"},
    {"MD_UNHANDLED_TYPE", "\u51E6\u7406\u3055\u308C\u306A\u3044\u30BF\u30A4\u30D7: {0}"},
    {"OBI_SECURITY_SVS_LOGIN_FAILED", "\u30ED\u30B0\u30A4\u30F3\u306B\u5931\u6557\u3057\u307E\u3057\u305F"},
    {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "\u6B21\u306E\u3044\u305A\u308C\u304B\u3092\u542B\u3080"},
    {"EXPR_LIST_OPER_ENUM_LIKE", "\u6B21\u3068\u76F8\u4F3C(\u30D1\u30BF\u30FC\u30F3\u4E00\u81F4)"},
    {"OBI_COMPONENT_SVS_ERROR", "\u30B3\u30F3\u30DD\u30FC\u30CD\u30F3\u30C8\u30FB\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "\u30AB\u30BF\u30ED\u30B0\u30FB\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u304C\u3042\u308A\u307E\u305B\u3093"},
    {"DM_INVALID_CORRELATION_ID", "\u7121\u52B9\u306A\u76F8\u95A2ID: {0}"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "\u30AB\u30BF\u30ED\u30B0\u30FB\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u30A2\u30AF\u30BB\u30B9\u304C\u62D2\u5426\u3055\u308C\u307E\u3057\u305F"},
    {"OBI_DATAMODEL_SVS_ERROR", "\u30C7\u30FC\u30BF\u30E2\u30C7\u30EB\u30FB\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"OBI_SAW_SVS_UNEXPECTED_EOF", "\u4E88\u671F\u3057\u306A\u3044EOF"},
    {"MD_COL_INTER_ENUM_DEFAULT", "\u30C7\u30D5\u30A9\u30EB\u30C8"},
    {"MD_UNHANDLED_OBJ_OF_TYPE", "\u30BF\u30A4\u30D7: {1}\u306E\u51E6\u7406\u3055\u308C\u306A\u3044{0}"},
    {"OBI_SEARCH_SVS_ERROR", "\u691C\u7D22\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"OBI_SAW_SVS_UNSUPPORTED_TYPE", "\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u306A\u3044\u30BF\u30A4\u30D7{0}"},
    {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "\u6B21\u4EE5\u4E0A\u3067\u3042\u308B"},
    {"OBI_INVOCATION_ERR", "\u30B5\u30FC\u30D3\u30B9\u8D77\u52D5\u30A8\u30E9\u30FC"},
    {"OBI_SAW_SVS_EXPECTING_START_STRING", "\u884C\u306F\u6587\u5B57\u5217{0}\u3067\u59CB\u3081\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059"},
    {"DM_INVALID_MODEL", "\u7121\u52B9\u306A\u30C7\u30FC\u30BF\u30FB\u30E2\u30C7\u30EB"},
    {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "\u30BD\u30FC\u30B9\u30FB\u30BF\u30A4\u30D7\u304C\u4E0D\u660E\u3067\u3059: {0}"},
    {"MD_COL_INTER_ENUM_CLIENT_EVENT", "\u30DE\u30B9\u30BF\u30FC\u8A73\u7D30\u30A4\u30D9\u30F3\u30C8\u306E\u9001\u4FE1"},
    {"EXPR_RANK_OPER_ENUM_BOTTOM", "\u6700\u4E0B\u4F4D\u3067\u3042\u308B"},
    {"EXPR_COMP_OPER_ENUM_NOT_NULL", "NULL\u3067\u306A\u3044"},
    {"INVALID_XML", "\u7121\u52B9\u306AXML {0}"},
    {"SC_INVALID_USER_PSWD", "\u30E6\u30FC\u30B6\u30FC\u540D\u3001\u30D1\u30B9\u30EF\u30FC\u30C9\u307E\u305F\u306F\u305D\u306E\u4E21\u65B9\u304C\u7121\u52B9\u3067\u3059"},
    {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "\u30C7\u30FC\u30BF\u30FB\u30E2\u30C7\u30EB\u30FB\u30BD\u30FC\u30B9\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093"},
    {"OBI_METADATA_SVS_ERROR", "\u30E1\u30BF\u30C7\u30FC\u30BF\u30FB\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"EXPR_COMP_OPER_ENUM_NULL", "NULL\u3067\u3042\u308B"},
    {"SEARCH_FOLDER_NOT_UNDER_FOLDER", "\u30D5\u30A9\u30EB\u30C0{0}\u304C{1}\u306E\u4E0B\u306B\u3042\u308A\u307E\u305B\u3093"},
    {"MD_COL_INTER_ENUM_WRITEBACK", "\u30E9\u30A4\u30C8\u30D0\u30C3\u30AF"},
    {"MD_COL_INTER_ENUM_ACTION", "\u30C8\u30E9\u30F3\u30B6\u30AF\u30B7\u30E7\u30F3\u3078\u30CA\u30D3\u30B2\u30FC\u30C8"},
    {"EXPR_LIST_OPER_ENUM_NOT_LIKE", "\u6B21\u3068\u975E\u76F8\u4F3C(\u30D1\u30BF\u30FC\u30F3\u4E00\u81F4)"},
    {"EXPR_COMP_OPER_ENUM_EQUAL", "\u6B21\u3068\u7B49\u3057\u3044"},
    {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "\u30AB\u30BF\u30ED\u30B0\u30FB\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306F\u5B58\u5728\u3057\u307E\u3059"},
    {"OBI_QUERY_SVS_ERROR", "\u554F\u5408\u305B\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "\u6B21\u306E\u3059\u3079\u3066\u3092\u542B\u3080"},
    {"EXPR_RANK_OPER_ENUM_TOP", "\u6700\u4E0A\u4F4D\u3067\u3042\u308B"},
    {"EXPR_LIST_OPER_ENUM_ENDS_WITH", "\u6B21\u3067\u7D42\u308F\u308B"},
    {"TAG_INVALID_TAG_VALUE", "\u7121\u52B9\u306A\u30BF\u30B0\u5024: {0} "},
    {"OBI_SAW_SVS_EXPECTING_DELIM", "\u30C7\u30EA\u30DF\u30BF{0}\u304C{1}\u306B\u898B\u3064\u304B\u308A\u307E\u305B\u3093"},
    {"EXPR_SPEC_OPER_ENUM_PROMPTED", "\u30D7\u30ED\u30F3\u30D7\u30C8\u3067\u4F7F\u7528"},
    {"OBI_SAW_SVS_DATAMODEL_ERROR", "Saw\u30C7\u30FC\u30BF\u30E2\u30C7\u30EB\u30FB\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"DM_INVALID_COLUMN", "\u7121\u52B9\u306A\u5217"},
    {"EXPR_LIST_OPER_ENUM_NOT_IN", "\u6B21\u306B\u542B\u307E\u308C\u306A\u3044"},
    {"DM_INVALID_SA", "\u7121\u52B9\u306A\u30B5\u30D6\u30B8\u30A7\u30AF\u30C8\u30FB\u30A8\u30EA\u30A2"},
    {"MD_INVALID_XML", "\u30E1\u30BF\u30C7\u30FC\u30BF\u30FB\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8: {0}\u306EXML\u304C\u7121\u52B9\u3067\u3059"},
    {"MD_MISSING_ID", "\u30E1\u30BF\u30C7\u30FC\u30BF\u30FB\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8ID\u304C\u6307\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093"},
    {"OBI_METADATA_RESOLVER_SVS_ERROR", "\u30E1\u30BF\u30C7\u30FC\u30BF\u30FB\u30EA\u30BE\u30EB\u30D0\u30FB\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"MD_COL_INTER_ENUM_NONE", "\u306A\u3057"},
    {"OBI_EXPORT_SVS_ERROR", "\u30A8\u30AF\u30B9\u30DD\u30FC\u30C8\u30FB\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"OBI_SECURITY_SVS_ERROR", "\u30BB\u30AD\u30E5\u30EA\u30C6\u30A3\u30FB\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "\u6B21\u3067\u59CB\u307E\u308B"},
    {"EXPR_COMP_OPER_ENUM_LESS", "\u6B21\u3088\u308A\u5C0F\u3055\u3044"},
    {"EXPR_LIST_OPER_ENUM_IN", "\u6B21\u306B\u542B\u307E\u308C\u308B"},
    {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "\u6B21\u3092\u542B\u307E\u306A\u3044"},
    {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "\u30D3\u30E5\u30FC\u306EID\u3068\u30BF\u30A4\u30D7\u304C\u4E00\u81F4\u3057\u307E\u305B\u3093"},
    {"EXPR_COMP_OPER_ENUM_GREATER", "\u6B21\u3088\u308A\u5927\u304D\u3044"},
    {"OBI_SVS_ERROR", "\u30B5\u30FC\u30D3\u30B9\u30FB\u30A8\u30E9\u30FC"},
    {"MD_ERROR_CREATE_OBJ_OF_TYPE", "\u30BF\u30A4\u30D7: {0}\u306E\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u4F5C\u6210\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F"},
    {"DM_INVALID_COLUMN_FORMULA", "\u7121\u52B9\u306A\u5217\u5F0F"},
    {"MD_ERROR", "\u30E1\u30BF\u30C7\u30FC\u30BF\u30FB\u30A8\u30E9\u30FC: {0}"},
    {"MD_INVALID_TYPE", "\u7121\u52B9\u306A\u30BF\u30A4\u30D7: {0}"},
    {"EXPR_COMP_OPER_ENUM_NOT_EQ", "\u6B21\u3068\u7B49\u3057\u304F\u306A\u3044"},
    };
  
  
  /***************** Resource Bundle Key ******************************/
  /**
     <p>MessageFormat: {0}</p>    
    The folder {0} is not a subfolder of the Shared folder
   */
public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
/**
     An ODBC error occurred.
   */
public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
/**
     A tag error occurred.
   */
public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
/**
     Drill
   */
public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
/**
     An interaction error occurred.
   */
public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
/**
     Is Less or Equal to  
   */
public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
/**
     Catalog
   */
public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
/**
     Is between
   */
public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
/**
     The path to the Catalog object is not valid
   */
public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
/**
     The Catalog object type is not supported
   */
public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
/**
     A error from the security service occurred.
   */
public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
/**
     SAW Data model view is not specified in request.
   */
public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
/**
     A repository metadata error occurred.
   */
public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
/**
     The Catalog object XML is not valid
   */
public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
/**
     <p>MessageFormat: {0}</p>     
    Unable to retrieve metadata: {0}
   */
public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
/**
     Shared Folders
   */
public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
/**
     <p>MessageFormat: {0}</p>    
    Unhandled type: {0}
   */
public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
/**
     Login failed.
   */
public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
/**
     Contains any of 
   */
public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
/**
     Are like (pattern match)
   */
public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
/**
     A component service error occurred.
   */
public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
/**
     A Catalog object is missing
   */
public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
/**
     <p>MessageFormat: {0}</p>    
    Invalid correlation ID: {0}
   */
public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
/**
     Access to a Catalog object was denied
   */
public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
/**
     A data model service error occurred.
   */
public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
/**
     Unexpected EOF
   */
public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
/**
     Default
   */
public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
/**
     <p>MessageFormat: {0}, {1}</p>    
    Unhandled {0} with type: {1}
   */
public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
/**
     An search error occurred.
   */
public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
/**
     <p>MessageFormat: {0}</p>    
    Unsupported type {0}
   */
public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
/**
     Is Greater or equal to
   */
public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
/**
     Service invocation error
   */
public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
/**
     <p>MessageFormat: {0}</p>    
    Lines should start with the string: {0}
   */
public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
/**
     Invalid data model
   */
public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
/**
     <p>MessageFormat: {0}</p>    
    Unknown source type: {0}
   */
public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
/**
     Send Master Detail Event
   */
public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
/**
     Is Bottom
   */
public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
/**
     Is not NULL
   */
public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
/**
     <p>MessageFormat: {0}</p>    
    Invalid XML: {0}
   */
public static final String INVALID_XML = "INVALID_XML";
/**
     The username, the password, or both are invalid
   */
public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
/**
     OBIS SAW Data model source for request is missing.
   */
public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
/**
     A metadata service error occurred.
   */
public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
/**
     Is NULL
   */
public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
/**
     <p>MessageFormat: {0}, {1}</p>    
    The folder {0} is not under the {1} folder
   */
public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
/**
     Writeback
   */
public static final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";
/**
     Navigate to Action
   */
public static final String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION";
/**
     Are not like (pattern match)
   */
public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
/**
     Is Equal to
   */
public static final String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL";
/**
     A Catalog object exists
   */
public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
/**
     A query error occurred.
   */
public static final String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";
/**
     Contains all of 
   */
public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
/**
     Is Top
   */
public static final String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";
/**
     Ends with  
   */
public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
/**
     <p>MessageFormat: {0}</p>    
    Invalid tag value: {0} 
   */
public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
/**
     <p>MessageFormat: {0}, {1}</p>    
    Expecting the delimiter {0} at {1}
   */
public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
/**
     Is prompted
   */
public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
/**
     SAW Data model error occurred.
   */
public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
/**
     Invalid column
   */
public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
/**
     Is not in
   */
public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
/**
     Invalid subject area
   */
public static final String DM_INVALID_SA = "DM_INVALID_SA";
/**
     <p>MessageFormat: {0}</p>    
    Invalid XML for metadata object: {0}
   */
public static final String MD_INVALID_XML = "MD_INVALID_XML";
/**
     The metadata object ID is not specified
   */
public static final String MD_MISSING_ID = "MD_MISSING_ID";
/**
     A metadata resolver service error occurred.
   */
public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";
/**
     None
   */
public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
/**
     A export service error occurred.
   */
public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";
/**
     A security service error occurred.
   */
public static final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";
/**
     Begins with  
   */
public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
/**
     Is less than
   */
public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";
/**
     Is in
   */
public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
/**
     Does not contain
   */
public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
/**
     SAW Data model view ID is not matched with Type.
   */
public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
/**
     Is Greater than
   */
public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
/**
     A service error occurred.
   */
public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
/**
     <p>MessageFormat: {0}</p>    
    An error occurred while creating an object of type: {0}
   */
public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
/**
     Invalid column formula
   */
public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
/**
     Metadata error: {0}
   */
public static final String MD_ERROR = "MD_ERROR";
/**
     Invalid type: {0}
   */
public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
/**
     Is not equal to
   */
public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";


}
