/*
 * Supplies the Romanian texts for service error messages, metadata labels and expression operator
 * captions as a java.util.ListResourceBundle, which ResourceBundle.getBundle selects for the ro
 * locale by the _ro suffix on the class name. The base class calls getContents on first lookup and
 * indexes the key/value rows of the static contents table. The string constants below repeat each
 * key, so callers can pass a constant to getString or getObject instead of a literal. Some texts
 * hold {0} or {1} argument slots in java.text.MessageFormat pattern syntax. The bundle returns
 * them unformatted.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * An ListResourceBundle that contains localized ro (Romanian) texts
 *
 */
public class JBIPSSvsBundle_ro extends ListResourceBundle
{

	/**
	 * ListResourceBundle calls this itself when a key is first looked up, not on every getString
	 * call. It turns the returned rows into its own key map. A key missing from this table is then
	 * looked for in the parent bundle, and getString throws MissingResourceException if no bundle
	 * in the chain has it.
	 */
	public Object[][] getContents()
	{
		// Hands back the shared static array itself rather than a copy, so anything that writes
		// into the returned rows changes the table for every later caller of this method.
		return contents;
	}

	/**
	 * Each row is a two-element pair with the key string first and the Romanian text second. Row
	 * order does not affect lookup. A null key or null text makes the base class throw
	 * NullPointerException when it loads the rows. A text such as "{0} netratat de tipul: {1}",
	 * formatted with the arguments "Raport" and "X", gives "Raport netratat de tipul: X".
	 */
	static final Object[][] contents =
	{
	   		{ "SEARCH_FOLDER_NOT_SHARED_FOLDER", "Folderul {0} nu se află în folderul partajat" },
	   		{ "OBI_RPDMETADATA_SVS_ODBC_ERROR", "Eroare ODBC" },
	   		{ "OBI_TAG_SVS_ERROR", "Eroare în serviciul pt. tag" },
	   		{ "MD_COL_INTER_ENUM_DRILL", "Detaliere" },
	   		{ "OBI_INTERACTION_SVS_ERROR", "Eroare de serviciu de interacţiune" },
	   		{ "EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "este mai mic sau egal cu" },
	   		{ "MD_CATALOG_ROOT", "Rădăcină catalog" },
	   		{ "EXPR_COMP_OPER_ENUM_BETWEEN", "este cuprins între" },
	   		{ "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "Cale nevalidă pt. obiectul de catalog" },
	   		{ "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "Tip nevalid de obiect de catalog" },
	   		{ "OBI_SECURITY_SVS_OPSS_ERROR", "Eroare OPSS" },
	   		{ "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "Nu a fost specificată vizualizarea" },
	   		{ "OBI_RPDMETADATA_SVS_ERROR", "Eroare RPD" },
	   		{ "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "XML nevalid pt. obiectul de catalog" },
	   		{ "MD_UNABLE_TO_FETCH", "Nu se pot prelua metadatele pentru: {0}" },
	   		{ "MD_SHARED_FOLDERS", "Foldere partajate" },
	   		{ "MD_UNHANDLED_TYPE", "Tip netratat: {0}" },
	   		{ "OBI_SECURITY_SVS_LOGIN_FAILED", "Validarea accesului eşuată." },
	   		{ "EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "conţine oricare" },
	   		{ "EXPR_LIST_OPER_ENUM_LIKE", "este LIKE (este precum un anumit model)" },
	   		{ "OBI_COMPONENT_SVS_ERROR", "Eroare de serviciu componentă" },
	   		{ "OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Obiectul de catalog lipseşte" },
	   		{ "DM_INVALID_CORRELATION_ID", "ID de corelare nevalid: {0}" },
	   		{ "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "Acces refuzat la obiectul de catalog" },
	   		{ "OBI_DATAMODEL_SVS_ERROR", "Eroare serviciu de model de date" },
	   		{ "OBI_SAW_SVS_UNEXPECTED_EOF", "EOF neaşteptat" },
	   		{ "MD_COL_INTER_ENUM_DEFAULT", "Prestabilit" },
	   		{ "MD_UNHANDLED_OBJ_OF_TYPE", "{0} netratat de tipul: {1}" },
	   		{ "OBI_SEARCH_SVS_ERROR", "Eroare în serviciul de căutare" },
	   		{ "OBI_SAW_SVS_UNSUPPORTED_TYPE", "Tip neacceptat: {0}" },
	   		{ "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "este mai mare sau egal cu" },
	   		{ "OBI_INVOCATION_ERR", "Eroare de invocare serviciu" },
	   		{ "OBI_SAW_SVS_EXPECTING_START_STRING", "Linia trebuie să înceapă cu şirul {0}" },
	   		{ "DM_INVALID_MODEL", "Model de date nevalid" },
	   		{ "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Tip de sursă necunoscut: {0}" },
	   		{ "MD_COL_INTER_ENUM_CLIENT_EVENT", "Trimitere evenimente principal-detaliu" },
	   		{ "EXPR_RANK_OPER_ENUM_BOTTOM", "este pe ultimul loc" },
	   		{ "EXPR_COMP_OPER_ENUM_NOT_NULL", "nu este nul" },
	   		{ "INVALID_XML", "XML nevalid {0}" },
	   		{ "SC_INVALID_USER_PSWD", "Nume de utilizator şi/sau parolă nevalidă" },
	   		{ "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Sursa modelului de date nu a fost specificată" },
	   		{ "OBI_METADATA_SVS_ERROR", "Eroare serviciu de metadate" },
	   		{ "EXPR_COMP_OPER_ENUM_NULL", "este nul" },
	   		{ "SEARCH_FOLDER_NOT_UNDER_FOLDER", "Folderul {0} nu se află în {1}" },
	   		{ "MD_COL_INTER_ENUM_WRITEBACK", "Writeback" },
	   		{ "MD_COL_INTER_ENUM_ACTION", "Navigare la tranzacţie" },
	   		{ "EXPR_LIST_OPER_ENUM_NOT_LIKE", "nu este LIKE (nu este precum un anumit model)" },
	   		{ "EXPR_COMP_OPER_ENUM_EQUAL", "este egal cu" },
	   		{ "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "Obiectul de catalog există" },
	   		{ "OBI_QUERY_SVS_ERROR", "Eroare serviciu de interogare" },
	   		{ "EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "conţine toate" },
	   		{ "EXPR_RANK_OPER_ENUM_TOP", "este pe primul loc" },
	   		{ "EXPR_LIST_OPER_ENUM_ENDS_WITH", "se termină cu" },
	   		{ "TAG_INVALID_TAG_VALUE", "Valoare nevalidă pt. tag: {0} " },
	   		{ "OBI_SAW_SVS_EXPECTING_DELIM", "Delimitatorul {0} nu a fost găsit în {1}" },
	   		{ "EXPR_SPEC_OPER_ENUM_PROMPTED", "este solicitat prin prompt" },
	   		{ "OBI_SAW_SVS_DATAMODEL_ERROR", "Eroare de serviciu model de date" },
	   		{ "DM_INVALID_COLUMN", "Coloană nevalidă" },
	   		{ "EXPR_LIST_OPER_ENUM_NOT_IN", "nu este în" },
	   		{ "DM_INVALID_SA", "Zonă de subiect nevalidă" },
	   		{ "MD_INVALID_XML", "XML nevalid pentru obiectul metadate: {0}" },
	   		{ "MD_MISSING_ID", "ID-ul obiectului metadate nu a fost specificat" },
	   		{ "OBI_METADATA_RESOLVER_SVS_ERROR", "Eroare serviciu rezolvitor de metadate" },
	   		{ "MD_COL_INTER_ENUM_NONE", "Niciunul" },
	   		{ "OBI_EXPORT_SVS_ERROR", "Eroare serviciu de export" },
	   		{ "OBI_SECURITY_SVS_ERROR", "Eroare serviciu de securitate" },
	   		{ "EXPR_LIST_OPER_ENUM_BEGIN_WITH", "începe cu" },
	   		{ "EXPR_COMP_OPER_ENUM_LESS", "este mai mic decât" },
	   		{ "EXPR_LIST_OPER_ENUM_IN", "este în" },
	   		{ "EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "nu conţine" },
	   		{ "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "ID-urile şi tipurile vizualizărilor nu corespund" },
	   		{ "EXPR_COMP_OPER_ENUM_GREATER", "este mai mare decât" },
	   		{ "OBI_SVS_ERROR", "Eroare serviciu" },
	   		{ "MD_ERROR_CREATE_OBJ_OF_TYPE", "Eroare la crearea obiectului de tipul: {0}" },
	   		{ "DM_INVALID_COLUMN_FORMULA", "Formula din coloană este nevalidă" },
	   		{ "MD_ERROR", "Eroare metadate: {0}" },
	   		{ "MD_INVALID_TYPE", "Tip nevalid: {0}" },
	   		{ "EXPR_COMP_OPER_ENUM_NOT_EQ", "nu este egal cu" },
	   	};

	/**
	 * Each constant's value is identical to its own name and to a key in contents. Lookup goes by
	 * the string value, not the field name. Changing a value without changing the matching row
	 * makes getString fail for that key here. This key's text takes one argument, {0}, the folder
	 * being checked.
	 */
	public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
	public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
	public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
	public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
	public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
	/**
	 * Keys starting with EXPR_COMP_OPER_ENUM map to comparison-operator captions, for example this
	 * one to "este mai mic sau egal cu". They hold no argument slots.
	 */
	public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
	public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
	/**
	 * The caption for this key has no placeholders for the two bounds, so it carries only the
	 * operator wording.
	 */
	public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
	public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
	public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
	public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
	/**
	 * Takes one argument, {0}, naming what could not be fetched.
	 */
	public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
	public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
	public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
	public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
	/**
	 * Keys starting with EXPR_LIST_OPER_ENUM map to list and pattern operator captions such as
	 * contains-any, like, in and begins-with.
	 */
	public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
	public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
	public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
	/**
	 * Takes one argument, {0}, the rejected correlation id.
	 */
	public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
	public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
	public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
	public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
	public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
	/**
	 * Takes two arguments: {0} is placed before the word "netratat" and {1} after "de tipul:", so
	 * argument order matters.
	 */
	public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
	public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
	public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
	public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
	public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
	/**
	 * Takes one argument, {0}, the string a line was expected to begin with.
	 */
	public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
	public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
	/**
	 * Despite the key's wording, the Romanian text reports an unknown source type. It takes one
	 * argument, {0}.
	 */
	public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
	public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
	/**
	 * Keys starting with EXPR_RANK_OPER_ENUM map to the top and bottom ranking captions.
	 */
	public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
	public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
	/**
	 * Takes one argument, {0}, placed directly after the words "XML nevalid".
	 */
	public static final String INVALID_XML = "INVALID_XML";
	public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
	public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
	public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
	public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
	/**
	 * Takes two arguments: {0} is the folder, and {1} is the folder it was expected to be under.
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
	 * The text for this key ends with a space after {0}, and getString returns that space as part
	 * of the text.
	 */
	public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
	/**
	 * Takes two arguments: {0} is the missing delimiter, and {1} is the text that was searched.
	 */
	public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
	/**
	 * The only key with the EXPR_SPEC_OPER_ENUM prefix. It maps to the prompted-filter caption.
	 */
	public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
	public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
	public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
	public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
	public static final String DM_INVALID_SA = "DM_INVALID_SA";
	/**
	 * Takes one argument, {0}, the metadata object whose XML was rejected.
	 */
	public static final String MD_INVALID_XML = "MD_INVALID_XML";
	public static final String MD_MISSING_ID = "MD_MISSING_ID";
	public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";
	/**
	 * Keys starting with MD_COL_INTER_ENUM map to column interaction labels such as none, default,
	 * drill, action, writeback and master-detail events.
	 */
	public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
	public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";
	public static final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";
	public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
	public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";
	public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
	public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
	/**
	 * The text for this key reports that view ids and view types do not match. It has no argument
	 * slots.
	 */
	public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
	public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
	public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
	/**
	 * Takes one argument, {0}, the type whose object could not be created.
	 */
	public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
	public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
	/**
	 * Takes one argument, {0}, the detail appended after "Eroare metadate:".
	 */
	public static final String MD_ERROR = "MD_ERROR";
	/**
	 * Takes one argument, {0}, the rejected type. The sibling key OBI_SAW_SVS_UNSUPPORTED_TYPE
	 * uses the same one-argument form.
	 */
	public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
	/**
	 * The last constant. Its row in contents gives the caption "nu este egal cu", the negation of
	 * EXPR_COMP_OPER_ENUM_EQUAL.
	 */
	public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
