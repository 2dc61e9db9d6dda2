/*
 * Supplies Slovak texts for a fixed set of message keys, as a java.util.ListResourceBundle whose
 * keys are the string constants declared at the end of the class. ResourceBundle.getBundle selects
 * this class for a Slovak locale because of its _sk suffix. On the first lookup it calls
 * getContents and copies the key/text pairs into its own map. The constants and the contents table
 * refer to the same names, so the two must be kept in step. Some texts hold {0} or {1}
 * placeholders that the caller fills in when it formats the message.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * A lookup that misses here falls through to whatever parent bundle ResourceBundle has chained for
 * the base name. So a key absent from contents is only an error when no parent supplies it either;
 * getString then throws MissingResourceException.
 */
public class JBIPSSvsBundle_sk extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this lazily, once per loaded bundle instance, and turns every pair
    * into a map entry. A null key or null text in any pair makes that load throw
    * NullPointerException, and a key that is not a String throws ClassCastException. If a key is
    * repeated, only its last text is kept.
    */
   public Object[][] getContents()
   {
        // Returns the single static array on every call rather than a copy, so the bundle reads
        // exactly the table below.
        return contents;
    }

    static final Object[][] contents =
    {
    	{JBIPSSvsBundle_sk.SEARCH_FOLDER_NOT_SHARED_FOLDER, "Prie\u010dinok {0} sa nenach\u00e1dza v r\u00e1mci zdie\u013ean\u00e9ho prie\u010dinka"},
    	{JBIPSSvsBundle_sk.OBI_RPDMETADATA_SVS_ODBC_ERROR, "Chyba ODBC"},
        {JBIPSSvsBundle_sk.OBI_TAG_SVS_ERROR, "Chyba slu\u017eby zna\u010diek"},
        {JBIPSSvsBundle_sk.MD_COL_INTER_ENUM_DRILL, "Prechod"},
        {JBIPSSvsBundle_sk.OBI_INTERACTION_SVS_ERROR, "Chyba slu\u017eby interakcie"},
        {JBIPSSvsBundle_sk.EXPR_COMP_OPER_ENUM_LESS_OR_EQ, "je men\u0161ie alebo rovn\u00e9"},
        {JBIPSSvsBundle_sk.MD_CATALOG_ROOT, "Hlavn\u00fd adres\u00e1r katal\u00f3gu"},
        {JBIPSSvsBundle_sk.EXPR_COMP_OPER_ENUM_BETWEEN, "je medzi"},
        {JBIPSSvsBundle_sk.OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH, "Neplatn\u00e1 cesta objektu katal\u00f3gu"},
        {JBIPSSvsBundle_sk.OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE, "Neplatn\u00fd typ objektu katal\u00f3gu"},
        {JBIPSSvsBundle_sk.OBI_SECURITY_SVS_OPSS_ERROR, "Chyba OPSS"},
        {JBIPSSvsBundle_sk.OBI_SAW_SVS_DATAMODEL_VIEW_ERROR, "Zobrazenie nie je zadan\u00e9"},
        {JBIPSSvsBundle_sk.OBI_RPDMETADATA_SVS_ERROR, "Chyba RPD"},
        {JBIPSSvsBundle_sk.OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML, "Neplatn\u00fd s\u00fabor xml objektu katal\u00f3gu"},
        {JBIPSSvsBundle_sk.MD_UNABLE_TO_FETCH, "Nepodarilo sa na\u010d\u00edta\u0165 metad\u00e1ta pre: {0}"},
        {JBIPSSvsBundle_sk.MD_SHARED_FOLDERS, "Zdie\u013ean\u00e9 prie\u010dinky"},
        {JBIPSSvsBundle_sk.MD_UNHANDLED_TYPE, "Nespracovan\u00fd typ: {0}"},
        {JBIPSSvsBundle_sk.OBI_SECURITY_SVS_LOGIN_FAILED, "Prihl\u00e1senie zlyhalo"},
        {JBIPSSvsBundle_sk.EXPR_LIST_OPER_ENUM_CONTAINS_ANY, "obsahuje \u013eubovo\u013en\u00e9"},
        {JBIPSSvsBundle_sk.EXPR_LIST_OPER_ENUM_LIKE, "zodpoved\u00e1 (zhoda vzoru)"},
        {JBIPSSvsBundle_sk.OBI_COMPONENT_SVS_ERROR, "Chyba slu\u017eby komponentu"},
        {JBIPSSvsBundle_sk.OBI_METADATA_SVS_CATALOG_OBJ_MISSING, "Ch\u00fdba objekt katal\u00f3gu"},
        {JBIPSSvsBundle_sk.DM_INVALID_CORRELATION_ID, "Neplatn\u00e9 ID korel\u00e1cie: {0}"},
        {JBIPSSvsBundle_sk.OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED, "Pr\u00edstup k objektu katal\u00f3gu odmietnut\u00fd"},
        {JBIPSSvsBundle_sk.OBI_DATAMODEL_SVS_ERROR, "Chyba slu\u017eby d\u00e1tov\u00e9ho modelu"},
        {JBIPSSvsBundle_sk.OBI_SAW_SVS_UNEXPECTED_EOF, "Neo\u010dak\u00e1van\u00fd koniec s\u00faboru"},
        {JBIPSSvsBundle_sk.MD_COL_INTER_ENUM_DEFAULT, "Predvolen\u00e9"},
        {JBIPSSvsBundle_sk.MD_UNHANDLED_OBJ_OF_TYPE, "Nespracovan\u00e9 {0} typu: {1}"},
        {JBIPSSvsBundle_sk.OBI_SEARCH_SVS_ERROR, "Chyba slu\u017eby vyh\u013ead\u00e1vania"},
    	{JBIPSSvsBundle_sk.OBI_SAW_SVS_UNSUPPORTED_TYPE, "Nepodporovan\u00fd typ {0}"},

        {JBIPSSvsBundle_sk.EXPR_COMP_OPER_ENUM_GREATER_OR_EQ, "je v\u00e4\u010d\u0161ie alebo rovn\u00e9"},
        {JBIPSSvsBundle_sk.OBI_INVOCATION_ERR, "Chyba vyvolania slu\u017eby"},
        {JBIPSSvsBundle_sk.OBI_SAW_SVS_EXPECTING_START_STRING, "Riadok by mal za\u010d\u00edna\u0165 re\u0165azcom {0}"},
        {JBIPSSvsBundle_sk.DM_INVALID_MODEL, "Neplatn\u00fd d\u00e1tov\u00fd model"},
    	{JBIPSSvsBundle_sk.OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR, "Nezn\u00e1my typ zdroja: {0}"},
    	{JBIPSSvsBundle_sk.MD_COL_INTER_ENUM_CLIENT_EVENT, "Odosla\u0165 udalosti typu nadraden\u00fd-podraden\u00fd"},
        {JBIPSSvsBundle_sk.EXPR_RANK_OPER_ENUM_BOTTOM, "je na poslednom mieste"},
        {JBIPSSvsBundle_sk.EXPR_COMP_OPER_ENUM_NOT_NULL, "nie je null"},
        {JBIPSSvsBundle_sk.INVALID_XML, "Neplatn\u00e9 XML {0}"},
        {JBIPSSvsBundle_sk.SC_INVALID_USER_PSWD, "Neplatn\u00e9 meno pou\u017e\u00edvate\u013ea alebo heslo"},
        {JBIPSSvsBundle_sk.OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR, "Zdroj d\u00e1tov\u00e9ho modelu nie je zadan\u00fd"},
        {JBIPSSvsBundle_sk.OBI_METADATA_SVS_ERROR, "Chyba slu\u017eby metad\u00e1t"},
        {JBIPSSvsBundle_sk.EXPR_COMP_OPER_ENUM_NULL, "je null"},
        {JBIPSSvsBundle_sk.SEARCH_FOLDER_NOT_UNDER_FOLDER, "Prie\u010dinok {0} sa nenach\u00e1dza v r\u00e1mci {1}"},
        {JBIPSSvsBundle_sk.MD_COL_INTER_ENUM_WRITEBACK, "Sp\u00e4tn\u00fd z\u00e1pis"},
        {JBIPSSvsBundle_sk.MD_COL_INTER_ENUM_ACTION, "Prejs\u0165 na transakciu"},
        {JBIPSSvsBundle_sk.EXPR_LIST_OPER_ENUM_NOT_LIKE, "nezodpoved\u00e1 (zhoda vzoru)"},
        {JBIPSSvsBundle_sk.EXPR_COMP_OPER_ENUM_EQUAL, "rovn\u00e1 sa"},
        {JBIPSSvsBundle_sk.OBI_METADATA_SVS_CATALOG_OBJ_EXISTS, "Objekt katal\u00f3gu existuje"},
        {JBIPSSvsBundle_sk.OBI_QUERY_SVS_ERROR, "Chyba slu\u017eby dopytu"},
        {JBIPSSvsBundle_sk.EXPR_LIST_OPER_ENUM_CONTAINS_ALL, "obsahuje v\u0161etky"},
        {JBIPSSvsBundle_sk.EXPR_RANK_OPER_ENUM_TOP, "je na prvom mieste"},
        {JBIPSSvsBundle_sk.EXPR_LIST_OPER_ENUM_ENDS_WITH, "kon\u010d\u00ed znakom"},
        {JBIPSSvsBundle_sk.TAG_INVALID_TAG_VALUE, "Neplatn\u00e1 hodnota zna\u010dky: {0} "},
        {JBIPSSvsBundle_sk.OBI_SAW_SVS_EXPECTING_DELIM, "Odde\u013eova\u010d {0} sa v {1} nena\u0161iel"},
        {JBIPSSvsBundle_sk.EXPR_SPEC_OPER_ENUM_PROMPTED, "je vo v\u00fdzve"},
        {JBIPSSvsBundle_sk.OBI_SAW_SVS_DATAMODEL_ERROR, "Chyba slu\u017eby d\u00e1tov\u00e9ho modelu Saw"},
        {JBIPSSvsBundle_sk.DM_INVALID_COLUMN, "Neplatn\u00fd st\u013apec"},
        {JBIPSSvsBundle_sk.EXPR_LIST_OPER_ENUM_NOT_IN, "nespad\u00e1 do intervalu"},
        {JBIPSSvsBundle_sk.DM_INVALID_SA, "Neplatn\u00e1 tematick\u00e1 oblas\u0165"},
        {JBIPSSvsBundle_sk.MD_INVALID_XML, "Neplatn\u00e9 XML pre objekt metad\u00e1t: {0}"},
        {JBIPSSvsBundle_sk.MD_MISSING_ID, "Nie je zadan\u00e9 ID objektu metad\u00e1t"},
        {JBIPSSvsBundle_sk.OBI_METADATA_RESOLVER_SVS_ERROR, "Chyba slu\u017eby rezolvera metad\u00e1t"},

    	{JBIPSSvsBundle_sk.MD_COL_INTER_ENUM_NONE, "\u017diadne"},
    	{JBIPSSvsBundle_sk.OBI_EXPORT_SVS_ERROR, "Chyba slu\u017eby exportu"},

         {JBIPSSvsBundle_sk.OBI_SECURITY_SVS_ERROR, "Chyba slu\u017eby zabezpe\u010denia"},
         {JBIPSSvsBundle_sk.EXPR_LIST_OPER_ENUM_BEGIN_WITH, "za\u010d\u00edna znakom"},
         {JBIPSSvsBundle_sk.EXPR_COMP_OPER_ENUM_LESS, "je men\u0161ie ne\u017e"},
         {JBIPSSvsBundle_sk.EXPR_LIST_OPER_ENUM_IN, "spad\u00e1 do intervalu"},
         {JBIPSSvsBundle_sk.EXPR_LIST_OPER_ENUM_NOT_CONTAINS, "neobsahuje"},
         {JBIPSSvsBundle_sk.OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR, "Nezhoda ID a typov zobrazen\u00ed"},
         {JBIPSSvsBundle_sk.EXPR_COMP_OPER_ENUM_GREATER, "je v\u00e4\u010d\u0161ie ne\u017e"},
         {JBIPSSvsBundle_sk.OBI_SVS_ERROR, "Chyba slu\u017eby"},
    	{JBIPSSvsBundle_sk.MD_ERROR_CREATE_OBJ_OF_TYPE, "Chyba pri vytv\u00e1ran\u00ed objektu typu: {0}"},
         {JBIPSSvsBundle_sk.DM_INVALID_COLUMN_FORMULA, "Neplatn\u00fd vzorec st\u013apca"},
         {JBIPSSvsBundle_sk.MD_ERROR, "Chyba metad\u00e1t: {0}"},

    	{JBIPSSvsBundle_sk.MD_INVALID_TYPE, "Neplatn\u00fd typ: {0}"},
         {JBIPSSvsBundle_sk.EXPR_COMP_OPER_ENUM_NOT_EQ, "nerovn\u00e1 sa"}
    };

    /**
     * Every key constant is a static final String set to a literal equal to its own name, so
     * callers may pass either the constant or the plain string. If a literal were replaced by a
     * computed value, the field would no longer be a constant variable. It would then still be
     * null when the contents initializer above runs, and loading the bundle would fail with a
     * NullPointerException.
     */
    static public final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
	static public final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
	static public final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
	static public final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
	static public final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
	static public final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
	static public final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
	static public final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
	static public final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
	static public final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
	static public final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
	static public final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
	static public final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
	static public final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
	/**
	 * The text for this key contains a single {0} placeholder, so the caller is expected to supply
	 * one argument when formatting it.
	 */
	static public final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
	static public final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
	/**
	 * Takes one argument, substituted at {0}.
	 */
	static public final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
	static public final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
	static public final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
	static public final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
	static public final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
	static public final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
	/**
	 * Takes one argument at {0}. Without formatting, the placeholder would appear literally in the
	 * shown message.
	 */
	static public final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
	static public final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
	static public final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
	static public final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
	static public final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
	/**
	 * This text has two placeholders, {0} and {1}. Arguments are matched by index, not by where
	 * the placeholder sits in the sentence, so the caller's argument order must follow the
	 * indexes.
	 */
	static public final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
	static public final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
	/**
	 * Takes one argument at {0}.
	 */
	static public final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
	static public final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
	static public final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
	/**
	 * Takes one argument at {0}, placed at the end of the sentence.
	 */
	static public final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
	static public final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
	/**
	 * Takes one argument at {0}.
	 */
	static public final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
	static public final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
	static public final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
	static public final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
	/**
	 * Takes one argument at {0}. A shorter, separately keyed message is defined under
	 * MD_INVALID_XML, so the two keys are not interchangeable.
	 */
	static public final String INVALID_XML = "INVALID_XML";
	static public final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
	static public final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
	static public final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
	static public final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
	/**
	 * Uses two placeholders, {0} and {1}, whereas SEARCH_FOLDER_NOT_SHARED_FOLDER uses only {0}. A
	 * caller switching between the two must change the number of arguments it passes.
	 */
	static public final String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
	static public final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";
	static public final String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION";
	static public final String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
	static public final String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL";
	static public final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
	static public final String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";
	static public final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
	static public final String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";
	static public final String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
	/**
	 * Takes one argument at {0}. The stored text keeps whatever characters follow the placeholder
	 * in the literal, including spacing.
	 */
	static public final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
	/**
	 * Uses two placeholders, {0} and {1}, matched by index in the caller's argument list.
	 */
	static public final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
	static public final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
	static public final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
	static public final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
	static public final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
	static public final String DM_INVALID_SA = "DM_INVALID_SA";
	/**
	 * Takes one argument at {0}.
	 */
	static public final String MD_INVALID_XML = "MD_INVALID_XML";
	static public final String MD_MISSING_ID = "MD_MISSING_ID";
	static public final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";
	static public final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
	static public final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";
	static public final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";
	static public final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
	static public final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";
	static public final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
	static public final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
	static public final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
	static public final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
	static public final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
	/**
	 * Takes one argument at {0}.
	 */
	static public final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
	static public final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
	/**
	 * Takes one argument at {0}, appended after the fixed prefix of the message.
	 */
	static public final String MD_ERROR = "MD_ERROR";
	/**
	 * Takes one argument at {0}. It is distinct from MD_UNHANDLED_TYPE even though both format one
	 * value.
	 */
	static public final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
	/**
	 * Adding a key means adding both a constant here and a matching pair in contents. A constant
	 * without a pair resolves only through a parent bundle, and a pair whose key has no constant
	 * can still be looked up by its plain string.
	 */
	static public final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
