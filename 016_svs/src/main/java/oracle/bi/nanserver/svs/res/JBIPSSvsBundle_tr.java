/*
 * Supplies Turkish text for message keys as a java.util.ListResourceBundle whose whole table is
 * one static two-column array. ResourceBundle machinery reaches that array through getContents,
 * builds its own key-to-text lookup from it on first use, and answers getString and getObject from
 * that lookup. The public String constants repeat every key so callers can name a key through a
 * compile-checked field instead of a literal, and each constant's value is exactly its own name.
 * Texts holding {0} or {1} are patterns whose numbered slots a caller fills with arguments.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * The _tr suffix is what ResourceBundle.getBundle matches against a locale whose language is "tr",
 * so the class name must keep that suffix after the shared base name. It must also stay public
 * with its implicit no-argument constructor, because getBundle creates the instance reflectively.
 * A key that is not in this table is looked up in the parent bundle that getBundle attaches, and
 * getString throws MissingResourceException if no bundle in that chain has it.
 */
public class JBIPSSvsBundle_tr extends ListResourceBundle {

	static final Object[][] contents = new Object[][] {
		{"SEARCH_FOLDER_NOT_SHARED_FOLDER","{0} klas\u00f6r\u00fc payla\u015f\u0131lan klas\u00f6r i\u00e7inde de\u011fil"},
        {"OBI_RPDMETADATA_SVS_ODBC_ERROR","ODBC hatas\u0131"},
        {"OBI_TAG_SVS_ERROR","Etiket Hizmeti Hatas\u0131"},
        {"MD_COL_INTER_ENUM_DRILL","Detaya Git"},
        {"OBI_INTERACTION_SVS_ERROR","Etkile\u015fim Hizmeti Hatas\u0131"},
        {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ","k\u00fc\u00e7\u00fck veya e\u015fit"},
        {"MD_CATALOG_ROOT","Katalog K\u00f6k\u00fc"},
        {"EXPR_COMP_OPER_ENUM_BETWEEN","aras\u0131nda"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH","Katalog nesnesi ge\u00e7ersiz bir dizin yolu"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE","Katalog nesnesi ge\u00e7ersiz t\u00fcrde"},
        {"OBI_SECURITY_SVS_OPSS_ERROR","OPSS hatas\u0131"},
        {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR","G\u00f6r\u00fcn\u00fcm belirtilmedi"},
        {"OBI_RPDMETADATA_SVS_ERROR","RPD hatas\u0131"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML","Katalog nesnesi ge\u00e7ersiz bir xml"},
        {"MD_UNABLE_TO_FETCH","{0} meta verileri al\u0131nam\u0131yor"},
        {"MD_SHARED_FOLDERS","Payla\u015f\u0131lan Klas\u00f6rler"},
        {"MD_UNHANDLED_TYPE","\u0130\u015flenmemi\u015f t\u00fcr: {0}"},
        {"OBI_SECURITY_SVS_LOGIN_FAILED","Oturum a\u00e7ma ba\u015far\u0131s\u0131z oldu"},
        {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY","herhangi birini i\u00e7erir"},
        {"EXPR_LIST_OPER_ENUM_LIKE","benzer (desen e\u015fleme)"},
        {"OBI_COMPONENT_SVS_ERROR","Bile\u015fen hizmeti hatas\u0131"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING","Katalog nesnesi yok"},
        {"DM_INVALID_CORRELATION_ID","Ge\u00e7ersiz Ba\u011flant\u0131 No: {0}"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED","Katalog nesnesi eri\u015fimi engellendi"},
        {"OBI_DATAMODEL_SVS_ERROR","Veri modeli hizmeti hatas\u0131"},
        {"OBI_SAW_SVS_UNEXPECTED_EOF","Beklenmeyen Dosya Sonu (EOF)"},
        {"MD_COL_INTER_ENUM_DEFAULT","\u00d6nde\u011fer"},
        {"MD_UNHANDLED_OBJ_OF_TYPE","{1} t\u00fcr\u00fcnde i\u015flenmemi\u015f {0}"},
        {"OBI_SEARCH_SVS_ERROR","Arama Hizmeti Hatas\u0131"},
        {"OBI_SAW_SVS_UNSUPPORTED_TYPE","{0} t\u00fcr\u00fc desteklenmiyor"},
        {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ","b\u00fcy\u00fckt\u00fcr veya e\u015fittir"},
        {"OBI_INVOCATION_ERR","Hizmet \u00e7a\u011f\u0131rma hatas\u0131"},
        {"OBI_SAW_SVS_EXPECTING_START_STRING","Sat\u0131r {0} dizesiyle ba\u015flamal\u0131d\u0131r"},
        {"DM_INVALID_MODEL","Ge\u00e7ersiz veri modeli"},
        {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR","Kaynak T\u00fcr\u00fc bilinmiyor: {0}"},
        {"MD_COL_INTER_ENUM_CLIENT_EVENT","Ana-Detay Olaylar\u0131n\u0131 G\u00f6nder"},
        {"EXPR_RANK_OPER_ENUM_BOTTOM","sonuncu s\u0131rada"},
        {"EXPR_COMP_OPER_ENUM_NOT_NULL","bo\u015f de\u011fil"},
        {"INVALID_XML","Ge\u00e7ersiz XML {0}"},
        {"SC_INVALID_USER_PSWD","Ge\u00e7ersiz kullan\u0131c\u0131 ad\u0131 ve/veya parola"},
        {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR","Veri modeli kayna\u011f\u0131 belirtilmedi"},
        {"OBI_METADATA_SVS_ERROR","Meta veri hizmeti hatas\u0131"},
        {"EXPR_COMP_OPER_ENUM_NULL","bo\u015f"},
        {"SEARCH_FOLDER_NOT_UNDER_FOLDER","{0} klas\u00f6r\u00fc {1} i\u00e7inde de\u011fil"},
        {"MD_COL_INTER_ENUM_WRITEBACK","Yaz"},
        {"MD_COL_INTER_ENUM_ACTION","Harekete Git"},
        {"EXPR_LIST_OPER_ENUM_NOT_LIKE","benzemez (desen e\u015fleme)"},
        {"EXPR_COMP_OPER_ENUM_EQUAL","e\u015fittir"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS","Katalog nesnesi mevcut"},
        {"OBI_QUERY_SVS_ERROR","Sorgu hizmeti hatas\u0131"},
        {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL","t\u00fcm\u00fcn\u00fc i\u00e7erir"},
        {"EXPR_RANK_OPER_ENUM_TOP","birinci s\u0131rada"},
        {"EXPR_LIST_OPER_ENUM_ENDS_WITH","ile biter"},
        {"TAG_INVALID_TAG_VALUE","Ge\u00e7ersiz Etiket De\u011feri: {0} "},
        {"OBI_SAW_SVS_EXPECTING_DELIM","{0} s\u0131n\u0131rlay\u0131c\u0131s\u0131 {1} i\u00e7inde bulunamad\u0131"},
        {"EXPR_SPEC_OPER_ENUM_PROMPTED","istendi"},
        {"OBI_SAW_SVS_DATAMODEL_ERROR","SAW Veri modeli hizmeti hatas\u0131"},
        {"DM_INVALID_COLUMN","Ge\u00e7ersiz S\u00fctun"},
        {"EXPR_LIST_OPER_ENUM_NOT_IN","i\u00e7inde de\u011fil"},
        {"DM_INVALID_SA","Ge\u00e7ersiz Konu Alan\u0131"},
        {"MD_INVALID_XML","{0} Meta Veri nesnesi i\u00e7in ge\u00e7ersiz XML"},
        {"MD_MISSING_ID","Meta Veri Nesne No belirlenmemi\u015f"},
        {"OBI_METADATA_RESOLVER_SVS_ERROR","Meta veri \u00e7\u00f6z\u00fcmleyicisi hizmeti hatas\u0131"},
        {"MD_COL_INTER_ENUM_NONE","Yok"},
        {"OBI_EXPORT_SVS_ERROR","D\u0131\u015fa aktarma hizmeti hatas\u0131"},
        {"OBI_SECURITY_SVS_ERROR","G\u00fcvenlik hizmeti hatas\u0131"},
        {"EXPR_LIST_OPER_ENUM_BEGIN_WITH","ile ba\u015flar"},
        {"EXPR_COMP_OPER_ENUM_LESS","k\u00fc\u00e7\u00fckt\u00fcr"},
        {"EXPR_LIST_OPER_ENUM_IN","i\u00e7inde"},
        {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS","i\u00e7ermez"},
        {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR","G\u00f6r\u00fcn\u00fcm No'lar\u0131 ve T\u00fcrleri uyumsuzlu\u011fu"},
        {"EXPR_COMP_OPER_ENUM_GREATER","b\u00fcy\u00fckt\u00fcr"},
        {"OBI_SVS_ERROR","Hizmet hatas\u0131"},
        {"MD_ERROR_CREATE_OBJ_OF_TYPE","{0} t\u00fcr\u00fcnde nesne yarat\u0131l\u0131rken hata olu\u015ftu"},
        {"DM_INVALID_COLUMN_FORMULA","Ge\u00e7ersiz S\u00fctun Form\u00fcl\u00fc"},
        {"MD_ERROR","Meta Veri Hatas\u0131: {0}"},
        {"MD_INVALID_TYPE","Ge\u00e7ersiz t\u00fcr: {0}"},
        {"EXPR_COMP_OPER_ENUM_NOT_EQ","e\u015fit de\u011fildir"},
	};

	/**
	 * These constants follow the rows of contents one to one and in the same order. Adding a
	 * message therefore means adding both a row and a constant. A constant with no matching row
	 * compiles fine but fails at lookup unless a parent bundle supplies the key. Because each is a
	 * static final String initialised from a literal, its value is inlined into calling classes at
	 * compile time, so renaming a value also requires recompiling those callers.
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
	 * The text has one slot. Given the argument "X", a caller that formats the pattern gets the X
	 * placed where {0} stands, at the start of the sentence.
	 */
	public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
	public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
	public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
	public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
	public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
	public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
	public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
	/**
	 * One-slot pattern. Formatting it with the argument "abc" replaces {0} with abc at the end of
	 * the text, after the colon and space.
	 */
	public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
	public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
	public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
	public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
	/**
	 * Slots are filled by index, not by where they appear. {1} comes before {0} in this text, so
	 * formatting with arguments ("obj", "T") puts T first and obj second. Turkish word order
	 * differs from the argument order the key's name suggests.
	 */
	public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
	public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
	public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
	public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
	public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
	/**
	 * The single slot holds the string a line was expected to begin with. The argument lands
	 * before the rest of the sentence because of Turkish word order.
	 */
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
	 * Two slots used in argument order: {0} is the folder being checked and {1} is the folder it
	 * was expected to be under, so both values must be passed.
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
	/**
	 * The value ends with a space after the slot, so a formatted message for this key also ends
	 * with that space. Callers comparing or trimming the output must account for it.
	 */
	public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
	/**
	 * Two-slot pattern: {0} receives the delimiter that was sought and {1} the text it was sought
	 * in, so swapping the arguments produces a misleading message.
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
	public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
	public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";
	public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
	public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
	/**
	 * The apostrophe in this text is a literal character in the stored value. It is returned
	 * unchanged by getString, and only pattern formatting would treat it specially.
	 */
	public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
	public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
	public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
	public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
	public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
	/**
	 * Single-slot pattern. The caller passes the underlying detail as {0}, which appears after the
	 * colon, so a call with no argument leaves the literal {0} in the output.
	 */
	public static final String MD_ERROR = "MD_ERROR";
	public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
	public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";


	/**
	 * ListResourceBundle calls this method when it first builds its lookup for an instance.
	 * getBundle caches bundle instances, so in practice it runs once per loaded bundle.
	 */
	@Override
	public Object[][] getContents() {
		// This returns the static array itself rather than a copy. Every instance shares the same
		// rows, and a change to the array after an instance has built its lookup is not seen by
		// that instance.
		return contents;
	}

}
