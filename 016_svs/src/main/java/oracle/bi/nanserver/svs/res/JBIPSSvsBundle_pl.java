/*
 * Supplies Polish texts for a service layer's error messages, labels and expression-operator names
 * through the standard ResourceBundle mechanism. The two-column contents table holds key and
 * message pairs, and getContents hands that table to ListResourceBundle, which reads it once on
 * the first lookup and builds its internal map. The public String constants repeat every key, so
 * callers can name a message without writing a literal. ResourceBundle.getBundle picks this class
 * for a Polish locale because of its _pl suffix, and a key missing here is searched for in the
 * parent bundles of the same family. Placeholders such as {0} are left unfilled here; whoever
 * formats the message substitutes them.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * Holds no instance state, and everything a lookup returns comes from the static table, so every
 * instance that ResourceBundle creates serves identical texts. The class must stay public with an
 * accessible no-argument constructor (here the implicit one), because getBundle creates it
 * reflectively.
 */
public class JBIPSSvsBundle_pl extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this while loading its lookup map and copies each row into that
	 * map, so an instance that has already loaded does not see later edits to the array. During
	 * the copy, a null key or a null message raises NullPointerException, and when a key appears
	 * in two rows the later row replaces the earlier one.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy, so any caller of getContents
		// that writes into it changes the table for bundles that load afterwards.
		return contents;
	}
	
	/**
	 * Each row is {key, Polish text}, and the first column must equal one of the constants
	 * declared below; row order has no effect on lookup. Texts with numbered placeholders follow
	 * the java.text.MessageFormat style. For example, getString for MD_ERROR returns Błąd
	 * metadanych: {0}, and formatting that with the argument RPD gives Błąd metadanych: RPD. Rows
	 * without placeholders, such as the EXPR_* operator labels, come back unchanged. The trailing
	 * comma after the last row is legal in a Java array initializer.
	 */
	static final Object[][] contents =
	{
		{ "SEARCH_FOLDER_NOT_SHARED_FOLDER", "Folder {0} nie występuje w folderze udostępnianym" },
		{ "OBI_RPDMETADATA_SVS_ODBC_ERROR", "Błąd ODBC" },
		{ "OBI_TAG_SVS_ERROR", "Błąd usługi znacznikowania" },
		{ "MD_COL_INTER_ENUM_DRILL", "Drążenie" },
		{ "OBI_INTERACTION_SVS_ERROR", "Błąd usługi interakcyjnej" },
		{ "EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "jest mniejsze niż lub równe" },
		{ "MD_CATALOG_ROOT", "Poziom główny Katalogu" },
		{ "EXPR_COMP_OPER_ENUM_BETWEEN", "zawiera się między" },
		{ "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "Niepoprawna ścieżka obiektu Katalogu" },
		{ "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "Niepoprawny typ obiektu Katalogu" },
		{ "OBI_SECURITY_SVS_OPSS_ERROR", "Błąd OPSS" },
		{ "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "Nie podano widoku" },
		{ "OBI_RPDMETADATA_SVS_ERROR", "Błąd RPD" },
		{ "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "Niepoprawny XML obiektu Katalogu" },
		{ "MD_UNABLE_TO_FETCH", "Nie można uzyskać metadanych dla: {0}." },
		{ "MD_SHARED_FOLDERS", "Foldery współużytkowane" },
		{ "MD_UNHANDLED_TYPE", "Nieobsługiwany typ: {0}" },
		{ "OBI_SECURITY_SVS_LOGIN_FAILED", "Nieudane zalogowanie" },
		{ "EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "zawiera którekolwiek" },
		{ "EXPR_LIST_OPER_ENUM_LIKE", "jest podobne (zgodność z wzorcem)" },
		{ "OBI_COMPONENT_SVS_ERROR", "Błąd usługi składnika" },
		{ "OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Brak obiektu Katalogu" },
		{ "DM_INVALID_CORRELATION_ID", "Niepoprawny ID korelacji: {0}" },
		{ "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "Odmowa dostępu do obiektu Katalogu" },
		{ "OBI_DATAMODEL_SVS_ERROR", "Błąd usługi modelu danych" },
		{ "OBI_SAW_SVS_UNEXPECTED_EOF", "Nieoczekiwany koniec pliku (EOF)" },
		{ "MD_COL_INTER_ENUM_DEFAULT", "Domyślne" },
		{ "MD_UNHANDLED_OBJ_OF_TYPE", "Nieobsługiwany obiekt {0} typu {1}" },
		{ "OBI_SEARCH_SVS_ERROR", "Błąd usługi wyszukiwania" },
		{ "OBI_SAW_SVS_UNSUPPORTED_TYPE", "Nieobsługiwany typ {0}" },
		{ "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "jest większe niż lub równe" },
		{ "OBI_INVOCATION_ERR", "Błąd wywołania usługi" },
		{ "OBI_SAW_SVS_EXPECTING_START_STRING", "Wiersz powinien się zaczynać napisem {0}" },
		{ "DM_INVALID_MODEL", "Niepoprawny model danych" },
		{ "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Nieznany typ źródła: {0}" },
		{ "MD_COL_INTER_ENUM_CLIENT_EVENT", "Wyślij zdarzenia nadrzędny-szczegóły" },
		{ "EXPR_RANK_OPER_ENUM_BOTTOM", "jest sklasyfikowane jako ostatnie" },
		{ "EXPR_COMP_OPER_ENUM_NOT_NULL", "nie ma wartości Null" },
		{ "INVALID_XML", "Niepoprawny XML {0}" },
		{ "SC_INVALID_USER_PSWD", "Niepoprawna nazwa użytkownika i/lub hasło" },
		{ "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Nie podano źródła modelu danych" },
		{ "OBI_METADATA_SVS_ERROR", "Błąd usługi metadanych" },
		{ "EXPR_COMP_OPER_ENUM_NULL", "ma wartość Null" },
		{ "SEARCH_FOLDER_NOT_UNDER_FOLDER", "Folder {0} nie występuje w {1}" },
		{ "MD_COL_INTER_ENUM_WRITEBACK", "Zapisywanie zwrotne" },
		{ "MD_COL_INTER_ENUM_ACTION", "Nawigacja do transakcji" },
		{ "EXPR_LIST_OPER_ENUM_NOT_LIKE", "nie jest podobne (zgodność z wzorcem)" },
		{ "EXPR_COMP_OPER_ENUM_EQUAL", "jest równe" },
		{ "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "Obiekt Katalogu istnieje" },
		{ "OBI_QUERY_SVS_ERROR", "Błąd usługi zapytań" },
		{ "EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "zawiera wszystkie" },
		{ "EXPR_RANK_OPER_ENUM_TOP", "jest sklasyfikowane jako pierwsze" },
		{ "EXPR_LIST_OPER_ENUM_ENDS_WITH", "kończy się na" },
		{ "TAG_INVALID_TAG_VALUE", "Niepoprawna wartość znacznika: {0} " },
		{ "OBI_SAW_SVS_EXPECTING_DELIM", "Nie znaleziono ogranicznika {0} w \"{1}\"" },
		{ "EXPR_SPEC_OPER_ENUM_PROMPTED", "jest monitowane" },
		{ "OBI_SAW_SVS_DATAMODEL_ERROR", "Błąd usługi modelu danych SAW" },
		{ "DM_INVALID_COLUMN", "Niepoprawna kolumna" },
		{ "EXPR_LIST_OPER_ENUM_NOT_IN", "nie jest w" },
		{ "DM_INVALID_SA", "Niepoprawny obszar zainteresowań" },
		{ "MD_INVALID_XML", "Niepoprawny XML obiektu metadanych: {0}" },
		{ "MD_MISSING_ID", "Nie podano ID obiektu metadanych" },
		{ "OBI_METADATA_RESOLVER_SVS_ERROR", "Błąd usługi rozstrzygania metadanych" },
		{ "MD_COL_INTER_ENUM_NONE", "Brak" },
		{ "OBI_EXPORT_SVS_ERROR", "Błąd usługi eksportu" },
		{ "OBI_SECURITY_SVS_ERROR", "Błąd usługi zabezpieczeń" },
		{ "EXPR_LIST_OPER_ENUM_BEGIN_WITH", "zaczyna się od" },
		{ "EXPR_COMP_OPER_ENUM_LESS", "jest mniejsze niż" },
		{ "EXPR_LIST_OPER_ENUM_IN", "jest w" },
		{ "EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "nie zawiera" },
		{ "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "Niezgodność ID i typu widoku" },
		{ "EXPR_COMP_OPER_ENUM_GREATER", "jest większe niż" },
		{ "OBI_SVS_ERROR", "Błąd usługi" },
		{ "MD_ERROR_CREATE_OBJ_OF_TYPE", "Błąd podczas tworzenia obiektu typu: {0}" },
		{ "DM_INVALID_COLUMN_FORMULA", "Niepoprawna formuła kolumny" },
		{ "MD_ERROR", "Błąd metadanych: {0}" },
		{ "MD_INVALID_TYPE", "Niepoprawny typ: {0}" },
		{ "EXPR_COMP_OPER_ENUM_NOT_EQ", "nie jest równe" },
	};

	/**
	 * From here on, each constant's value is exactly its own name, so a caller can write
	 * getString(JBIPSSvsBundle_pl.MD_ERROR) instead of a string literal. Renaming a key means
	 * changing both the constant and the matching table row. If only one of them changes, the
	 * lookup finds no entry here, and unless a parent bundle has the key, getString throws
	 * MissingResourceException.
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
	 * The matching text takes two arguments in order: {0} follows the word for object and {1}
	 * follows the word for type. Passing ("Foo", "Bar") gives Nieobsługiwany obiekt Foo typu Bar,
	 * and swapping the arguments swaps their places in the sentence.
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
	/**
	 * INVALID_XML and MD_INVALID_XML further down are separate keys with different texts; the
	 * second adds the words for metadata object before its {0} argument.
	 */
	public static final String INVALID_XML = "INVALID_XML";
	public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
	public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
	public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
	public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
	/**
	 * The matching text uses {0} for the folder and {1} for the location it was expected under.
	 * With ("Raporty", "/shared") it reads Folder Raporty nie występuje w /shared.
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
	 * The matching text uses {0} for the missing delimiter and wraps {1}, the scanned text, in
	 * escaped double quotes. Double quotes need no MessageFormat escaping, unlike single quotes,
	 * which would have to be doubled.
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
	public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
	public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
	public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
	public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
	public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
	public static final String MD_ERROR = "MD_ERROR";
	public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
	/**
	 * Last constant of the set. The table and this list hold the same keys, so a new message needs
	 * both a row in contents and a constant here.
	 */
	public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
