/*
 * Supplies Brazilian Portuguese texts for the editor's error and warning messages and for its
 * chart, layout and table-type labels, as a Java ResourceBundle keyed by plain strings.
 * ResourceBundle.getBundle picks this class when asked for the pt_BR locale, by appending _pt_BR
 * to the base bundle name, and then reads the key/text table through getContents. The String
 * constants after the table repeat each key, so callers can name a message without typing the
 * literal. A key missing from this table is looked up in whatever parent bundles getBundle found
 * for the less specific names.
 */
package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;

/**
 * Must stay public and keep its implicit public no-argument constructor, because
 * ResourceBundle.getBundle creates the instance by reflection from the class name. The _pt_BR
 * suffix is what ties the class to the Brazilian Portuguese locale, so renaming the class detaches
 * it from that locale.
 */
public class JBIPSUICoreBundle_pt_BR extends ListResourceBundle

{
	/**
	 * ListResourceBundle calls this once, on the first lookup, and copies every row into its
	 * internal key map. Later getString or getObject calls read only that map, so changes made to
	 * the array after the first lookup are not seen by this bundle instance.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a new one, so every call and every
		// instance sees the same rows.
		return contents;
	}

	static final Object[][]	 contents = {
		{"FMT_UNHANDLED_STYLE", "Formato de Estilo N\u00E3o Tratado"},
		{"TBL_UNHANDLED_GREENBAR_FMT", "Formata\u00E7\u00E3o da barra verde n\u00E3o tratada"},
		{"VIEW_EDGE_NOT_FOUND", "Borda n\u00E3o encontrada: {0}"},
		{"REPORT_UNSUPPORTED_LAYOUT", "Layout de relat\u00F3rio n\u00E3o suportado: {0}"},
		{"REPORT_SA_UNAVAILABLE", "\u00C1rea de Assunto Indispon\u00EDvel"},
		{"UNHANDLED_DOUBLE_COLUMN", "Coluna dupla n\u00E3o tratada; Id: {0}"},
		{"VIEW_CHART_TYPE_ENUM_PIE", "Pizza"},
		{"VIEW_TAB_TYPE_ENUM_NONE", "Nenhum"},
		{"FMT_UNHANDLED_DATA", "Formato de Dados n\u00E3o Tratado"},
		{"VIEW_DUPLICATE", "Coluna Duplicada do Tipo: {0} ; Id: {1}"},
		{"REPORT_UNHANDLED_CRITERIA", "Crit\u00E9rios N\u00E3o Tratados: {0}"},
		{"VIEW_CHART_TYPE_ENUM_SCATTER", "Dispers\u00E3o"},
		{"FMT_UNHANDLED_GEOMETRY", "Formato de Geometria N\u00E3o Tratado"},
		{"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED", "Empilhamento Horizontal"},
		{"VIEW_UNHANDLED_HEADER_FORMAT", "Formato de cabe\u00E7alho n\u00E3o tratado na view"},
		{"FILTER_DUPLICATE_ADDED", "Filtro duplicado adicionado: {0}"},
		{"VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED", "100% de Empilhamento Vertical"},
		{"CHT_UNHANDLED_FORMAT", "Formata\u00E7\u00E3o de Gr\u00E1fico n\u00E3o Tratado"},
		{"FMT_UNHANDLED_CELL_PROP", "Formato de propriedade de C\u00E9lula N\u00E3o Tratado"},
		{"UNAVAILABLE_EDITOR", "Editor indispon\u00EDvel para o tipo: {0}"},
		{"REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART", "Tabela acima do Gr\u00E1fico"},
		{"FMT_UNHANDLED_MISC", "Formato de Diversas Propriedades N\u00E3o Tratado"},
		{"FMT_UNHANDLED_IMAGE", "Formato de Imagem N\u00E3o Tratado"},
		{"VIEW_MISSING_CRITERIA_COLUMN", "A coluna referenciada na view n\u00E3o foi encontrada nos Crit\u00E9rios {0}"},
		{"COLUMN_FORMULA_NOT_CHANGEABLE", "A f\u00F3rmula da coluna n\u00E3o pode ser alterada"},
		{"TBL_UNHANDLED_SECTION_FMT", "Formata\u00E7\u00E3o de sess\u00E3o n\u00E3o tratada"},
		{"FMT_INCOMPLETE_FOR", "Formato Incompleto de: {0}"},
		{"VIEW_UNHANDLED_SUBTOTAL_POSITION", "Posi\u00E7\u00E3o de subtotal n\u00E3o tratada"},
		{"REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART", "Tabela abaixo do Gr\u00E1fico"},
		{"COLUMN_UNHANDLED_FORMULA_EXPRESSION", "Express\u00E3o de f\u00F3rmula n\u00E3o tratada"},
		{"VIEW_CHART_SUBTYPE_ENUM_STANDARD", "Default"},
		{"FMT_DUPLICATE_STOPLIGHT_THRESHOLDS", "Limites de formato de stoplight duplicados n\u00E3o tratados"},
		{"FMT_UNHANDLED_WRITEBACK", "Writeback N\u00E3o Tratado"},
		{"FILTER_INCOMPLETE_FOR_COLUMN", "Filtro Incompleto para a Coluna: {0}"},
		{"REPORT_PRIM_SA_UNDELETABLE", "N\u00E3o \u00E9 poss\u00EDvel remover a \u00C1rea de Assunto Principal"},
		{"FMT_UNHANDLED_ACTION_LINKS", "Links Din\u00E2micos de A\u00E7\u00E3o n\u00E3o Tratadas"},
		{"FMT_UNHANDLED_STOPLIGHT_EXPR", "Express\u00E3o de formato de stoplight n\u00E3o tratado: {0}"},
		{"FILTER_INVALID", "Filtro inv\u00E1lido"},
		{"TBL_UNHANDLED_DUPLICATE_LAYER", "Camada duplicada n\u00E3o tratada"},
		{"REPORT_UNHANDLED_PROMPTS", "Prompts N\u00E3o Tratados"},
		{"COLUMN_UNHANDLED_DIM_SELECTIONS", "Sele\u00E7\u00F5es de dimens\u00E3o n\u00E3o tratadas"},
		{"NO_COLUMN_SORT", "Nenhuma Classifica\u00E7\u00E3o para a coluna: {0}"},
		{"OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE", "Editor indispon\u00EDvel"},
		{"OBI_OBJECT_NOT_REPORT", "O objeto de edi\u00E7\u00E3o n\u00E3o \u00E9 um relat\u00F3rio"},
		{"VIEW_CHART_TYPE_ENUM_NONE", "Nenhum"},
		{"REPORT_UNAVAILABLE", "Relat\u00F3rio indispon\u00EDvel"},
		{"COLUMN_UNHANDLED_MULTI_SA", "V\u00E1rias \u00C1reas de Assunto N\u00E3o Tratadas"},
		{"FILTER_INVALID_VARIABLE_SYNTAX", "Sintaxe de vari\u00E1vel {0} inv\u00E1lida"},
		{"VIEW_UNSUPPORTED_PAGE_PROPS", "Propriedades de p\u00E1gina n\u00E3o tratadas"},
		{"TBL_NO_MEASURES", "Nenhuma coluna de medida"},
		{"FMT_UNHANDLED_FONT", "Formato de Fonte N\u00E3o Tratado"},
		{"COLUMN_DUPLICATE_HIER_COL", "Uma hierarquia da mesma dimens\u00E3o j\u00E1 existe neste relat\u00F3rio. Voc\u00EA s\u00F3 pode adicionar uma hierarquia por dimens\u00E3o a um relat\u00F3rio."},
		{"FMT_INVALID_STOPLIGHT_THRESHOLDS", "Limite de formato de stoplight inv\u00E1lido {0} {1}"},
		{"VIEW_CHART_TYPE_ENUM_AREA", "\u00C1rea"},
		{"VIEW_MISSING_COMPOUND", "View Composta N\u00E3o Encontrada"},
		{"CHT_UNHANDLED_TYPE", "Tipo de Gr\u00E1fico n\u00E3o Tratado: {0}"},
		{"VIEW_TAB_TYPE_ENUM_PIVOT", "Piv\u00F4"},
		{"FILTER_INVALID_INDEX", "\u00CDndice de filtro inv\u00E1lido: {0}"},
		{"OBI_EDITOR_ERROR", "Erro do editor"},
		{"TBL_LYR_NOT_FOUND", "Camada n\u00E3o encontrada de: {0}"},
		{"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL", "Horizontal"},
		{"TBL_UNHANDLED_EMBEDDED_CHART", "Gr\u00E1fico incorporado n\u00E3o tratado"},
		{"UNHANDLED_COLUMN", "Coluna n\u00E3o tratada do tipo: {0} ; Id: {1}"},
		{"OBI_EDITOR_MODEL_UNAVAILABLE_ERROR", "Modelo do Editor Indispon\u00EDvel"},
		{"VIEW_CHART_TYPE_ENUM_LINE", "Linha"},
		{"TBL_UNHANDLED_HEADING_FMT", "Formata\u00E7\u00E3o de cabe\u00E7alho n\u00E3o tratado"},
		{"OBJECT_NOT_REPORT", "O objeto editado n\u00E3o \u00E9 um Relat\u00F3rio: {0}"},
		{"UNHANDLED_EXPRESSION", "Express\u00E3o n\u00E3o tratada: {0}"},
		{"REPORT_UNHANDLED_VIEW", "View n\u00E3o tratada: {0}"},
		{"VIEW_CHART_SUBTYPE_ENUM_BASIC", "Vertical"},
		{"VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT", "Piv\u00F4 Resumido"},
		{"VIEW_CHART_TYPE_ENUM_BAR", "Barra"},
		{"COLUMN_NOT_FOUND", "Coluna n\u00E3o encontrada: {0}"},
		{"FMT_UNHANDLED_STOPLIGHT_OPER", "Operador de formato de stoplight n\u00E3o tratado: {0}"},
		{"REPORT_UNHANDLED_VIEW_TYPE", "Tipo de view n\u00E3o tratado: {0}"},
		{"REPORT_SA_WITH_COLUMN_UNDELETABLE", "N\u00E3o \u00E9 poss\u00EDvel remover a \u00C1rea de Assunto Principal j\u00E1 que a Coluna presente"},
		{"REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART", "Tabela \u00E0 direita do Gr\u00E1fico"},
		{"FMT_UNHANDLED_BORDER", "Formato de Borda N\u00E3o Tratado"},
		{"VIEW_MISSING", "N\u00E3o foi poss\u00EDvel localizar a view com Id {0}"},
		{"VIEW_CHART_SUBTYPE_ENUM_DEFAULT", "Default"},
		{"VIEW_TAB_TYPE_ENUM_TABLE", "Tabela"},
		{"VIEW_UNSUPPORTED_MULTI_TAB", "V\u00E1rias views tabulares n\u00E3o suportadas"},
		{"REPORT_UNHANDLED_XML", "Elementos/atributos XML n\u00E3o tratados: {0}"},
		{"FILTER_INVALID_OPERATOR_TYPE", "Tipo de operador de filtro inv\u00E1lido {0}"},
		{"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED", "100% de Empilhamento Horizontal"},
		{"VIEW_CHART_TYPE_ENUM_LINE_BAR", "Barra de Linha"},
		{"VIEW_CANNOT_REMOVE_ALL_MEAS", "N\u00E3o \u00E9 poss\u00EDvel remover todas as Medidas"},
		{"VIEW_UNHANDLED_DATA_BODY_FORMAT", "Formato do corpo de dados n\u00E3o tratado na view"},
		{"REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART", "Tabela \u00E0 esquerda do Gr\u00E1fico"},
		{"VIEW_CHART_SUBTYPE_ENUM_STACKED", "Empilhamento Vertical"},
		{"VIEW_UNHANDLED_MEMBER_FORMAT", "Formato de membro n\u00E3o tratado na view"},
		{"FILTER_PARSE_ERROR", "Erro de parse do filtro, Id: {0}"},
		{"FILTER_INVALID_SEARCH_VALUE", "Valor de pesquisa do filtro inv\u00E1lido"},
		{"VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE", "Tabela Resumida"},
	};


/**
 * Each constant below holds exactly its own name, which is also a row key in contents, so passing
 * the constant to getString finds that row. If a constant's string stops matching any row here or
 * in a parent bundle, getString throws MissingResourceException. Renaming a key therefore means
 * changing both the row and the constant.
 */
public static final String	FMT_UNHANDLED_STYLE = "FMT_UNHANDLED_STYLE";
/**
 * Texts with {n} markers follow java.text.MessageFormat pattern syntax when a caller formats them
 * that way. In that syntax a single quote starts a quoted run, so a translation that needs an
 * apostrophe must write it as two quotes. No text here contains one.
 */
public static final String	TBL_UNHANDLED_GREENBAR_FMT = "TBL_UNHANDLED_GREENBAR_FMT";
/**
 * The text takes one argument at {0}. Formatting it with "Linhas" gives "Borda não encontrada:
 * Linhas". Formatted with no argument, MessageFormat leaves the literal {0} in the output.
 */
public static final String	VIEW_EDGE_NOT_FOUND = "VIEW_EDGE_NOT_FOUND";
public static final String	REPORT_UNSUPPORTED_LAYOUT = "REPORT_UNSUPPORTED_LAYOUT";
public static final String	REPORT_SA_UNAVAILABLE = "REPORT_SA_UNAVAILABLE";
/**
 * The column Id goes at {0}. For example, an argument of c7 yields "Coluna dupla não tratada; Id:
 * c7".
 */
public static final String	UNHANDLED_DOUBLE_COLUMN = "UNHANDLED_DOUBLE_COLUMN";
public static final String	VIEW_CHART_TYPE_ENUM_PIE = "VIEW_CHART_TYPE_ENUM_PIE";
public static final String	VIEW_TAB_TYPE_ENUM_NONE = "VIEW_TAB_TYPE_ENUM_NONE";
public static final String	FMT_UNHANDLED_DATA = "FMT_UNHANDLED_DATA";
/**
 * Takes two arguments, the type at {0} and the Id at {1}, in that order. The arguments Medida and
 * c3 give "Coluna Duplicada do Tipo: Medida ; Id: c3", and swapping them swaps the two fields.
 */
public static final String	VIEW_DUPLICATE = "VIEW_DUPLICATE";
public static final String	REPORT_UNHANDLED_CRITERIA = "REPORT_UNHANDLED_CRITERIA";
public static final String	VIEW_CHART_TYPE_ENUM_SCATTER = "VIEW_CHART_TYPE_ENUM_SCATTER";
public static final String	FMT_UNHANDLED_GEOMETRY = "FMT_UNHANDLED_GEOMETRY";
public static final String	VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED";
public static final String	VIEW_UNHANDLED_HEADER_FORMAT = "VIEW_UNHANDLED_HEADER_FORMAT";
public static final String	FILTER_DUPLICATE_ADDED = "FILTER_DUPLICATE_ADDED";
/**
 * The % in this text is literal even under MessageFormat, which gives special meaning only to
 * braces and single quotes.
 */
public static final String	VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED";
public static final String	CHT_UNHANDLED_FORMAT = "CHT_UNHANDLED_FORMAT";
public static final String	FMT_UNHANDLED_CELL_PROP = "FMT_UNHANDLED_CELL_PROP";
public static final String	UNAVAILABLE_EDITOR = "UNAVAILABLE_EDITOR";
public static final String	REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART = "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART";
public static final String	FMT_UNHANDLED_MISC = "FMT_UNHANDLED_MISC";
public static final String	FMT_UNHANDLED_IMAGE = "FMT_UNHANDLED_IMAGE";
public static final String	VIEW_MISSING_CRITERIA_COLUMN = "VIEW_MISSING_CRITERIA_COLUMN";
public static final String	COLUMN_FORMULA_NOT_CHANGEABLE = "COLUMN_FORMULA_NOT_CHANGEABLE";
public static final String	TBL_UNHANDLED_SECTION_FMT = "TBL_UNHANDLED_SECTION_FMT";
public static final String	FMT_INCOMPLETE_FOR = "FMT_INCOMPLETE_FOR";
public static final String	VIEW_UNHANDLED_SUBTOTAL_POSITION = "VIEW_UNHANDLED_SUBTOTAL_POSITION";
public static final String	REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART = "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART";
public static final String	COLUMN_UNHANDLED_FORMULA_EXPRESSION = "COLUMN_UNHANDLED_FORMULA_EXPRESSION";
/**
 * This key and VIEW_CHART_SUBTYPE_ENUM_DEFAULT have the same text. Each is looked up on its own,
 * so editing one row leaves the other unchanged.
 */
public static final String	VIEW_CHART_SUBTYPE_ENUM_STANDARD = "VIEW_CHART_SUBTYPE_ENUM_STANDARD";
public static final String	FMT_DUPLICATE_STOPLIGHT_THRESHOLDS = "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS";
public static final String	FMT_UNHANDLED_WRITEBACK = "FMT_UNHANDLED_WRITEBACK";
public static final String	FILTER_INCOMPLETE_FOR_COLUMN = "FILTER_INCOMPLETE_FOR_COLUMN";
public static final String	REPORT_PRIM_SA_UNDELETABLE = "REPORT_PRIM_SA_UNDELETABLE";
public static final String	FMT_UNHANDLED_ACTION_LINKS = "FMT_UNHANDLED_ACTION_LINKS";
public static final String	FMT_UNHANDLED_STOPLIGHT_EXPR = "FMT_UNHANDLED_STOPLIGHT_EXPR";
public static final String	FILTER_INVALID = "FILTER_INVALID";
public static final String	TBL_UNHANDLED_DUPLICATE_LAYER = "TBL_UNHANDLED_DUPLICATE_LAYER";
public static final String	REPORT_UNHANDLED_PROMPTS = "REPORT_UNHANDLED_PROMPTS";
public static final String	COLUMN_UNHANDLED_DIM_SELECTIONS = "COLUMN_UNHANDLED_DIM_SELECTIONS";
/**
 * One argument, the column name, goes at {0} after the colon and space.
 */
public static final String	NO_COLUMN_SORT = "NO_COLUMN_SORT";
public static final String	OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE = "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE";
public static final String	OBI_OBJECT_NOT_REPORT = "OBI_OBJECT_NOT_REPORT";
public static final String	VIEW_CHART_TYPE_ENUM_NONE = "VIEW_CHART_TYPE_ENUM_NONE";
public static final String	REPORT_UNAVAILABLE = "REPORT_UNAVAILABLE";
public static final String	COLUMN_UNHANDLED_MULTI_SA = "COLUMN_UNHANDLED_MULTI_SA";
public static final String	FILTER_INVALID_VARIABLE_SYNTAX = "FILTER_INVALID_VARIABLE_SYNTAX";
public static final String	VIEW_UNSUPPORTED_PAGE_PROPS = "VIEW_UNSUPPORTED_PAGE_PROPS";
public static final String	TBL_NO_MEASURES = "TBL_NO_MEASURES";
public static final String	FMT_UNHANDLED_FONT = "FMT_UNHANDLED_FONT";
public static final String	COLUMN_DUPLICATE_HIER_COL = "COLUMN_DUPLICATE_HIER_COL";
/**
 * Two arguments are placed one after the other, separated by a single space. For example, 10 and 5
 * give "Limite de formato de stoplight inválido 10 5".
 */
public static final String	FMT_INVALID_STOPLIGHT_THRESHOLDS = "FMT_INVALID_STOPLIGHT_THRESHOLDS";
public static final String	VIEW_CHART_TYPE_ENUM_AREA = "VIEW_CHART_TYPE_ENUM_AREA";
public static final String	VIEW_MISSING_COMPOUND = "VIEW_MISSING_COMPOUND";
public static final String	CHT_UNHANDLED_TYPE = "CHT_UNHANDLED_TYPE";
public static final String	VIEW_TAB_TYPE_ENUM_PIVOT = "VIEW_TAB_TYPE_ENUM_PIVOT";
public static final String	FILTER_INVALID_INDEX = "FILTER_INVALID_INDEX";
public static final String	OBI_EDITOR_ERROR = "OBI_EDITOR_ERROR";
public static final String	TBL_LYR_NOT_FOUND = "TBL_LYR_NOT_FOUND";
public static final String	VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL";
public static final String	TBL_UNHANDLED_EMBEDDED_CHART = "TBL_UNHANDLED_EMBEDDED_CHART";
/**
 * Uses the same argument order as VIEW_DUPLICATE: the type at {0}, then the Id at {1}.
 */
public static final String	UNHANDLED_COLUMN = "UNHANDLED_COLUMN";
public static final String	OBI_EDITOR_MODEL_UNAVAILABLE_ERROR = "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR";
public static final String	VIEW_CHART_TYPE_ENUM_LINE = "VIEW_CHART_TYPE_ENUM_LINE";
public static final String	TBL_UNHANDLED_HEADING_FMT = "TBL_UNHANDLED_HEADING_FMT";
public static final String	OBJECT_NOT_REPORT = "OBJECT_NOT_REPORT";
public static final String	UNHANDLED_EXPRESSION = "UNHANDLED_EXPRESSION";
public static final String	REPORT_UNHANDLED_VIEW = "REPORT_UNHANDLED_VIEW";
public static final String	VIEW_CHART_SUBTYPE_ENUM_BASIC = "VIEW_CHART_SUBTYPE_ENUM_BASIC";
public static final String	VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT = "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT";
public static final String	VIEW_CHART_TYPE_ENUM_BAR = "VIEW_CHART_TYPE_ENUM_BAR";
public static final String	COLUMN_NOT_FOUND = "COLUMN_NOT_FOUND";
public static final String	FMT_UNHANDLED_STOPLIGHT_OPER = "FMT_UNHANDLED_STOPLIGHT_OPER";
public static final String	REPORT_UNHANDLED_VIEW_TYPE = "REPORT_UNHANDLED_VIEW_TYPE";
/**
 * This text has no placeholder, so any arguments passed with it when formatting are ignored, and
 * getString returns it as written.
 */
public static final String	REPORT_SA_WITH_COLUMN_UNDELETABLE = "REPORT_SA_WITH_COLUMN_UNDELETABLE";
public static final String	REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART";
public static final String	FMT_UNHANDLED_BORDER = "FMT_UNHANDLED_BORDER";
/**
 * The view Id goes at {0} at the end of the sentence. For example, v2 gives "Não foi possível
 * localizar a view com Id v2".
 */
public static final String	VIEW_MISSING = "VIEW_MISSING";
public static final String	VIEW_CHART_SUBTYPE_ENUM_DEFAULT = "VIEW_CHART_SUBTYPE_ENUM_DEFAULT";
public static final String	VIEW_TAB_TYPE_ENUM_TABLE = "VIEW_TAB_TYPE_ENUM_TABLE";
public static final String	VIEW_UNSUPPORTED_MULTI_TAB = "VIEW_UNSUPPORTED_MULTI_TAB";
/**
 * {0} receives whatever text the caller supplies for the XML elements or attributes. The text
 * around it adds only the label and the colon.
 */
public static final String	REPORT_UNHANDLED_XML = "REPORT_UNHANDLED_XML";
public static final String	FILTER_INVALID_OPERATOR_TYPE = "FILTER_INVALID_OPERATOR_TYPE";
public static final String	VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED";
public static final String	VIEW_CHART_TYPE_ENUM_LINE_BAR = "VIEW_CHART_TYPE_ENUM_LINE_BAR";
/**
 * No placeholder here, so MessageFormat would return the text unchanged and ignore any arguments.
 */
public static final String	VIEW_CANNOT_REMOVE_ALL_MEAS = "VIEW_CANNOT_REMOVE_ALL_MEAS";
public static final String	VIEW_UNHANDLED_DATA_BODY_FORMAT = "VIEW_UNHANDLED_DATA_BODY_FORMAT";
public static final String	REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART";
public static final String	VIEW_CHART_SUBTYPE_ENUM_STACKED = "VIEW_CHART_SUBTYPE_ENUM_STACKED";
public static final String	VIEW_UNHANDLED_MEMBER_FORMAT = "VIEW_UNHANDLED_MEMBER_FORMAT";
/**
 * The comma in this text is an ordinary character, and the filter Id goes at {0}. For example, f1
 * gives "Erro de parse do filtro, Id: f1".
 */
public static final String	FILTER_PARSE_ERROR = "FILTER_PARSE_ERROR";
public static final String	FILTER_INVALID_SEARCH_VALUE = "FILTER_INVALID_SEARCH_VALUE";
/**
 * Enum label keys such as this one carry no placeholder. Their text comes back from getString
 * exactly as stored in contents.
 */
public static final String	VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE = "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE";
}
