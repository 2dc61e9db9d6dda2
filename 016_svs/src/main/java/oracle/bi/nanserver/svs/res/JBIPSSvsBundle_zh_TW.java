/*
 * Supplies the Traditional Chinese (Taiwan) translations of the service layer's messages and
 * labels as one static two-column table of key and text pairs, which getContents hands to
 * ListResourceBundle for lookup. By the standard bundle naming rule, ResourceBundle.getBundle
 * picks this class for the zh_TW locale of the base name JBIPSSvsBundle in this package. Each key
 * is a public String constant whose value equals its own name. The table is declared before those
 * constants, but each constant is a compile-time constant, so the table's forward references hold
 * the literal names and never null. Texts mark arguments as {0} and {1} in java.text.MessageFormat
 * syntax. The marker order follows Chinese word order, so a caller passes arguments in the same
 * order as for the English text. For example, MD_UNHANDLED_OBJ_OF_TYPE formatted with ("X", "Y")
 * reads 無法處理 Y 類型的 X.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
* This class is the resource bundle for 
* class name JBIPSSvs.
*
*/
public class JBIPSSvsBundle_zh_TW extends ListResourceBundle
{
   /**
    * Gets the lookup table for translatable messages and their
    * keys.
    * 
    * @return the lookup table.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the shared static array itself, not a copy. ListResourceBundle reads it the first
      // time any key is looked up and copies each pair into its own map. Edits to the array after
      // that load are not seen. A repeated key keeps the later row, and a null key or text makes
      // that first load throw NullPointerException. A key missing from this table falls through to
      // the parent bundle that ResourceBundle.getBundle chained in.
      return contents;
   }
   
   /**
    *  The lookup table.
    */
   static final Object[][] contents = 
   {
      {JBIPSSvsBundle_zh_TW.SEARCH_FOLDER_NOT_SHARED_FOLDER,"資料夾 {0} 不是位於共用資料夾底下"},
      {JBIPSSvsBundle_zh_TW.OBI_RPDMETADATA_SVS_ODBC_ERROR,"ODBC 錯誤"},
      {JBIPSSvsBundle_zh_TW.OBI_TAG_SVS_ERROR,"標記服務錯誤"},
      {JBIPSSvsBundle_zh_TW.MD_COL_INTER_ENUM_DRILL,"展開"},
      {JBIPSSvsBundle_zh_TW.OBI_INTERACTION_SVS_ERROR,"互動服務錯誤"},
      {JBIPSSvsBundle_zh_TW.EXPR_COMP_OPER_ENUM_LESS_OR_EQ,"小於或等於"},
      {JBIPSSvsBundle_zh_TW.MD_CATALOG_ROOT,"目錄根"},
      {JBIPSSvsBundle_zh_TW.EXPR_COMP_OPER_ENUM_BETWEEN,"介於"},
      {JBIPSSvsBundle_zh_TW.OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH,"目錄物件無效的路徑"},
      {JBIPSSvsBundle_zh_TW.OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE,"目錄物件無效的類型"},
      {JBIPSSvsBundle_zh_TW.OBI_SECURITY_SVS_OPSS_ERROR,"OPSS 錯誤"},
      {JBIPSSvsBundle_zh_TW.OBI_SAW_SVS_DATAMODEL_VIEW_ERROR,"未指定檢視"},
      {JBIPSSvsBundle_zh_TW.OBI_RPDMETADATA_SVS_ERROR,"RPD 錯誤"},
      {JBIPSSvsBundle_zh_TW.OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML,"目錄物件無效的 XML"},
      {JBIPSSvsBundle_zh_TW.MD_UNABLE_TO_FETCH,"無法取得 {0} 的中繼資料"},
      {JBIPSSvsBundle_zh_TW.MD_SHARED_FOLDERS,"共用資料夾"},
      {JBIPSSvsBundle_zh_TW.MD_UNHANDLED_TYPE,"無法處理的類型: {0}"},
      {JBIPSSvsBundle_zh_TW.OBI_SECURITY_SVS_LOGIN_FAILED,"登入失敗"},
      {JBIPSSvsBundle_zh_TW.EXPR_LIST_OPER_ENUM_CONTAINS_ANY,"包含任一個"},
      {JBIPSSvsBundle_zh_TW.EXPR_LIST_OPER_ENUM_LIKE,"類似於 (樣式相符)"},
      {JBIPSSvsBundle_zh_TW.OBI_COMPONENT_SVS_ERROR,"元件服務錯誤"},
      {JBIPSSvsBundle_zh_TW.OBI_METADATA_SVS_CATALOG_OBJ_MISSING,"遺漏目錄物件"},
      {JBIPSSvsBundle_zh_TW.DM_INVALID_CORRELATION_ID,"無效的關聯 ID: {0}"},
      {JBIPSSvsBundle_zh_TW.OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED,"目錄物件存取被拒"},
      {JBIPSSvsBundle_zh_TW.OBI_DATAMODEL_SVS_ERROR,"資料模型服務錯誤"},
      {JBIPSSvsBundle_zh_TW.OBI_SAW_SVS_UNEXPECTED_EOF,"未預期的 EOF"},
      {JBIPSSvsBundle_zh_TW.MD_COL_INTER_ENUM_DEFAULT,"預設"},
      {JBIPSSvsBundle_zh_TW.MD_UNHANDLED_OBJ_OF_TYPE,"無法處理 {1} 類型的 {0}"},
      {JBIPSSvsBundle_zh_TW.OBI_SEARCH_SVS_ERROR,"搜尋服務錯誤"},
      {JBIPSSvsBundle_zh_TW.OBI_SAW_SVS_UNSUPPORTED_TYPE,"不支援的類型 {0}"},
      {JBIPSSvsBundle_zh_TW.EXPR_COMP_OPER_ENUM_GREATER_OR_EQ,"大於或等於"},
      {JBIPSSvsBundle_zh_TW.OBI_INVOCATION_ERR,"服務呼叫錯誤"},
      {JBIPSSvsBundle_zh_TW.OBI_SAW_SVS_EXPECTING_START_STRING,"應以字串 {0} 作為行的開頭"},
      {JBIPSSvsBundle_zh_TW.DM_INVALID_MODEL,"無效的資料模型"},
      {JBIPSSvsBundle_zh_TW.OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR,"「來源類型」不明: {0}"},
      {JBIPSSvsBundle_zh_TW.MD_COL_INTER_ENUM_CLIENT_EVENT,"傳送主要-明細事件"},
      {JBIPSSvsBundle_zh_TW.EXPR_RANK_OPER_ENUM_BOTTOM,"排列最後"},
      {JBIPSSvsBundle_zh_TW.EXPR_COMP_OPER_ENUM_NOT_NULL,"不為空值"},
      {JBIPSSvsBundle_zh_TW.INVALID_XML,"無效的 XML {0}"},
      {JBIPSSvsBundle_zh_TW.SC_INVALID_USER_PSWD,"無效的使用者名稱和 (或) 密碼"},
      {JBIPSSvsBundle_zh_TW.OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR,"未指定資料模型來源"},
      {JBIPSSvsBundle_zh_TW.OBI_METADATA_SVS_ERROR,"中繼資料服務錯誤"},
      {JBIPSSvsBundle_zh_TW.EXPR_COMP_OPER_ENUM_NULL,"為空值"},
      {JBIPSSvsBundle_zh_TW.SEARCH_FOLDER_NOT_UNDER_FOLDER,"資料夾 {0} 不是位於 {1} 底下"},
      {JBIPSSvsBundle_zh_TW.MD_COL_INTER_ENUM_WRITEBACK,"寫回"},
      {JBIPSSvsBundle_zh_TW.MD_COL_INTER_ENUM_ACTION,"瀏覽至交易"},
      {JBIPSSvsBundle_zh_TW.EXPR_LIST_OPER_ENUM_NOT_LIKE,"不類似於 (樣式相符)"},
      {JBIPSSvsBundle_zh_TW.EXPR_COMP_OPER_ENUM_EQUAL,"等於"},
      {JBIPSSvsBundle_zh_TW.OBI_METADATA_SVS_CATALOG_OBJ_EXISTS,"目錄物件存在"},
      {JBIPSSvsBundle_zh_TW.OBI_QUERY_SVS_ERROR,"查詢服務錯誤"},
      {JBIPSSvsBundle_zh_TW.EXPR_LIST_OPER_ENUM_CONTAINS_ALL,"全部包含"},
      {JBIPSSvsBundle_zh_TW.EXPR_RANK_OPER_ENUM_TOP,"排列第一"},
      {JBIPSSvsBundle_zh_TW.EXPR_LIST_OPER_ENUM_ENDS_WITH,"結尾為"},
      {JBIPSSvsBundle_zh_TW.TAG_INVALID_TAG_VALUE,"無效的標記值: {0} "},
      {JBIPSSvsBundle_zh_TW.OBI_SAW_SVS_EXPECTING_DELIM,"{1} 中找不到分隔符號 {0}"},
      {JBIPSSvsBundle_zh_TW.EXPR_SPEC_OPER_ENUM_PROMPTED,"提示"},
      {JBIPSSvsBundle_zh_TW.OBI_SAW_SVS_DATAMODEL_ERROR,"「SAW 資料模型」服務錯誤"},
      {JBIPSSvsBundle_zh_TW.DM_INVALID_COLUMN,"無效的資料欄"},
      {JBIPSSvsBundle_zh_TW.EXPR_LIST_OPER_ENUM_NOT_IN,"不在"},
      {JBIPSSvsBundle_zh_TW.DM_INVALID_SA,"無效的主題區域"},
      {JBIPSSvsBundle_zh_TW.MD_INVALID_XML,"「中繼資料」物件的 XML 無效: {0}"},
      {JBIPSSvsBundle_zh_TW.MD_MISSING_ID,"未指定「中繼資料物件 ID」"},
      {JBIPSSvsBundle_zh_TW.OBI_METADATA_RESOLVER_SVS_ERROR,"中繼資料解析器服務錯誤"},
      {JBIPSSvsBundle_zh_TW.MD_COL_INTER_ENUM_NONE,"無"},
      {JBIPSSvsBundle_zh_TW.OBI_EXPORT_SVS_ERROR,"匯出服務錯誤"},
      {JBIPSSvsBundle_zh_TW.OBI_SECURITY_SVS_ERROR,"安全服務錯誤"},
      {JBIPSSvsBundle_zh_TW.EXPR_LIST_OPER_ENUM_BEGIN_WITH,"開頭為"},
      {JBIPSSvsBundle_zh_TW.EXPR_COMP_OPER_ENUM_LESS,"小於"},
      {JBIPSSvsBundle_zh_TW.EXPR_LIST_OPER_ENUM_IN,"在"},
      {JBIPSSvsBundle_zh_TW.EXPR_LIST_OPER_ENUM_NOT_CONTAINS,"不包含"},
      {JBIPSSvsBundle_zh_TW.OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR,"「檢視 ID」與「類型」不符"},
      {JBIPSSvsBundle_zh_TW.EXPR_COMP_OPER_ENUM_GREATER,"大於"},
      {JBIPSSvsBundle_zh_TW.OBI_SVS_ERROR,"服務錯誤"},
      {JBIPSSvsBundle_zh_TW.MD_ERROR_CREATE_OBJ_OF_TYPE,"建立 {0} 類型的物件時發生錯誤"},
      {JBIPSSvsBundle_zh_TW.DM_INVALID_COLUMN_FORMULA,"無效的資料欄公式"},
      {JBIPSSvsBundle_zh_TW.MD_ERROR,"中繼資料錯誤: {0}"},
      {JBIPSSvsBundle_zh_TW.MD_INVALID_TYPE,"無效的類型: {0}"},
      {JBIPSSvsBundle_zh_TW.EXPR_COMP_OPER_ENUM_NOT_EQ,"不等於"},
   };

   /**
    * Search folder ${0} isn't under Shared Folders.
    */
   public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";

   /**
    * ODBC error
    */
   public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";

   /**
    * Tag service error
    */
   public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";

   /**
    * Drill
    */
   public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";

   /**
    * Interaction service error
    */
   public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";

   /**
    * Less or equal
    */
   public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";

   /**
    * Catalog Root
    */
   public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";

   /**
    * Between
    */
   public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";

   /**
    * Catalog object invalid path
    */
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";

   /**
    * Catalog object invalid type
    */
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";

   /**
    * OPSS error
    */
   public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";

   /**
    * No View specified
    */
   public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";

   /**
    * RPD error
    */
   public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";

   /**
    * Catalog object invalid xml
    */
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";

   /**
    * Unable to fetch metadata for ${0}
    */
   public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";

   /**
    * Shared Folders
    */
   public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";

   /**
    * Unhandled type: ${0}
    */
   public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";

   /**
    * Login failed
    */
   public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";

   /**
    * Contains Any
    */
   public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";

   /**
    * LIKE
    */
   public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";

   /**
    * Component service error
    */
   public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";

   /**
    * Catalog object missing
    */
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";

   /**
    * Invalid correlation ID: ${0}
    */
   public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";

   /**
    * Catalog object access denied
    */
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";

   /**
    * Datamodel service error
    */
   public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";

   /**
    * Unexpected EOF
    */
   public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";

   /**
    * Default
    */
   public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";

   /**
    * Unhandled ${0} object of ${1} type
    */
   public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";

   /**
    * Search service error
    */
   public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";

   /**
    * Unsupported type ${0}
    */
   public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";

   /**
    * Greater or equal
    */
   public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";

   /**
    * Service invocation error
    */
   public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";

   /**
    * Expecting the start string ${0} on the line
    */
   public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";

   /**
    * Invalid datamodel
    */
   public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";

   /**
    * Source Type unknown: ${0}
    */
   public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";

   /**
    * Send Master-Detail Event
    */
   public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";

   /**
    * Rank First
    */
   public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";

   /**
    * Not Null
    */
   public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";

   /**
    * Invalid XML ${0}
    */
   public static final String INVALID_XML = "INVALID_XML";

   /**
    * Invalid user name and (or) password
    */
   public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";

   /**
    * No Datamodel source specified
    */
   public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";

   /**
    * Metadata service error
    */
   public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";

   /**
    * Is Null
    */
   public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";

   /**
    * Search folder ${0} isn't under folder ${1}
    */
   public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";

   /**
    * Write-back
    */
   public static final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";

   /**
    * Browse to Transaction
    */
   public static final String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION";

   /**
    * NOT LIKE
    */
   public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";

   /**
    * Equal
    */
   public static final String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL";

   /**
    * Catalog object exists
    */
   public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";

   /**
    * Query service error
    */
   public static final String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";

   /**
    * Contains All
    */
   public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";

   /**
    * Rank Last
    */
   public static final String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";

   /**
    * Ends With
    */
   public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";

   /**
    * Invalid tag value: ${0} 
    */
   public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";

   /**
    * Expecting the delimiter ${0} in ${1}
    */
   public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";

   /**
    * Prompted
    */
   public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";

   /**
    * SAW Datamodel service error
    */
   public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";

   /**
    * Invalid column
    */
   public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";

   /**
    * Not In
    */
   public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";

   /**
    * Invalid subject area
    */
   public static final String DM_INVALID_SA = "DM_INVALID_SA";

   /**
    * Invalid XML for Metadata object: ${0}
    */
   public static final String MD_INVALID_XML = "MD_INVALID_XML";

   /**
    * No Metadata Object ID specified
    */
   public static final String MD_MISSING_ID = "MD_MISSING_ID";

   /**
    * Metadata Resolver service error
    */
   public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";

   /**
    * None
    */
   public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";

   /**
    * Export service error
    */
   public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";

   /**
    * Security service error
    */
   public static final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";

   /**
    * Begins With
    */
   public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";

   /**
    * Less
    */
   public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";

   /**
    * In
    */
   public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";

   /**
    * Not Contains
    */
   public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";

   /**
    * View ID does not match type
    */
   public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";

   /**
    * Greater
    */
   public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";

   /**
    * Service error
    */
   public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";

   /**
    * Error while creating object of type ${0}
    */
   public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";

   /**
    * Invalid column formula
    */
   public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";

   /**
    * Metadata error: ${0}
    */
   public static final String MD_ERROR = "MD_ERROR";

   /**
    * Invalid type: ${0}
    */
   public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";

   /**
    * Not Equal
    */
   public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
