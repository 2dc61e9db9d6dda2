/*
 * Supplies Portuguese text for a set of editor messages and labels, keyed by symbolic names,
 * through the standard java.util.ResourceBundle mechanism. The contents table pairs each key with
 * its translated text. getContents hands that table to ListResourceBundle, which turns it into a
 * lookup map the first time a key is requested. The string constants at the bottom repeat the
 * keys, so callers can name them without writing literals. Some texts carry numbered placeholders
 * such as {0} and {1}, which a caller fills in after lookup; the rest are plain labels for chart
 * types, chart subtypes, table types and report layouts.
 */
package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for the base name JBIPSUICoreBundle when the requested
 * locale's language is Portuguese, because of the _pt suffix on the class name; a more specific
 * bundle, such as one with a country suffix, would be searched first and would chain to this one
 * as its parent. A key not found here is looked up in this bundle's parent, and getObject throws
 * MissingResourceException if no bundle in the chain has the key.
 */
public class JBIPSUICoreBundle_pt extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this itself when it first needs a value and builds its own key map
   * from the rows. The returned array must therefore be non-null, with each row holding a String
   * key at index 0 and a value at index 1; a null key or value makes that load fail with
   * NullPointerException.
   */
  public Object[][] getContents()
  {
    // Returns the one static table, so every instance of this bundle reads the same rows.
    return contents;
  }

  /**
   * Each row is {key, text}, and lookup matches the key by exact string equality. Row order has no
   * effect on lookup, and if a key were listed twice, the map built from the rows would keep the
   * later text. Texts containing {n} are java.text.MessageFormat patterns. For example, formatting
   * the VIEW_DUPLICATE text with the arguments "Tabela" and "7" yields "Visualização Duplicada do
   * tipo: Tabela; ID: 7". A pattern formatted with fewer arguments than it names keeps the
   * unmatched marker, such as "{1}", literally in its output.
   */
  static final Object[][] contents =
  {
    {    "FMT_UNHANDLED_STYLE",
         "Formato de Estilo não tratado" },
    {    "TBL_UNHANDLED_GREENBAR_FMT",
         "Formatação da barra verde não tratada" },
    {    "VIEW_EDGE_NOT_FOUND",
         "Extremidade não encontrada: {0}" },
    {    "REPORT_UNSUPPORTED_LAYOUT",
         "Disposição do relatório não suportada: {0}" },
    {    "REPORT_SA_UNAVAILABLE",
         "Área de Informações Empresariais Não Disponível" },
    {    "UNHANDLED_DOUBLE_COLUMN",
         "Coluna dupla não tratada; ID: {0}" },
    {    "VIEW_CHART_TYPE_ENUM_PIE",
         "Sectograma" },
    {    "VIEW_TAB_TYPE_ENUM_NONE",
         "Nenhum" },
    {    "FMT_UNHANDLED_DATA",
         "Formato de Dados não tratado" },
    {    "VIEW_DUPLICATE",
         "Visualização Duplicada do tipo: {0}; ID: {1}" },
    {    "REPORT_UNHANDLED_CRITERIA",
         "Critérios Não Tratados: {0}" },
    {    "VIEW_CHART_TYPE_ENUM_SCATTER",
         "Disperso" },
    {    "FMT_UNHANDLED_GEOMETRY",
         "Formato de Geometria não tratado" },
    {    "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED",
         "Empilhadas Horizontais" },
    {    "VIEW_UNHANDLED_HEADER_FORMAT",
         "Formato do cabeçalho não tratado na visualização" },
    {    "FILTER_DUPLICATE_ADDED",
         "Filtro em duplicado acrescentado: {0}" },
    {    "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED",
         "Empilhadas a 100% Verticais" },
    {    "CHT_UNHANDLED_FORMAT",
         "Formatação do Gráfico Não Tratada" },
    {    "FMT_UNHANDLED_CELL_PROP",
         "Formato de propriedade da Célula não tratado" },
    {    "UNAVAILABLE_EDITOR",
         "O editor não está disponível para o tipo: {0}" },
    {    "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART",
         "Tabela acima do Gráfico" },
    {    "FMT_UNHANDLED_MISC",
         "Formato de Propriedades Diversas não tratado" },
    {    "FMT_UNHANDLED_IMAGE",
         "Formato de Imagem não tratado" },
    {    "VIEW_MISSING_CRITERIA_COLUMN",
         "Falta a coluna referenciada na visualização nos Critérios {0}" },
    {    "COLUMN_FORMULA_NOT_CHANGEABLE",
         "Não é possível alterar a fórmula da coluna" },
    {    "TBL_UNHANDLED_SECTION_FMT",
         "Formatação da secção não tratada" },
    {    "FMT_INCOMPLETE_FOR",
         "Formato Incompleto de: {0}" },
    {    "VIEW_UNHANDLED_SUBTOTAL_POSITION",
         "Posição do subtotal não tratado" },
    {    "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART",
         "Tabela abaixo do Gráfico" },
    {    "COLUMN_UNHANDLED_FORMULA_EXPRESSION",
         "Expressão da fórmula não tratada" },
    {    "VIEW_CHART_SUBTYPE_ENUM_STANDARD",
         "Standard" },
    {    "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS",
         "Limiares do formato de indicador de aviso em duplicado não tratados" },
    {    "FMT_UNHANDLED_WRITEBACK",
         "Atualização Não Tratada" },
    {    "FILTER_INCOMPLETE_FOR_COLUMN",
         "Filtro da Coluna Incompleto: {0}" },
    {    "REPORT_PRIM_SA_UNDELETABLE",
         "Não é possível retirar a Área de Informações Empresariais principal" },
    {    "FMT_UNHANDLED_ACTION_LINKS",
         "Referências de Ação Não Tratadas" },
    {    "FMT_UNHANDLED_STOPLIGHT_EXPR",
         "Expressão do formato de indicador de aviso não tratada: {0}" },
    {    "FILTER_INVALID",
         "Filtro inválido" },
    {    "TBL_UNHANDLED_DUPLICATE_LAYER",
         "Camada em duplicado não tratada" },
    {    "REPORT_UNHANDLED_PROMPTS",
         "Etiquetas não tratadas" },
    {    "COLUMN_UNHANDLED_DIM_SELECTIONS",
         "Seleções de dimensões não tratadas" },
    {    "NO_COLUMN_SORT",
         "Sem Ordenação para a coluna: {0}" },
    {    "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE",
         "O editor não está disponível" },
    {    "OBI_OBJECT_NOT_REPORT",
         "O objeto de edição não é um relatório" },
    {    "VIEW_CHART_TYPE_ENUM_NONE",
         "Nenhum" },
    {    "REPORT_UNAVAILABLE",
         "Relatório não disponível" },
    {    "COLUMN_UNHANDLED_MULTI_SA",
         "Várias Áreas de Informações Empresariais Não Tratadas" },
    {    "FILTER_INVALID_VARIABLE_SYNTAX",
         "A sintaxe da variável {0} é inválida" },
    {    "VIEW_UNSUPPORTED_PAGE_PROPS",
         "Propriedades da página não tratadas" },
    {    "TBL_NO_MEASURES",
         "Não existem colunas de medida" },
    {    "FMT_UNHANDLED_FONT",
         "Formato de Tipo de Letra não tratado" },
    {    "COLUMN_DUPLICATE_HIER_COL",
         "Já existe uma hierarquia da mesma dimensão neste relatório. Só é possível acrescentar uma hierarquia por dimensão a um relatório." },
    {    "FMT_INVALID_STOPLIGHT_THRESHOLDS",
         "Limiar do formato de indicador de aviso inválido {0} {1}" },
    {    "VIEW_CHART_TYPE_ENUM_AREA",
         "Área" },
    {    "VIEW_MISSING_COMPOUND",
         "Falta a Visualização Composta" },
    {    "CHT_UNHANDLED_TYPE",
         "Tipo de Gráfico Não Tratado: {0}" },
    {    "VIEW_TAB_TYPE_ENUM_PIVOT",
         "Tabela Dinâmica" },
    {    "FILTER_INVALID_INDEX",
         "Índice do filtro inválido: {0}" },
    {    "OBI_EDITOR_ERROR",
         "Erro do editor" },
    {    "TBL_LYR_NOT_FOUND",
         "Camada não encontrada para: {0}" },
    {    "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL",
         "Horizontais" },
    {    "TBL_UNHANDLED_EMBEDDED_CHART",
         "Gráfico incorporado não tratado" },
    {    "UNHANDLED_COLUMN",
         "Coluna não tratada do tipo: {0} ; ID: {1}" },
    {    "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR",
         "O Modelo do Editor não está disponível" },
    {    "VIEW_CHART_TYPE_ENUM_LINE",
         "Linhas" },
    {    "TBL_UNHANDLED_HEADING_FMT",
         "Formatação do título não tratada" },
    {    "OBJECT_NOT_REPORT",
         "O objeto editado não é um Relatório: {0}" },
    {    "UNHANDLED_EXPRESSION",
         "Expressão não tratada: {0}" },
    {    "REPORT_UNHANDLED_VIEW",
         "Visualização não tratada: {0}" },
    {    "VIEW_CHART_SUBTYPE_ENUM_BASIC",
         "Verticais" },
    {    "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT",
         "Tabela Dinâmica de Resumo" },
    {    "VIEW_CHART_TYPE_ENUM_BAR",
         "Barras" },
    {    "COLUMN_NOT_FOUND",
         "Coluna não encontrada: {0}" },
    {    "FMT_UNHANDLED_STOPLIGHT_OPER",
         "Operador do formato de indicador de aviso não tratado: {0}" },
    {    "REPORT_UNHANDLED_VIEW_TYPE",
         "Tipo de visualização não tratada: {0}" },
    {    "REPORT_SA_WITH_COLUMN_UNDELETABLE",
         "Não é possível retirar a Área de Informações Empresariais, porque existe uma Coluna" },
    {    "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART",
         "Tabela à direita do Gráfico" },
    {    "FMT_UNHANDLED_BORDER",
         "Formato de Contorno não tratado" },
    {    "VIEW_MISSING",
         "Incapaz de encontrar a visualização com a ID: {0}" },
    {    "VIEW_CHART_SUBTYPE_ENUM_DEFAULT",
         "Valor por Omissão" },
    {    "VIEW_TAB_TYPE_ENUM_TABLE",
         "Tabela" },
    {    "VIEW_UNSUPPORTED_MULTI_TAB",
         "Várias visualizações tabulares não suportadas" },
    {    "REPORT_UNHANDLED_XML",
         "Elementos/atributos de XML não tratados: {0}" },
    {    "FILTER_INVALID_OPERATOR_TYPE",
         "O tipo de operador do filtro {0} é inválido" },
    {    "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED",
         "Empilhadas a 100% Horizontais" },
    {    "VIEW_CHART_TYPE_ENUM_LINE_BAR",
         "Linhas/Barras" },
    {    "VIEW_CANNOT_REMOVE_ALL_MEAS",
         "Não é possível retirar todas as Medidas" },
    {    "VIEW_UNHANDLED_DATA_BODY_FORMAT",
         "Formato do corpo de dados não tratado na visualização" },
    {    "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART",
         "Tabela à esquerda do Gráfico" },
    {    "VIEW_CHART_SUBTYPE_ENUM_STACKED",
         "Empilhadas Verticais" },
    {    "VIEW_UNHANDLED_MEMBER_FORMAT",
         "Formato do membro não tratado na visualização" },
    {    "FILTER_PARSE_ERROR",
         "Erro de análise do filtro; ID: {0}" },
    {    "FILTER_INVALID_SEARCH_VALUE",
         "O valor de pesquisa do filtro é inválido" },
    {    "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE",
         "Tabela de Resumo" },
  };

  /**
   * Each constant holds exactly its own name, so getString(FMT_UNHANDLED_STYLE) returns the row
   * keyed "FMT_UNHANDLED_STYLE". These are compile-time String constants, so their values are
   * copied into the classes that use them; renaming a key means editing the matching row in
   * contents and recompiling those callers. The constants follow the same order as the rows in
   * contents.
   */
  public static final String FMT_UNHANDLED_STYLE = "FMT_UNHANDLED_STYLE";
  public static final String TBL_UNHANDLED_GREENBAR_FMT = "TBL_UNHANDLED_GREENBAR_FMT";
  /**
   * The matching text takes one argument at {0}, placed after the colon.
   */
  public static final String VIEW_EDGE_NOT_FOUND = "VIEW_EDGE_NOT_FOUND";
  public static final String REPORT_UNSUPPORTED_LAYOUT = "REPORT_UNSUPPORTED_LAYOUT";
  public static final String REPORT_SA_UNAVAILABLE = "REPORT_SA_UNAVAILABLE";
  public static final String UNHANDLED_DOUBLE_COLUMN = "UNHANDLED_DOUBLE_COLUMN";
  /**
   * Keys with an _ENUM_ segment name display labels rather than error messages; none of their
   * texts has a placeholder, so getString alone gives the final text with no formatting step.
   */
  public static final String VIEW_CHART_TYPE_ENUM_PIE = "VIEW_CHART_TYPE_ENUM_PIE";
  public static final String VIEW_TAB_TYPE_ENUM_NONE = "VIEW_TAB_TYPE_ENUM_NONE";
  public static final String FMT_UNHANDLED_DATA = "FMT_UNHANDLED_DATA";
  /**
   * The matching text takes two arguments: the type at {0} and the ID at {1}.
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
   * The REPORT_LAYOUT_ENUM_ keys, here and further down, give the four placements of a table
   * relative to a chart: above, below, to the right of and to the left of.
   */
  public static final String REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART = "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART";
  public static final String FMT_UNHANDLED_MISC = "FMT_UNHANDLED_MISC";
  public static final String FMT_UNHANDLED_IMAGE = "FMT_UNHANDLED_IMAGE";
  public static final String VIEW_MISSING_CRITERIA_COLUMN = "VIEW_MISSING_CRITERIA_COLUMN";
  public static final String COLUMN_FORMULA_NOT_CHANGEABLE = "COLUMN_FORMULA_NOT_CHANGEABLE";
  public static final String TBL_UNHANDLED_SECTION_FMT = "TBL_UNHANDLED_SECTION_FMT";
  /**
   * The matching text takes one argument at {0}.
   */
  public static final String FMT_INCOMPLETE_FOR = "FMT_INCOMPLETE_FOR";
  public static final String VIEW_UNHANDLED_SUBTOTAL_POSITION = "VIEW_UNHANDLED_SUBTOTAL_POSITION";
  public static final String REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART = "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART";
  public static final String COLUMN_UNHANDLED_FORMULA_EXPRESSION = "COLUMN_UNHANDLED_FORMULA_EXPRESSION";
  public static final String VIEW_CHART_SUBTYPE_ENUM_STANDARD = "VIEW_CHART_SUBTYPE_ENUM_STANDARD";
  /**
   * This text has no placeholder, unlike FMT_INVALID_STOPLIGHT_THRESHOLDS further down, whose text
   * takes two arguments, {0} and {1}, separated by a space.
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
  /**
   * This text has no placeholder, while OBJECT_NOT_REPORT and UNAVAILABLE_EDITOR take one argument
   * at {0}; a caller must pair each key with the argument count its text expects.
   */
  public static final String OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE = "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE";
  public static final String OBI_OBJECT_NOT_REPORT = "OBI_OBJECT_NOT_REPORT";
  /**
   * This key and VIEW_TAB_TYPE_ENUM_NONE both map to "Nenhum". They are separate keys, so changing
   * one text leaves the other unchanged.
   */
  public static final String VIEW_CHART_TYPE_ENUM_NONE = "VIEW_CHART_TYPE_ENUM_NONE";
  public static final String REPORT_UNAVAILABLE = "REPORT_UNAVAILABLE";
  public static final String COLUMN_UNHANDLED_MULTI_SA = "COLUMN_UNHANDLED_MULTI_SA";
  /**
   * The matching text puts its single argument, {0}, inside the sentence, after the word
   * "variável", not at the end.
   */
  public static final String FILTER_INVALID_VARIABLE_SYNTAX = "FILTER_INVALID_VARIABLE_SYNTAX";
  public static final String VIEW_UNSUPPORTED_PAGE_PROPS = "VIEW_UNSUPPORTED_PAGE_PROPS";
  public static final String TBL_NO_MEASURES = "TBL_NO_MEASURES";
  public static final String FMT_UNHANDLED_FONT = "FMT_UNHANDLED_FONT";
  public static final String COLUMN_DUPLICATE_HIER_COL = "COLUMN_DUPLICATE_HIER_COL";
  public static final String FMT_INVALID_STOPLIGHT_THRESHOLDS = "FMT_INVALID_STOPLIGHT_THRESHOLDS";
  public static final String VIEW_CHART_TYPE_ENUM_AREA = "VIEW_CHART_TYPE_ENUM_AREA";
  public static final String VIEW_MISSING_COMPOUND = "VIEW_MISSING_COMPOUND";
  public static final String CHT_UNHANDLED_TYPE = "CHT_UNHANDLED_TYPE";
  public static final String VIEW_TAB_TYPE_ENUM_PIVOT = "VIEW_TAB_TYPE_ENUM_PIVOT";
  /**
   * The matching text takes one argument at {0}; MessageFormat formats a numeric argument with
   * locale grouping, so an index such as 1000 would appear as "1.000" under a Portuguese locale.
   */
  public static final String FILTER_INVALID_INDEX = "FILTER_INVALID_INDEX";
  public static final String OBI_EDITOR_ERROR = "OBI_EDITOR_ERROR";
  /**
   * The matching text takes one argument at {0}, after "para:".
   */
  public static final String TBL_LYR_NOT_FOUND = "TBL_LYR_NOT_FOUND";
  public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL";
  public static final String TBL_UNHANDLED_EMBEDDED_CHART = "TBL_UNHANDLED_EMBEDDED_CHART";
  /**
   * The matching text takes the type at {0} and the ID at {1}, in the same order as
   * VIEW_DUPLICATE.
   */
  public static final String UNHANDLED_COLUMN = "UNHANDLED_COLUMN";
  public static final String OBI_EDITOR_MODEL_UNAVAILABLE_ERROR = "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR";
  public static final String VIEW_CHART_TYPE_ENUM_LINE = "VIEW_CHART_TYPE_ENUM_LINE";
  public static final String TBL_UNHANDLED_HEADING_FMT = "TBL_UNHANDLED_HEADING_FMT";
  public static final String OBJECT_NOT_REPORT = "OBJECT_NOT_REPORT";
  public static final String UNHANDLED_EXPRESSION = "UNHANDLED_EXPRESSION";
  public static final String REPORT_UNHANDLED_VIEW = "REPORT_UNHANDLED_VIEW";
  /**
   * This key maps to "Verticais", while VIEW_CHART_SUBTYPE_ENUM_STANDARD maps to "Standard", so a
   * subtype key's name does not predict its text; check the rows in contents when choosing a label
   * key.
   */
  public static final String VIEW_CHART_SUBTYPE_ENUM_BASIC = "VIEW_CHART_SUBTYPE_ENUM_BASIC";
  public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT = "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT";
  public static final String VIEW_CHART_TYPE_ENUM_BAR = "VIEW_CHART_TYPE_ENUM_BAR";
  public static final String COLUMN_NOT_FOUND = "COLUMN_NOT_FOUND";
  public static final String FMT_UNHANDLED_STOPLIGHT_OPER = "FMT_UNHANDLED_STOPLIGHT_OPER";
  public static final String REPORT_UNHANDLED_VIEW_TYPE = "REPORT_UNHANDLED_VIEW_TYPE";
  /**
   * This text and REPORT_PRIM_SA_UNDELETABLE take no arguments, so neither names the subject area
   * or column involved.
   */
  public static final String REPORT_SA_WITH_COLUMN_UNDELETABLE = "REPORT_SA_WITH_COLUMN_UNDELETABLE";
  public static final String REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART";
  public static final String FMT_UNHANDLED_BORDER = "FMT_UNHANDLED_BORDER";
  public static final String VIEW_MISSING = "VIEW_MISSING";
  public static final String VIEW_CHART_SUBTYPE_ENUM_DEFAULT = "VIEW_CHART_SUBTYPE_ENUM_DEFAULT";
  public static final String VIEW_TAB_TYPE_ENUM_TABLE = "VIEW_TAB_TYPE_ENUM_TABLE";
  public static final String VIEW_UNSUPPORTED_MULTI_TAB = "VIEW_UNSUPPORTED_MULTI_TAB";
  /**
   * The matching text takes one argument at {0}, after the colon.
   */
  public static final String REPORT_UNHANDLED_XML = "REPORT_UNHANDLED_XML";
  public static final String FILTER_INVALID_OPERATOR_TYPE = "FILTER_INVALID_OPERATOR_TYPE";
  /**
   * This is the horizontal counterpart of VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED, whose text
   * ends in "Verticais"; the two texts differ only in that last word.
   */
  public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED";
  public static final String VIEW_CHART_TYPE_ENUM_LINE_BAR = "VIEW_CHART_TYPE_ENUM_LINE_BAR";
  public static final String VIEW_CANNOT_REMOVE_ALL_MEAS = "VIEW_CANNOT_REMOVE_ALL_MEAS";
  public static final String VIEW_UNHANDLED_DATA_BODY_FORMAT = "VIEW_UNHANDLED_DATA_BODY_FORMAT";
  public static final String REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART";
  public static final String VIEW_CHART_SUBTYPE_ENUM_STACKED = "VIEW_CHART_SUBTYPE_ENUM_STACKED";
  public static final String VIEW_UNHANDLED_MEMBER_FORMAT = "VIEW_UNHANDLED_MEMBER_FORMAT";
  /**
   * The matching text takes one argument at {0}, placed after "ID:".
   */
  public static final String FILTER_PARSE_ERROR = "FILTER_PARSE_ERROR";
  public static final String FILTER_INVALID_SEARCH_VALUE = "FILTER_INVALID_SEARCH_VALUE";
  /**
   * Adding a message means adding a row to contents; a constant added here without that row makes
   * lookups fall through to the parent bundle, and they throw MissingResourceException if no
   * bundle in the chain has the key.
   */
  public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE = "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE";
}
