/*
 * Supplies Italian text for editor messages and display labels through Java's ListResourceBundle.
 * The contents table pairs each key with its Italian string, and getContents hands that table to
 * the ResourceBundle machinery. The String constants repeat the keys so callers can name them in
 * code instead of typing literals. ResourceBundle.getBundle picks this class when the
 * JBIPSUICoreBundle base name in this package is requested for an Italian locale. It loads the
 * pairs through getContents on first use and then answers getString or getObject by key. Values
 * containing {0} or {1} are java.text.MessageFormat patterns waiting for arguments; the rest are
 * fixed labels or messages.
 */
package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;

/**
 * Bundle lookup finds this class by its package, its base name and the _it suffix, so renaming or
 * moving it stops getBundle from returning it for Italian. A key not present here is then sought
 * in the parent bundle, if one was found; if none has it, getString throws
 * MissingResourceException.
 */
public class JBIPSUICoreBundle_it extends ListResourceBundle {

	/**
	 * Returns the static array itself rather than a copy. ListResourceBundle reads it once, when
	 * the bundle first builds its internal lookup table, so strings served by an already loaded
	 * bundle do not change if the array's elements are altered later.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Each row is a key followed by its Italian value, and ListResourceBundle requires both to be
	 * non-null when it builds its lookup. Row order has no effect on lookup. Keys must match the
	 * String constants below character for character, because callers look strings up through
	 * those constants. Inside a MessageFormat pattern a doubled apostrophe prints as one. For
	 * example, "L''oggetto modificato non è un report: {0}" formatted with the argument "Vendite"
	 * yields "L'oggetto modificato non è un report: Vendite".
	 */
	static final Object[][] contents = {
		{ "FMT_UNHANDLED_STYLE", "Formato stile non gestito" },
		{ "TBL_UNHANDLED_GREENBAR_FMT", "Formattazione barra verde non gestita" },
		{ "VIEW_EDGE_NOT_FOUND", "Asse non trovato: {0}" },
		{ "REPORT_UNSUPPORTED_LAYOUT", "Layout del report non supportato: {0}" },
		{ "REPORT_SA_UNAVAILABLE", "Area argomenti non disponibile" },
		{ "UNHANDLED_DOUBLE_COLUMN", "Colonna doppia non gestita. ID: {0}" },
		{ "VIEW_CHART_TYPE_ENUM_PIE", "A torta" },
		{ "VIEW_TAB_TYPE_ENUM_NONE", "Nessuna" },
		{ "FMT_UNHANDLED_DATA", "Formato dati non gestito" },
		{ "VIEW_DUPLICATE", "Vista duplicata di tipo: {0} ; ID: {1}" },
		{ "REPORT_UNHANDLED_CRITERIA", "Criteri non gestiti: {0}" },
		{ "VIEW_CHART_TYPE_ENUM_SCATTER", "A dispersione" },
		{ "FMT_UNHANDLED_GEOMETRY", "Formato della geometria non gestito" },
		{ "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED", "In pila orizzontale" },
		{ "VIEW_UNHANDLED_HEADER_FORMAT", "Formato intestazione non gestito nella vista" },
		{ "FILTER_DUPLICATE_ADDED", "Aggiunto filtro duplicato: {0}" },
		{ "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED", "In pila verticale al 100%" },
		{ "CHT_UNHANDLED_FORMAT", "Formattazione grafico non gestita" },
		{ "FMT_UNHANDLED_CELL_PROP", "Formato proprietà cella non gestito" },
		{ "UNAVAILABLE_EDITOR", "Editor non disponibile per il tipo: {0}" },
		{ "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART", "Tabella sopra il grafico" },
		{ "FMT_UNHANDLED_MISC", "Formato proprietà varie non gestito" },
		{ "FMT_UNHANDLED_IMAGE", "Formato immagine non gestito" },
		{ "VIEW_MISSING_CRITERIA_COLUMN", "La colonna alla quale si fa riferimento nella vista non è presente nei criteri {0}" },
		{ "COLUMN_FORMULA_NOT_CHANGEABLE", "Impossibile modificare la formula della colonna" },
		{ "TBL_UNHANDLED_SECTION_FMT", "Formattazione sezione non gestita" },
		{ "FMT_INCOMPLETE_FOR", "Formato incompleto per {0}" },
		{ "VIEW_UNHANDLED_SUBTOTAL_POSITION", "Posizione totale parziale non gestita" },
		{ "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART", "Tabella sotto il grafico" },
		{ "COLUMN_UNHANDLED_FORMULA_EXPRESSION", "Espressione della formula non gestita" },
		{ "VIEW_CHART_SUBTYPE_ENUM_STANDARD", "Standard" },
		{ "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS", "Soglie duplicate di formato selettivo non gestite" },
		{ "FMT_UNHANDLED_WRITEBACK", "Reinserimento non gestito" },
		{ "FILTER_INCOMPLETE_FOR_COLUMN", "Filtro incompleto per la colonna: {0}" },
		{ "REPORT_PRIM_SA_UNDELETABLE", "Impossibile rimuovere l'area argomenti primaria" },
		{ "FMT_UNHANDLED_ACTION_LINKS", "Collegamenti azione non gestiti" },
		{ "FMT_UNHANDLED_STOPLIGHT_EXPR", "Espressione formato selettivo non gestita: {0}" },
		{ "FILTER_INVALID", "Filtro non valido" },
		{ "TBL_UNHANDLED_DUPLICATE_LAYER", "Livello duplicato non gestito" },
		{ "REPORT_UNHANDLED_PROMPTS", "Prompt non gestiti" },
		{ "COLUMN_UNHANDLED_DIM_SELECTIONS", "Selezioni dimensione non gestite" },
		{ "NO_COLUMN_SORT", "Nessun ordinamento per la colonna: {0}" },
		{ "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE", "Editor non disponibile" },
		{ "OBI_OBJECT_NOT_REPORT", "L''oggetto in corso di modifica non è un report" },
		{ "VIEW_CHART_TYPE_ENUM_NONE", "Nessuno" },
		{ "REPORT_UNAVAILABLE", "Report non disponibile" },
		{ "COLUMN_UNHANDLED_MULTI_SA", "Aree argomenti multiple non gestite" },
		{ "FILTER_INVALID_VARIABLE_SYNTAX", "Sintassi di variabile {0} non valida" },
		{ "VIEW_UNSUPPORTED_PAGE_PROPS", "Proprietà della pagina non gestite" },
		{ "TBL_NO_MEASURES", "Nessuna colonna di misura" },
		{ "FMT_UNHANDLED_FONT", "Formato carattere non gestito" },
		{ "COLUMN_DUPLICATE_HIER_COL", "Questo report contiene già una gerarchia della stessa dimensione. È possibile aggiungere una sola gerarchia per dimensione a un report." },
		{ "FMT_INVALID_STOPLIGHT_THRESHOLDS", "Soglia di formato selettivo {0} {1} non valida" },
		{ "VIEW_CHART_TYPE_ENUM_AREA", "Ad aree" },
		{ "VIEW_MISSING_COMPOUND", "Vista composta mancante" },
		{ "CHT_UNHANDLED_TYPE", "Tipo di grafico non gestito: {0}" },
		{ "VIEW_TAB_TYPE_ENUM_PIVOT", "Pivot" },
		{ "FILTER_INVALID_INDEX", "Indice filtro non valido: {0}" },
		{ "OBI_EDITOR_ERROR", "Errore editor" },
		{ "TBL_LYR_NOT_FOUND", "Layer non trovato per {0}" },
		{ "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL", "Orizzontale" },
		{ "TBL_UNHANDLED_EMBEDDED_CHART", "Grafico incorporato non gestito" },
		{ "UNHANDLED_COLUMN", "Colonna non gestita di tipo: {0} ; ID: {1}" },
		{ "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR", "Modello di editor non disponibile" },
		{ "VIEW_CHART_TYPE_ENUM_LINE", "A linee" },
		{ "TBL_UNHANDLED_HEADING_FMT", "Formattazione intestazione non gestita" },
		{ "OBJECT_NOT_REPORT", "L''oggetto modificato non è un report: {0}" },
		{ "UNHANDLED_EXPRESSION", "Espressione non gestita: {0}" },
		{ "REPORT_UNHANDLED_VIEW", "Vista non gestita: {0}" },
		{ "VIEW_CHART_SUBTYPE_ENUM_BASIC", "Verticale" },
		{ "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT", "Summary pivot" },
		{ "VIEW_CHART_TYPE_ENUM_BAR", "A barre" },
		{ "COLUMN_NOT_FOUND", "Colonna non trovata: {0}" },
		{ "FMT_UNHANDLED_STOPLIGHT_OPER", "Operatore formato selettivo non gestito: {0}" },
		{ "REPORT_UNHANDLED_VIEW_TYPE", "Tipo di vista non gestito: {0}" },
		{ "REPORT_SA_WITH_COLUMN_UNDELETABLE", "Impossibile rimuovere l'area argomenti poiché è presente una colonna" },
		{ "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART", "Tabella a destra del grafico" },
		{ "FMT_UNHANDLED_BORDER", "Formato del bordo non gestito" },
		{ "VIEW_MISSING", "Impossibile trovare la vista con ID {0}" },
		{ "VIEW_CHART_SUBTYPE_ENUM_DEFAULT", "Valore predefinito" },
		{ "VIEW_TAB_TYPE_ENUM_TABLE", "Tabella" },
		{ "VIEW_UNSUPPORTED_MULTI_TAB", "Viste tabulari multiple non supportate" },
		{ "REPORT_UNHANDLED_XML", "Elementi/attributi XML non gestiti: {0}" },
		{ "FILTER_INVALID_OPERATOR_TYPE", "Tipo di operatore di filtro non valido {0}" },
		{ "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED", "In pila orizzontale al 100%" },
		{ "VIEW_CHART_TYPE_ENUM_LINE_BAR", "A barre e linee" },
		{ "VIEW_CANNOT_REMOVE_ALL_MEAS", "Impossibile rimuovere tutte le misure" },
		{ "VIEW_UNHANDLED_DATA_BODY_FORMAT", "Formato corpo dati non gestito nella vista" },
		{ "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART", "Tabella a sinistra del grafico" },
		{ "VIEW_CHART_SUBTYPE_ENUM_STACKED", "In pila verticale" },
		{ "VIEW_UNHANDLED_MEMBER_FORMAT", "Formato membro non gestito nella vista" },
		{ "FILTER_PARSE_ERROR", "Errore di analisi del filtro; ID: {0}" },
		{ "FILTER_INVALID_SEARCH_VALUE", "Valore di ricerca filtro non valido" },
		{ "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE", "Summary table" }
	};
		
	/**
	 * Each key constant holds exactly its own name as its value. A caller can therefore write
	 * getString(JBIPSUICoreBundle_it.FMT_UNHANDLED_STYLE), and the compiler rejects a misspelt
	 * constant. A misspelt string literal would only fail at run time with
	 * MissingResourceException.
	 */
	public static final String FMT_UNHANDLED_STYLE = "FMT_UNHANDLED_STYLE";
	public static final String TBL_UNHANDLED_GREENBAR_FMT = "TBL_UNHANDLED_GREENBAR_FMT";
	public static final String VIEW_EDGE_NOT_FOUND = "VIEW_EDGE_NOT_FOUND";
	public static final String REPORT_UNSUPPORTED_LAYOUT = "REPORT_UNSUPPORTED_LAYOUT";
	public static final String REPORT_SA_UNAVAILABLE = "REPORT_SA_UNAVAILABLE";
	public static final String UNHANDLED_DOUBLE_COLUMN = "UNHANDLED_DOUBLE_COLUMN";
	/**
	 * Chart-type labels like this one contain no placeholders or quoting, so getString alone
	 * returns text ready to show, without a MessageFormat step.
	 */
	public static final String VIEW_CHART_TYPE_ENUM_PIE = "VIEW_CHART_TYPE_ENUM_PIE";
	/**
	 * Tab-type labels, including the one for none, are plain text. "Nessuna" is the feminine form,
	 * while the chart-type none label further down is "Nessuno", so the two keys are not
	 * interchangeable.
	 */
	public static final String VIEW_TAB_TYPE_ENUM_NONE = "VIEW_TAB_TYPE_ENUM_NONE";
	public static final String FMT_UNHANDLED_DATA = "FMT_UNHANDLED_DATA";
	/**
	 * The VIEW_DUPLICATE pattern takes two arguments: {0} for the view type and {1} for the ID. If
	 * a caller formats it with only one argument, MessageFormat leaves the text "{1}" in the
	 * output unchanged.
	 */
	public static final String VIEW_DUPLICATE = "VIEW_DUPLICATE";
	public static final String REPORT_UNHANDLED_CRITERIA = "REPORT_UNHANDLED_CRITERIA";
	public static final String VIEW_CHART_TYPE_ENUM_SCATTER = "VIEW_CHART_TYPE_ENUM_SCATTER";
	public static final String FMT_UNHANDLED_GEOMETRY = "FMT_UNHANDLED_GEOMETRY";
	/**
	 * Chart subtype labels describe orientation and stacking, for example horizontal stacked
	 * versus horizontal 100% stacked. Each is a fixed phrase with no arguments.
	 */
	public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED";
	public static final String VIEW_UNHANDLED_HEADER_FORMAT = "VIEW_UNHANDLED_HEADER_FORMAT";
	public static final String FILTER_DUPLICATE_ADDED = "FILTER_DUPLICATE_ADDED";
	public static final String VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED";
	public static final String CHT_UNHANDLED_FORMAT = "CHT_UNHANDLED_FORMAT";
	public static final String FMT_UNHANDLED_CELL_PROP = "FMT_UNHANDLED_CELL_PROP";
	public static final String UNAVAILABLE_EDITOR = "UNAVAILABLE_EDITOR";
	/**
	 * Report layout labels name where the table sits relative to the chart: above, below, left or
	 * right. Each has its own key and constant.
	 */
	public static final String REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART = "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART";
	public static final String FMT_UNHANDLED_MISC = "FMT_UNHANDLED_MISC";
	public static final String FMT_UNHANDLED_IMAGE = "FMT_UNHANDLED_IMAGE";
	public static final String VIEW_MISSING_CRITERIA_COLUMN = "VIEW_MISSING_CRITERIA_COLUMN";
	public static final String COLUMN_FORMULA_NOT_CHANGEABLE = "COLUMN_FORMULA_NOT_CHANGEABLE";
	public static final String TBL_UNHANDLED_SECTION_FMT = "TBL_UNHANDLED_SECTION_FMT";
	/**
	 * FMT_INCOMPLETE_FOR takes a single argument, {0}, which is placed after "per" in the Italian
	 * sentence.
	 */
	public static final String FMT_INCOMPLETE_FOR = "FMT_INCOMPLETE_FOR";
	public static final String VIEW_UNHANDLED_SUBTOTAL_POSITION = "VIEW_UNHANDLED_SUBTOTAL_POSITION";
	public static final String REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART = "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART";
	public static final String COLUMN_UNHANDLED_FORMULA_EXPRESSION = "COLUMN_UNHANDLED_FORMULA_EXPRESSION";
	public static final String VIEW_CHART_SUBTYPE_ENUM_STANDARD = "VIEW_CHART_SUBTYPE_ENUM_STANDARD";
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
	 * The value for this key uses the doubled apostrophe of MessageFormat quoting, even though it
	 * has no placeholder. Formatted through MessageFormat it shows a single apostrophe. Read with
	 * getString alone, it keeps both apostrophes.
	 */
	public static final String OBI_OBJECT_NOT_REPORT = "OBI_OBJECT_NOT_REPORT";
	public static final String VIEW_CHART_TYPE_ENUM_NONE = "VIEW_CHART_TYPE_ENUM_NONE";
	public static final String REPORT_UNAVAILABLE = "REPORT_UNAVAILABLE";
	public static final String COLUMN_UNHANDLED_MULTI_SA = "COLUMN_UNHANDLED_MULTI_SA";
	public static final String FILTER_INVALID_VARIABLE_SYNTAX = "FILTER_INVALID_VARIABLE_SYNTAX";
	public static final String VIEW_UNSUPPORTED_PAGE_PROPS = "VIEW_UNSUPPORTED_PAGE_PROPS";
	public static final String TBL_NO_MEASURES = "TBL_NO_MEASURES";
	public static final String FMT_UNHANDLED_FONT = "FMT_UNHANDLED_FONT";
	public static final String COLUMN_DUPLICATE_HIER_COL = "COLUMN_DUPLICATE_HIER_COL";
	/**
	 * FMT_INVALID_STOPLIGHT_THRESHOLDS places {0} and {1} next to each other, separated by one
	 * space. Both arguments must be supplied, in that order, for the sentence to read as intended.
	 */
	public static final String FMT_INVALID_STOPLIGHT_THRESHOLDS = "FMT_INVALID_STOPLIGHT_THRESHOLDS";
	public static final String VIEW_CHART_TYPE_ENUM_AREA = "VIEW_CHART_TYPE_ENUM_AREA";
	public static final String VIEW_MISSING_COMPOUND = "VIEW_MISSING_COMPOUND";
	public static final String CHT_UNHANDLED_TYPE = "CHT_UNHANDLED_TYPE";
	public static final String VIEW_TAB_TYPE_ENUM_PIVOT = "VIEW_TAB_TYPE_ENUM_PIVOT";
	/**
	 * The FILTER_INVALID_INDEX value puts {0} through MessageFormat's default number formatting
	 * when the argument is a Number. With an Italian locale, an Integer 1500 appears as "1.500".
	 * Passing the index as a String keeps it as "1500".
	 */
	public static final String FILTER_INVALID_INDEX = "FILTER_INVALID_INDEX";
	public static final String OBI_EDITOR_ERROR = "OBI_EDITOR_ERROR";
	public static final String TBL_LYR_NOT_FOUND = "TBL_LYR_NOT_FOUND";
	public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL";
	public static final String TBL_UNHANDLED_EMBEDDED_CHART = "TBL_UNHANDLED_EMBEDDED_CHART";
	/**
	 * UNHANDLED_COLUMN takes the column type as {0} and its ID as {1}. The fixed " ; ID: " text
	 * between them is copied into the output unchanged.
	 */
	public static final String UNHANDLED_COLUMN = "UNHANDLED_COLUMN";
	public static final String OBI_EDITOR_MODEL_UNAVAILABLE_ERROR = "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR";
	public static final String VIEW_CHART_TYPE_ENUM_LINE = "VIEW_CHART_TYPE_ENUM_LINE";
	public static final String TBL_UNHANDLED_HEADING_FMT = "TBL_UNHANDLED_HEADING_FMT";
	/**
	 * OBJECT_NOT_REPORT differs from OBI_OBJECT_NOT_REPORT because its pattern adds the edited
	 * object as {0} after the colon. The other key's text carries no argument at all.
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
	public static final String REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART";
	public static final String FMT_UNHANDLED_BORDER = "FMT_UNHANDLED_BORDER";
	/**
	 * VIEW_MISSING places the view ID as {0} at the end of the sentence. Because of its name it is
	 * easy to confuse with VIEW_MISSING_COMPOUND, which takes no argument.
	 */
	public static final String VIEW_MISSING = "VIEW_MISSING";
	public static final String VIEW_CHART_SUBTYPE_ENUM_DEFAULT = "VIEW_CHART_SUBTYPE_ENUM_DEFAULT";
	public static final String VIEW_TAB_TYPE_ENUM_TABLE = "VIEW_TAB_TYPE_ENUM_TABLE";
	public static final String VIEW_UNSUPPORTED_MULTI_TAB = "VIEW_UNSUPPORTED_MULTI_TAB";
	/**
	 * REPORT_UNHANDLED_XML takes one argument, {0}, at the end of its text, describing XML
	 * elements or attributes together.
	 */
	public static final String REPORT_UNHANDLED_XML = "REPORT_UNHANDLED_XML";
	public static final String FILTER_INVALID_OPERATOR_TYPE = "FILTER_INVALID_OPERATOR_TYPE";
	public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED";
	public static final String VIEW_CHART_TYPE_ENUM_LINE_BAR = "VIEW_CHART_TYPE_ENUM_LINE_BAR";
	public static final String VIEW_CANNOT_REMOVE_ALL_MEAS = "VIEW_CANNOT_REMOVE_ALL_MEAS";
	public static final String VIEW_UNHANDLED_DATA_BODY_FORMAT = "VIEW_UNHANDLED_DATA_BODY_FORMAT";
	public static final String REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART";
	public static final String VIEW_CHART_SUBTYPE_ENUM_STACKED = "VIEW_CHART_SUBTYPE_ENUM_STACKED";
	public static final String VIEW_UNHANDLED_MEMBER_FORMAT = "VIEW_UNHANDLED_MEMBER_FORMAT";
	/**
	 * FILTER_PARSE_ERROR appends the ID as {0} after a semicolon. As with
	 * VIEW_FILTER_INVALID_INDEX, numeric IDs passed as Number objects pick up locale digit
	 * grouping.
	 */
	public static final String FILTER_PARSE_ERROR = "FILTER_PARSE_ERROR";
	public static final String FILTER_INVALID_SEARCH_VALUE = "FILTER_INVALID_SEARCH_VALUE";
	/**
	 * To add a message, add both a row to contents and a constant here. A constant without a row
	 * still compiles, but getString on it finds nothing in this bundle and falls back to the
	 * parent chain.
	 */
	public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE = "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE";
}
