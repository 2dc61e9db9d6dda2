/*
 * Supplies German text for a set of editor messages and display labels through the standard
 * ListResourceBundle lookup. Each row of the contents table pairs a string key with its German
 * text. The key constants further down repeat those keys, so callers can name a key without typing
 * the literal string. ResourceBundle.getBundle picks this class for a German locale by its _de
 * suffix, then calls getContents once and caches the pairs in a map, and every later lookup goes
 * through that map. Texts holding {0} or {1} are returned with those slots unchanged, and filling
 * them is left to the caller.
 */
package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;

/**
 * Every key in the table must be a non-null String and every value non-null, or ListResourceBundle
 * throws while building its map. If a key appears twice, the later row wins because its map entry
 * is overwritten. A key missing here is looked up in the parent bundle, if one is set. getString
 * throws MissingResourceException when no bundle in the chain has the key.
 */
public class JBIPSUICoreBundle_de extends ListResourceBundle
{
   /**
    * contents Object Array
    * key/message pairs of this bundle
    */

  static final Object[][] contents = {
    {"FMT_UNHANDLED_STYLE","Nicht behandeltes Formatvorlagenformat"},
    {"TBL_UNHANDLED_GREENBAR_FMT","Nicht behandelte Grünbalken-Formatierung"},
    {"VIEW_EDGE_NOT_FOUND","Rand nicht gefunden: {0}"},
    {"REPORT_UNSUPPORTED_LAYOUT","Nicht unterstütztes Berichtslayout: {0}"},
    {"REPORT_SA_UNAVAILABLE","Themenbereich nicht verfügbar"},
    {"UNHANDLED_DOUBLE_COLUMN","Nicht behandelte doppelte Spalte; ID: {0}"},
    {"VIEW_CHART_TYPE_ENUM_PIE","Kreis"},
    {"VIEW_TAB_TYPE_ENUM_NONE","Keine"},
    {"FMT_UNHANDLED_DATA","Nicht behandeltes Datenformat"},
    {"VIEW_DUPLICATE","Doppelte Ansicht vom Typ: {0} ; ID: {1}"},
    {"REPORT_UNHANDLED_CRITERIA","Nicht behandelte Kriterien: {0}"},
    {"VIEW_CHART_TYPE_ENUM_SCATTER","Punkt"},
    {"FMT_UNHANDLED_GEOMETRY","Nicht behandeltes Geometrieformat"},
    {"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED","Horizontal gestapelt"},
    {"VIEW_UNHANDLED_HEADER_FORMAT","Nicht behandeltes Header-Format in Ansicht"},
    {"FILTER_DUPLICATE_ADDED","Doppelter Filter hinzugefügt: {0}"},
    {"VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED","100 % vertikal gestapelt"},
    {"CHT_UNHANDLED_FORMAT","Nicht behandelte Diagrammformatierung"},
    {"FMT_UNHANDLED_CELL_PROP","Nicht behandeltes Cell-Eigenschaftsformat"},
    {"UNAVAILABLE_EDITOR","Editor nicht verfügbar für Typ: {0}"},
    {"REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART","Tabelle über Diagramm"},
    {"FMT_UNHANDLED_MISC","Nicht behandeltes Format diverser Eigenschaften"},
    {"FMT_UNHANDLED_IMAGE","Nicht behandeltes Bildformat"},
    {"VIEW_MISSING_CRITERIA_COLUMN","In der Ansicht referenzierte Spalte fehlt bei den Kriterien {0}"},
    {"COLUMN_FORMULA_NOT_CHANGEABLE","Spaltenformel kann nicht geändert werden"},
    {"TBL_UNHANDLED_SECTION_FMT","Nicht behandelte Abschnittsformatierung"},
    {"FMT_INCOMPLETE_FOR","Unvollständiges Format für: {0}"},
    {"VIEW_UNHANDLED_SUBTOTAL_POSITION","Nicht behandelte Zwischensummenposition"},
    {"REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART","Tabelle unter Diagramm"},
    {"COLUMN_UNHANDLED_FORMULA_EXPRESSION","Nicht behandelter Formelausdruck"},
    {"VIEW_CHART_SUBTYPE_ENUM_STANDARD","Standard"},
    {"FMT_DUPLICATE_STOPLIGHT_THRESHOLDS","Nicht behandelte doppelte Stopplichtformat-Schwellenwerte"},
    {"FMT_UNHANDLED_WRITEBACK","Nicht behandeltes Writeback"},
    {"FILTER_INCOMPLETE_FOR_COLUMN","Unvollständiger Filter für Spalte: {0}"},
    {"REPORT_PRIM_SA_UNDELETABLE","Primärer Themenbereich kann nicht entfernt werden"},
    {"FMT_UNHANDLED_ACTION_LINKS","Nicht behandelte Aktionslinks"},
    {"FMT_UNHANDLED_STOPLIGHT_EXPR","Nicht behandelter Stopplichtformatausdruck: {0}"},
    {"FILTER_INVALID","Ungültiger Filter"},
    {"TBL_UNHANDLED_DUPLICATE_LAYER","Nicht behandelte doppelte Ebene"},
    {"REPORT_UNHANDLED_PROMPTS","Nicht behandelte Prompts"},
    {"COLUMN_UNHANDLED_DIM_SELECTIONS","Nicht behandelte Dimensionsauswahl"},
    {"NO_COLUMN_SORT","Keine Sortierung für Spalte: {0}"},
    {"OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE","Editor nicht verfügbar"},
    {"OBI_OBJECT_NOT_REPORT","Bearbeitungsobjekt kein Bericht"},
    {"VIEW_CHART_TYPE_ENUM_NONE","Keine"},
    {"REPORT_UNAVAILABLE","Bericht nicht verfügbar"},
    {"COLUMN_UNHANDLED_MULTI_SA","Nicht behandelte mehrfache Themenbereiche"},
    {"FILTER_INVALID_VARIABLE_SYNTAX","Ungültige Variablensyntax {0}"},
    {"VIEW_UNSUPPORTED_PAGE_PROPS","Nicht behandelte Seiteneigenschaften"},
    {"TBL_NO_MEASURES","Keine Kennzahlspalten"},
    {"FMT_UNHANDLED_FONT","Nicht behandeltes Schriftartformat"},
    {"COLUMN_DUPLICATE_HIER_COL","Eine Hierarchie aus derselben Dimension ist bereits in diesem Bericht vorhanden. Sie können einem Bericht nur eine Hierarchie pro Dimension hinzufügen."},
    {"FMT_INVALID_STOPLIGHT_THRESHOLDS","Ungültiger Stopplichtformat-Schwellenwert {0} {1}"},
    {"VIEW_CHART_TYPE_ENUM_AREA","Fläche"},
    {"VIEW_MISSING_COMPOUND","Zusammengesetzte Ansicht fehlt"},
    {"CHT_UNHANDLED_TYPE","Nicht behandelter Diagrammtyp: {0}"},
    {"VIEW_TAB_TYPE_ENUM_PIVOT","Pivot"},
    {"FILTER_INVALID_INDEX","Ungültiger Filterindex: {0}"},
    {"OBI_EDITOR_ERROR","Editorfehler"},
    {"TBL_LYR_NOT_FOUND","Ebene nicht gefunden für: {0}"},
    {"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL","Horizontal"},
    {"TBL_UNHANDLED_EMBEDDED_CHART","Nicht behandeltes eingebettetes Diagramm"},
    {"UNHANDLED_COLUMN","Nicht behandelte Spalte vom Typ: {0} ; ID: {1}"},
    {"OBI_EDITOR_MODEL_UNAVAILABLE_ERROR","Editormodell nicht verfügbar"},
    {"VIEW_CHART_TYPE_ENUM_LINE","Linie"},
    {"TBL_UNHANDLED_HEADING_FMT","Nicht behandelte Überschriftsformatierung"},
    {"OBJECT_NOT_REPORT","Bearbeitetes Objekt ist kein Bericht: {0}"},
    {"UNHANDLED_EXPRESSION","Nicht behandelter Ausdruck: {0}"},
    {"REPORT_UNHANDLED_VIEW","Nicht behandelte Ansicht: {0}"},
    {"VIEW_CHART_SUBTYPE_ENUM_BASIC","Vertikal"},
    {"VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT","Summen-Pivot"},
    {"VIEW_CHART_TYPE_ENUM_BAR","Balken"},
    {"COLUMN_NOT_FOUND","Spalte nicht gefunden: {0}"},
    {"FMT_UNHANDLED_STOPLIGHT_OPER","Nicht behandelter Stopplichtformatoperator: {0}"},
    {"REPORT_UNHANDLED_VIEW_TYPE","Nicht behandelter Ansichttyp: {0}"},
    {"REPORT_SA_WITH_COLUMN_UNDELETABLE","Themenbereich kann nicht entfernt werden, da Spalte vorhanden"},
    {"REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART","Tabelle rechts neben Diagramm"},
    {"FMT_UNHANDLED_BORDER","Nicht behandeltes Randformat"},
    {"VIEW_MISSING","Ansicht mit ID kann nicht gefunden werden: {0}"},
    {"VIEW_CHART_SUBTYPE_ENUM_DEFAULT","Standard"},
    {"VIEW_TAB_TYPE_ENUM_TABLE","Tabelle"},
    {"VIEW_UNSUPPORTED_MULTI_TAB","Mehrere tabellarische Ansichten werden nicht unterstützt"},
    {"REPORT_UNHANDLED_XML","Nicht behandelte XML-Elemente/-attribute: {0}"},
    {"FILTER_INVALID_OPERATOR_TYPE","Ungültiger Filteroperatortyp {0}"},
    {"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED","100 % horizontal gestapelt"},
    {"VIEW_CHART_TYPE_ENUM_LINE_BAR","Linie-Balken"},
    {"VIEW_CANNOT_REMOVE_ALL_MEAS","Nicht alle Kennzahlen können gelöscht werden"},
    {"VIEW_UNHANDLED_DATA_BODY_FORMAT","Nicht behandeltes Datenbereichsformat in Ansicht"},
    {"REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART","Tabelle links neben Diagramm"},
    {"VIEW_CHART_SUBTYPE_ENUM_STACKED","Vertikal gestapelt"},
    {"VIEW_UNHANDLED_MEMBER_FORMAT","Nicht behandeltes Elementformat in Ansicht"},
    {"FILTER_PARSE_ERROR","Parse-Fehler bei Filter; ID: {0}"},
    {"FILTER_INVALID_SEARCH_VALUE","Ungültiger Filtersuchwert"},
    {"VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE","Summentabelle"}
  };

  /**
   * Returns the static array itself rather than a copy, so every instance of this bundle shares
   * the same rows. ListResourceBundle reads the array on its first lookup and builds its map from
   * it then, so later edits to the array are not seen by that instance.
   */
  @Override
  public Object[][] getContents()
  {
    // Row order does not affect lookup, because the pairs end up in a hash map keyed by the first
    // element of each row.
    return contents;
  }

  /**
   * Keys
   */

  public static final String FMT_UNHANDLED_STYLE = "FMT_UNHANDLED_STYLE";
  /**
   * Each constant here holds exactly its own name, which matches the first element of a row in
   * contents, and the constants follow the same order as those rows. They are compile-time
   * constants, so callers get the literal inlined. Renaming a key therefore means recompiling
   * callers and updating the matching row; otherwise getString throws MissingResourceException
   * unless a parent bundle still has the old key.
   */
  public static final String TBL_UNHANDLED_GREENBAR_FMT = "TBL_UNHANDLED_GREENBAR_FMT";
  /**
   * The text has one slot, {0}. For example, formatting it with MessageFormat and the argument
   * "Rows" gives "Rand nicht gefunden: Rows".
   */
  public static final String VIEW_EDGE_NOT_FOUND = "VIEW_EDGE_NOT_FOUND";
  public static final String REPORT_UNSUPPORTED_LAYOUT = "REPORT_UNSUPPORTED_LAYOUT";
  public static final String REPORT_SA_UNAVAILABLE = "REPORT_SA_UNAVAILABLE";
  public static final String UNHANDLED_DOUBLE_COLUMN = "UNHANDLED_DOUBLE_COLUMN";
  /**
   * The keys with _ENUM_ in their names map an enum-like choice to a short display label rather
   * than an error, and none of their texts carry placeholders.
   */
  public static final String VIEW_CHART_TYPE_ENUM_PIE = "VIEW_CHART_TYPE_ENUM_PIE";
  /**
   * Shares its German text "Keine" with VIEW_CHART_TYPE_ENUM_NONE, so a displayed label cannot be
   * mapped back to a single key.
   */
  public static final String VIEW_TAB_TYPE_ENUM_NONE = "VIEW_TAB_TYPE_ENUM_NONE";
  public static final String FMT_UNHANDLED_DATA = "FMT_UNHANDLED_DATA";
  /**
   * Two slots, with the type first and the ID second. Formatting with MessageFormat and the
   * arguments "Chart" and "v1" gives "Doppelte Ansicht vom Typ: Chart ; ID: v1", so swapping the
   * arguments would print the ID as the type.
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
  public static final String UNAVAILABLE_EDITOR = "UNAVAILABLE_EDITOR";
  /**
   * The REPORT_LAYOUT_ENUM_ keys label where the table sits relative to the chart: above, below,
   * right of and left of it.
   */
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
   * This key and VIEW_CHART_SUBTYPE_ENUM_DEFAULT both resolve to "Standard" in this bundle, so the
   * two subtypes look the same to a German user.
   */
  public static final String VIEW_CHART_SUBTYPE_ENUM_STANDARD = "VIEW_CHART_SUBTYPE_ENUM_STANDARD";
  public static final String FMT_DUPLICATE_STOPLIGHT_THRESHOLDS = "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS";
  public static final String FMT_UNHANDLED_WRITEBACK = "FMT_UNHANDLED_WRITEBACK";
  public static final String FILTER_INCOMPLETE_FOR_COLUMN = "FILTER_INCOMPLETE_FOR_COLUMN";
  /**
   * This key and REPORT_SA_WITH_COLUMN_UNDELETABLE give two distinct reasons a subject area cannot
   * be removed: it is the primary one, or a column still uses it.
   */
  public static final String REPORT_PRIM_SA_UNDELETABLE = "REPORT_PRIM_SA_UNDELETABLE";
  public static final String FMT_UNHANDLED_ACTION_LINKS = "FMT_UNHANDLED_ACTION_LINKS";
  public static final String FMT_UNHANDLED_STOPLIGHT_EXPR = "FMT_UNHANDLED_STOPLIGHT_EXPR";
  public static final String FILTER_INVALID = "FILTER_INVALID";
  public static final String TBL_UNHANDLED_DUPLICATE_LAYER = "TBL_UNHANDLED_DUPLICATE_LAYER";
  public static final String REPORT_UNHANDLED_PROMPTS = "REPORT_UNHANDLED_PROMPTS";
  public static final String COLUMN_UNHANDLED_DIM_SELECTIONS = "COLUMN_UNHANDLED_DIM_SELECTIONS";
  /**
   * Takes the column name or ID in {0}. Without an argument, MessageFormat leaves the literal {0}
   * in the output.
   */
  public static final String NO_COLUMN_SORT = "NO_COLUMN_SORT";
  /**
   * Unlike UNAVAILABLE_EDITOR, this text has no {0} slot, so a type passed for it would not appear
   * in the message.
   */
  public static final String OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE = "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE";
  /**
   * OBJECT_NOT_REPORT carries the same meaning with a {0} slot, and this variant takes no
   * arguments.
   */
  public static final String OBI_OBJECT_NOT_REPORT = "OBI_OBJECT_NOT_REPORT";
  public static final String VIEW_CHART_TYPE_ENUM_NONE = "VIEW_CHART_TYPE_ENUM_NONE";
  public static final String REPORT_UNAVAILABLE = "REPORT_UNAVAILABLE";
  public static final String COLUMN_UNHANDLED_MULTI_SA = "COLUMN_UNHANDLED_MULTI_SA";
  public static final String FILTER_INVALID_VARIABLE_SYNTAX = "FILTER_INVALID_VARIABLE_SYNTAX";
  public static final String VIEW_UNSUPPORTED_PAGE_PROPS = "VIEW_UNSUPPORTED_PAGE_PROPS";
  public static final String TBL_NO_MEASURES = "TBL_NO_MEASURES";
  public static final String FMT_UNHANDLED_FONT = "FMT_UNHANDLED_FONT";
  /**
   * The only text here written as full sentences. It tells the user that a report may hold one
   * hierarchy per dimension, and it takes no arguments.
   */
  public static final String COLUMN_DUPLICATE_HIER_COL = "COLUMN_DUPLICATE_HIER_COL";
  /**
   * Two slots with no separator text between them, so formatting with arguments "3" and "2" yields
   * "Ungültiger Stopplichtformat-Schwellenwert 3 2". The caller decides what each value means.
   */
  public static final String FMT_INVALID_STOPLIGHT_THRESHOLDS = "FMT_INVALID_STOPLIGHT_THRESHOLDS";
  public static final String VIEW_CHART_TYPE_ENUM_AREA = "VIEW_CHART_TYPE_ENUM_AREA";
  public static final String VIEW_MISSING_COMPOUND = "VIEW_MISSING_COMPOUND";
  public static final String CHT_UNHANDLED_TYPE = "CHT_UNHANDLED_TYPE";
  public static final String VIEW_TAB_TYPE_ENUM_PIVOT = "VIEW_TAB_TYPE_ENUM_PIVOT";
  /**
   * The index is inserted as {0}. MessageFormat formats a number argument with locale grouping, so
   * an Integer such as 1000 would appear as "1.000" under a German locale.
   */
  public static final String FILTER_INVALID_INDEX = "FILTER_INVALID_INDEX";
  public static final String OBI_EDITOR_ERROR = "OBI_EDITOR_ERROR";
  public static final String TBL_LYR_NOT_FOUND = "TBL_LYR_NOT_FOUND";
  public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL";
  public static final String TBL_UNHANDLED_EMBEDDED_CHART = "TBL_UNHANDLED_EMBEDDED_CHART";
  /**
   * Same two-slot order as VIEW_DUPLICATE, with the type in {0} and the ID in {1}.
   */
  public static final String UNHANDLED_COLUMN = "UNHANDLED_COLUMN";
  public static final String OBI_EDITOR_MODEL_UNAVAILABLE_ERROR = "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR";
  public static final String VIEW_CHART_TYPE_ENUM_LINE = "VIEW_CHART_TYPE_ENUM_LINE";
  public static final String TBL_UNHANDLED_HEADING_FMT = "TBL_UNHANDLED_HEADING_FMT";
  /**
   * Has a {0} slot for the object that was found, unlike OBI_OBJECT_NOT_REPORT.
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
   * Refers to a column still present in the subject area, and the text takes no argument naming
   * it.
   */
  public static final String REPORT_SA_WITH_COLUMN_UNDELETABLE = "REPORT_SA_WITH_COLUMN_UNDELETABLE";
  public static final String REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART";
  public static final String FMT_UNHANDLED_BORDER = "FMT_UNHANDLED_BORDER";
  public static final String VIEW_MISSING = "VIEW_MISSING";
  public static final String VIEW_CHART_SUBTYPE_ENUM_DEFAULT = "VIEW_CHART_SUBTYPE_ENUM_DEFAULT";
  public static final String VIEW_TAB_TYPE_ENUM_TABLE = "VIEW_TAB_TYPE_ENUM_TABLE";
  public static final String VIEW_UNSUPPORTED_MULTI_TAB = "VIEW_UNSUPPORTED_MULTI_TAB";
  /**
   * The single {0} slot has to carry the whole list of unhandled elements or attributes, so a
   * caller with several names must join them into one argument first.
   */
  public static final String REPORT_UNHANDLED_XML = "REPORT_UNHANDLED_XML";
  public static final String FILTER_INVALID_OPERATOR_TYPE = "FILTER_INVALID_OPERATOR_TYPE";
  /**
   * The chart subtype keys combine the horizontal or vertical orientation with plain, stacked or
   * 100 % stacked, and BASIC is labelled "Vertikal".
   */
  public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED";
  public static final String VIEW_CHART_TYPE_ENUM_LINE_BAR = "VIEW_CHART_TYPE_ENUM_LINE_BAR";
  public static final String VIEW_CANNOT_REMOVE_ALL_MEAS = "VIEW_CANNOT_REMOVE_ALL_MEAS";
  public static final String VIEW_UNHANDLED_DATA_BODY_FORMAT = "VIEW_UNHANDLED_DATA_BODY_FORMAT";
  public static final String REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART";
  /**
   * Pairs with VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED, and the two labels differ only in the
   * orientation word.
   */
  public static final String VIEW_CHART_SUBTYPE_ENUM_STACKED = "VIEW_CHART_SUBTYPE_ENUM_STACKED";
  public static final String VIEW_UNHANDLED_MEMBER_FORMAT = "VIEW_UNHANDLED_MEMBER_FORMAT";
  /**
   * The {0} slot carries the filter ID, not the text of the parse error.
   */
  public static final String FILTER_PARSE_ERROR = "FILTER_PARSE_ERROR";
  public static final String FILTER_INVALID_SEARCH_VALUE = "FILTER_INVALID_SEARCH_VALUE";
  /**
   * Last key in the list. Adding a message means adding a row to contents and, for callers that
   * use constants, a matching constant here.
   */
  public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE = "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE";

}
