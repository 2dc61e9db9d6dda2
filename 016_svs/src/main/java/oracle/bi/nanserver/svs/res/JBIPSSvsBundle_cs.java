/*
 * Supplies the Czech-locale texts for the service layer's messages and errors, as a
 * ListResourceBundle whose getContents hands the Java resource-bundle machinery a fixed table of
 * key/text pairs. A public String constant per key lets callers name keys without typing literals.
 * ResourceBundle.getBundle finds this class by adding the _cs suffix to the base bundle name when
 * the requested locale's language is Czech. It creates the class through the public no-argument
 * constructor and, on the first lookup, reads the table into a map. Keys missing here are looked
 * up in whatever parent bundles getBundle links in.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base name followed by _cs, because getBundle builds candidate class
 * names from the base name plus locale suffixes; under any other name Czech lookups would fall
 * back to a less specific bundle. The public no-argument constructor is required for the same
 * reflective creation. Extending ListResourceBundle supplies handleGetObject and key enumeration
 * built from getContents.
 */
public class JBIPSSvsBundle_cs extends ListResourceBundle {
    /**
     * Creates a new instance of JBIPSSvsBundle_cs 
     */
    public JBIPSSvsBundle_cs() {
    }

    /** Returns contents */
    public Object[][] getContents() {
        // ListResourceBundle calls this lazily, on the first object or key-set request, and copies
        // the rows into a HashMap. Each row must be a two-element array holding a String key and a
        // non-null value, or loading fails with ClassCastException or NullPointerException. If a
        // key appeared twice, the later row would overwrite the earlier one. The same static array
        // is returned on every call.
        return contents;
    }

    /**
     * Each row pairs a key with its Czech text, written with Unicode escapes so the source stays
     * ASCII whatever encoding the compiler assumes. Row order has no effect on lookup, since the
     * rows end up in a hash map. Texts containing {0} or {1} are patterns that the bundle returns
     * unchanged; the caller substitutes arguments, for example
     * MessageFormat.format(bundle.getString(MD_UNABLE_TO_FETCH), detail) puts detail in place of
     * {0}. Keys here are string literals, not the constants below, so renaming a key means
     * changing both places.
     */
    static final Object[][] contents = {{"SEARCH_FOLDER_NOT_SHARED_FOLDER", "Slo\u017eka {0} nen\u00ed pod sd\u00edlenou slo\u017ekou"}, {"OBI_RPDMETADATA_SVS_ODBC_ERROR", "Chyba ODBC"}, {"OBI_TAG_SVS_ERROR", "Chyba slu\u017eby zna\u010dky (tagu)"}, {"MD_COL_INTER_ENUM_DRILL", "Proch\u00e1zet"}, {"OBI_INTERACTION_SVS_ERROR", "Chyba slu\u017eby interakc\u00ed"}, {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "je men\u0161\u00ed nebo rovno"}, {"MD_CATALOG_ROOT", "Ko\u0159en katalogu"}, {"EXPR_COMP_OPER_ENUM_BETWEEN", "je mezi"}, {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "Neplatn\u00e1 cesta k objektu katalogu"}, {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "Neplatn\u00fd typ objektu katalogu"}, {"OBI_SECURITY_SVS_OPSS_ERROR", "Chyba OPSS"}, {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "Nen\u00ed zad\u00e1no zobrazen\u00ed"}, {"OBI_RPDMETADATA_SVS_ERROR", "Chyba RPD"}, {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "Neplatn\u00e9 XML objektu katalogu"}, {"MD_UNABLE_TO_FETCH", "Nelze z\u00edskat metadata: {0}"}, {"MD_SHARED_FOLDERS", "Sd\u00edlen\u00e9 slo\u017eky"}, {"MD_UNHANDLED_TYPE", "Neo\u0161et\u0159en\u00fd typ: {0}"}, {"OBI_SECURITY_SVS_LOGIN_FAILED", "P\u0159ipojen\u00ed selhalo"}, {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "obsahuje libovoln\u00e9"}, {"EXPR_LIST_OPER_ENUM_LIKE", "je LIKE (shoda vzoru)"}, {"OBI_COMPONENT_SVS_ERROR", "Chyba slu\u017eby komponent"}, {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Chyb\u00ed objekt katalogu"}, {"DM_INVALID_CORRELATION_ID", "Neplatn\u00e9 ID korelace: {0}"}, {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "P\u0159\u00edstup k objektu katalogu byl odm\u00edtnut"}, {"OBI_DATAMODEL_SVS_ERROR", "Chyba slu\u017eby Datamodel"}, {"OBI_SAW_SVS_UNEXPECTED_EOF", "Neo\u010dek\u00e1van\u00fd EOF"}, {"MD_COL_INTER_ENUM_DEFAULT", "V\u00fdchoz\u00ed"}, {"MD_UNHANDLED_OBJ_OF_TYPE", "Neo\u0161et\u0159en\u00e9 {0} typu: {1}"}, {"OBI_SEARCH_SVS_ERROR", "Chyba slu\u017eby vyhled\u00e1v\u00e1n\u00ed"}, {"OBI_SAW_SVS_UNSUPPORTED_TYPE", "Nepodporovan\u00fd typ {0}"}, {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "je v\u011bt\u0161\u00ed nebo rovno"}, {"OBI_INVOCATION_ERR", "Chyba vyvol\u00e1n\u00ed slu\u017eby"}, {"OBI_SAW_SVS_EXPECTING_START_STRING", "\u0158\u00e1dek m\u00e1 za\u010d\u00ednat \u0159et\u011bzcem {0}"}, {"DM_INVALID_MODEL", "Neplatn\u00fd datov\u00fd model"}, {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Nezn\u00e1m\u00fd typ zdroje: {0}"}, {"MD_COL_INTER_ENUM_CLIENT_EVENT", "Odeslat hlavn\u00ed a z\u00e1visl\u00e9 ud\u00e1losti"}, {"EXPR_RANK_OPER_ENUM_BOTTOM", "je za\u0159azeno na konec"}, {"EXPR_COMP_OPER_ENUM_NOT_NULL", "nem\u00e1 hodnotu null"}, {"INVALID_XML", "Neplatn\u00e9 XML {0}"}, {"SC_INVALID_USER_PSWD", "Neplatn\u00e9 u\u017eivatelsk\u00e9 jm\u00e9no anebo heslo"}, {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Nen\u00ed zad\u00e1n zdroj datov\u00e9ho modelu"}, {"OBI_METADATA_SVS_ERROR", "Chyba slu\u017eby Metadata"}, {"EXPR_COMP_OPER_ENUM_NULL", "m\u00e1 hodnotu null"}, {"SEARCH_FOLDER_NOT_UNDER_FOLDER", "Slo\u017eka {0} nen\u00ed pod {1}"}, {"MD_COL_INTER_ENUM_WRITEBACK", "Zp\u011btn\u00fd z\u00e1pis"}, {"MD_COL_INTER_ENUM_ACTION", "Navigovat na transakci"}, {"EXPR_LIST_OPER_ENUM_NOT_LIKE", "nen\u00ed LIKE (shoda vzoru)"}, {"EXPR_COMP_OPER_ENUM_EQUAL", "je rovno"}, {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "Objekt katalogu existuje"}, {"OBI_QUERY_SVS_ERROR", "Chyba dotazovac\u00ed slu\u017eby"}, {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "obsahuje v\u0161echny"}, {"EXPR_RANK_OPER_ENUM_TOP", "je za\u0159azeno na za\u010d\u00e1tek"}, {"EXPR_LIST_OPER_ENUM_ENDS_WITH", "kon\u010d\u00ed na"}, {"TAG_INVALID_TAG_VALUE", "Neplatn\u00e1 hodnota zna\u010dky (tagu): {0} "}, {"OBI_SAW_SVS_EXPECTING_DELIM", "Odd\u011blova\u010d {0} nebyl nalezen v {1}"}, {"EXPR_SPEC_OPER_ENUM_PROMPTED", "obsahuje v\u00fdzvu"}, {"OBI_SAW_SVS_DATAMODEL_ERROR", "Chyba slu\u017eby SAW Datamodel"}, {"DM_INVALID_COLUMN", "Neplatn\u00fd sloupec"}, {"EXPR_LIST_OPER_ENUM_NOT_IN", "nen\u00ed v"}, {"DM_INVALID_SA", "Neplatn\u00e1 c\u00edlov\u00e1 oblast"}, {"MD_INVALID_XML", "Neplatn\u00e9 XML u objektu metadat: {0}"}, {"MD_MISSING_ID", "ID objektu metadat nen\u00ed ur\u010deno"}, {"OBI_METADATA_RESOLVER_SVS_ERROR", "Chyba slu\u017eby dekod\u00e9ru metadat"}, {"MD_COL_INTER_ENUM_NONE", "\u017d\u00e1dn\u00fd"}, {"OBI_EXPORT_SVS_ERROR", "Chyba slu\u017eby exportu"}, {"OBI_SECURITY_SVS_ERROR", "Chyba slu\u017eby zabezpe\u010den\u00ed"}, {"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "za\u010d\u00edn\u00e1 na"}, {"EXPR_COMP_OPER_ENUM_LESS", "je men\u0161\u00ed ne\u017e"}, {"EXPR_LIST_OPER_ENUM_IN", "je v"}, {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "neobsahuje"}, {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "Nesoulad ID a typ\u016f zobrazen\u00ed"}, {"EXPR_COMP_OPER_ENUM_GREATER", "je v\u011bt\u0161\u00ed ne\u017e"}, {"OBI_SVS_ERROR", "Chyba slu\u017eby"}, {"MD_ERROR_CREATE_OBJ_OF_TYPE", "Chyba p\u0159i vytv\u00e1\u0159en\u00ed objektu typu: {0}"}, {"DM_INVALID_COLUMN_FORMULA", "Neplatn\u00fd vzorec sloupc\u016f"}, {"MD_ERROR", "Chyba metadat: {0}"}, {"MD_INVALID_TYPE", "Neplatn\u00fd typ : {0}"}, {"EXPR_COMP_OPER_ENUM_NOT_EQ", "nen\u00ed rovno"}};
    /**
     * Each constant holds exactly its own name and matches a key in contents, so
     * getString(SEARCH_FOLDER_NOT_SHARED_FOLDER) resolves to the first row. As compile-time
     * constants they are copied into calling classes, which must be recompiled if a value changes.
     * This key's text takes one argument, {0}.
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
     * This text takes two arguments, {0} and {1}. If a caller passes only one to MessageFormat,
     * the literal {1} stays in the output instead of raising an error.
     */
    public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";

    public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";

    public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";

    public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";

    public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";

    /**
     * One argument, {0}, is expected in this text.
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
     * Like MD_UNHANDLED_OBJ_OF_TYPE, this text takes two arguments, {0} then {1}, taken by index
     * from the arguments array.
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
     * Two arguments again: {0} and {1}. Their positions in the Czech sentence come from the
     * pattern, not from the order in which a caller thinks of them.
     */
    public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";

    public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";

    public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";

    public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";

    public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";

    public static final String DM_INVALID_SA = "DM_INVALID_SA";

    public static final String MD_INVALID_XML = "MD_INVALID_XML";

    /**
     * This text has no placeholder, so any arguments passed through MessageFormat are ignored.
     */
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
     * A new message needs both a row in contents and a constant here. A constant without a row
     * makes getString throw MissingResourceException unless a parent bundle supplies the key.
     */
    public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";

}
