/*
 * German (de) text for the messages and display labels of the svs services, served through the
 * standard ResourceBundle lookup. The contents table pairs each string key with its German
 * wording, and getContents hands that table to ListResourceBundle, which builds its key map from
 * it on the first lookup. The public String constants repeat the keys, so callers can pass a
 * checked name to getString instead of a literal. The table and the constants must be kept in step
 * by hand, because nothing in the code ties a constant to its row.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * The _de suffix follows the ResourceBundle naming convention, so ResourceBundle.getBundle picks
 * this class for a German locale under the base name without the suffix. A key absent here is
 * looked up in the parent bundles of that chain, if any, and getString throws
 * MissingResourceException when no bundle has it.
 */
public class JBIPSSvsBundle_de extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it first needs a value and builds its lookup map once
     * from the result, so the table is read a single time per bundle instance. The array it
     * returns is the static table itself, shared by every instance of this class.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a two-element pair: the key, then its German text. When ListResourceBundle loads
     * the rows, a null key or null value throws NullPointerException, and a key repeated in two
     * rows keeps only the value of the later row. Text such as {0} or {1} marks numbered argument
     * slots in java.text.MessageFormat syntax. The bundle substitutes nothing and returns the raw
     * string, so filling the slots is left to the caller. Rows such as those for MD_CATALOG_ROOT
     * or MD_COL_INTER_ENUM_NONE have no slots and can be shown as they are. If German text
     * containing an apostrophe is added and then passed through MessageFormat, the apostrophe must
     * be doubled, or MessageFormat treats it as the start of quoted text and drops it.
     */
    static final Object[][] contents = {

        {"SEARCH_FOLDER_NOT_SHARED_FOLDER", "Ordner {0} befindet sich nicht unter den gemeinsamen Ordnern"},
        {"OBI_RPDMETADATA_SVS_ODBC_ERROR", "ODBC-Fehler"},
        {"OBI_TAG_SVS_ERROR", "Tagservicefehler"},
        {"MD_COL_INTER_ENUM_DRILL", "Aufgliedern"},
        {"OBI_INTERACTION_SVS_ERROR", "Interaktionsservicefehler"},
        {"EXPR_COMP_OPER_ENUM_LESS_OR_EQ", "ist kleiner/gleich"},
        {"MD_CATALOG_ROOT", "Katalog-Root"},
        {"EXPR_COMP_OPER_ENUM_BETWEEN", "ist zwischen"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH", "Ungültiger Katalogobjektpfad"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE", "Ungültiger Katalogobjekttyp"},
        {"OBI_SECURITY_SVS_OPSS_ERROR", "OPSS-Fehler"},
        {"OBI_SAW_SVS_DATAMODEL_VIEW_ERROR", "Ansicht nicht angegeben"},
        {"OBI_RPDMETADATA_SVS_ERROR", "RPD-Fehler"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML", "Ungültige Katalogobjekt-XML"},
        {"MD_UNABLE_TO_FETCH", "Metadaten für {0} können nicht abgerufen werden"},
        {"MD_SHARED_FOLDERS", "Gemeinsam verwendete Ordner"},
        {"MD_UNHANDLED_TYPE", "Nicht behandelter Typ: {0}"},
        {"OBI_SECURITY_SVS_LOGIN_FAILED", "Anmeldung nicht erfolgreich"},
        {"EXPR_LIST_OPER_ENUM_CONTAINS_ANY", "enthält beliebige"},
        {"EXPR_LIST_OPER_ENUM_LIKE", "entspricht (Mustervergleich)"},
        {"OBI_COMPONENT_SVS_ERROR", "Komponentenservicefehler"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_MISSING", "Katalogobjekt fehlt"},
        {"DM_INVALID_CORRELATION_ID", "Ungültige Korrelations-ID: {0}"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED", "Zugriff auf Katalogobjekt abgelehnt"},
        {"OBI_DATAMODEL_SVS_ERROR", "Fehler bei Datenmodellservice"},
        {"OBI_SAW_SVS_UNEXPECTED_EOF", "Unerwartetes Dateiende (EOF)"},
        {"MD_COL_INTER_ENUM_DEFAULT", "Standard"},
        {"MD_UNHANDLED_OBJ_OF_TYPE", "Nicht behandeltes {0} vom Typ: {1}"},
        {"OBI_SEARCH_SVS_ERROR", "Suchservicefehler"},
        {"OBI_SAW_SVS_UNSUPPORTED_TYPE", "Nicht unterstützter Typ {0}"},
        {"EXPR_COMP_OPER_ENUM_GREATER_OR_EQ", "ist größer als oder gleich"},
        {"OBI_INVOCATION_ERR", "Fehler beim Serviceaufruf"},
        {"OBI_SAW_SVS_EXPECTING_START_STRING", "Zeile muss mit Zeichenfolge {0} beginnen"},
        {"DM_INVALID_MODEL", "Ungültiges Datenmodell"},
        {"OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR", "Quelltyp unbekannt: {0}"},
        {"MD_COL_INTER_ENUM_CLIENT_EVENT", "Master-/Detailereignisse senden"},
        {"EXPR_RANK_OPER_ENUM_BOTTOM", "steht an letzter Stelle"},
        {"EXPR_COMP_OPER_ENUM_NOT_NULL", "ist nicht Null"},
        {"INVALID_XML", "Ungültiges XML {0}"},
        {"SC_INVALID_USER_PSWD", "Benutzername und/oder Kennwort ungültig"},
        {"OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR", "Datenmodellquelle nicht angegeben"},
        {"OBI_METADATA_SVS_ERROR", "Fehler bei Metadatenservice"},
        {"EXPR_COMP_OPER_ENUM_NULL", "ist Null"},
        {"SEARCH_FOLDER_NOT_UNDER_FOLDER", "Ordner {0} befindet sich nicht unter {1}"},
        {"MD_COL_INTER_ENUM_WRITEBACK", "Zurückschreiben"},
        {"MD_COL_INTER_ENUM_ACTION", "Zu Vorgang navigieren"},
        {"EXPR_LIST_OPER_ENUM_NOT_LIKE", "entspricht nicht (Mustervergleich)"},
        {"EXPR_COMP_OPER_ENUM_EQUAL", "ist gleich"},
        {"OBI_METADATA_SVS_CATALOG_OBJ_EXISTS", "Katalogobjekt vorhanden"},
        {"OBI_QUERY_SVS_ERROR", "Fehler bei Abfrageservice"},
        {"EXPR_LIST_OPER_ENUM_CONTAINS_ALL", "enthält alle"},
        {"EXPR_RANK_OPER_ENUM_TOP", "steht an erster Stelle"},
        {"EXPR_LIST_OPER_ENUM_ENDS_WITH", "endet auf"},
        {"TAG_INVALID_TAG_VALUE", "Ungültiger Tagwert: {0} "},
        {"OBI_SAW_SVS_EXPECTING_DELIM", "Begrenzungszeichen {0} in {1} nicht gefunden"},
        {"EXPR_SPEC_OPER_ENUM_PROMPTED", "wird angefordert"},
        {"OBI_SAW_SVS_DATAMODEL_ERROR", "Fehler bei SAW-Datenmodellservice"},
        {"DM_INVALID_COLUMN", "Ungültige Spalte"},
        {"EXPR_LIST_OPER_ENUM_NOT_IN", "ist nicht in"},
        {"DM_INVALID_SA", "Ungültiger Themenbereich"},
        {"MD_INVALID_XML", "Ungültiges XML für Metadatenobjekt: {0}"},
        {"MD_MISSING_ID", "Metadatenobjekt-ID nicht angegeben"},
        {"OBI_METADATA_RESOLVER_SVS_ERROR", "Fehler bei Metadaten-Resolver-Service"},
        {"MD_COL_INTER_ENUM_NONE", "Keine"},
        {"OBI_EXPORT_SVS_ERROR", "Fehler bei Exportservice"},
        {"OBI_SECURITY_SVS_ERROR", "Fehler bei Sicherheitsservice"},
        {"EXPR_LIST_OPER_ENUM_BEGIN_WITH", "beginnt mit"},
        {"EXPR_COMP_OPER_ENUM_LESS", "ist kleiner als"},
        {"EXPR_LIST_OPER_ENUM_IN", "ist in"},
        {"EXPR_LIST_OPER_ENUM_NOT_CONTAINS", "enthält nicht"},
        {"OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR", "Ansichts-IDs und -typen stimmen nicht überein"},
        {"EXPR_COMP_OPER_ENUM_GREATER", "ist größer als"},
        {"OBI_SVS_ERROR", "Dienstfehler"},
        {"MD_ERROR_CREATE_OBJ_OF_TYPE", "Fehler beim Erstellen des Objekts vom Typ: {0}"},
        {"DM_INVALID_COLUMN_FORMULA", "Ungültige Spaltenformel"},
        {"MD_ERROR", "Metadatenfehler: {0}"},
        {"MD_INVALID_TYPE", "Ungültiger Typ: {0}"},
        {"EXPR_COMP_OPER_ENUM_NOT_EQ", "ist nicht gleich"},
    };

    /**
     * The constants below follow the same order as the rows of contents, one constant per row, and
     * each constant's value is its own name. To add a message, add both the row and the constant.
     * A constant whose key has no row here makes getString fall back to the parent bundles, and
     * throws MissingResourceException if none of them has the key.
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
     * The text for this key has one slot, so the caller supplies one argument. For example,
     * formatting with MessageFormat and the argument "Umsatz" yields "Metadaten für Umsatz können
     * nicht abgerufen werden".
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
     * This key takes two arguments in order. Formatting with {0}="Spalte" and {1}="X" gives "Nicht
     * behandeltes Spalte vom Typ: X". Swapping the arguments swaps the two words in the sentence.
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
     * This key and MD_INVALID_XML are separate keys with different wording. Both take one
     * argument, but they return different German text, so a caller must name the one it means.
     */
    public static final String INVALID_XML = "INVALID_XML";

    public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";

    public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";

    public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";

    public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";

    /**
     * SEARCH_FOLDER_NOT_UNDER_FOLDER takes two folder arguments: {0} is the folder tested and {1}
     * the expected ancestor. The single-folder case is covered by SEARCH_FOLDER_NOT_SHARED_FOLDER,
     * which takes only {0}.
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
     * The text places {0} as the missing delimiter and {1} as the text searched. With {0}=";" and
     * {1}="a b", MessageFormat produces "Begrenzungszeichen ; in a b nicht gefunden".
     */
    public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";

    /**
     * The EXPR_*_OPER_ENUM keys hold German labels for comparison, list, rank and special
     * operators, worded as predicates such as "ist gleich" or "beginnt mit". None of these labels
     * has a slot.
     */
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

    /**
     * OBI_SVS_ERROR carries a generic label with no slot, while the per-service keys such as
     * OBI_QUERY_SVS_ERROR and OBI_EXPORT_SVS_ERROR each name their own service in the German text.
     */
    public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";

    public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";

    public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";

    /**
     * MD_ERROR wraps caller-supplied detail in a single slot. With {0}="Zeitüberschreitung" it
     * reads "Metadatenfehler: Zeitüberschreitung". The detail text is inserted as given, so it
     * appears untranslated unless the caller localizes it first.
     */
    public static final String MD_ERROR = "MD_ERROR";

    public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";

    /**
     * This is the last constant, matching the final row of contents. Removing a row without
     * removing its constant leaves a key that this bundle no longer resolves, and lookup falls
     * back to the parent bundles.
     */
    public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";

}
