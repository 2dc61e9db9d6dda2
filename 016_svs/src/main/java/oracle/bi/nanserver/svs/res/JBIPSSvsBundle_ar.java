package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * Arabic bundle for the JBIPSSvsBundle base name. ResourceBundle.getBundle finds it by the "_ar"
 * suffix on the class name, so renaming the class or moving its package breaks locale lookup. A
 * key missing from this table is looked up in the parent bundles along the locale chain. The
 * String constants repeat the key column so callers can refer to keys by name. Their values are
 * compile-time constants, so they are inlined into the classes that use them. Changing a value
 * therefore means recompiling those callers as well. The English text in each constant's comment
 * is only a description of the key.
 */
public class JBIPSSvsBundle_ar extends ListResourceBundle{

	/**
	 * The base class calls this to build its key-to-text lookup. The static table itself is
	 * returned, with no copy made.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a key and its Arabic text, and lookup is by key, so the order of rows does not
	 * matter. ListResourceBundle requires every key to be a String and rejects a null key or value
	 * with a NullPointerException when the table is loaded. Each key must match the value of the
	 * constant of the same name below, character for character. A mismatch means a lookup through
	 * that constant finds no entry in this table. The {0} and {1} markers are argument indexes,
	 * not positions. Their place in the sentence follows Arabic word order, but each index must
	 * still refer to the same argument the caller supplies. For example, in
	 * MD_UNHANDLED_OBJ_OF_TYPE the arguments "A" and "B" give "نوع A لم تتم معالجته: B". So {0}
	 * stays the type and {1} the object, even though the sentence is built differently from the
	 * English one. Keep every marker index present in the text when the wording changes.
	 */
	static final Object[][] contents = {
		{"SEARCH_FOLDER_NOT_SHARED_FOLDER", "المجلد {0} ليس ضمن المجلد المشترك" },
		{"OBI_RPDMETADATA_SVS_ODBC_ERROR", "خطأ ODBC" },
		{"OBI_TAG_SVS_ERROR", "حدث خطأ بخدمة وضع العلامات" },
		{"MD_COL_INTER_ENUM_DRILL", "تنقل" },
		{"OBI_INTERACTION_SVS_ERROR", "خطأ في خدمة التفاعل" },
		{"EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "أقل من أو يساوي" },
		{"MD_CATALOG_ROOT", "جذر الكتالوج" },
		{"EXPR_COMP_OPER_ENUM_BETWEEN", "بين" },
		{"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "مسار غير صالح لأوبجيكت الكتالوج" },
		{"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "نوع غير صالح لأوبجيكت الكتالوج" },
		{"OBI_SECURITY_SVS_OPSS_ERROR", "خطأ OPSS" },
		{"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "طريقة العرض غير محددة" },
		{"OBI_RPDMETADATA_SVS_ERROR", "خطأ RPD" },
		{"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "xml غير صالح لأوبجيكت الكتالوج" },
		{"MD_UNABLE_TO_FETCH", "يتعذر الحصول على الميتاديتا لـ: {0}" },
		{"MD_SHARED_FOLDERS", "المجلدات المشتركة" },
		{"MD_UNHANDLED_TYPE", "نوع لم تتم معالجته: {0}" },
		{"OBI_SECURITY_SVS_LOGIN_FAILED", "فشل في الدخول" },
		{"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "يشتمل على أي من" },
		{"EXPR_LIST_OPER_ENUM_LIKE", "مثل (مطابقة النمط)" },
		{"OBI_COMPONENT_SVS_ERROR", "خطأ في خدمة المكون" },
		{"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "أوبجيكت الكتالوج مفقود" },
		{"DM_INVALID_CORRELATION_ID", "معرف الارتباط: {0} غير صالح" },
		{"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "تم رفض الوصول إلى أوبجيكت الكتالوج" },
		{"OBI_DATAMODEL_SVS_ERROR", "خطأ في خدمة نموذج البيانات" },
		{"OBI_SAW_SVS_UNEXPECTED_EOF", "حدث خطأ نهاية ملف EOF غير متوقع" },
		{"MD_COL_INTER_ENUM_DEFAULT", "الافتراضي" },
		{"MD_UNHANDLED_OBJ_OF_TYPE", "نوع {0} لم تتم معالجته: {1}" },
		{"OBI_SEARCH_SVS_ERROR", "حدث خطأ بخدمة البحث" },
		{"OBI_SAW_SVS_UNSUPPORTED_TYPE", "النوع {0} غير مدعوم" },
		{"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "أكبر من أو يساوي" },
		{"OBI_INVOCATION_ERR", "خطأ في استدعاء الخدمة" },
		{"OBI_SAW_SVS_EXPECTING_START_STRING", "يجب أن يبدأ السطر بـ {0}" },
		{"DM_INVALID_MODEL", "نموذج بيانات غير صالح" },
		{"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "نوع المصدر غير معروف: {0}" },
		{"MD_COL_INTER_ENUM_CLIENT_EVENT", "إرسال أحداث رئيسية/تفصيلية" },
		{"EXPR_RANK_OPER_ENUM_BOTTOM", "مصنف في المرتبة الأخيرة" },
		{"EXPR_COMP_OPER_ENUM_NOT_NULL", "غير خالٍ" },
		{"INVALID_XML", "XML غير صالح {0}" },
		{"SC_INVALID_USER_PSWD", "اسم مستخدم و/أو كلمة سر غير صالحة" },
		{"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "لم يتم تحديد مصدر نموذج البيانات" },
		{"OBI_METADATA_SVS_ERROR", "خطأ في خدمة ميتاديتا" },
		{"EXPR_COMP_OPER_ENUM_NULL", "خالٍ" },
		{"SEARCH_FOLDER_NOT_UNDER_FOLDER", "المجلد {0} ليس ضمن {1}" },
		{"MD_COL_INTER_ENUM_WRITEBACK", "رد" },
		{"MD_COL_INTER_ENUM_ACTION", "الانتقال إلى العملية" },
		{"EXPR_LIST_OPER_ENUM_NOT_LIKE", "ليس مثل (مطابقة النمط)" },
		{"EXPR_COMP_OPER_ENUM_EQUAL", "يساوي" },
		{"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "أوبجيكت الكتالوج موجود" },
		{"OBI_QUERY_SVS_ERROR", "حدث خطأ في خدمة الاستعلام" },
		{"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "يشتمل على الكل" },
		{"EXPR_RANK_OPER_ENUM_TOP", "مصنف في المرتبة الأولى" },
		{"EXPR_LIST_OPER_ENUM_ENDS_WITH", "ينتهي بـ" },
		{"TAG_INVALID_TAG_VALUE", "قيمة العلامة : {0} غير صالحة " },
		{"OBI_SAW_SVS_EXPECTING_DELIM", "المحدد {0} غير موجود في {1}" },
		{"EXPR_SPEC_OPER_ENUM_PROMPTED", "موجّه" },
		{"OBI_SAW_SVS_DATAMODEL_ERROR", "خطأ في خدمة نموذج بيانات Saw" },
		{"DM_INVALID_COLUMN", "عمود غير صالح" },
		{"EXPR_LIST_OPER_ENUM_NOT_IN", "ليس في" },
		{"DM_INVALID_SA", "نطاق موضوع غير صالح" },
		{"MD_INVALID_XML", "XML غير صالح لكائن الميتاديتا: {0}" },
		{"MD_MISSING_ID", "معرف أوبجيكت الميتاديا غير محدد" },
		{"OBI_METADATA_RESOLVER_SVS_ERROR", "حدث خطأ في خدمة محلل بيانات التعريف" },
		{"MD_COL_INTER_ENUM_NONE", "بلا" },
		{"OBI_EXPORT_SVS_ERROR", "حدث خطأ في خدمة التصدير" },
		{"OBI_SECURITY_SVS_ERROR", "حث خطأ في خدمة الأمان" },
		{"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "يبدأ بـ" },
		{"EXPR_COMP_OPER_ENUM_LESS", "أقل من" },
		{"EXPR_LIST_OPER_ENUM_IN", "في" },
		{"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "لا يشتمل على" },
		{"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "معرفات طرق العرض والنوع غير متطابقة" },
		{"EXPR_COMP_OPER_ENUM_GREATER", "أكبر من" },
		{"OBI_SVS_ERROR", "خطأ خدمة" },
		{"MD_ERROR_CREATE_OBJ_OF_TYPE", "حدث خطأ أثناء تكوين نوع الأوبجيكت {0}" },
		{"DM_INVALID_COLUMN_FORMULA", "معادلة العمود غير صالحة" },
		{"MD_ERROR", "خطأ في الميتاديتا: {0}" },
		{"MD_INVALID_TYPE", "نوع غير صالح: {0}" },
		{"EXPR_COMP_OPER_ENUM_NOT_EQ", "لا يساوي" },
	};

	/** Message key:  Folder not under shared folder*/
	public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
	/** Message key:  ODBC error */
	public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR"; 
	/** Message key:  Error in tag service*/
	public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR"; 
	/** Message key:  Enum: Drill*/
	public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
	/** Message key:  Error in Interaction Service*/
	public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";  
	/** Message key:  Less than or Equal*/
	public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ"; 
	/** Message key:  Catalog Root*/
	public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
	/** Message key:  Between*/
	public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
	/** Message key:  Invalid catalog object path*/
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
	/** Message key:  Invalid catalog object type*/
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
	/** Message key:  Error in OPSS*/
	public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";  
	/** Message key: View not specified */
	public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR"; 
	/** Message key:  Error in rpd metadata service*/
	public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR"; 
	/** Message key:  Invalid catalog object xml*/
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
	/** Message key:  Unable to get metadata for: {0}*/
	public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
	/** Message key:  Shared Folders*/
	public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
	/** Message key:  Unhandled type: {0} */
	public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
	/** Message key:  Error in Login */
	public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED"; 
	/** Message key:  Contains any*/
	public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
	/** Message key:  Like(pattern match)*/
	public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
	/** Message key:  ERROR in componentService*/
	public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";   
	/** Message key:  Catalog Object Missing*/
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
	/** Message key: Invalid Correlation ID*/
	public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
	/** Message key:  Catalog Object access denied*/
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
	/** Message key:  ERROR in Data Service*/
	public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";  
	/** Message key:  Unexpected EOF */
	public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF"; 
	/** Message key: Enum: Default*/
	public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
	/** Message key:  Type {0} is not handled: {1}*/
	public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
	/** Message key:  Error in search service*/
	public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR"; 
	/** Message key:  YYY not supported*/
	public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE"; 
	/** Message key:  Greater than or equal*/
	public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ"; 
	/** Message key:  Service Invocation Error*/
	public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
	/** Message key:  Expecting XXX at the start of line*/
	public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING"; 
	/** Message key:  Invalid data model*/
	public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
	/** Message key:  Unknown source type. XXX*/
	public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR"; 
	/** Message key:  Enum: Client Event*/
	public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
	/** Message key:  Bottom-Ranked*/
	public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
	/** Message key:  Not Null*/
	public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
	/** Message key:  Invalid xml {0}*/
	public static final String INVALID_XML = "INVALID_XML";
	/** Message key:  Invalid Username or/and Password */
	public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD"; 
	/** Message key:  Unable to determine data model source */
	public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";  
	/** Message key:  Error in metadata service*/
	public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";  
	/** Message key:  Null*/
	public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
	/** Message key:  Folder not under folder*/
	public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
	/** Message key:  Enum: Writeback*/
	public static final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";
	/** Message key:  Enum: Action*/
	public static final String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION"; 
	/** Message key:  Not Like(pattern match)*/
	public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
	/** Message key:  Equal*/
	public static final String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL"; 
	/** Message key:  Catalog Object Already Exists*/
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
	/** Message key:  Error in Query Service*/
	public static final String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR"; 
	/** Message key:  Contains all*/
	public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
	/** Message key:  Top-Ranked*/
	public static final String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";
	/** Message key:  Ends with*/
	public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
	/** Message key:  Invalid tag value: {0}*/
	public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE"; 
	/** Message key:  Expecting delimiter, YYY not present in YYY*/
	public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM"; 
	/** Message key:  Prompted*/
	public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
	/** Message key:  Error in Saw Data Service*/
	public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
	/** Message key:  Invalid Column*/
	public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
	/** Message key:  Not in*/
	public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
	/** Message key:  Invalid subject area*/
	public static final String DM_INVALID_SA = "DM_INVALID_SA";
	/** Message key:  Invalid xml for metadata object: {0}*/
	public static final String MD_INVALID_XML = "MD_INVALID_XML"; 
	/** Message key:  Metadata object ID not specified*/
	public static final String MD_MISSING_ID = "MD_MISSING_ID";
	/** Message key:  Error in metadata resolver service*/
	public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR"; 
	/** Message key:  Enum: None*/
	public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
	/** Message key:  Error in export service*/
	public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR"; 
	/** Message key:  Error in security service*/
	public static final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR"; 
	/** Message key: Begin with */
	public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH"; 
	/** Message key: Less than */
	public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS"; 
	/** Message key: In */
	public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
	/** Message key: Not Contains*/
	public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS"; 
	/** Message key: View and type id mismatch */
	public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR"; 
	/** Message key: Greater than*/
	public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
	/** Message key: xxxService Error*/
	public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
	/** Message key: An error occurred while constructing an object of type: {0}*/
	public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
	/** Message key: Invalid Column formula*/
	public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
	/** Message key: Metadata error: {0}*/
	public static final String MD_ERROR = "MD_ERROR";
	/** Message key: Invalid type: {0}*/
	public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
		
	/** Message key: Not Equal*/
	public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
