/*
 * Supplies Swedish message texts for the report editor through Java's ListResourceBundle
 * mechanism, with each text looked up by a string key. ResourceBundle.getBundle picks this class
 * for Swedish locales by its _sv suffix. It calls getContents when it first needs a lookup, builds
 * its own key-to-text table from the returned pairs, and answers later getString(key) calls from
 * that table. The public String constants repeat every key, so callers can name a key by constant
 * instead of retyping the literal. Texts containing {0} or {1} use java.text.MessageFormat
 * placeholder syntax, so the caller must format them for arguments to appear.
 */
package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;

/**
 * The base class handles lookup, key enumeration and fallback to a parent bundle, so this class
 * only supplies pairs. A key missing here is searched in the parent bundle of the same base name.
 * A MissingResourceException occurs only when no bundle in that chain has the key.
 */
public class JBIPSUICoreBundle_sv extends ListResourceBundle {

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it once to
     * build its lookup table, so changing the array afterwards does not affect lookups already
     * loaded for this bundle.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a {key, text} pair, and the order of rows does not affect lookup. Keys must be
     * unique, because a repeated key replaces the earlier row in the built table. Neither key nor
     * text may be null, since ListResourceBundle rejects null entries with a NullPointerException
     * when it loads. Any single quote added to a text with placeholders must be written twice, or
     * MessageFormat treats it as the start of quoted text and drops the following placeholders.
     */
    static final Object[][] contents = {
        { "FMT_UNHANDLED_STYLE", "Ohanterat format" },
        { "TBL_UNHANDLED_GREENBAR_FMT", "Ohanterad formatering av grönt fält" },
        { "VIEW_EDGE_NOT_FOUND", "Kanten hittades inte: {0}" },
        { "REPORT_UNSUPPORTED_LAYOUT", "Rapportlayout som inte stöds: {0}" },
        { "REPORT_SA_UNAVAILABLE", "Ämnesområde ej tillgängligt" },
        { "UNHANDLED_DOUBLE_COLUMN", "Ohanterad dubbel kolumn; id: {0}" },
        { "VIEW_CHART_TYPE_ENUM_PIE", "Cirkel" },
        { "VIEW_TAB_TYPE_ENUM_NONE", "Ingen" },
        { "FMT_UNHANDLED_DATA", "Ohanterat dataformat" },
        { "VIEW_DUPLICATE", "Dubbel vy av typen: {0}; Id: {1}" },
        { "REPORT_UNHANDLED_CRITERIA", "Ohanterat kriterium: {0}" },
        { "VIEW_CHART_TYPE_ENUM_SCATTER", "Spridning" },
        { "FMT_UNHANDLED_GEOMETRY", "Ohanterat geometriformat" },
        { "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED", "Horisontell ackumulerad" },
        { "VIEW_UNHANDLED_HEADER_FORMAT", "Ohanterat sidhuvudformat i vyn" },
        { "FILTER_DUPLICATE_ADDED", "Filterdubblett tillagd: {0}" },
        { "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED", "100 % vertikal ackumulerad" },
        { "CHT_UNHANDLED_FORMAT", "Ohanterad diagramformatering" },
        { "FMT_UNHANDLED_CELL_PROP", "Ohanterat cellegenskapsformat" },
        { "UNAVAILABLE_EDITOR", "Redigerare ej tillgänglig för typ: {0}" },
        { "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART", "Tabell ovanför diagram" },
        { "FMT_UNHANDLED_MISC", "Ohanterat format för övriga egenskaper" },
        { "FMT_UNHANDLED_IMAGE", "Ohanterat bildformat" },
        { "VIEW_MISSING_CRITERIA_COLUMN", "Refererad kolumn i vy saknas i kriterierna {0}" },
        { "COLUMN_FORMULA_NOT_CHANGEABLE", "Kolumnformeln kan inte ändras" },
        { "TBL_UNHANDLED_SECTION_FMT", "Ohanterad sektionsformatering" },
        { "FMT_INCOMPLETE_FOR", "Ofullständigt format för: {0}" },
        { "VIEW_UNHANDLED_SUBTOTAL_POSITION", "Ohanterad delsummaplacering" },
        { "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART", "Tabell nedanför diagram" },
        { "COLUMN_UNHANDLED_FORMULA_EXPRESSION", "Formeluttrycket hanteras inte" },
        { "VIEW_CHART_SUBTYPE_ENUM_STANDARD", "Standard" },
        { "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS", "Ogiltiga dublettrösklar för stoppljusformat" },
        { "FMT_UNHANDLED_WRITEBACK", "Ohanterad återskrivning" },
        { "FILTER_INCOMPLETE_FOR_COLUMN", "Ofullständigt filter för kolumn: {0}" },
        { "REPORT_PRIM_SA_UNDELETABLE", "Primärt ämnesområde kan inte tas bort" },
        { "FMT_UNHANDLED_ACTION_LINKS", "Ohanterade åtgärdslänkar" },
        { "FMT_UNHANDLED_STOPLIGHT_EXPR", "Ohanterat uttryck för stoppljusformat: {0}" },
        { "FILTER_INVALID", "Ogiltigt filter" },
        { "TBL_UNHANDLED_DUPLICATE_LAYER", "Ohanterat dubblettlager" },
        { "REPORT_UNHANDLED_PROMPTS", "Ohanterade frågor" },
        { "COLUMN_UNHANDLED_DIM_SELECTIONS", "Ohanterat dimensionsurval" },
        { "NO_COLUMN_SORT", "Ingen sortering för kolumnen: {0}" },
        { "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE", "Redigeraren är inte tillgänglig" },
        { "OBI_OBJECT_NOT_REPORT", "Redigerar objektet som inte är en rapport" },
        { "VIEW_CHART_TYPE_ENUM_NONE", "Ingen" },
        { "REPORT_UNAVAILABLE", "Rapport ej tillgänglig" },
        { "COLUMN_UNHANDLED_MULTI_SA", "Flera ämnesområden ohanterade" },
        { "FILTER_INVALID_VARIABLE_SYNTAX", "Ogiltig variabelsyntax {0}" },
        { "VIEW_UNSUPPORTED_PAGE_PROPS", "Ohanterade sidegenskaper" },
        { "TBL_NO_MEASURES", "Inga måttkolumner" },
        { "FMT_UNHANDLED_FONT", "Ohanterat teckensnittsformat" },
        { "COLUMN_DUPLICATE_HIER_COL", "En hierarki från samma dimension finns redan i denna rapport. Du kan bara lägga till en hierarki per dimension i en rapport." },
        { "FMT_INVALID_STOPLIGHT_THRESHOLDS", "Ogiltig tröskel för stoppljusformat {0} {1}" },
        { "VIEW_CHART_TYPE_ENUM_AREA", "Yta" },
        { "VIEW_MISSING_COMPOUND", "Sammansatt vy saknas" },
        { "CHT_UNHANDLED_TYPE", "Ohanterad diagramtyp: {0}" },
        { "VIEW_TAB_TYPE_ENUM_PIVOT", "Pivotera" },
        { "FILTER_INVALID_INDEX", "Ogiltigt filterindex: {0}" },
        { "OBI_EDITOR_ERROR", "Fel i redigerare" },
        { "TBL_LYR_NOT_FOUND", "Hittade inte lager för {0}" },
        { "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL", "Horisontellt" },
        { "TBL_UNHANDLED_EMBEDDED_CHART", "Ohanterat inbäddat diagram" },
        { "UNHANDLED_COLUMN", "Ohanterad kolumn av typen: {0}; Id: {1}" },
        { "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR", "Redigerarmodell inte tillgänglig" },
        { "VIEW_CHART_TYPE_ENUM_LINE", "Rad" },
        { "TBL_UNHANDLED_HEADING_FMT", "Ohanterad rubrikformatering" },
        { "OBJECT_NOT_REPORT", "Det objekt som redigeras är inte en rapport: {0}" },
        { "UNHANDLED_EXPRESSION", "Ohanterat uttryck: {0}" },
        { "REPORT_UNHANDLED_VIEW", "Ohanterad vy: {0}" },
        { "VIEW_CHART_SUBTYPE_ENUM_BASIC", "Vertikalt" },
        { "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT", "Summeringspivot" },
        { "VIEW_CHART_TYPE_ENUM_BAR", "Stapel" },
        { "COLUMN_NOT_FOUND", "Hittade inte kolumnen: {0}" },
        { "FMT_UNHANDLED_STOPLIGHT_OPER", "Ohanterad operator för stoppljusformat: {0}" },
        { "REPORT_UNHANDLED_VIEW_TYPE", "Ohanterad vytyp: {0}" },
        { "REPORT_SA_WITH_COLUMN_UNDELETABLE", "Ämnesområdet kan inte tas bort eftersom det finns en kolumn" },
        { "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART", "Tabell till höger om diagram" },
        { "FMT_UNHANDLED_BORDER", "Ohanterat kantlinjeformat" },
        { "VIEW_MISSING", "Kan inte hitta vyn med id: {0}." },
        { "VIEW_CHART_SUBTYPE_ENUM_DEFAULT", "Standard" },
        { "VIEW_TAB_TYPE_ENUM_TABLE", "Tabell" },
        { "VIEW_UNSUPPORTED_MULTI_TAB", "Flera tabellvyer stöds inte" },
        { "REPORT_UNHANDLED_XML", "Ohanterade XML-element/attribut: {0}" },
        { "FILTER_INVALID_OPERATOR_TYPE", "Ogiltig filteroperatortyp {0}" },
        { "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED", "100 % horisontell ackumulerad" },
        { "VIEW_CHART_TYPE_ENUM_LINE_BAR", "Linje-stapel" },
        { "VIEW_CANNOT_REMOVE_ALL_MEAS", "Kan inte ta bort alla mått" },
        { "VIEW_UNHANDLED_DATA_BODY_FORMAT", "Ohanterat datatextformat i vyn" },
        { "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART", "Tabell till vänster om diagram" },
        { "VIEW_CHART_SUBTYPE_ENUM_STACKED", "Vertikal ackumulerad" },
        { "VIEW_UNHANDLED_MEMBER_FORMAT", "Ohanterat medlemsformat i vyn" },
        { "FILTER_PARSE_ERROR", "Fel vid filtertolkning; Id: {0}" },
        { "FILTER_INVALID_SEARCH_VALUE", "Ogiltigt filtersökvärde" },
        { "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE", "Summeringstabell" }
    };
    /**
     * Each constant's value is exactly its own name and equals one key in contents. The constants
     * follow the same order as the array rows, so a missing or misspelled pair is easy to spot by
     * comparing the two lists. Because these are compile-time constant Strings, Java inlines their
     * values into referencing classes, so changing a value requires recompiling the callers.
     */
    public static final String FMT_UNHANDLED_STYLE = "FMT_UNHANDLED_STYLE";
    public static final String TBL_UNHANDLED_GREENBAR_FMT = "TBL_UNHANDLED_GREENBAR_FMT";
    /**
     * Takes one argument: formatting this text with "e1" yields "Kanten hittades inte: e1".
     */
    public static final String VIEW_EDGE_NOT_FOUND = "VIEW_EDGE_NOT_FOUND";
    public static final String REPORT_UNSUPPORTED_LAYOUT = "REPORT_UNSUPPORTED_LAYOUT";
    public static final String REPORT_SA_UNAVAILABLE = "REPORT_SA_UNAVAILABLE";
    public static final String UNHANDLED_DOUBLE_COLUMN = "UNHANDLED_DOUBLE_COLUMN";
    /**
     * Keys with ENUM in their names, for chart types, chart subtypes, tab types and report
     * layouts, carry plain labels with no placeholders. Such texts can be shown with getString
     * alone, without formatting.
     */
    public static final String VIEW_CHART_TYPE_ENUM_PIE = "VIEW_CHART_TYPE_ENUM_PIE";
    /**
     * VIEW_TAB_TYPE_ENUM_NONE and VIEW_CHART_TYPE_ENUM_NONE map to the same text. A displayed
     * label therefore cannot be mapped back to a unique key.
     */
    public static final String VIEW_TAB_TYPE_ENUM_NONE = "VIEW_TAB_TYPE_ENUM_NONE";
    public static final String FMT_UNHANDLED_DATA = "FMT_UNHANDLED_DATA";
    /**
     * Takes two arguments in order: formatting with "Table" and "v3" yields "Dubbel vy av typen:
     * Table; Id: v3". If the second argument is omitted, MessageFormat leaves "{1}" in the output
     * as written.
     */
    public static final String VIEW_DUPLICATE = "VIEW_DUPLICATE";
    public static final String REPORT_UNHANDLED_CRITERIA = "REPORT_UNHANDLED_CRITERIA";
    public static final String VIEW_CHART_TYPE_ENUM_SCATTER = "VIEW_CHART_TYPE_ENUM_SCATTER";
    public static final String FMT_UNHANDLED_GEOMETRY = "FMT_UNHANDLED_GEOMETRY";
    public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED";
    public static final String VIEW_UNHANDLED_HEADER_FORMAT = "VIEW_UNHANDLED_HEADER_FORMAT";
    public static final String FILTER_DUPLICATE_ADDED = "FILTER_DUPLICATE_ADDED";
    public static final String VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED";
    public static final String CHT_UNHANDLED_FORMAT = "CHT_UNHANDLED_FORMAT";
    public static final String FMT_UNHANDLED_CELL_PROP = "FMT_UNHANDLED_CELL_PROP";
    /**
     * Takes the type as {0}. OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE has a text with no placeholder,
     * so any argument passed with that key is ignored.
     */
    public static final String UNAVAILABLE_EDITOR = "UNAVAILABLE_EDITOR";
    public static final String REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART = "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART";
    public static final String FMT_UNHANDLED_MISC = "FMT_UNHANDLED_MISC";
    public static final String FMT_UNHANDLED_IMAGE = "FMT_UNHANDLED_IMAGE";
    public static final String VIEW_MISSING_CRITERIA_COLUMN = "VIEW_MISSING_CRITERIA_COLUMN";
    public static final String COLUMN_FORMULA_NOT_CHANGEABLE = "COLUMN_FORMULA_NOT_CHANGEABLE";
    public static final String TBL_UNHANDLED_SECTION_FMT = "TBL_UNHANDLED_SECTION_FMT";
    public static final String FMT_INCOMPLETE_FOR = "FMT_INCOMPLETE_FOR";
    public static final String VIEW_UNHANDLED_SUBTOTAL_POSITION = "VIEW_UNHANDLED_SUBTOTAL_POSITION";
    public static final String REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART = "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART";
    public static final String COLUMN_UNHANDLED_FORMULA_EXPRESSION = "COLUMN_UNHANDLED_FORMULA_EXPRESSION";
    /**
     * Shares its text with VIEW_CHART_SUBTYPE_ENUM_DEFAULT. The two keys stay separate, so either
     * can be reworded without affecting the other.
     */
    public static final String VIEW_CHART_SUBTYPE_ENUM_STANDARD = "VIEW_CHART_SUBTYPE_ENUM_STANDARD";
    /**
     * This text has no placeholder, so thresholds passed as arguments are silently dropped.
     * FMT_INVALID_STOPLIGHT_THRESHOLDS, by contrast, places its two arguments side by side.
     */
    public static final String FMT_DUPLICATE_STOPLIGHT_THRESHOLDS = "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS";
    public static final String FMT_UNHANDLED_WRITEBACK = "FMT_UNHANDLED_WRITEBACK";
    public static final String FILTER_INCOMPLETE_FOR_COLUMN = "FILTER_INCOMPLETE_FOR_COLUMN";
    public static final String REPORT_PRIM_SA_UNDELETABLE = "REPORT_PRIM_SA_UNDELETABLE";
    public static final String FMT_UNHANDLED_ACTION_LINKS = "FMT_UNHANDLED_ACTION_LINKS";
    /**
     * The unhandled expression is substituted for {0}.
     */
    public static final String FMT_UNHANDLED_STOPLIGHT_EXPR = "FMT_UNHANDLED_STOPLIGHT_EXPR";
    public static final String FILTER_INVALID = "FILTER_INVALID";
    public static final String TBL_UNHANDLED_DUPLICATE_LAYER = "TBL_UNHANDLED_DUPLICATE_LAYER";
    public static final String REPORT_UNHANDLED_PROMPTS = "REPORT_UNHANDLED_PROMPTS";
    public static final String COLUMN_UNHANDLED_DIM_SELECTIONS = "COLUMN_UNHANDLED_DIM_SELECTIONS";
    /**
     * The column name is substituted at the end, after the colon and space.
     */
    public static final String NO_COLUMN_SORT = "NO_COLUMN_SORT";
    public static final String OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE = "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE";
    /**
     * Has no placeholder, unlike OBJECT_NOT_REPORT, whose text appends the offending object as
     * {0}.
     */
    public static final String OBI_OBJECT_NOT_REPORT = "OBI_OBJECT_NOT_REPORT";
    public static final String VIEW_CHART_TYPE_ENUM_NONE = "VIEW_CHART_TYPE_ENUM_NONE";
    public static final String REPORT_UNAVAILABLE = "REPORT_UNAVAILABLE";
    public static final String COLUMN_UNHANDLED_MULTI_SA = "COLUMN_UNHANDLED_MULTI_SA";
    /**
     * The {0} is not preceded by a colon, so the variable text follows the message after a single
     * space.
     */
    public static final String FILTER_INVALID_VARIABLE_SYNTAX = "FILTER_INVALID_VARIABLE_SYNTAX";
    public static final String VIEW_UNSUPPORTED_PAGE_PROPS = "VIEW_UNSUPPORTED_PAGE_PROPS";
    public static final String TBL_NO_MEASURES = "TBL_NO_MEASURES";
    public static final String FMT_UNHANDLED_FONT = "FMT_UNHANDLED_FONT";
    /**
     * The longest text in the bundle: two full sentences with no placeholder, each ending in its
     * own period.
     */
    public static final String COLUMN_DUPLICATE_HIER_COL = "COLUMN_DUPLICATE_HIER_COL";
    /**
     * Formatting with "10" and "5" yields "Ogiltig tröskel för stoppljusformat 10 5", with the two
     * values separated only by the space in the pattern.
     */
    public static final String FMT_INVALID_STOPLIGHT_THRESHOLDS = "FMT_INVALID_STOPLIGHT_THRESHOLDS";
    public static final String VIEW_CHART_TYPE_ENUM_AREA = "VIEW_CHART_TYPE_ENUM_AREA";
    public static final String VIEW_MISSING_COMPOUND = "VIEW_MISSING_COMPOUND";
    public static final String CHT_UNHANDLED_TYPE = "CHT_UNHANDLED_TYPE";
    public static final String VIEW_TAB_TYPE_ENUM_PIVOT = "VIEW_TAB_TYPE_ENUM_PIVOT";
    /**
     * The index appears after the colon. A number passed as the argument is formatted by
     * MessageFormat using locale-dependent grouping.
     */
    public static final String FILTER_INVALID_INDEX = "FILTER_INVALID_INDEX";
    public static final String OBI_EDITOR_ERROR = "OBI_EDITOR_ERROR";
    public static final String TBL_LYR_NOT_FOUND = "TBL_LYR_NOT_FOUND";
    public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL";
    public static final String TBL_UNHANDLED_EMBEDDED_CHART = "TBL_UNHANDLED_EMBEDDED_CHART";
    /**
     * Takes a type and an id in that order, in the same layout as VIEW_DUPLICATE. Swapping the
     * arguments swaps their places in the message.
     */
    public static final String UNHANDLED_COLUMN = "UNHANDLED_COLUMN";
    public static final String OBI_EDITOR_MODEL_UNAVAILABLE_ERROR = "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR";
    public static final String VIEW_CHART_TYPE_ENUM_LINE = "VIEW_CHART_TYPE_ENUM_LINE";
    public static final String TBL_UNHANDLED_HEADING_FMT = "TBL_UNHANDLED_HEADING_FMT";
    /**
     * Appends the object being edited as {0} after the colon.
     */
    public static final String OBJECT_NOT_REPORT = "OBJECT_NOT_REPORT";
    public static final String UNHANDLED_EXPRESSION = "UNHANDLED_EXPRESSION";
    public static final String REPORT_UNHANDLED_VIEW = "REPORT_UNHANDLED_VIEW";
    public static final String VIEW_CHART_SUBTYPE_ENUM_BASIC = "VIEW_CHART_SUBTYPE_ENUM_BASIC";
    public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT = "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT";
    public static final String VIEW_CHART_TYPE_ENUM_BAR = "VIEW_CHART_TYPE_ENUM_BAR";
    public static final String COLUMN_NOT_FOUND = "COLUMN_NOT_FOUND";
    public static final String FMT_UNHANDLED_STOPLIGHT_OPER = "FMT_UNHANDLED_STOPLIGHT_OPER";
    public static final String REPORT_UNHANDLED_VIEW_TYPE = "REPORT_UNHANDLED_VIEW_TYPE";
    /**
     * A plain sentence with no placeholder, so the column that blocks deletion is not named in the
     * message.
     */
    public static final String REPORT_SA_WITH_COLUMN_UNDELETABLE = "REPORT_SA_WITH_COLUMN_UNDELETABLE";
    public static final String REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART";
    public static final String FMT_UNHANDLED_BORDER = "FMT_UNHANDLED_BORDER";
    /**
     * The text already ends with a period after {0}, so callers should not add one. Formatting
     * with "v9" yields "Kan inte hitta vyn med id: v9.".
     */
    public static final String VIEW_MISSING = "VIEW_MISSING";
    public static final String VIEW_CHART_SUBTYPE_ENUM_DEFAULT = "VIEW_CHART_SUBTYPE_ENUM_DEFAULT";
    public static final String VIEW_TAB_TYPE_ENUM_TABLE = "VIEW_TAB_TYPE_ENUM_TABLE";
    public static final String VIEW_UNSUPPORTED_MULTI_TAB = "VIEW_UNSUPPORTED_MULTI_TAB";
    /**
     * The unhandled elements or attributes are substituted as a single {0} argument. Several names
     * must be joined into one string before formatting.
     */
    public static final String REPORT_UNHANDLED_XML = "REPORT_UNHANDLED_XML";
    public static final String FILTER_INVALID_OPERATOR_TYPE = "FILTER_INVALID_OPERATOR_TYPE";
    public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED";
    /**
     * Like the other chart-type keys, this maps to a fixed label with no arguments.
     */
    public static final String VIEW_CHART_TYPE_ENUM_LINE_BAR = "VIEW_CHART_TYPE_ENUM_LINE_BAR";
    public static final String VIEW_CANNOT_REMOVE_ALL_MEAS = "VIEW_CANNOT_REMOVE_ALL_MEAS";
    public static final String VIEW_UNHANDLED_DATA_BODY_FORMAT = "VIEW_UNHANDLED_DATA_BODY_FORMAT";
    public static final String REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART";
    public static final String VIEW_CHART_SUBTYPE_ENUM_STACKED = "VIEW_CHART_SUBTYPE_ENUM_STACKED";
    public static final String VIEW_UNHANDLED_MEMBER_FORMAT = "VIEW_UNHANDLED_MEMBER_FORMAT";
    /**
     * Only the filter id is substituted. Any parser message is not part of this text.
     */
    public static final String FILTER_PARSE_ERROR = "FILTER_PARSE_ERROR";
    public static final String FILTER_INVALID_SEARCH_VALUE = "FILTER_INVALID_SEARCH_VALUE";
    /**
     * Last key in the list, matching the final row of contents. A new message needs both a row in
     * contents and a constant here, with identical spelling, to be reachable by constant.
     */
    public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE = "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE";
}
