/*
 * Supplies the Polish text for the editor's messages and display labels through the standard
 * ResourceBundle mechanism. ResourceBundle.getBundle picks this class for a Polish locale by its
 * _pl name suffix, and ListResourceBundle then calls getContents to build its key-to-text lookup.
 * The contents table pairs each key with a message pattern or a label. The string constants after
 * it name those same keys, so callers can look them up without retyping literals. Patterns
 * containing {0} or {1} are filled by position after the string has been fetched.
 */
package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written; the superclass serves
 * getObject, getString and getKeys from the array. In a lookup through getBundle, a key missing
 * here is searched next in the parent bundle of the same family, when one exists.
 * MissingResourceException is thrown only if no bundle in that chain has the key.
 */
public class JBIPSUICoreBundle_pl extends ListResourceBundle {
  /**
   * Returns the shared static table itself rather than a new array. ListResourceBundle reads it
   * lazily, on the first key lookup, and copies the pairs into a hash map, so changes made to the
   * array after that first lookup are not seen by the bundle. A null key or a null value anywhere
   * in the table makes that load throw NullPointerException.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each inner array is a pair, with the key at index 0 and the Polish text at index 1. The order
   * of the pairs does not affect lookup, because they end up in a hash map. If a key appeared
   * twice, the later pair would replace the earlier one. Non-ASCII letters are written as
   * backslash-u escapes, which the Java compiler turns into the real characters before compiling,
   * so the source stays plain ASCII whatever encoding the build uses.
   */
  static final Object[][] contents = {
      { "FMT_UNHANDLED_STYLE",
          "Nieobs\u0142ugiwany format stylu" },
      { "TBL_UNHANDLED_GREENBAR_FMT",
          "Nieobs\u0142ugiwane formatowanie zielonego paska" },
      { "VIEW_EDGE_NOT_FOUND",
          "Nie znaleziono brzegu: {0}" },
      { "REPORT_UNSUPPORTED_LAYOUT",
          "Nieobs\u0142ugiwany uk\u0142ad raportu: {0}" },
      { "REPORT_SA_UNAVAILABLE",
          "Obszar zainteresowa\u0144 niedost\u0119pny" },
      { "UNHANDLED_DOUBLE_COLUMN",
          "Nieobs\u0142ugiwana kolumna typu double; ID: {0}" },
      { "VIEW_CHART_TYPE_ENUM_PIE",
          "Ko\u0142owy" },
      { "VIEW_TAB_TYPE_ENUM_NONE",
          "Brak" },
      { "FMT_UNHANDLED_DATA",
          "Nieobs\u0142ugiwany format danych" },
      { "VIEW_DUPLICATE",
          "Zduplikowany widok typu: {0}; ID: {1}" },
      { "REPORT_UNHANDLED_CRITERIA",
          "Nieobs\u0142ugiwane kryteria: {0}" },
      { "VIEW_CHART_TYPE_ENUM_SCATTER",
          "Punktowy XY" },
      { "FMT_UNHANDLED_GEOMETRY",
          "Nieobs\u0142ugiwany format geometrii" },
      { "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED",
          "Skumulowany poziomy" },
      { "VIEW_UNHANDLED_HEADER_FORMAT",
          "Nieobs\u0142ugiwany format nag\u0142\u00f3wka w widoku" },
      { "FILTER_DUPLICATE_ADDED",
          "Dodano zduplikowany filtr: {0}" },
      { "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED",
          "Pionowy skumulowany do 100%" },
      { "CHT_UNHANDLED_FORMAT",
          "Nieobs\u0142ugiwane formatowanie wykresu" },
      { "FMT_UNHANDLED_CELL_PROP",
          "Nieobs\u0142ugiwany format w\u0142a\u015bciwo\u015bci kom\u00f3rki" },
      { "UNAVAILABLE_EDITOR",
          "Nie jest dost\u0119pny edytor dla typu {0}" },
      { "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART",
          "Tabela nad wykresem" },
      { "FMT_UNHANDLED_MISC",
          "Nieobs\u0142ugiwany format w\u0142a\u015bciwo\u015bci r\u00f3\u017cnych" },
      { "FMT_UNHANDLED_IMAGE",
          "Nieobs\u0142ugiwany format grafiki" },
      { "VIEW_MISSING_CRITERIA_COLUMN",
          "W kryteriach {0} nie ma kolumny, do kt\u00f3rej odwo\u0142uje si\u0119 widok" },
      { "COLUMN_FORMULA_NOT_CHANGEABLE",
          "Nie mo\u017cna zmieni\u0107 formu\u0142y kolumny" },
      { "TBL_UNHANDLED_SECTION_FMT",
          "Nieobs\u0142ugiwane formatowanie sekcji" },
      { "FMT_INCOMPLETE_FOR",
          "Niekompletny format: {0}" },
      { "VIEW_UNHANDLED_SUBTOTAL_POSITION",
          "Nieobs\u0142ugiwana pozycja podsumowania cz\u0119\u015bciowego" },
      { "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART",
          "Tabela pod wykresem" },
      { "COLUMN_UNHANDLED_FORMULA_EXPRESSION",
          "Nieobs\u0142ugiwane wyra\u017cenie formu\u0142y" },
      { "VIEW_CHART_SUBTYPE_ENUM_STANDARD",
          "Standardowy" },
      { "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS",
          "Nieobs\u0142ugiwane zduplikowane progi formatu stoplight" },
      { "FMT_UNHANDLED_WRITEBACK",
          "Nieobs\u0142ugiwane zapisy wsteczne" },
      { "FILTER_INCOMPLETE_FOR_COLUMN",
          "Niekompletny filtr kolumny: {0}" },
      { "REPORT_PRIM_SA_UNDELETABLE",
          "Nie mo\u017cna usun\u0105\u0107 g\u0142\u00f3wnego obszaru zainteresowa\u0144" },
      { "FMT_UNHANDLED_ACTION_LINKS",
          "Nieobs\u0142ugiwane \u0142\u0105cza czynno\u015bci" },
      { "FMT_UNHANDLED_STOPLIGHT_EXPR",
          "Nieobs\u0142ugiwane wyra\u017cenie formatu stoplight: {0}" },
      { "FILTER_INVALID",
          "Niepoprawny filtr" },
      { "TBL_UNHANDLED_DUPLICATE_LAYER",
          "Nieobs\u0142ugiwana zduplikowana warstwa" },
      { "REPORT_UNHANDLED_PROMPTS",
          "Nieobs\u0142ugiwane monity" },
      { "COLUMN_UNHANDLED_DIM_SELECTIONS",
          "Nieobs\u0142ugiwane wybory wymiar\u00f3w" },
      { "NO_COLUMN_SORT",
          "Brak sortowania kolumny: {0}" },
      { "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE",
          "Edytor niedost\u0119pny" },
      { "OBI_OBJECT_NOT_REPORT",
          "Edytowany obiekt nie jest raportem" },
      { "VIEW_CHART_TYPE_ENUM_NONE",
          "Brak" },
      { "REPORT_UNAVAILABLE",
          "Raport niedost\u0119pny" },
      { "COLUMN_UNHANDLED_MULTI_SA",
          "Nieobs\u0142ugiwany wi\u0119cej ni\u017c jeden obszar zainteresowa\u0144" },
      { "FILTER_INVALID_VARIABLE_SYNTAX",
          "Niepoprawna sk\u0142adnia zmiennej: {0}" },
      { "VIEW_UNSUPPORTED_PAGE_PROPS",
          "Nieobs\u0142ugiwane w\u0142a\u015bciwo\u015bci strony" },
      { "TBL_NO_MEASURES",
          "Brak kolumn miar" },
      { "FMT_UNHANDLED_FONT",
          "Nieobs\u0142ugiwany format czcionki" },
      { "COLUMN_DUPLICATE_HIER_COL",
          "Hierarchia z tego samego wymiaru ju\u017c istnieje w tym raporcie. Do raportu mo\u017cna doda\u0107 tylko jedn\u0105 hierarchi\u0119 na ka\u017cdy wymiar." },
      { "FMT_INVALID_STOPLIGHT_THRESHOLDS",
          "Niepoprawny pr\u00f3g formatu stoplight: {0} {1}" },
      { "VIEW_CHART_TYPE_ENUM_AREA",
          "Warstwowy" },
      { "VIEW_MISSING_COMPOUND",
          "Brak widoku z\u0142o\u017conego" },
      { "CHT_UNHANDLED_TYPE",
          "Nieobs\u0142ugiwany typ wykresu: {0}" },
      { "VIEW_TAB_TYPE_ENUM_PIVOT",
          "Tabela przestawna" },
      { "FILTER_INVALID_INDEX",
          "Niepoprawny indeks filtra: {0}" },
      { "OBI_EDITOR_ERROR",
          "B\u0142\u0105d edytora" },
      { "TBL_LYR_NOT_FOUND",
          "Nie znaleziono warstwy dla: {0}" },
      { "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL",
          "Poziomo" },
      { "TBL_UNHANDLED_EMBEDDED_CHART",
          "Nieobs\u0142ugiwany osadzony wykres" },
      { "UNHANDLED_COLUMN",
          "Nieobs\u0142ugiwana kolumna typu: {0}; ID: {1}" },
      { "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR",
          "Model edytora niedost\u0119pny" },
      { "VIEW_CHART_TYPE_ENUM_LINE",
          "Liniowy" },
      { "TBL_UNHANDLED_HEADING_FMT",
          "Nieobs\u0142ugiwane formatowanie nag\u0142\u00f3wka" },
      { "OBJECT_NOT_REPORT",
          "Edytowany obiekt nie jest raportem: {0}" },
      { "UNHANDLED_EXPRESSION",
          "Nieobs\u0142ugiwane wyra\u017cenie: {0}" },
      { "REPORT_UNHANDLED_VIEW",
          "Nieobs\u0142ugiwany widok: {0}" },
      { "VIEW_CHART_SUBTYPE_ENUM_BASIC",
          "Pionowo" },
      { "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT",
          "Zbiorcza tabela przestawna" },
      { "VIEW_CHART_TYPE_ENUM_BAR",
          "S\u0142upkowy" },
      { "COLUMN_NOT_FOUND",
          "Nie znaleziono kolumny: {0}" },
      { "FMT_UNHANDLED_STOPLIGHT_OPER",
          "Nieobs\u0142ugiwany operator formatu stoplight: {0}" },
      { "REPORT_UNHANDLED_VIEW_TYPE",
          "Nieobs\u0142ugiwany typ widoku: {0}" },
      { "REPORT_SA_WITH_COLUMN_UNDELETABLE",
          "Nie mo\u017cna usun\u0105\u0107 obszaru zainteresowa\u0144, poniewa\u017c istnieje kolumna" },
      { "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART",
          "Tabela na prawo od wykresu" },
      { "FMT_UNHANDLED_BORDER",
          "Nieobs\u0142ugiwany format kraw\u0119dzi" },
      { "VIEW_MISSING",
          "Nie znaleziono widoku z ID {0}" },
      { "VIEW_CHART_SUBTYPE_ENUM_DEFAULT",
          "Domy\u015blny" },
      { "VIEW_TAB_TYPE_ENUM_TABLE",
          "Tabela" },
      { "VIEW_UNSUPPORTED_MULTI_TAB",
          "Nieobs\u0142ugiwany wi\u0119cej ni\u017c jeden widok tabelaryczny" },
      { "REPORT_UNHANDLED_XML",
          "Nieobs\u0142ugiwane elementy/atrybuty XML: {0}" },
      { "FILTER_INVALID_OPERATOR_TYPE",
          "Niepoprawny typ operatora filtra: {0}" },
      { "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED",
          "Poziomy skumulowany do 100%" },
      { "VIEW_CHART_TYPE_ENUM_LINE_BAR",
          "Liniowo-s\u0142upkowy" },
      { "VIEW_CANNOT_REMOVE_ALL_MEAS",
          "Nie mo\u017cna usun\u0105\u0107 wszystkich miar" },
      { "VIEW_UNHANDLED_DATA_BODY_FORMAT",
          "Nieobs\u0142ugiwany format tre\u015bci danych w widoku" },
      { "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART",
          "Tabela na lewo od wykresu" },
      { "VIEW_CHART_SUBTYPE_ENUM_STACKED",
          "Skumulowany pionowy" },
      { "VIEW_UNHANDLED_MEMBER_FORMAT",
          "Nieobs\u0142ugiwany format elementu w widoku" },
      { "FILTER_PARSE_ERROR",
          "B\u0142\u0105d analizy sk\u0142adniowej filtra; ID: {0}" },
      { "FILTER_INVALID_SEARCH_VALUE",
          "Niepoprawna szukana warto\u015b\u0107 filtra" },
      { "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE",
          "Tabela zbiorcza" } };

  // Resource Bundle keys 
  public static final String FMT_UNHANDLED_STYLE = "FMT_UNHANDLED_STYLE";
  /**
   * Each constant here holds a string equal to its own name and to one key of the contents table,
   * so getString(TBL_UNHANDLED_GREENBAR_FMT) fetches the same entry as the literal key. Because
   * these are static final Strings set from literals, they are compile-time constants that the
   * compiler copies into every class using them. A changed value therefore reaches those callers
   * only after they are recompiled.
   */
  public static final String TBL_UNHANDLED_GREENBAR_FMT = "TBL_UNHANDLED_GREENBAR_FMT";
  /**
   * The pattern for this key has a single {0} marker. Filled with
   * java.text.MessageFormat.format(pattern, name), the name replaces the marker, while a call with
   * no arguments leaves the literal {0} in the text.
   */
  public static final String VIEW_EDGE_NOT_FOUND = "VIEW_EDGE_NOT_FOUND";
  public static final String REPORT_UNSUPPORTED_LAYOUT = "REPORT_UNSUPPORTED_LAYOUT";
  public static final String REPORT_SA_UNAVAILABLE = "REPORT_SA_UNAVAILABLE";
  /**
   * This pattern takes one argument at {0}. UNHANDLED_COLUMN further down takes two, so the two
   * keys are not interchangeable at call sites.
   */
  public static final String UNHANDLED_DOUBLE_COLUMN = "UNHANDLED_DOUBLE_COLUMN";
  public static final String VIEW_CHART_TYPE_ENUM_PIE = "VIEW_CHART_TYPE_ENUM_PIE";
  /**
   * This key and VIEW_CHART_TYPE_ENUM_NONE map to identical text in the table. They stay separate
   * keys, so the wording of one can change without touching the other.
   */
  public static final String VIEW_TAB_TYPE_ENUM_NONE = "VIEW_TAB_TYPE_ENUM_NONE";
  public static final String FMT_UNHANDLED_DATA = "FMT_UNHANDLED_DATA";
  /**
   * The pattern carries two markers, {0} before {1}, and MessageFormat matches arguments by index.
   * For example, format(pattern, a, b) puts a at {0} and b at {1}, while passing only a leaves {1}
   * printed as it stands.
   */
  public static final String VIEW_DUPLICATE = "VIEW_DUPLICATE";
  public static final String REPORT_UNHANDLED_CRITERIA = "REPORT_UNHANDLED_CRITERIA";
  public static final String VIEW_CHART_TYPE_ENUM_SCATTER = "VIEW_CHART_TYPE_ENUM_SCATTER";
  public static final String FMT_UNHANDLED_GEOMETRY = "FMT_UNHANDLED_GEOMETRY";
  public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED";
  public static final String VIEW_UNHANDLED_HEADER_FORMAT = "VIEW_UNHANDLED_HEADER_FORMAT";
  public static final String FILTER_DUPLICATE_ADDED = "FILTER_DUPLICATE_ADDED";
  /**
   * The percent sign in this label is plain text for both getString and MessageFormat, since
   * MessageFormat treats only braces and single quotes as special. An apostrophe added to any
   * pattern in this table would have to be doubled to survive MessageFormat formatting.
   */
  public static final String VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED";
  public static final String CHT_UNHANDLED_FORMAT = "CHT_UNHANDLED_FORMAT";
  public static final String FMT_UNHANDLED_CELL_PROP = "FMT_UNHANDLED_CELL_PROP";
  /**
   * The pattern for this key takes the type as {0}, while OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE has
   * no marker. Pick the key that matches whether the caller has an argument to pass.
   */
  public static final String UNAVAILABLE_EDITOR = "UNAVAILABLE_EDITOR";
  /**
   * The REPORT_LAYOUT_ENUM keys are labels with no markers, so they can be shown straight from
   * getString without formatting.
   */
  public static final String REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART = "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART";
  public static final String FMT_UNHANDLED_MISC = "FMT_UNHANDLED_MISC";
  public static final String FMT_UNHANDLED_IMAGE = "FMT_UNHANDLED_IMAGE";
  public static final String VIEW_MISSING_CRITERIA_COLUMN = "VIEW_MISSING_CRITERIA_COLUMN";
  public static final String COLUMN_FORMULA_NOT_CHANGEABLE = "COLUMN_FORMULA_NOT_CHANGEABLE";
  public static final String TBL_UNHANDLED_SECTION_FMT = "TBL_UNHANDLED_SECTION_FMT";
  /**
   * One marker only. MessageFormat ignores arguments beyond the highest marker index, so passing
   * extra values here is harmless but they never appear.
   */
  public static final String FMT_INCOMPLETE_FOR = "FMT_INCOMPLETE_FOR";
  public static final String VIEW_UNHANDLED_SUBTOTAL_POSITION = "VIEW_UNHANDLED_SUBTOTAL_POSITION";
  public static final String REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART = "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART";
  public static final String COLUMN_UNHANDLED_FORMULA_EXPRESSION = "COLUMN_UNHANDLED_FORMULA_EXPRESSION";
  public static final String VIEW_CHART_SUBTYPE_ENUM_STANDARD = "VIEW_CHART_SUBTYPE_ENUM_STANDARD";
  /**
   * This key has no marker, unlike FMT_INVALID_STOPLIGHT_THRESHOLDS and
   * FMT_UNHANDLED_STOPLIGHT_EXPR, which both expect arguments.
   */
  public static final String FMT_DUPLICATE_STOPLIGHT_THRESHOLDS = "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS";
  public static final String FMT_UNHANDLED_WRITEBACK = "FMT_UNHANDLED_WRITEBACK";
  public static final String FILTER_INCOMPLETE_FOR_COLUMN = "FILTER_INCOMPLETE_FOR_COLUMN";
  public static final String REPORT_PRIM_SA_UNDELETABLE = "REPORT_PRIM_SA_UNDELETABLE";
  public static final String FMT_UNHANDLED_ACTION_LINKS = "FMT_UNHANDLED_ACTION_LINKS";
  public static final String FMT_UNHANDLED_STOPLIGHT_EXPR = "FMT_UNHANDLED_STOPLIGHT_EXPR";
  public static final String FILTER_INVALID = "FILTER_INVALID";
  public static final String TBL_UNHANDLED_DUPLICATE_LAYER = "TBL_UNHANDLED_DUPLICATE_LAYER";
  public static final String REPORT_UNHANDLED_PROMPTS = "REPORT_UNHANDLED_PROMPTS";
  public static final String COLUMN_UNHANDLED_DIM_SELECTIONS = "COLUMN_UNHANDLED_DIM_SELECTIONS";
  public static final String NO_COLUMN_SORT = "NO_COLUMN_SORT";
  public static final String OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE = "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE";
  /**
   * The text for this key has no marker, while OBJECT_NOT_REPORT takes one at {0}. Using the wrong
   * key either drops the caller's argument or leaves a bare {0} in the message.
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
   * This is the longest value in the table, two sentences with no marker, so getString returns it
   * ready to display.
   */
  public static final String COLUMN_DUPLICATE_HIER_COL = "COLUMN_DUPLICATE_HIER_COL";
  /**
   * Two markers separated by a space. For example, format(pattern, x, y) yields the fixed text
   * followed by x, a space and y, with the argument order deciding which value comes first.
   */
  public static final String FMT_INVALID_STOPLIGHT_THRESHOLDS = "FMT_INVALID_STOPLIGHT_THRESHOLDS";
  public static final String VIEW_CHART_TYPE_ENUM_AREA = "VIEW_CHART_TYPE_ENUM_AREA";
  public static final String VIEW_MISSING_COMPOUND = "VIEW_MISSING_COMPOUND";
  public static final String CHT_UNHANDLED_TYPE = "CHT_UNHANDLED_TYPE";
  public static final String VIEW_TAB_TYPE_ENUM_PIVOT = "VIEW_TAB_TYPE_ENUM_PIVOT";
  public static final String FILTER_INVALID_INDEX = "FILTER_INVALID_INDEX";
  public static final String OBI_EDITOR_ERROR = "OBI_EDITOR_ERROR";
  public static final String TBL_LYR_NOT_FOUND = "TBL_LYR_NOT_FOUND";
  public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL";
  public static final String TBL_UNHANDLED_EMBEDDED_CHART = "TBL_UNHANDLED_EMBEDDED_CHART";
  /**
   * Like VIEW_DUPLICATE, this pattern needs two arguments in a fixed order, {0} first and {1}
   * second.
   */
  public static final String UNHANDLED_COLUMN = "UNHANDLED_COLUMN";
  public static final String OBI_EDITOR_MODEL_UNAVAILABLE_ERROR = "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR";
  public static final String VIEW_CHART_TYPE_ENUM_LINE = "VIEW_CHART_TYPE_ENUM_LINE";
  public static final String TBL_UNHANDLED_HEADING_FMT = "TBL_UNHANDLED_HEADING_FMT";
  /**
   * Takes one argument at {0}; see OBI_OBJECT_NOT_REPORT for the variant without one.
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
  public static final String REPORT_SA_WITH_COLUMN_UNDELETABLE = "REPORT_SA_WITH_COLUMN_UNDELETABLE";
  /**
   * The four layout labels are kept as separate keys, one per position relative to the chart, so
   * each position can be worded on its own.
   */
  public static final String REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART";
  public static final String FMT_UNHANDLED_BORDER = "FMT_UNHANDLED_BORDER";
  public static final String VIEW_MISSING = "VIEW_MISSING";
  public static final String VIEW_CHART_SUBTYPE_ENUM_DEFAULT = "VIEW_CHART_SUBTYPE_ENUM_DEFAULT";
  public static final String VIEW_TAB_TYPE_ENUM_TABLE = "VIEW_TAB_TYPE_ENUM_TABLE";
  public static final String VIEW_UNSUPPORTED_MULTI_TAB = "VIEW_UNSUPPORTED_MULTI_TAB";
  /**
   * One marker, which receives whatever single value the caller formats into it.
   */
  public static final String REPORT_UNHANDLED_XML = "REPORT_UNHANDLED_XML";
  public static final String FILTER_INVALID_OPERATOR_TYPE = "FILTER_INVALID_OPERATOR_TYPE";
  /**
   * This label's percent sign needs no escaping, for the same reason as
   * VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED above.
   */
  public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED";
  public static final String VIEW_CHART_TYPE_ENUM_LINE_BAR = "VIEW_CHART_TYPE_ENUM_LINE_BAR";
  public static final String VIEW_CANNOT_REMOVE_ALL_MEAS = "VIEW_CANNOT_REMOVE_ALL_MEAS";
  public static final String VIEW_UNHANDLED_DATA_BODY_FORMAT = "VIEW_UNHANDLED_DATA_BODY_FORMAT";
  public static final String REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART";
  public static final String VIEW_CHART_SUBTYPE_ENUM_STACKED = "VIEW_CHART_SUBTYPE_ENUM_STACKED";
  public static final String VIEW_UNHANDLED_MEMBER_FORMAT = "VIEW_UNHANDLED_MEMBER_FORMAT";
  /**
   * The pattern places the caller's value at {0}. Calling getString alone returns the pattern with
   * the marker still in it.
   */
  public static final String FILTER_PARSE_ERROR = "FILTER_PARSE_ERROR";
  public static final String FILTER_INVALID_SEARCH_VALUE = "FILTER_INVALID_SEARCH_VALUE";
  /**
   * Adding a message means adding both a pair to the contents table and a matching constant here.
   * A constant without a table entry still compiles, but looking it up fails at run time with
   * MissingResourceException unless a parent bundle supplies the key.
   */
  public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE = "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE";

}
