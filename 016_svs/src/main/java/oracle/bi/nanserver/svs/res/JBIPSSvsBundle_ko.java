/*
 * Supplies Korean display text for service error messages, metadata labels and expression operator
 * names through the standard ListResourceBundle mechanism. The contents table pairs each string
 * key with its Korean text, and getContents hands that table to ListResourceBundle, which copies
 * it into a lookup map the first time a key is requested. The public String constants after the
 * table repeat its keys, so callers can name a key through a field rather than a retyped literal.
 * Texts holding {0} or {1} are message patterns: the bundle returns them unchanged, and whoever
 * formats them fills in the arguments.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _ko suffix when the requested locale is Korean.
 * A key missing here is then searched for in whatever parent bundles getBundle attaches, so a key
 * left out of the table below does not fail on its own in a Korean locale.
 */
public class JBIPSSvsBundle_ko extends ListResourceBundle
{   


    /**
     * @return Object[][] of key, value pairs
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy. ListResourceBundle reads it
        // once to build its map and throws NullPointerException if any key or value in it is null.
        // Every row must therefore stay a two-element {String key, String text} pair.
        return contents;
    }

    /**
     * The key, value pairs defined for this resource bundle.
     */
    static final Object[][] contents = {
            {"SEARCH_FOLDER_NOT_SHARED_FOLDER", "{0} 폴더가 공유 폴더 아래에 있지 않습니다."},
            {"OBI_RPDMETADATA_SVS_ODBC_ERROR", "ODBC 오류"},
            {"OBI_TAG_SVS_ERROR", "태그 서비스 오류"},
            {"MD_COL_INTER_ENUM_DRILL", "드릴"},
            {"OBI_INTERACTION_SVS_ERROR", "상호 작용 서비스 오류"},
            {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "보다 작거나 같음"},
            {"MD_CATALOG_ROOT", "카탈로그 루트"},
            {"EXPR_COMP_OPER_ENUM_BETWEEN", "사이에 있음"},
            {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "카탈로그 객체 부적합한 경로"},
            {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "카탈로그 객체 부적합한 유형"},
            {"OBI_SECURITY_SVS_OPSS_ERROR", "OPSS 오류"},
            {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "뷰가 지정되지 않음"},
            {"OBI_RPDMETADATA_SVS_ERROR", "RPD 오류"},
            {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "카탈로그 객체 부적합한 xml"},
            {"MD_UNABLE_TO_FETCH", "{0}에 대한 메타 데이터를 가져올 수 없습니다."},
            {"MD_SHARED_FOLDERS", "공유 폴더"},
            {"MD_UNHANDLED_TYPE", "처리되지 않은 유형: {0}"},
            {"OBI_SECURITY_SVS_LOGIN_FAILED", "로그인 실패"},
            {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "임의 항목 포함"},
            {"EXPR_LIST_OPER_ENUM_LIKE", "유사(패턴 일치)"},
            {"OBI_COMPONENT_SVS_ERROR", "구성 요소 서비스 오류"},
            {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "카탈로그 객체 누락"},
            {"DM_INVALID_CORRELATION_ID", "부적합한 상관 ID: {0}"},
            {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "카탈로그 객체 액세스가 거부됨"},
            {"OBI_DATAMODEL_SVS_ERROR", "데이터 모델 서비스 오류"},
            {"OBI_SAW_SVS_UNEXPECTED_EOF", "예상치 않은 EOF"},
            {"MD_COL_INTER_ENUM_DEFAULT", "기본값"},
            {"MD_UNHANDLED_OBJ_OF_TYPE", "{1} 유형의 처리되지 않은 {0}"},
            {"OBI_SEARCH_SVS_ERROR", "검색 서비스 오류"},
            {"OBI_SAW_SVS_UNSUPPORTED_TYPE", "지원되지 않는 유형 {0}"},
            {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "보다 크거나 같음"},
            {"OBI_INVOCATION_ERR", "서비스 호출 오류"},
            {"OBI_SAW_SVS_EXPECTING_START_STRING", "행은 {0} 문자열로 시작해야 함"},
            {"DM_INVALID_MODEL", "부적합한 데이터 모델"},
            {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "알 수 없는 소스 유형: {0}"},
            {"MD_COL_INTER_ENUM_CLIENT_EVENT", "마스터 디테일 이벤트 전송"},
            {"EXPR_RANK_OPER_ENUM_BOTTOM", "마지막 순위에 있음"},
            {"EXPR_COMP_OPER_ENUM_NOT_NULL", "널이 아님"},
            {"INVALID_XML", "XML {0}이(가) 부적합합니다."},
            {"SC_INVALID_USER_PSWD", "사용자 이름 및/또는 비밀번호가 부적합합니다."},
            {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "데이터 모델 소스가 지정되지 않음"},
            {"OBI_METADATA_SVS_ERROR", "메타 데이터 서비스 오류"},
            {"EXPR_COMP_OPER_ENUM_NULL", "널임"},
            {"SEARCH_FOLDER_NOT_UNDER_FOLDER", "{0} 폴더가 {1} 아래에 있지 않습니다."},
            {"MD_COL_INTER_ENUM_WRITEBACK", "쓰기"},
            {"MD_COL_INTER_ENUM_ACTION", "트랜잭션으로 이동"},
            {"EXPR_LIST_OPER_ENUM_NOT_LIKE", "유사하지 않음(패턴 일치)"},
            {"EXPR_COMP_OPER_ENUM_EQUAL", "같음"},
            {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "카탈로그 객체 존재함"},
            {"OBI_QUERY_SVS_ERROR", "질의 서비스 오류"},
            {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "모든 항목 포함"},
            {"EXPR_RANK_OPER_ENUM_TOP", "처음 순위에 있음"},
            {"EXPR_LIST_OPER_ENUM_ENDS_WITH", "다음으로 끝남"},
            {"TAG_INVALID_TAG_VALUE", "부적합한 태그 값: {0} "},
            {"OBI_SAW_SVS_EXPECTING_DELIM", "{1}에 {0} 구분자가 없음"},
            {"EXPR_SPEC_OPER_ENUM_PROMPTED", "표시됨"},
            {"OBI_SAW_SVS_DATAMODEL_ERROR", "SAW 데이터 모델 서비스 오류"},
            {"DM_INVALID_COLUMN", "부적합한 열"},
            {"EXPR_LIST_OPER_ENUM_NOT_IN", "다음에 속하지 않음"},
            {"DM_INVALID_SA", "부적합한 주제 영역"},
            {"MD_INVALID_XML", 
                    "메타 데이터 객체에 대해 부적합한 XML: {0}"},
            {"MD_MISSING_ID", 
                    "메타 데이터 객체 ID가 지정되지 않았습니다."},
            {"OBI_METADATA_RESOLVER_SVS_ERROR", "메타 데이터 분석기 서비스 오류"},
            {"MD_COL_INTER_ENUM_NONE", "없음"},
            {"OBI_EXPORT_SVS_ERROR", "익스포트 서비스 오류"},
            {"OBI_SECURITY_SVS_ERROR", "보안 서비스 오류"},
            {"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "다음으로 시작"},
            {"EXPR_COMP_OPER_ENUM_LESS", "보다 작음"},
            {"EXPR_LIST_OPER_ENUM_IN", "다음에 속함"},
            {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "포함하지 않음"},
            {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "뷰 ID 및 유형이 일치하지 않음"},
            {"EXPR_COMP_OPER_ENUM_GREATER", "보다 큼"},
            {"OBI_SVS_ERROR", "서비스 오류"},
            {"MD_ERROR_CREATE_OBJ_OF_TYPE", 
                    "{0} 유형의 객체를 생성하는 중 오류가 발생했습니다."},
            {"DM_INVALID_COLUMN_FORMULA", "부적합한 열 공식"},
            {"MD_ERROR", "메타 데이터 오류: {0}"},
            {"MD_INVALID_TYPE", "부적합한 유형: {0}"},
            {"EXPR_COMP_OPER_ENUM_NOT_EQ", "같지 않음"}
            };

    
    /**
     * Every constant from here on holds exactly its own name, which is also the key string used in
     * the contents table. Renaming a key means changing both the table row and the constant. If
     * only one changes, lookups through the constant miss this bundle.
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
    /**
     * The Korean pattern for this key is "{0}에 대한 메타 데이터를 가져올 수 없습니다.", which puts the argument at
     * the start of the sentence. Formatting it with "Sales" gives "Sales에 대한 메타 데이터를 가져올 수 없습니다.".
     */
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
     * The Korean text uses the arguments in reverse order, "{1} 유형의 처리되지 않은 {0}". With arguments
     * "column" and "X", MessageFormat produces "X 유형의 처리되지 않은 column". Callers must pass the
     * arguments in the key's order, not in the order they appear in the translated text.
     */
    public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
    public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
    public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
    public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
    public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
    /**
     * Its pattern takes one argument, the string a line was expected to begin with. The related
     * OBI_SAW_SVS_EXPECTING_DELIM key takes two: the delimiter as {0} and the text where it was
     * missing as {1}.
     */
    public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
    public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
    public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
    public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
    public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
    public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
    /**
     * The Korean text writes the particle as "이(가)" because the correct particle depends on the
     * final sound of the inserted {0} value, which is not known until formatting.
     */
    public static final String INVALID_XML = "INVALID_XML";
    public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
    public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
    public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
    public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
    /**
     * Takes two arguments, the folder as {0} and the expected parent as {1}.
     * SEARCH_FOLDER_NOT_SHARED_FOLDER takes only the folder.
     */
    public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
    /**
     * The MD_COL_INTER_ENUM keys (DEFAULT, NONE, DRILL, ACTION, WRITEBACK, CLIENT_EVENT) are
     * labels for column interaction choices. They contain no placeholders.
     */
    public static final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";
    public static final String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION";
    public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
    /**
     * The EXPR_COMP_OPER_ENUM keys are comparison operator labels. EXPR_LIST_OPER_ENUM,
     * EXPR_RANK_OPER_ENUM and EXPR_SPEC_OPER_ENUM cover list, rank and special operators. All of
     * them are plain text with no placeholders.
     */
    public static final String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL";
    public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
    public static final String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";
    public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
    public static final String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";
    public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
    /**
     * Its pattern inserts the rejected tag value as {0}. INVALID_XML, MD_INVALID_XML,
     * MD_INVALID_TYPE and MD_ERROR also take one argument.
     */
    public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
    public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
    public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
    public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
    public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
    public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
    public static final String DM_INVALID_SA = "DM_INVALID_SA";
    /**
     * The table row for this key is split over two source lines, but it is still a single
     * two-element row.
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
    /**
     * The generic service error text, next to the narrower per-service keys such as
     * OBI_QUERY_SVS_ERROR or OBI_SECURITY_SVS_ERROR.
     */
    public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
    /**
     * Its pattern takes the type name as {0}. The matching table row is split over two source
     * lines.
     */
    public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
    public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
    public static final String MD_ERROR = "MD_ERROR";
    public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
    /**
     * The last constant matches the last row of the contents table. A new message needs a row in
     * the table as well as a constant here, because the constant alone yields no text.
     */
    public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
