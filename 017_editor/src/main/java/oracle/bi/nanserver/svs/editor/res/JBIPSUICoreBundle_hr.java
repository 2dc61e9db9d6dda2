/*
 * Supplies Croatian message and label texts for an editor, each under a fixed key, through the
 * standard Java ListResourceBundle mechanism. The two-dimensional contents array pairs each key
 * with its text. getContents hands that array to the ResourceBundle machinery, which indexes it by
 * key on first use. The public String constants repeat each key so callers can name entries
 * without literal strings. Texts that contain {0} or {1} are message patterns whose arguments are
 * filled in by whoever formats them, while entries whose keys contain _ENUM_ are plain display
 * labels.
 */
package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class by its _hr suffix when the requested locale's
 * language is hr. A key missing here is looked up next in any less specific bundle with the same
 * base name, and when no bundle in that chain holds it, getString throws MissingResourceException.
 * getBundle needs a public no-argument constructor to create the class, and the implicit default
 * constructor of this public class provides one.
 */
public class JBIPSUICoreBundle_hr extends ListResourceBundle {
/**
 * Returns the contents of this <code>ResourceBundle</code>.
 * <p>
 *
 * @return the contents of this <code>ResourceBundle</code>.
 */


public Object[][] getContents()
{
// The same static array is returned on each call. ListResourceBundle reads it once and builds its
// key lookup from it, so the order of rows has no effect on results, and if a key appeared twice
// the later row would win. Every row must hold a non-null String key and a non-null value, or
// ListResourceBundle throws NullPointerException while loading.
return contents;
}


final static Object[][] contents ={
{ "FMT_UNHANDLED_STYLE"
,"Format stila kojim se ne rukuje"},
{ "TBL_UNHANDLED_GREENBAR_FMT"
,"Ne rukuje se formatiranjem zelene trake"},
{ "VIEW_EDGE_NOT_FOUND"
,"Rub nije prona\u0111en: {0}"},
{ "REPORT_UNSUPPORTED_LAYOUT"
,"Ne rukuje se izgledom izvje\u0161\u0107a: {0}"},
{ "REPORT_SA_UNAVAILABLE"
,"Predmetno podru\u010dje nije dostupno"},
{ "UNHANDLED_DOUBLE_COLUMN"
,"Ne rukuje se dvostrukim stupcem; Id: {0}"},
{ "VIEW_CHART_TYPE_ENUM_PIE"
,"Tortni"},
{ "VIEW_TAB_TYPE_ENUM_NONE"
,"Ni\u0161ta"},
{ "FMT_UNHANDLED_DATA"
,"Format podataka kojim se ne rukuje"},
{ "VIEW_DUPLICATE"
,"Duplicirani pregled vrste: {0} ; Id: {1}"},
{ "REPORT_UNHANDLED_CRITERIA"
,"Ne rukuje se kriterijima: {0}"},
{ "VIEW_CHART_TYPE_ENUM_SCATTER"
,"Raspr\u0161eni"},
{ "FMT_UNHANDLED_GEOMETRY"
,"Geometrijski format kojim se ne rukuje"},
{ "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED"
,"Vodoravni slo\u017eeni"},
{ "VIEW_UNHANDLED_HEADER_FORMAT"
,"Format zaglavlja u pregledu kojim se ne rukuje"},
{ "FILTER_DUPLICATE_ADDED"
,"Dodan duplicirani filtar: {0}"},
{ "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED"
,"100% okomiti slo\u017eeni"},
{ "CHT_UNHANDLED_FORMAT"
,"Ne rukuje se formatiranjem grafikona"},
{ "FMT_UNHANDLED_CELL_PROP"
,"Format svojstva \u0107elije kojim se ne rukuje"},
{ "UNAVAILABLE_EDITOR"
,"Urednik nije dostupan za vrstu: {0}"},
{ "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART"
,"Tablica iznad grafikona"},
{ "FMT_UNHANDLED_MISC"
,"Format raznih svojstava kojim se ne rukuje"},
{ "FMT_UNHANDLED_IMAGE"
,"Format slike kojim se ne rukuje"},
{ "VIEW_MISSING_CRITERIA_COLUMN"
,"Stupac naveden u pregledu nedostaje u kriterijima {0}"},
{ "COLUMN_FORMULA_NOT_CHANGEABLE"
,"Formula stupca ne mo\u017ee se promijeniti"},
{ "TBL_UNHANDLED_SECTION_FMT"
,"Ne rukuje se formatiranjem odjeljka"},
{ "FMT_INCOMPLETE_FOR"
,"Nepotpun format za: {0}"},
{ "VIEW_UNHANDLED_SUBTOTAL_POSITION"
,"Polo\u017eaj podzbroja kojim se ne rukuje"},
{ "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART"
,"Tablica ispod grafikona"},
{ "COLUMN_UNHANDLED_FORMULA_EXPRESSION"
,"Izraz formule kojim se ne rukuje"},
{ "VIEW_CHART_SUBTYPE_ENUM_STANDARD"
,"Standardno"},
{ "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS"
,"Ne rukuje se dupliciranim pragovima formata semafora"},
{ "FMT_UNHANDLED_WRITEBACK"
,"Ponovno zapisivanje kojim se ne rukuje"},
{ "FILTER_INCOMPLETE_FOR_COLUMN"
,"Nepotpun filtar za stupac: {0}"},
{ "REPORT_PRIM_SA_UNDELETABLE"
,"Primarno predmetno podru\u010dje ne mo\u017ee se ukloniti"},
{ "FMT_UNHANDLED_ACTION_LINKS"
,"Veze akcija kojima se ne rukuje"},
{ "FMT_UNHANDLED_STOPLIGHT_EXPR"
,"Ne rukuje se izrazom formata semafora: {0}"},
{ "FILTER_INVALID"
,"Filtar nije valjan"},
{ "TBL_UNHANDLED_DUPLICATE_LAYER"
,"Ne rukuje se dvostrukim slojem"},
{ "REPORT_UNHANDLED_PROMPTS"
,"Parametri kojima se ne rukuje"},
{ "COLUMN_UNHANDLED_DIM_SELECTIONS"
,"Odabiri dimenzija kojima se ne rukuje"},
{ "NO_COLUMN_SORT"
,"Nema sortiranja za stupac: {0}"},
{ "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE"
,"Urednik nije dostupan"},
{ "OBI_OBJECT_NOT_REPORT"
,"Ure\u0111ivanje objekta koji nije izvje\u0161\u0107e"},
{ "VIEW_CHART_TYPE_ENUM_NONE"
,"Ni\u0161ta"},
{ "REPORT_UNAVAILABLE"
,"Izvje\u0161\u0107e nije dostupno"},
{ "COLUMN_UNHANDLED_MULTI_SA"
,"Vi\u0161estruka predmetna podru\u010dja kojima se ne rukuje"},
{ "FILTER_INVALID_VARIABLE_SYNTAX"
,"Promjenjiva sintaksa nije valjana {0}"},
{ "VIEW_UNSUPPORTED_PAGE_PROPS"
,"Svojstva stranice kojima se ne rukuje"},
{ "TBL_NO_MEASURES"
,"Nema stupaca mjere"},
{ "FMT_UNHANDLED_FONT"
,"Format fonta kojim se ne rukuje"},
{ "COLUMN_DUPLICATE_HIER_COL"
,"U ovom izvje\u0161\u0107u ve\u0107 postoji hijerarhija iz iste dimenzije. U izvje\u0161\u0107u mo\u017eete dodati samo jednu hijerarhiju po dimenziji."},
{ "FMT_INVALID_STOPLIGHT_THRESHOLDS"
,"Prag formata semafora nije valjan{0} {1}"},
{ "VIEW_CHART_TYPE_ENUM_AREA"
,"Povr\u0161inski"},
{ "VIEW_MISSING_COMPOUND"
,"Nedostaje slo\u017eeni pregled"},
{ "CHT_UNHANDLED_TYPE"
,"Ne rukuje se vrstom grafikona: {0}"},
{ "VIEW_TAB_TYPE_ENUM_PIVOT"
,"Zaokretna tablica"},
{ "FILTER_INVALID_INDEX"
,"Indeks filtra nije valjan: {0}"},
{ "OBI_EDITOR_ERROR"
,"Pogre\u0161ka urednika"},
{ "TBL_LYR_NOT_FOUND"
,"Sloj nije prona\u0111en za: {0}"},
{ "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL"
,"Vodoravno"},
{ "TBL_UNHANDLED_EMBEDDED_CHART"
,"Ne rukuje se ugra\u0111enim grafikonom"},
{ "UNHANDLED_COLUMN"
,"Ne rukuje se stupcem vrste: {0} ; Id: {1}"},
{ "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR"
,"Model urednika nije dostupan"},
{ "VIEW_CHART_TYPE_ENUM_LINE"
,"Linija"},
{ "TBL_UNHANDLED_HEADING_FMT"
,"Ne rukuje se formatiranjem zaglavlja"},
{ "OBJECT_NOT_REPORT"
,"Ure\u0111eni objekt nije izvje\u0161\u0107e: {0}"},
{ "UNHANDLED_EXPRESSION"
,"Ne rukuje se izrazom: {0}"},
{ "REPORT_UNHANDLED_VIEW"
,"Ne rukuje se pregledom {0}"},
{ "VIEW_CHART_SUBTYPE_ENUM_BASIC"
,"Uspravno"},
{ "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT"
,"Zaokretna zbirna tablica"},
{ "VIEW_CHART_TYPE_ENUM_BAR"
,"Trakasti"},
{ "COLUMN_NOT_FOUND"
,"Stupac nije prona\u0111en: {0}"},
{ "FMT_UNHANDLED_STOPLIGHT_OPER"
,"Ne rukuje se operatorom formata semafora: {0}"},
{ "REPORT_UNHANDLED_VIEW_TYPE"
,"Ne rukuje se vrstom pregleda: {0}"},
{ "REPORT_SA_WITH_COLUMN_UNDELETABLE"
,"Predmetno podru\u010dje ne mo\u017ee se ukloniti jer postoji stupac"},
{ "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART"
,"Tablica desno od grafikona"},
{ "FMT_UNHANDLED_BORDER"
,"Format obruba kojim se ne rukuje"},
{ "VIEW_MISSING"
,"Pregled s Id-om: {0} nije prona\u0111en"},
{ "VIEW_CHART_SUBTYPE_ENUM_DEFAULT"
,"Zadano"},
{ "VIEW_TAB_TYPE_ENUM_TABLE"
,"Tablica"},
{ "VIEW_UNSUPPORTED_MULTI_TAB"
,"Vi\u0161estruki tabularni pregledi nisu podr\u017eani"},
{ "REPORT_UNHANDLED_XML"
,"XML elementi/atributi kojima se ne rukuje: {0}"},
{ "FILTER_INVALID_OPERATOR_TYPE"
,"Vrsta operatora filtra nije valjana {0}"},
{ "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED"
,"100% vodoravni slo\u017eeni"},
{ "VIEW_CHART_TYPE_ENUM_LINE_BAR"
,"Linijsko-trakasti"},
{ "VIEW_CANNOT_REMOVE_ALL_MEAS"
,"Sve mjere ne mogu se ukloniti"},
{ "VIEW_UNHANDLED_DATA_BODY_FORMAT"
,"Format glavnog dijela podataka u pregledu kojim se ne rukuje"},
{ "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART"
,"Tablica lijevo od grafikona"},
{ "VIEW_CHART_SUBTYPE_ENUM_STACKED"
,"Okomiti slo\u017eeni"},
{ "VIEW_UNHANDLED_MEMBER_FORMAT"
,"Format \u010dlana u pregledu kojim se ne rukuje"},
{ "FILTER_PARSE_ERROR"
,"Pogre\u0161ka pri analizi filtra; Id: {0}"},
{ "FILTER_INVALID_SEARCH_VALUE"
,"Vrijednost pretra\u017eivanja filtra nije valjana"},
{ "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE"
,"Zbirna tablica"}


};


/**
 * Each constant's value equals its own name and must match a key in contents character for
 * character. A mismatch is not caught at compile time and only shows up as a failed lookup at run
 * time. The constants follow the same order as the rows, which makes the two lists easy to compare
 * when a key is added or removed.
 */
public final static String FMT_UNHANDLED_STYLE = "FMT_UNHANDLED_STYLE";
public final static String TBL_UNHANDLED_GREENBAR_FMT = "TBL_UNHANDLED_GREENBAR_FMT";
public final static String VIEW_EDGE_NOT_FOUND = "VIEW_EDGE_NOT_FOUND";
public final static String REPORT_UNSUPPORTED_LAYOUT = "REPORT_UNSUPPORTED_LAYOUT";
public final static String REPORT_SA_UNAVAILABLE = "REPORT_SA_UNAVAILABLE";
public final static String UNHANDLED_DOUBLE_COLUMN = "UNHANDLED_DOUBLE_COLUMN";
public final static String VIEW_CHART_TYPE_ENUM_PIE = "VIEW_CHART_TYPE_ENUM_PIE";
public final static String VIEW_TAB_TYPE_ENUM_NONE = "VIEW_TAB_TYPE_ENUM_NONE";
public final static String FMT_UNHANDLED_DATA = "FMT_UNHANDLED_DATA";
/**
 * The VIEW_DUPLICATE text has two placeholders, {0} then {1}, so a caller formatting it should
 * pass two arguments in that order. If the second argument is missing, MessageFormat leaves the
 * literal {1} in its output.
 */
public final static String VIEW_DUPLICATE = "VIEW_DUPLICATE";
public final static String REPORT_UNHANDLED_CRITERIA = "REPORT_UNHANDLED_CRITERIA";
public final static String VIEW_CHART_TYPE_ENUM_SCATTER = "VIEW_CHART_TYPE_ENUM_SCATTER";
public final static String FMT_UNHANDLED_GEOMETRY = "FMT_UNHANDLED_GEOMETRY";
public final static String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED";
public final static String VIEW_UNHANDLED_HEADER_FORMAT = "VIEW_UNHANDLED_HEADER_FORMAT";
public final static String FILTER_DUPLICATE_ADDED = "FILTER_DUPLICATE_ADDED";
public final static String VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED";
public final static String CHT_UNHANDLED_FORMAT = "CHT_UNHANDLED_FORMAT";
public final static String FMT_UNHANDLED_CELL_PROP = "FMT_UNHANDLED_CELL_PROP";
/**
 * The UNAVAILABLE_EDITOR text takes one argument as {0}. OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE
 * carries a similar message with no placeholder, so only UNAVAILABLE_EDITOR shows a value that the
 * caller passes.
 */
public final static String UNAVAILABLE_EDITOR = "UNAVAILABLE_EDITOR";
public final static String REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART = "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART";
public final static String FMT_UNHANDLED_MISC = "FMT_UNHANDLED_MISC";
public final static String FMT_UNHANDLED_IMAGE = "FMT_UNHANDLED_IMAGE";
public final static String VIEW_MISSING_CRITERIA_COLUMN = "VIEW_MISSING_CRITERIA_COLUMN";
public final static String COLUMN_FORMULA_NOT_CHANGEABLE = "COLUMN_FORMULA_NOT_CHANGEABLE";
public final static String TBL_UNHANDLED_SECTION_FMT = "TBL_UNHANDLED_SECTION_FMT";
public final static String FMT_INCOMPLETE_FOR = "FMT_INCOMPLETE_FOR";
public final static String VIEW_UNHANDLED_SUBTOTAL_POSITION = "VIEW_UNHANDLED_SUBTOTAL_POSITION";
public final static String REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART = "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART";
public final static String COLUMN_UNHANDLED_FORMULA_EXPRESSION = "COLUMN_UNHANDLED_FORMULA_EXPRESSION";
public final static String VIEW_CHART_SUBTYPE_ENUM_STANDARD = "VIEW_CHART_SUBTYPE_ENUM_STANDARD";
public final static String FMT_DUPLICATE_STOPLIGHT_THRESHOLDS = "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS";
public final static String FMT_UNHANDLED_WRITEBACK = "FMT_UNHANDLED_WRITEBACK";
public final static String FILTER_INCOMPLETE_FOR_COLUMN = "FILTER_INCOMPLETE_FOR_COLUMN";
public final static String REPORT_PRIM_SA_UNDELETABLE = "REPORT_PRIM_SA_UNDELETABLE";
public final static String FMT_UNHANDLED_ACTION_LINKS = "FMT_UNHANDLED_ACTION_LINKS";
public final static String FMT_UNHANDLED_STOPLIGHT_EXPR = "FMT_UNHANDLED_STOPLIGHT_EXPR";
public final static String FILTER_INVALID = "FILTER_INVALID";
public final static String TBL_UNHANDLED_DUPLICATE_LAYER = "TBL_UNHANDLED_DUPLICATE_LAYER";
public final static String REPORT_UNHANDLED_PROMPTS = "REPORT_UNHANDLED_PROMPTS";
public final static String COLUMN_UNHANDLED_DIM_SELECTIONS = "COLUMN_UNHANDLED_DIM_SELECTIONS";
public final static String NO_COLUMN_SORT = "NO_COLUMN_SORT";
public final static String OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE = "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE";
public final static String OBI_OBJECT_NOT_REPORT = "OBI_OBJECT_NOT_REPORT";
/**
 * VIEW_CHART_TYPE_ENUM_NONE and VIEW_TAB_TYPE_ENUM_NONE map to identical text in contents yet stay
 * separate keys, so the label for one enumeration can change without touching the other.
 */
public final static String VIEW_CHART_TYPE_ENUM_NONE = "VIEW_CHART_TYPE_ENUM_NONE";
public final static String REPORT_UNAVAILABLE = "REPORT_UNAVAILABLE";
public final static String COLUMN_UNHANDLED_MULTI_SA = "COLUMN_UNHANDLED_MULTI_SA";
public final static String FILTER_INVALID_VARIABLE_SYNTAX = "FILTER_INVALID_VARIABLE_SYNTAX";
public final static String VIEW_UNSUPPORTED_PAGE_PROPS = "VIEW_UNSUPPORTED_PAGE_PROPS";
public final static String TBL_NO_MEASURES = "TBL_NO_MEASURES";
public final static String FMT_UNHANDLED_FONT = "FMT_UNHANDLED_FONT";
/**
 * The COLUMN_DUPLICATE_HIER_COL text is two full sentences with no placeholder, so it can be shown
 * as returned and needs no formatting arguments.
 */
public final static String COLUMN_DUPLICATE_HIER_COL = "COLUMN_DUPLICATE_HIER_COL";
/**
 * FMT_INVALID_STOPLIGHT_THRESHOLDS is another two-argument pattern, filled as {0} then {1}.
 */
public final static String FMT_INVALID_STOPLIGHT_THRESHOLDS = "FMT_INVALID_STOPLIGHT_THRESHOLDS";
public final static String VIEW_CHART_TYPE_ENUM_AREA = "VIEW_CHART_TYPE_ENUM_AREA";
public final static String VIEW_MISSING_COMPOUND = "VIEW_MISSING_COMPOUND";
public final static String CHT_UNHANDLED_TYPE = "CHT_UNHANDLED_TYPE";
public final static String VIEW_TAB_TYPE_ENUM_PIVOT = "VIEW_TAB_TYPE_ENUM_PIVOT";
public final static String FILTER_INVALID_INDEX = "FILTER_INVALID_INDEX";
public final static String OBI_EDITOR_ERROR = "OBI_EDITOR_ERROR";
public final static String TBL_LYR_NOT_FOUND = "TBL_LYR_NOT_FOUND";
public final static String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL";
public final static String TBL_UNHANDLED_EMBEDDED_CHART = "TBL_UNHANDLED_EMBEDDED_CHART";
/**
 * UNHANDLED_COLUMN also takes two arguments, {0} then {1}, while the related
 * UNHANDLED_DOUBLE_COLUMN text takes only one, as {0}.
 */
public final static String UNHANDLED_COLUMN = "UNHANDLED_COLUMN";
public final static String OBI_EDITOR_MODEL_UNAVAILABLE_ERROR = "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR";
public final static String VIEW_CHART_TYPE_ENUM_LINE = "VIEW_CHART_TYPE_ENUM_LINE";
public final static String TBL_UNHANDLED_HEADING_FMT = "TBL_UNHANDLED_HEADING_FMT";
public final static String OBJECT_NOT_REPORT = "OBJECT_NOT_REPORT";
public final static String UNHANDLED_EXPRESSION = "UNHANDLED_EXPRESSION";
public final static String REPORT_UNHANDLED_VIEW = "REPORT_UNHANDLED_VIEW";
public final static String VIEW_CHART_SUBTYPE_ENUM_BASIC = "VIEW_CHART_SUBTYPE_ENUM_BASIC";
public final static String VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT = "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT";
public final static String VIEW_CHART_TYPE_ENUM_BAR = "VIEW_CHART_TYPE_ENUM_BAR";
public final static String COLUMN_NOT_FOUND = "COLUMN_NOT_FOUND";
public final static String FMT_UNHANDLED_STOPLIGHT_OPER = "FMT_UNHANDLED_STOPLIGHT_OPER";
public final static String REPORT_UNHANDLED_VIEW_TYPE = "REPORT_UNHANDLED_VIEW_TYPE";
public final static String REPORT_SA_WITH_COLUMN_UNDELETABLE = "REPORT_SA_WITH_COLUMN_UNDELETABLE";
public final static String REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART";
public final static String FMT_UNHANDLED_BORDER = "FMT_UNHANDLED_BORDER";
/**
 * The VIEW_MISSING text takes the view id as its one argument, {0}. If no argument is given,
 * MessageFormat leaves the literal {0} in the message.
 */
public final static String VIEW_MISSING = "VIEW_MISSING";
public final static String VIEW_CHART_SUBTYPE_ENUM_DEFAULT = "VIEW_CHART_SUBTYPE_ENUM_DEFAULT";
public final static String VIEW_TAB_TYPE_ENUM_TABLE = "VIEW_TAB_TYPE_ENUM_TABLE";
public final static String VIEW_UNSUPPORTED_MULTI_TAB = "VIEW_UNSUPPORTED_MULTI_TAB";
/**
 * REPORT_UNHANDLED_XML takes one argument as {0}. Braces or single quotes inside the value passed
 * for it are inserted literally, because MessageFormat parses only the pattern and not its
 * arguments.
 */
public final static String REPORT_UNHANDLED_XML = "REPORT_UNHANDLED_XML";
public final static String FILTER_INVALID_OPERATOR_TYPE = "FILTER_INVALID_OPERATOR_TYPE";
public final static String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED";
public final static String VIEW_CHART_TYPE_ENUM_LINE_BAR = "VIEW_CHART_TYPE_ENUM_LINE_BAR";
public final static String VIEW_CANNOT_REMOVE_ALL_MEAS = "VIEW_CANNOT_REMOVE_ALL_MEAS";
public final static String VIEW_UNHANDLED_DATA_BODY_FORMAT = "VIEW_UNHANDLED_DATA_BODY_FORMAT";
public final static String REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART";
public final static String VIEW_CHART_SUBTYPE_ENUM_STACKED = "VIEW_CHART_SUBTYPE_ENUM_STACKED";
public final static String VIEW_UNHANDLED_MEMBER_FORMAT = "VIEW_UNHANDLED_MEMBER_FORMAT";
public final static String FILTER_PARSE_ERROR = "FILTER_PARSE_ERROR";
public final static String FILTER_INVALID_SEARCH_VALUE = "FILTER_INVALID_SEARCH_VALUE";
/**
 * This last constant closes the list that mirrors contents. A new message needs both a row in the
 * array and a constant here with the same name and value. Any other locale's bundle in this family
 * that should show the message also needs a row with the same key.
 */
public final static String VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE = "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE";


}
