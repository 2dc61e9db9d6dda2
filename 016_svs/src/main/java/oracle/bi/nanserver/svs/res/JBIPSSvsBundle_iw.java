/*
 * Supplies Hebrew text for the service layer's message keys as a ListResourceBundle, so
 * ResourceBundle lookup can return it for a Hebrew locale. Each public constant holds a string
 * equal to its own name, and that string is the lookup key. The contents table pairs each key with
 * its Hebrew text, and getContents hands that table to the ListResourceBundle machinery. Many
 * texts carry indexed placeholders such as {0} and {1}, which the caller must fill with arguments
 * before the text is shown.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * The _iw suffix is Java's legacy language code for Hebrew, and ResourceBundle matches bundle
 * classes to locales by that suffix on the shared base name. Any key missing here is looked up in
 * a parent bundle, if one is found; if no bundle in the chain has the key, getObject throws
 * MissingResourceException.
 */
public class JBIPSSvsBundle_iw extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this when the bundle is first used and builds its key-to-value map
	 * from the returned pairs. It returns the static array itself, not a copy, so every instance
	 * reads the same table.
	 */
	public Object[][] getContents() {
		return contents;
	}

	// Accessor Service Translations
	public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
	public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
	public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
	public static final String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION";
	public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
	public static final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";
	/**
	 * MD_UNABLE_TO_FETCH, MD_ERROR, MD_ERROR_CREATE_OBJ_OF_TYPE, MD_INVALID_XML and
	 * MD_INVALID_TYPE each expect one argument, placed at {0}.
	 */
	public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
	public static final String MD_ERROR = "MD_ERROR";
	public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
	public static final String MD_INVALID_XML = "MD_INVALID_XML";
	public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
	/**
	 * MD_SHARED_FOLDERS and MD_CATALOG_ROOT map to plain labels with no placeholders, so they can
	 * be shown as they are.
	 */
	public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
	public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
	public static final String MD_MISSING_ID = "MD_MISSING_ID";
	public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
	/**
	 * This key's text uses both {0} and {1}, so callers must pass two arguments. For example,
	 * "report" and "folder" give "report לא מטופל מסוג: folder".
	 */
	public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
	/**
	 * Takes one argument, the folder shown at {0}.
	 */
	public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
	/**
	 * Takes two arguments: the folder at {0} and the folder it was expected under at {1}.
	 */
	public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";

	// Expression Service Translations
	// Comparison operators
	public static final String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL";
	/**
	 * The comparison, string, list, rank and prompted operator keys map to display labels with no
	 * placeholders. The Hebrew labels end in a hyphen where the operand is meant to follow.
	 */
	public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
	public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";
	public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
	public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
	public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
	public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
	public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
	public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
	// String-related or List operators
	public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
	public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
	public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
	public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
	/**
	 * The IN and NOT_IN labels are grouped with the string operators in the contents table, but
	 * both keys are looked up the same way as the rest.
	 */
	public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
	public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
	public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
	public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
	public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
	// Rank operators
	public static final String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";
	public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
	// more exotic operators
	public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";

	/**
	 * Of the DM_ keys, only the correlation id text has a {0} placeholder; the model, column,
	 * formula and subject area texts take no arguments.
	 */
	public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
	public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
	public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
	public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
	public static final String DM_INVALID_SA = "DM_INVALID_SA";

	// Error codes
	public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
	/**
	 * These general service error texts take no arguments, so they can be shown without
	 * formatting.
	 */
	public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
	public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";

	// Web Service Error
	public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
	/**
	 * The security service texts are fixed strings with no placeholders.
	 */
	public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
	public static final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";

	/**
	 * The repository metadata error texts take no arguments.
	 */
	public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
	public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";

	public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
	public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";
	/**
	 * The catalog object texts name a condition, such as missing, existing, access denied, or a
	 * bad path, XML or type, but they take no argument naming the object itself.
	 */
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";

	/**
	 * OBI_SAW_SVS_UNSUPPORTED_TYPE and OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR each take one argument
	 * at {0}.
	 */
	public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
	/**
	 * Takes two arguments: the delimiter at {0} and the text searched at {1}.
	 */
	public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
	/**
	 * Takes one argument, the string the line must start with.
	 */
	public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
	public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
	public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
	/**
	 * The data model, view, source and view id error texts have no placeholders.
	 */
	public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
	public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
	public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
	public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";

	public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";

	public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
	public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
	public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
	public static final String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";
	public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";
	public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
	/**
	 * This key is separate from MD_INVALID_XML and takes one argument at {0}.
	 */
	public static final String INVALID_XML = "INVALID_XML";

	/**
	 * Each inner array is a two-element key/value pair; their order does not affect lookup.
	 * ListResourceBundle throws NullPointerException when it loads a null key or value. The first
	 * entry uses a literal key, TAG_INVALID_TAG_VALUE, with no matching constant, so callers must
	 * use that exact string. If a key appears twice, the lookup map keeps only one value for it.
	 */
	static final Object[][] contents = {
	// Begin Tag Service messages
	{ "TAG_INVALID_TAG_VALUE", "ערך תגית לא תקף: {0} " },
	// End Tag Service messages

	// Begin Accessor Service messages
	{ MD_COL_INTER_ENUM_NONE, "ללא" },
	{ MD_COL_INTER_ENUM_DEFAULT, "ברירת מחדל" },
	{ MD_COL_INTER_ENUM_DRILL, "תחקור" },
	{ MD_COL_INTER_ENUM_ACTION, "נווט לתנועה" },
	{ MD_COL_INTER_ENUM_CLIENT_EVENT, "שלח אירועי אב-בן" },
	{ MD_COL_INTER_ENUM_WRITEBACK, "כתיבה חוזרת" },
	{ MD_UNABLE_TO_FETCH, "אי אפשר להביא מטאדטה של: {0}" },
	{ MD_ERROR, "שגיאת מטאדטה: {0}" },
	{ MD_ERROR_CREATE_OBJ_OF_TYPE, "שגיאה ביצירת אובייקט מסוג: {0}" },
	{ MD_INVALID_XML, "XML לא תקף לאובייקט מטאדטה: {0}" },
	{ MD_INVALID_TYPE, "סוג לא תקף: {0}" },
	{ MD_SHARED_FOLDERS, "תיקיות משותפות" },
	{ MD_CATALOG_ROOT, "שורש קטלוג" },
	{ MD_MISSING_ID, "זיהוי אובייקט מטאדטה לא צוין" },
	{ MD_UNHANDLED_TYPE, "סוג לא מטופל: {0}" },
	{ MD_UNHANDLED_OBJ_OF_TYPE, "{0} לא מטופל מסוג: {1}" },
	{ SEARCH_FOLDER_NOT_SHARED_FOLDER, "התיקייה {0} אינה תחת תיקייה משותפת" },
	{ SEARCH_FOLDER_NOT_UNDER_FOLDER, "התיקייה {0} אינה תחת {1}" },
	// End Accessor Service messages

	// Begin Expression-related translations

	// Comparison operators
	{ EXPR_COMP_OPER_ENUM_EQUAL, "שווה ל-" },
	{ EXPR_COMP_OPER_ENUM_NOT_EQ, "אינו שווה ל-" },
	{ EXPR_COMP_OPER_ENUM_LESS, "קטן מ-" },
	{ EXPR_COMP_OPER_ENUM_LESS_OR_EQ, "קטן או שווה ל-" },
	{ EXPR_COMP_OPER_ENUM_GREATER, "גדול מ-" },
	{ EXPR_COMP_OPER_ENUM_GREATER_OR_EQ, "גדול מ- או שווה ל-" },
	{ EXPR_COMP_OPER_ENUM_BETWEEN, "הוא בין" },
	{ EXPR_COMP_OPER_ENUM_NULL, "הוא null" },
	{ EXPR_COMP_OPER_ENUM_NOT_NULL, "אינו ריק (null)" },

	// String-related operators
	{ EXPR_LIST_OPER_ENUM_BEGIN_WITH, "מתחיל ב-" },
	{ EXPR_LIST_OPER_ENUM_ENDS_WITH, "מסתיים ב-" },
	{ EXPR_LIST_OPER_ENUM_LIKE, "כמו (התאמת תבנית)" },
	{ EXPR_LIST_OPER_ENUM_NOT_LIKE, "אינו LIKE  (התאמת תבנית)" },
	{ EXPR_LIST_OPER_ENUM_IN, "נמצא ב-" },
	{ EXPR_LIST_OPER_ENUM_NOT_IN, "אינו נמצא ב-" },
	{ EXPR_LIST_OPER_ENUM_CONTAINS_ALL, "מכיל הכל" },
	{ EXPR_LIST_OPER_ENUM_CONTAINS_ANY, "מכיל" },
	{ EXPR_LIST_OPER_ENUM_NOT_CONTAINS, "לא מכיל" },

	{ EXPR_RANK_OPER_ENUM_TOP, "מדורג ראשון" },
	{ EXPR_RANK_OPER_ENUM_BOTTOM, "מדורג אחרון" },

	// more exotic operators
	{ EXPR_SPEC_OPER_ENUM_PROMPTED, "מונחה" },
	// End Expression-related translations

	{ DM_INVALID_CORRELATION_ID, "זיהוי מיתאם לא תקף: {0}" },
	{ DM_INVALID_MODEL, "מודל נתונים לא תקף" },
	{ DM_INVALID_COLUMN, "עמודה לא תקפה" },
	{ DM_INVALID_COLUMN_FORMULA, "נוסחת עמודה לא תקפה" },
	{ DM_INVALID_SA, "תחום נושא לא תקף " },
	// Error codes
	{ OBI_SVS_ERROR, "שגיאת שירות" },
	{ OBI_INVOCATION_ERR, "שגיאה בהפעלת שירות" },
	{ SC_INVALID_USER_PSWD, "שם המשתמש ו/או הסיסמה אינם תקפים" },
	// Web Service Error
	{ OBI_SECURITY_SVS_LOGIN_FAILED, "כשל התחברות" },
	{ OBI_SECURITY_SVS_OPSS_ERROR, "שגיאת OPSS" },
	{ OBI_SECURITY_SVS_ERROR, "שגיאת שירות אבטחה" },

	{ OBI_METADATA_SVS_ERROR, "שגיאת שירות מטאדטה" },
	{ OBI_METADATA_SVS_CATALOG_OBJ_MISSING, "חסר אובייקט קטלוג" },
	{ OBI_METADATA_SVS_CATALOG_OBJ_EXISTS, "אובייקט קטלוג קיים" },
	{ OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED, "נדחתה גישה לאובייקט קטלוג" },
	{ OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH, "נתיב לא תקף של אובייקט קטלוג" },
	{ OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML,
			"קובץ xml לא תקף של אובייקט קטלוג" },
	{ OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE,
			"סוג לא תקף של אובייקט קטלוג" },
	{ OBI_RPDMETADATA_SVS_ERROR, "שגיאת RPD" },
	{ OBI_RPDMETADATA_SVS_ODBC_ERROR, "שגיאת ODBC" },
	{ OBI_METADATA_RESOLVER_SVS_ERROR, "שגיאת שירות מפענח מטאדטה" },
	{ OBI_SAW_SVS_UNEXPECTED_EOF, "סוף קובץ (EOF) בלתי צפוי" },
	{ OBI_SAW_SVS_DATAMODEL_ERROR, "SAW שגיאת שירות מודל נתונים" },
	{ OBI_SAW_SVS_DATAMODEL_VIEW_ERROR, "View לא צוין" },
	{ OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR, "מקור מודל הנתונים לא צוין" },
	{ OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR,
			"זיהויים וסוגים של View לא תואמים" },
	{ OBI_SAW_SVS_UNSUPPORTED_TYPE, "סוג לא נתמך {0}" },
	{ OBI_SAW_SVS_EXPECTING_DELIM, "התוחם {0} לא נמצא ב-{1}" },
	{ OBI_SAW_SVS_EXPECTING_START_STRING,
			"השורה צריכה להתחיל במחרוזת {0}" },
	{ OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR, "סוג המקור לא ידוע: {0}" },

	{ OBI_DATAMODEL_SVS_ERROR, "שגיאת שירות מודל נתונים" },

	{ OBI_COMPONENT_SVS_ERROR, "שגיאת שירות רכיב" },
	{ OBI_INTERACTION_SVS_ERROR, "שגיאת שירות אינטראקציה" },

	{ OBI_SEARCH_SVS_ERROR, "שגיאת שירות חיפוש" },

	{ OBI_QUERY_SVS_ERROR, "שגיאת שירות שאילתא" },

	{ OBI_EXPORT_SVS_ERROR, "שגיאת שירות יצוא" },

	{ OBI_TAG_SVS_ERROR, "שגיאת שירות תגיות" },
	{ INVALID_XML, "XML לא תקף {0}" }

	};
}
