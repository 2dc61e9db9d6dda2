package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;

/**
 * JBIPSUICoreBundle - contains resource strings
 */
public class JBIPSUICoreBundle_cs extends ListResourceBundle
{
  // Static Initializers //
  
  /** string resource contents */
  static final Object[][] contents = 
  {
    /** Unhandled style format. */
    {"FMT_UNHANDLED_STYLE",                         "Neošetřený formát stylu"},

    /** Unhandled distinct formatting for banding (green bar). */
    {"TBL_UNHANDLED_GREENBAR_FMT",                  "Neošetřené formátování zeleného pruhu"},

    /** Edge with specified ID not found while resolving view. 
     *  Params: 0 - edge id */
    {"VIEW_EDGE_NOT_FOUND",                         "Okraj nenalezen: {0}"},
    
    /** Layout is not supported 
     *  Params: 0 - layout ID */
    {"REPORT_UNSUPPORTED_LAYOUT",                   "Nepodporované rozložení sestavy: {0}"},

    /** Subject area not available. */
    {"REPORT_SA_UNAVAILABLE",                       "Předmětová oblast není k dispozici"},

    /** Unhandled Double type column encountered while resolving report.  
     *  Params: 0 - column ID */
    {"UNHANDLED_DOUBLE_COLUMN",                     "Neošetřený sloupec typu Double; Id: {0}"},

    /** Pie chart type. */
    {"VIEW_CHART_TYPE_ENUM_PIE",                    "Výsečový"},

    /** Table type of no table */
    {"VIEW_TAB_TYPE_ENUM_NONE",                     "Žádná"},

    /** Unhandled data format. */
    {"FMT_UNHANDLED_DATA",                          "Neošetřený formát dat"},

    /** Duplicate view resolved while resolving report. 
     *  Params: 0 - View Type String; 1 - View ID */
    {"VIEW_DUPLICATE",                              "Duplicitní zobrazení typu: {0}; ID: {1}"},

    /** Unhandled criteria found while resolving report. 
     *  Params: 0 - Criteria Type String  */
    {"REPORT_UNHANDLED_CRITERIA",                   "Neošetřená kritéria: {0}"},

    /** Scatter chart type. */
    {"VIEW_CHART_TYPE_ENUM_SCATTER",                "Bodový"},

    /** Unhandled geometry type. */
    {"FMT_UNHANDLED_GEOMETRY",                      "Neošetřený typ geometrie"},

    /** Horizontal Stacked chart sub-type. */
    {"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED",  "Vodorovný vrstvený"},

    /** Unhandled view header format. */
    {"VIEW_UNHANDLED_HEADER_FORMAT",                "V zobrazení se nachází neošetřený formát záhlaví"},

    /** Duplicate filter added. 
     *  Params: 0 - column ID */
    {"FILTER_DUPLICATE_ADDED",                      "Přidán duplicitní filtr: {0}"},

    /** 100% Stacked chart sub-type. */
    {"VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED", "100% svislý vrstvený"},

    /** Unhandled chart format. */
    {"CHT_UNHANDLED_FORMAT",                        "Neošetřené formátování grafu"},

    /** Unhandled format for cell properties. */
    {"FMT_UNHANDLED_CELL_PROP",                     "Neošetřený formát vlastností buňky"},

    /** View editor unavailable for type
     *  Params: 0 - View Type String */
    {"UNAVAILABLE_EDITOR",                          "Editor není dostupný pro typ: {0}"},

    /** Table is above chart in Report layout. */
    {"REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART",        "Tabulka nad grafem"},

    /** Unhandled format for miscellaneous properties. */
    {"FMT_UNHANDLED_MISC",                          "Neošetřený formát různých vlastností"},

    /**Unhandled image format.*/
    {"FMT_UNHANDLED_IMAGE",                         "Neošetřený formát obrázku"},

    /** Missing criteria column is referenced in a View. 
     *  Params: 0 - The column name */
    {"VIEW_MISSING_CRITERIA_COLUMN",                "Sloupec odkazovaný v pohledu schází v kritériu {0}"},

    /** Formula for this column cannot be edited. */
    {"COLUMN_FORMULA_NOT_CHANGEABLE",               "Vzorec sloupce nelze změnit"},

    /** Unhandled format for table section. */
    {"TBL_UNHANDLED_SECTION_FMT",                   "Neošetřené formátování sekce"},

    /** Incomplete format for: 
     *  Params: 0 - oracle.bi.nanserver.svs.editor.format.*Format object */
    {"FMT_INCOMPLETE_FOR",                          "Neúplný formát u: {0}"},

    /** Unhandled subtotal position. */
    {"VIEW_UNHANDLED_SUBTOTAL_POSITION",            "Neošetřená pozice mezisoučtu"},

    /** Table is below chart in Report layout. */
    {"REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART",        "Tabulka pod grafem"},

    /** Unhandled formula expression. */
    {"COLUMN_UNHANDLED_FORMULA_EXPRESSION",         "Neošetřený výraz vzorce"},

    /** Standard chart sub-type. */
    {"VIEW_CHART_SUBTYPE_ENUM_STANDARD",            "Standardní"},

    /** Unhandled duplicate stoplight threshold values. */
    {"FMT_DUPLICATE_STOPLIGHT_THRESHOLDS",          "Neošetřené duplicitní prahové hodnoty semaforového formátu"},

    /** Unhandled write back. */
    {"FMT_UNHANDLED_WRITEBACK",                     "Neošetřený zpětný zápis"},

    /** Filter is incomplete for one of the columns. 
     *  Params: 0 - Column name */
    {"FILTER_INCOMPLETE_FOR_COLUMN",                "Neúplný filtr ve sloupci: {0}"},

    /** Cannot delete primary subject area from a report. */
    {"REPORT_PRIM_SA_UNDELETABLE",                  "Primární cílovou oblast nelze odstranit"},

    /** Unhandled action links. */
    {"FMT_UNHANDLED_ACTION_LINKS",                  "Neošetřené odkazy na akce"},

    /** Unhandled expression parsed for stoplight threshold. 
     *  Params: 0 - Expression Parsed */
    {"FMT_UNHANDLED_STOPLIGHT_EXPR",                "Neošetřený výraz v semaforovém formátu: {0}"},

    /** Invalid filter entered. */
    {"FILTER_INVALID",                              "Neplatný filtr"},

    /** Duplicate layer in table unhandled. */
    {"TBL_UNHANDLED_DUPLICATE_LAYER",               "Neošetřená duplicitní vrstva"},

    /** Unhandled prompts found while resolving report. */
    {"REPORT_UNHANDLED_PROMPTS",                    "Neošetřené výzvy"},

    /** Unhandled dimension selection for a measure column. */
    {"COLUMN_UNHANDLED_DIM_SELECTIONS",             "Neošetřený výběr dimenzí"},

    /** Column is not sorted. 
     *  Params: 0 - Column name */
    {"NO_COLUMN_SORT",                              "Žádné řazení ve sloupci: {0}"},

    /** Editor is unavailable for the object type being edited. */
    {"OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE",         "Editor není dostupný"},

    /** The object being edited is not a report. */
    {"OBI_OBJECT_NOT_REPORT",                       "Upravovaný objekt není sestava"},

    /** No chart type. */
    {"VIEW_CHART_TYPE_ENUM_NONE",                   "Žádný"},  

    /** Report is unavailable for editing. */
    {"REPORT_UNAVAILABLE",                          "Sestava není k dispozici"},

    /** Multiple subject areas unhandled. */
    {"COLUMN_UNHANDLED_MULTI_SA",                   "Neošetřené násobné předmětové oblasti"},
  
    /** Invalid variable syntax found for filter. */
    {"FILTER_INVALID_VARIABLE_SYNTAX",              "Neplatná syntaxe proměnné {0}"},

    /** Unsupported page properties in View. */
    {"VIEW_UNSUPPORTED_PAGE_PROPS",                 "Neošetřené vlastnosti stránky"},

    /** There are no measure columns in a table, ie., table only has dimension columns. */
    {"TBL_NO_MEASURES",                             "Žádné sloupce míry"},

    /** Font format in table unhandled. */
    {"FMT_UNHANDLED_FONT",                          "Neošetřený formát fontu"},

    /** A hierarchy from the same dimension already exists in the report. */
    {"COLUMN_DUPLICATE_HIER_COL",                   "V této sestavě již existuje hierarchie ze stejné dimenze. Do sestavy lze přidat pouze jednu hierarchii na dimenzi."},

    /** Invalid values of stoplight threshold.
     *  Params: 0 - Warning Value; 1 - Good Value */
    {"FMT_INVALID_STOPLIGHT_THRESHOLDS",            "Neplatná prahová hodnota semaforového formátu {0} {1}"},

    /** Area chart type. */
    {"VIEW_CHART_TYPE_ENUM_AREA",                   "Oblast"},

    /** Missing compound view in compound layout. */
    {"VIEW_MISSING_COMPOUND",                       "Chybějící složený pohled"},

    /** Unhandled chart type.
     *  Params: 0 - Chart Type String */
    {"CHT_UNHANDLED_TYPE",                          "Neošetřený typ grafu: {0}"},

    /** Pivot tab type. */
    {"VIEW_TAB_TYPE_ENUM_PIVOT",                    "Kontingenční tabulka"},

    /** Invalid index of filter.
     *  Params: 0 - Filter index */
    {"FILTER_INVALID_INDEX",                        "Neplatný index filtru: {0}"},

    /** Generic Editor error.*/
    {"OBI_EDITOR_ERROR",                            "Chyba editoru"},

    /** Layer for view not found in table.
     *  Params: 0 - View Id */
    {"TBL_LYR_NOT_FOUND",                           "Vrstva nebyla nalezena: {0}"},

    /** Horizontal chart sub-type. */
    {"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL",          "Vodorovný"},

    /** Unhandled embedded chart in table. */
    {"TBL_UNHANDLED_EMBEDDED_CHART",                "Neošetřený vložený graf"},

    /** Unhandled column type from subject area.
     *  Params: Class Name; ObjectId (String) */
    {"UNHANDLED_COLUMN",                            "Neošeřený sloupec typu: {0}; ID: {1}"},

    /** Editor model is unavailable. */
    {"OBI_EDITOR_MODEL_UNAVAILABLE_ERROR",          "Model editoru není dostupný"},

    /** Line chart type. */
    {"VIEW_CHART_TYPE_ENUM_LINE",                   "Řádek"},  

    /** Unhandled format for table headings. */
    {"TBL_UNHANDLED_HEADING_FMT",                   "Neošetřené formátování záhlaví"},
    
    /** The object being edited is not a report. 
     *  Params: 0 - ObjectName */
    {"OBJECT_NOT_REPORT",                           "Upravovaný objekt není sestava: {0}"},

    /** Unhandled expression encountered while resolving report. 
     *  Params: 0 - Expression Class Name String  */
    {"UNHANDLED_EXPRESSION",                        "Neošetřený výraz: {0}"},

    /** Unhandled view encountered while resolving report. 
     *  Params: 0 - View ID String  */
    {"REPORT_UNHANDLED_VIEW",                       "Neošetřené zobrazení: {0}"},

    /** Basic chart sub-type. */
    {"VIEW_CHART_SUBTYPE_ENUM_BASIC",               "Svislý"},

    /** Summary Pivot tab type. */
    {"VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT",            "Souhrnná kontingenční tabulka"},  

    /** Bar chart type. */
    {"VIEW_CHART_TYPE_ENUM_BAR",                    "Pruhový"},

    /** Column is not defined in the subject area.
     *  Params: 0 - Column name */
    {"COLUMN_NOT_FOUND",                            "Sloupec nebyl nalezen: {0}"},                

    /** Unhandled stoplight operator found while resolving report. 
     *  Params: 0 - Stoplight operator  */
    {"FMT_UNHANDLED_STOPLIGHT_OPER",                "Neošetřený operátor v semaforovém formátu: {0}"},

    /** Unhandled view type found while resolving report. 
     *  Params: 0 - View Type String   */
    {"REPORT_UNHANDLED_VIEW_TYPE",                  "Neošetřený typ zobrazení: {0}"},

    /** Cannot delete target subject area if its columns are present. */
    {"REPORT_SA_WITH_COLUMN_UNDELETABLE",           "Cílovou oblast nelze odstranit, protože je přítomen sloupec"},

    /** Table is to right of chart in Report layout. */
    {"REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART",     "Tabulka napravo od grafu"},

    /** Unsupported border format. */
    {"FMT_UNHANDLED_BORDER",                        "Neošetřený formát ohraničení"},

    /** View not found. 
     *  Params: 0 - View Id */
    {"VIEW_MISSING",                                "Nelze najít zobrazení s ID: {0}."},
    
    /** Default chart sub-type. */
    {"VIEW_CHART_SUBTYPE_ENUM_DEFAULT",             "Výchozí"},

    /** Table tab type. */
    {"VIEW_TAB_TYPE_ENUM_TABLE",                    "Tabulka"},

    /** Multiple table tabs unsupported in compound view. */
    {"VIEW_UNSUPPORTED_MULTI_TAB",                  "Násobná tabulková zobrazení nejsou podporována"},

    /** Unhandled XML types/attributes found while resolving report. 
     *  Params: 0 - XML Objects  */
    {"REPORT_UNHANDLED_XML",                        "Nezpracované prvky/atributy XML: {0}"},

    /** Invalid operator type of filter.
     *  Params: 0 - Op Type int */
    {"FILTER_INVALID_OPERATOR_TYPE",                "Neplatný typ operátoru filtru {0}"},

    /** Horizontal 100% Stacked chart sub-type. */
    {"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED",     "100% vodorovný vrstvený"},

    /** Line Bar chart type. */
    {"VIEW_CHART_TYPE_ENUM_LINE_BAR",               "Pruhovo-spojnicový"},

    /** Cannot remove all measure columns. */
    {"VIEW_CANNOT_REMOVE_ALL_MEAS",                 "Nelze odebrat všechny ukazatele"},
 
    /** Unhandled data body format in view. */
    {"VIEW_UNHANDLED_DATA_BODY_FORMAT",             "V zobrazení se nachází neošetřený formát těla dat"},

    /** Table is to left of chart in Report layout. */
    {"REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART",      "Tabulka nalevo od grafu"},

    /** Stacked chart sub-type. */
    {"VIEW_CHART_SUBTYPE_ENUM_STACKED",              "Svislý vrstvený"},

    /** Unhandled member format in view. */
    {"VIEW_UNHANDLED_MEMBER_FORMAT",                 "V zobrazení se nachází neošetřený formát člena"},

    /** Error while parsing filter.
     *  Params: 0 - ID */
    {"FILTER_PARSE_ERROR",                           "Chyba při rozkládání filtru; ID: {0}"},

    /** Invalid filter search value. */
    {"FILTER_INVALID_SEARCH_VALUE",                 "Neplatná hledaná hodnota filtru"},

    /** Summary Table tab type. */
    {"VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE",            "Souhrnná tabulka"}

  };

  /**
   * ListResourceBundle calls this to build its key-to-text lookup. The first element of each pair
   * is the key and the second is the Czech text; a null in either place makes the lookup fail with
   * a NullPointerException. Each String constant below holds exactly its own name, so code that
   * looks a message up by constant finds the row whose key has the same spelling. Renaming a
   * constant, or a key in the table, without the other leaves that lookup with nothing to find in
   * this bundle. Through the standard ResourceBundle suffix rule, this class is the one chosen for
   * a Czech locale. A key absent here is looked up in a parent bundle, if one is found, rather
   * than failing at once. Entries whose notes list Params carry numbered markers such as {0} and
   * {1}, which a translation has to keep so the arguments can still be filled in. For example,
   * VIEW_DUPLICATE needs both {0} and {1}, for view type and view ID.
   */
  @Override
  public Object[][] getContents()
  {
    // The static array itself is returned, not a copy, so every instance of this bundle shares the
    // same rows. ListResourceBundle reads the rows when it builds its own lookup, so a later
    // change to the array does not reach a bundle that has already done so.
    return contents;
  }
  
  /** Unhandled style format. */
  public static final String FMT_UNHANDLED_STYLE                        = "FMT_UNHANDLED_STYLE";
  /** Unhandled distinct formatting for banding (green bar). */
  public static final String TBL_UNHANDLED_GREENBAR_FMT                 = "TBL_UNHANDLED_GREENBAR_FMT";
  /** Edge with specified ID not found while resolving view. 
   *  Params: 0 - edge id */
  public static final String VIEW_EDGE_NOT_FOUND                        = "VIEW_EDGE_NOT_FOUND";
  /** Layout is not supported 
   *  Params: 0 - layout ID */
  public static final String REPORT_UNSUPPORTED_LAYOUT                  = "REPORT_UNSUPPORTED_LAYOUT";
  /** Subject area not available. */
  public static final String REPORT_SA_UNAVAILABLE                      = "REPORT_SA_UNAVAILABLE";
  /** Unhandled Double type column encountered while resolving report.  
   *  Params: 0 - column ID */
  public static final String UNHANDLED_DOUBLE_COLUMN                    = "UNHANDLED_DOUBLE_COLUMN";
  /** Pie chart type. */
  public static final String VIEW_CHART_TYPE_ENUM_PIE                   = "VIEW_CHART_TYPE_ENUM_PIE";
  /** No tab type. */
  public static final String VIEW_TAB_TYPE_ENUM_NONE                    = "VIEW_TAB_TYPE_ENUM_NONE";
  /** Unhandled data format. */
  public static final String FMT_UNHANDLED_DATA                         = "FMT_UNHANDLED_DATA";
  /** Duplicate view resolved while resolving report. 
   *  Params: 0 - View Type String; 1 - View ID */
  public static final String VIEW_DUPLICATE                             = "VIEW_DUPLICATE";
  /** Unhandled criteria found while resolving report. 
   *  Params: 0 - Criteria Type String  */
  public static final String REPORT_UNHANDLED_CRITERIA                  = "REPORT_UNHANDLED_CRITERIA";
  /** Scatter chart type. */
  public static final String VIEW_CHART_TYPE_ENUM_SCATTER               = "VIEW_CHART_TYPE_ENUM_SCATTER";
  /** Unhandled geometry type. */
  public static final String  FMT_UNHANDLED_GEOMETRY                    = "FMT_UNHANDLED_GEOMETRY";
  /** Horizontal Stacked chart sub-type. */
  public static final String  VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED";
  /** Unhandled view header format. */
  public static final String VIEW_UNHANDLED_HEADER_FORMAT               = "VIEW_UNHANDLED_HEADER_FORMAT";
  /** Duplicate filter added. 
   *  Params: 0 - column ID */
  public static final String FILTER_DUPLICATE_ADDED                     = "FILTER_DUPLICATE_ADDED";
  /** 100% Stacked chart sub-type. */
  public static final String  VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED";
  /** Unhandled chart format. */
  public static final String CHT_UNHANDLED_FORMAT                       = "CHT_UNHANDLED_FORMAT";
  /** Unhandled format for cell properties. */
  public static final String FMT_UNHANDLED_CELL_PROP                    = "FMT_UNHANDLED_CELL_PROP";
  /** View editor unavailable for type
   *  Params: 0 - View Type String */
  public static final String UNAVAILABLE_EDITOR                         = "UNAVAILABLE_EDITOR";
  /** Table is above chart in Report layout. */
  public static final String REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART       = "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART";
  /** Unhandled format for miscellaneous properties. */
  public static final String FMT_UNHANDLED_MISC                         = "FMT_UNHANDLED_MISC";
  /**Unhandled image format.*/
  public static final String FMT_UNHANDLED_IMAGE                        = "FMT_UNHANDLED_IMAGE";
  /** Missing criteria column is referenced in a View. 
   *  Params: 0 - The column name */
  public static final String VIEW_MISSING_CRITERIA_COLUMN               = "VIEW_MISSING_CRITERIA_COLUMN";
  /** Formula for this column cannot be edited. */
  public static final String COLUMN_FORMULA_NOT_CHANGEABLE              = "COLUMN_FORMULA_NOT_CHANGEABLE";
  /** Unhandled format for table section. */
  public static final String TBL_UNHANDLED_SECTION_FMT                  = "TBL_UNHANDLED_SECTION_FMT";
  /** Incomplete format for: 
   *  Params: 0 - oracle.bi.nanserver.svs.editor.format.*Format object */
  public static final String FMT_INCOMPLETE_FOR                         = "FMT_INCOMPLETE_FOR";
  /** Unhandled subtotal position. */
  public static final String VIEW_UNHANDLED_SUBTOTAL_POSITION           = "VIEW_UNHANDLED_SUBTOTAL_POSITION";
  /** Table is below chart in Report layout. */
  public static final String REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART       = "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART";
  /** Unhandled formula expression. */
  public static final String COLUMN_UNHANDLED_FORMULA_EXPRESSION        = "COLUMN_UNHANDLED_FORMULA_EXPRESSION";
  /** Standard chart sub-type. */
  public static final String VIEW_CHART_SUBTYPE_ENUM_STANDARD           = "VIEW_CHART_SUBTYPE_ENUM_STANDARD";
  /** Unhandled duplicate stoplight threshold values. */
  public static final String FMT_DUPLICATE_STOPLIGHT_THRESHOLDS         = "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS";
  /** Unhandled write back. */
  public static final String FMT_UNHANDLED_WRITEBACK                    = "FMT_UNHANDLED_WRITEBACK";
  /** Filter is incomplete for one of the columns. 
   *  Params: 0 - Column name */
  public static final String FILTER_INCOMPLETE_FOR_COLUMN               = "FILTER_INCOMPLETE_FOR_COLUMN";
  /** Cannot delete primary subject area from a report. */
  public static final String REPORT_PRIM_SA_UNDELETABLE                 = "REPORT_PRIM_SA_UNDELETABLE";
  /** Unhandled action links. */
  public static final String FMT_UNHANDLED_ACTION_LINKS                 = "FMT_UNHANDLED_ACTION_LINKS";
  /** Unhandled expression parsed for stoplight threshold. 
   *  Params: 0 - Expression Parsed */
  public static final String FMT_UNHANDLED_STOPLIGHT_EXPR               = "FMT_UNHANDLED_STOPLIGHT_EXPR";
  /** Invalid filter entered. */
  public static final String FILTER_INVALID                             = "FILTER_INVALID";
  /** Duplicate layer in table unhandled. */
  public static final String TBL_UNHANDLED_DUPLICATE_LAYER              = "TBL_UNHANDLED_DUPLICATE_LAYER";
  /** Unhandled prompts found while resolving report. */
  public static final String REPORT_UNHANDLED_PROMPTS                   = "REPORT_UNHANDLED_PROMPTS";
  /** Unhandled dimension selection for a measure column. */
  public static final String COLUMN_UNHANDLED_DIM_SELECTIONS            = "COLUMN_UNHANDLED_DIM_SELECTIONS";
  /** Column is not sorted. 
   *  Params: 0 - Column name */
  public static final String NO_COLUMN_SORT                             = "NO_COLUMN_SORT";
  /** Editor is unavailable for the object type being edited. */
  public static final String OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE        = "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE";
  /** The object being edited is not a report. */
  public static final String OBI_OBJECT_NOT_REPORT                      = "OBI_OBJECT_NOT_REPORT";
  /** No chart type. */
  public static final String VIEW_CHART_TYPE_ENUM_NONE                  = "VIEW_CHART_TYPE_ENUM_NONE";
  /** Report is unavailable for editing. */
  public static final String REPORT_UNAVAILABLE                         = "REPORT_UNAVAILABLE";
  /** Multiple subject areas unhandled. */
  public static final String COLUMN_UNHANDLED_MULTI_SA                  = "COLUMN_UNHANDLED_MULTI_SA";
  
  /** Invalid variable syntax found for filter. */
  public static final String FILTER_INVALID_VARIABLE_SYNTAX             = "FILTER_INVALID_VARIABLE_SYNTAX";
  
  /** Unsupported page properties in View. */
  public static final String VIEW_UNSUPPORTED_PAGE_PROPS                = "VIEW_UNSUPPORTED_PAGE_PROPS";

  /** There are no measure columns in a table, ie., table only has dimension columns. */
  public static final String TBL_NO_MEASURES                            = "TBL_NO_MEASURES";
  
  /** Font format in table unhandled. */
  public static final String FMT_UNHANDLED_FONT                         = "FMT_UNHANDLED_FONT";

  /** A hierarchy from the same dimension already exists in the report. */
  public static final String COLUMN_DUPLICATE_HIER_COL           = "COLUMN_DUPLICATE_HIER_COL";

  /** Invalid values of stoplight threshold.
   *  Params: 0 - Warning Value; 1 - Good Value */
  public static final String FMT_INVALID_STOPLIGHT_THRESHOLDS           = "FMT_INVALID_STOPLIGHT_THRESHOLDS";

  /** Area chart type. */
  public static final String VIEW_CHART_TYPE_ENUM_AREA                  = "VIEW_CHART_TYPE_ENUM_AREA";

  /** Missing compound view in compound layout. */
  public static final String VIEW_MISSING_COMPOUND                      = "VIEW_MISSING_COMPOUND";
  
  /** Unhandled chart type.
   *  Params: 0 - Chart Type String */
  public static final String CHT_UNHANDLED_TYPE                         = "CHT_UNHANDLED_TYPE";

  /** Pivot tab type. */
  public static final String VIEW_TAB_TYPE_ENUM_PIVOT                   = "VIEW_TAB_TYPE_ENUM_PIVOT";

  /** Invalid index of filter.
   *  Params: 0 - Filter index */
  public static final String FILTER_INVALID_INDEX                       = "FILTER_INVALID_INDEX";
  
  /** Generic Editor error.*/
  public static final String OBI_EDITOR_ERROR                           = "OBI_EDITOR_ERROR";

  /** Layer for view not found in table.
   *  Params: 0 - View Id */
  public static final String TBL_LYR_NOT_FOUND                          = "TBL_LYR_NOT_FOUND";

  /** Horizontal chart sub-type. */
  public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL         = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL";
  
  /** Unhandled embedded chart in table. */
  public static final String TBL_UNHANDLED_EMBEDDED_CHART               = "TBL_UNHANDLED_EMBEDDED_CHART";

  /** Unhandled column type from subject area.
   *  Params: Class Name; ObjectId (String) */
  public static final String UNHANDLED_COLUMN                           = "UNHANDLED_COLUMN";

  /** Editor model is unavailable. */
  public static final String OBI_EDITOR_MODEL_UNAVAILABLE_ERROR         = "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR";

  /** Line chart type. */
  public static final String VIEW_CHART_TYPE_ENUM_LINE                  = "VIEW_CHART_TYPE_ENUM_LINE";

  /** Unhandled format for table headings. */
  public static final String TBL_UNHANDLED_HEADING_FMT                  = "TBL_UNHANDLED_HEADING_FMT";
  
  /** The object being edited is not a report. 
   *  Params: 0 - ObjectName */
  public static final String OBJECT_NOT_REPORT                          = "OBJECT_NOT_REPORT";

  /** Unhandled expression encountered while resolving report. 
   *  Params: 0 - Expression Class Name String  */
  public static final String UNHANDLED_EXPRESSION                       = "UNHANDLED_EXPRESSION";

  /** Unhandled view encountered while resolving report. 
   *  Params: 0 - View ID String  */
  public static final String REPORT_UNHANDLED_VIEW                      = "REPORT_UNHANDLED_VIEW";

  /** Basic chart sub-type. */
  public static final String VIEW_CHART_SUBTYPE_ENUM_BASIC              = "VIEW_CHART_SUBTYPE_ENUM_BASIC";

  /** Summary Pivot tab type. */
  public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT           = "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT";  

  /** Bar chart type. */
  public static final String VIEW_CHART_TYPE_ENUM_BAR                   = "VIEW_CHART_TYPE_ENUM_BAR";
  
  /** Column is not defined in the subject area.
   *  Params: 0 - Column name */
  public static final String COLUMN_NOT_FOUND                           = "COLUMN_NOT_FOUND";
  
  /** Unhandled stoplight operator found while resolving report. 
   *  Params: 0 - Stoplight operator  */
  public static final String FMT_UNHANDLED_STOPLIGHT_OPER               = "FMT_UNHANDLED_STOPLIGHT_OPER";

  /** Unhandled view type found while resolving report. 
   *  Params: 0 - View Type String   */
  public static final String REPORT_UNHANDLED_VIEW_TYPE                 = "REPORT_UNHANDLED_VIEW_TYPE";

  /** Cannot delete target subject area if its columns are present. */
  public static final String REPORT_SA_WITH_COLUMN_UNDELETABLE          = "REPORT_SA_WITH_COLUMN_UNDELETABLE";

  /** Table is to right of chart in Report layout. */
  public static final String REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART    = "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART";

  /** Unsupported border format. */
  public static final String FMT_UNHANDLED_BORDER                       = "FMT_UNHANDLED_BORDER";

  /** View not found. 
   *  Params: 0 - View Id */
  public static final String VIEW_MISSING                               = "VIEW_MISSING";

  /** Default chart sub-type. */
  public static final String VIEW_CHART_SUBTYPE_ENUM_DEFAULT            = "VIEW_CHART_SUBTYPE_ENUM_DEFAULT";

  /** Table tab type. */
  public static final String VIEW_TAB_TYPE_ENUM_TABLE                   = "VIEW_TAB_TYPE_ENUM_TABLE";

  /** Multiple table tabs unsupported in compound view. */
  public static final String VIEW_UNSUPPORTED_MULTI_TAB                 = "VIEW_UNSUPPORTED_MULTI_TAB";

  /** Unhandled XML types/attributes found while resolving report. 
   *  Params: 0 - XML Objects  */
  public static final String REPORT_UNHANDLED_XML                       = "REPORT_UNHANDLED_XML";

  /** Invalid operator type of filter.
   *  Params: 0 - Op Type int */
  public static final String FILTER_INVALID_OPERATOR_TYPE               = "FILTER_INVALID_OPERATOR_TYPE";

  /** Horizontal 100% Stacked chart sub-type. */
  public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED";

  /** Line Bar chart type. */
  public static final String VIEW_CHART_TYPE_ENUM_LINE_BAR              = "VIEW_CHART_TYPE_ENUM_LINE_BAR";

  /** Cannot remove all measure columns. */
  public static final String VIEW_CANNOT_REMOVE_ALL_MEAS                = "VIEW_CANNOT_REMOVE_ALL_MEAS";

  /** Unhandled data body format in view. */
  public static final String VIEW_UNHANDLED_DATA_BODY_FORMAT            = "VIEW_UNHANDLED_DATA_BODY_FORMAT";

  /** Table is to left of chart in Report layout. */
  public static final String REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART     = "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART";

  /** Stacked chart sub-type. */
  public static final String VIEW_CHART_SUBTYPE_ENUM_STACKED            = "VIEW_CHART_SUBTYPE_ENUM_STACKED";

  /** Unhandled member format in view. */
  public static final String VIEW_UNHANDLED_MEMBER_FORMAT               = "VIEW_UNHANDLED_MEMBER_FORMAT";

  /** Error while parsing filter.
   *  Params: 0 - ID */
  public static final String FILTER_PARSE_ERROR                         = "FILTER_PARSE_ERROR";

  /** Invalid filter search value. */
  public static final String FILTER_INVALID_SEARCH_VALUE                = "FILTER_INVALID_SEARCH_VALUE";

  /** Summary Table tab type. */
  public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE           = "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE";
}
