/*
 * Supplies Slovak texts for the message keys of a report editor: error and warning messages about
 * unhandled, missing or invalid report parts, plus display labels for chart types, chart subtypes,
 * table view types and report layouts. The class plugs into java.util.ResourceBundle, whose
 * getBundle picks a bundle with the _sk suffix for a Slovak locale and then reads it through
 * ListResourceBundle, which calls getContents to build its key lookup. The table of key and text
 * pairs is the only data the lookup uses. The String constants at the end give each key a
 * compile-time name. Texts with {0} or {1} keep those placeholders unchanged, because nothing here
 * substitutes arguments.
 */
package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle as the Slovak variant of the JBIPSUICoreBundle base name, so
 * the class name, its package and its public no-argument constructor (the implicit default one)
 * must stay as they are for the lookup to find and create it. A key absent from this table is
 * searched in the parent bundle if getBundle linked one, and getString throws
 * MissingResourceException when no bundle in the chain has the key.
 */
public class JBIPSUICoreBundle_sk extends ListResourceBundle {
    /**
     * ListResourceBundle declares getContents as protected and calls it on the first key lookup,
     * loading all pairs into a hash map that it keeps for later lookups, so the table is read once
     * per bundle instance. Widening the override to public is legal Java and does not change how
     * the bundle uses it.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle reads the very same rows.
        return contents;
    }
    
    /**
     * Each row is one {key, text} pair: element 0 must be a String key and element 1 a non-null
     * value, or ListResourceBundle fails while loading, with a cast error or a
     * NullPointerException. Row order has no effect on lookup, and if a key were listed twice the
     * later row would replace the earlier one in the loaded map. Keys match exactly and are
     * case-sensitive, so "VIEW_MISSING" is found but "View_Missing" is not; each key must equal,
     * character for character, what a caller passes to getString or getObject.
     */
    static final Object[][] contents = new Object[][] {
    
        { "FMT_UNHANDLED_STYLE",
          "Nespracovaný formát štýlu" },
          
        { "TBL_UNHANDLED_GREENBAR_FMT",
            "Nespracované formátovanie zeleného pruhu" },
        
        { "VIEW_EDGE_NOT_FOUND", 
         "Okraj sa nenašiel: {0}" },
         
        { "REPORT_UNSUPPORTED_LAYOUT",
         "Nepodporované rozloženie zostavy: {0}" },

        { "REPORT_SA_UNAVAILABLE",
            "Tematická oblasť nie je k dispozícii" },
        
        { "UNHANDLED_DOUBLE_COLUMN",
         "Nespracovaný dvojitý stĺpec; ID: {0}" },
         
        { "VIEW_CHART_TYPE_ENUM_PIE",
            "Koláčový"}, 

        { "VIEW_TAB_TYPE_ENUM_NONE",
            "Žiadne" },
        
        { "FMT_UNHANDLED_DATA",
         "Nespracovaný formát dát" },
         
        { "VIEW_DUPLICATE",
         "Duplicitné zobrazenie typu: {0}; ID: {1}" },
         
        { "REPORT_UNHANDLED_CRITERIA",
         "Nespracované kritériá: {0}" },
         
        { "VIEW_CHART_TYPE_ENUM_SCATTER",
            "Rozptylový"},
         
        { "FMT_UNHANDLED_GEOMETRY",
         "Nespracovaný formát geometrie" },
         
        { "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED",
            "Vodorovný kumulovaný"},
        
        { "VIEW_UNHANDLED_HEADER_FORMAT",
         "Nespracovaný formát hlavičky v zobrazení" },

        { "FILTER_DUPLICATE_ADDED",
            "Pridaný duplicitný filter: {0}" },
        
        { "VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED",
            "100-percentný zvislý kumulovaný"},
         
        { "CHT_UNHANDLED_FORMAT",
            "Nespracované formátovanie grafu" },
        
        { "FMT_UNHANDLED_CELL_PROP",
         "Nespracovaný formát vlastnosti bunky" },

        { "UNAVAILABLE_EDITOR",
         "Editor nie je k dispozícii pre typ: {0}" },

        { "REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART",
         "Tabuľka nad grafom" },

        { "FMT_UNHANDLED_MISC",
         "Nespracovaný formát vlastnosti Rôzne" },

        { "FMT_UNHANDLED_IMAGE",
         "Nespracovaný formát obrázka" },

        { "VIEW_MISSING_CRITERIA_COLUMN",
            "Stĺpec, na ktorý odkazuje zobrazenie, chýba v kritériách {0}" },
 
        { "COLUMN_FORMULA_NOT_CHANGEABLE",
         "Vzorec stĺpca nie je možné zmeniť" },

        { "TBL_UNHANDLED_SECTION_FMT",
            "Nespracované formátovanie sekcie" },
        
        { "FMT_INCOMPLETE_FOR",
         "Neúplný formát pre: {0}" },
        
        { "VIEW_UNHANDLED_SUBTOTAL_POSITION",
         "Nespracovaná pozícia medzisúčtu" },

        { "REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART",
         "Tabuľka pod grafom" },

        { "COLUMN_UNHANDLED_FORMULA_EXPRESSION",
         "Nespracovaný výraz vzorca" },
         
        { "VIEW_CHART_SUBTYPE_ENUM_STANDARD",
            "Štandardný"},
        
        { "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS",
         "Nespracované duplicitné prahové hodnoty formátu označenia farbami semaforu" },
         
        { "FMT_UNHANDLED_WRITEBACK",
         "Nespracovaný spätný zápis" },
         
        { "FILTER_INCOMPLETE_FOR_COLUMN",
         "Neúplný filter pre stĺpec: {0}" },
         
        { "REPORT_PRIM_SA_UNDELETABLE",
         "Primárnu tematickú oblasť nemožno odstrániť" },
         
        { "FMT_UNHANDLED_ACTION_LINKS",
            "Nespracované prepojenia akcií" },
        
        { "FMT_UNHANDLED_STOPLIGHT_EXPR",
         "Nespracovaný výraz formátu označenia farbami semaforu: {0}" },

        { "FILTER_INVALID",
            "Neplatný filter" },

        { "TBL_UNHANDLED_DUPLICATE_LAYER",
            "Nespracovaná duplicitná vrstva" },

        { "REPORT_UNHANDLED_PROMPTS",
            "Nespracované výzvy" },

        { "COLUMN_UNHANDLED_DIM_SELECTIONS",
         "Nespracované výbery dimenzie" },
         
        { "NO_COLUMN_SORT",
            "Žiadne triedenie pre stĺpec: {0}" },
        
        { "OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE",
            "Editor nie je k dispozícii" },
        
        { "OBI_OBJECT_NOT_REPORT",
            "Upravovaný objekt nie je zostava" },
        
        { "VIEW_CHART_TYPE_ENUM_NONE",
            "Žiadny"},
        
        { "REPORT_UNAVAILABLE",
         "Zostava nie je k dispozícii" },

        { "COLUMN_UNHANDLED_MULTI_SA",
         "Nespracované viaceré tematické oblasti" },
         
        { "FILTER_INVALID_VARIABLE_SYNTAX",
            "Neplatná syntax premennej {0}" },
        
        { "VIEW_UNSUPPORTED_PAGE_PROPS",
            "Nespracované vlastnosti stránky" },
        
        { "TBL_NO_MEASURES",
            "Žiadne stĺpce merných jednotiek" },
        
        { "FMT_UNHANDLED_FONT",
            "Nespracovaný formát písma" },

         { "COLUMN_DUPLICATE_HIER_COL",
          "Hierarchia z rovnakej dimenzie už existuje v tejto zostave. Do zostavy môžete pridať iba jednu hierarchiu pre každú dimenziu." },
         
         { "FMT_INVALID_STOPLIGHT_THRESHOLDS",
          "Neplatná prahová hodnota formátu označenia farbami semaforu {0} {1}" },
        
        { "VIEW_CHART_TYPE_ENUM_AREA",
            "Plošný"},

        { "VIEW_MISSING_COMPOUND",
         "Chýbajúce zložené zobrazenie" },
         
        { "CHT_UNHANDLED_TYPE",
            "Nespracovaný typ grafu: {0}" },

        { "VIEW_TAB_TYPE_ENUM_PIVOT",
            "Kontingenčná tabuľka" },
        
        { "FILTER_INVALID_INDEX",
            "Neplatný index filtra: {0}" },
        
        { "OBI_EDITOR_ERROR",
            "Chyba editora" },
        
        { "TBL_LYR_NOT_FOUND",
            "Nenašlo sa rozloženie pre: {0}" },
        
        { "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL",
            "Vodorovný"},
        
        { "TBL_UNHANDLED_EMBEDDED_CHART",
            "Nespracovaný vložený graf" },
        
        { "UNHANDLED_COLUMN",
         "Nespracovaný stĺpec typu: {0}; ID: {1}" },
         
        { "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR",
            "Model editora nie je k dispozícii" },
        
        { "VIEW_CHART_TYPE_ENUM_LINE",
            "Čiarový"},
        
        { "TBL_UNHANDLED_HEADING_FMT",
            "Nespracované formátovanie záhlavia" },
        
        { "OBJECT_NOT_REPORT",
         "Upravovaný objekt nie je zostava: {0}" },
         
        { "UNHANDLED_EXPRESSION",
         "Nespracovaný výraz: {0}" },
         
        { "REPORT_UNHANDLED_VIEW",
         "Nespracované zobrazenie: {0}" },
         
        { "VIEW_CHART_SUBTYPE_ENUM_BASIC",
            "Zvislý"},
         
        { "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT",
            "Súhrnná kontingenčná tabuľka"},
         
        { "VIEW_CHART_TYPE_ENUM_BAR",
            "Pruhový"},
         
        { "COLUMN_NOT_FOUND",
            "Stĺpec sa nenašiel: {0}" },
        
        { "FMT_UNHANDLED_STOPLIGHT_OPER",
            "Nespracovaný operátor formátu označenia farbami semaforu: {0}" },
        
        { "REPORT_UNHANDLED_VIEW_TYPE",
            "Nespracovaný typ zobrazenia: {0}" },
        
        { "REPORT_SA_WITH_COLUMN_UNDELETABLE",
            "Primárnu tematickú oblasť nemožno odstrániť, pretože je prítomná položka Stĺpec" },
        
        { "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART",
            "Tabuľka napravo od grafu" },
        
        { "FMT_UNHANDLED_BORDER",
            "Nespracovaný formát orámovania" },
        
        { "VIEW_MISSING",
         "Nenašlo sa zobrazenie s ID: {0}" },
         
        { "VIEW_CHART_SUBTYPE_ENUM_DEFAULT",
            "Predvolený"},

        { "VIEW_TAB_TYPE_ENUM_TABLE",
            "Tabuľka" },

        { "VIEW_UNSUPPORTED_MULTI_TAB",
         "Viaceré tabuľkové zobrazenia nie sú podporované" },

        { "REPORT_UNHANDLED_XML",
            "Nespracované prvky/atribúty XML: {0}" },

        { "FILTER_INVALID_OPERATOR_TYPE",
            "Neplatný typ operátora filtra {0}" },
         
         { "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED",
            "100-percentný vodorovný kumulovaný"},
         
        { "VIEW_CHART_TYPE_ENUM_LINE_BAR",
            "Čiarový-pruhový"},
         
        { "VIEW_CANNOT_REMOVE_ALL_MEAS",
            "Nie je možné odstrániť všetky merné jednotky" },

        { "VIEW_UNHANDLED_DATA_BODY_FORMAT",
            "Nespracovaný formát tela dát v zobrazení" },
            
        { "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART",
            "Tabuľka naľavo od grafu" },

        { "VIEW_CHART_SUBTYPE_ENUM_STACKED",
            "Zvislý kumulovaný"},

        { "VIEW_UNHANDLED_MEMBER_FORMAT",
            "Nespracovaný formát člena v zobrazení" },

        { "FILTER_PARSE_ERROR",
            "Chyba syntaktickej analýzy filtra, ID: {0}" },

        { "FILTER_INVALID_SEARCH_VALUE",
            "Neplatná hodnota vyhľadávania filtra" },
            
        { "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE",
            "Súhrnná tabuľka"}
    };
    
    /**
     * Each constant from here to the end holds its own name as its value, so FMT_UNHANDLED_STYLE
     * is only the key "FMT_UNHANDLED_STYLE" and not the Slovak text; a caller still needs
     * getString to get the text. These are compile-time constants, which javac copies into every
     * class that uses them, so changing a value also takes a rebuild of those classes.
     */
    public static final String FMT_UNHANDLED_STYLE = "FMT_UNHANDLED_STYLE";
    public static final String TBL_UNHANDLED_GREENBAR_FMT = "TBL_UNHANDLED_GREENBAR_FMT";
    public static final String VIEW_EDGE_NOT_FOUND = "VIEW_EDGE_NOT_FOUND";
    public static final String REPORT_UNSUPPORTED_LAYOUT = "REPORT_UNSUPPORTED_LAYOUT";
    public static final String REPORT_SA_UNAVAILABLE = "REPORT_SA_UNAVAILABLE";
    public static final String UNHANDLED_DOUBLE_COLUMN = "UNHANDLED_DOUBLE_COLUMN";
    /**
     * Keys containing _ENUM_ lead to plain labels with no placeholders; the chart type labels
     * (pie, scatter, area, line, bar, line-bar and none) are scattered through the table rather
     * than grouped, so a search by prefix is the easiest way to find them all.
     */
    public static final String VIEW_CHART_TYPE_ENUM_PIE = "VIEW_CHART_TYPE_ENUM_PIE";
    public static final String VIEW_TAB_TYPE_ENUM_NONE = "VIEW_TAB_TYPE_ENUM_NONE";
    public static final String FMT_UNHANDLED_DATA = "FMT_UNHANDLED_DATA";
    /**
     * Its text takes two arguments, the view type in {0} and the ID in {1}. If the text is
     * formatted with java.text.MessageFormat and only one argument is passed, {1} stays in the
     * output as literal text.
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
     * This key's text takes a type in {0}, while OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE further down
     * has no placeholder, so swapping one for the other changes whether a passed argument appears
     * in the message.
     */
    public static final String UNAVAILABLE_EDITOR = "UNAVAILABLE_EDITOR";
    /**
     * One of four REPORT_LAYOUT_ENUM_ labels, for table above, below, right of and left of the
     * chart. The other three are declared further down, and none of the four texts takes an
     * argument.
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
    public static final String VIEW_CHART_SUBTYPE_ENUM_STANDARD = "VIEW_CHART_SUBTYPE_ENUM_STANDARD";
    /**
     * The text of this key has no placeholder, unlike FMT_INVALID_STOPLIGHT_THRESHOLDS below,
     * whose text takes two arguments in {0} and {1}.
     */
    public static final String FMT_DUPLICATE_STOPLIGHT_THRESHOLDS = "FMT_DUPLICATE_STOPLIGHT_THRESHOLDS";
    public static final String FMT_UNHANDLED_WRITEBACK = "FMT_UNHANDLED_WRITEBACK";
    public static final String FILTER_INCOMPLETE_FOR_COLUMN = "FILTER_INCOMPLETE_FOR_COLUMN";
    /**
     * Its text states only that the primary subject area cannot be deleted;
     * REPORT_SA_WITH_COLUMN_UNDELETABLE below has a longer text that adds the reason, namely that
     * a column item is present.
     */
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
     * Its text has no placeholder, whereas OBJECT_NOT_REPORT further down carries the same
     * sentence followed by {0}, so the two differ in whether they expect an argument.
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
     * Its text holds two full sentences and no placeholder, so it is shown as is, with no argument
     * filled in.
     */
    public static final String COLUMN_DUPLICATE_HIER_COL = "COLUMN_DUPLICATE_HIER_COL";
    /**
     * Takes two arguments in the order {0} then {1}; a formatter that receives them the other way
     * round swaps their places in the sentence.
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
     * Like VIEW_DUPLICATE, its text puts the type in {0} and the ID in {1}, so callers of either
     * key pass the arguments in the same order.
     */
    public static final String UNHANDLED_COLUMN = "UNHANDLED_COLUMN";
    public static final String OBI_EDITOR_MODEL_UNAVAILABLE_ERROR = "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR";
    public static final String VIEW_CHART_TYPE_ENUM_LINE = "VIEW_CHART_TYPE_ENUM_LINE";
    public static final String TBL_UNHANDLED_HEADING_FMT = "TBL_UNHANDLED_HEADING_FMT";
    public static final String OBJECT_NOT_REPORT = "OBJECT_NOT_REPORT";
    public static final String UNHANDLED_EXPRESSION = "UNHANDLED_EXPRESSION";
    public static final String REPORT_UNHANDLED_VIEW = "REPORT_UNHANDLED_VIEW";
    /**
     * The BASIC subtype has the vertical label here, while STANDARD and DEFAULT each have their
     * own separate label, so these three keys do not share a text.
     */
    public static final String VIEW_CHART_SUBTYPE_ENUM_BASIC = "VIEW_CHART_SUBTYPE_ENUM_BASIC";
    public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT = "VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT";
    public static final String VIEW_CHART_TYPE_ENUM_BAR = "VIEW_CHART_TYPE_ENUM_BAR";
    public static final String COLUMN_NOT_FOUND = "COLUMN_NOT_FOUND";
    public static final String FMT_UNHANDLED_STOPLIGHT_OPER = "FMT_UNHANDLED_STOPLIGHT_OPER";
    public static final String REPORT_UNHANDLED_VIEW_TYPE = "REPORT_UNHANDLED_VIEW_TYPE";
    /**
     * Extends the REPORT_PRIM_SA_UNDELETABLE text with the reason that a column item is present;
     * neither text takes an argument.
     */
    public static final String REPORT_SA_WITH_COLUMN_UNDELETABLE = "REPORT_SA_WITH_COLUMN_UNDELETABLE";
    public static final String REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART";
    public static final String FMT_UNHANDLED_BORDER = "FMT_UNHANDLED_BORDER";
    public static final String VIEW_MISSING = "VIEW_MISSING";
    public static final String VIEW_CHART_SUBTYPE_ENUM_DEFAULT = "VIEW_CHART_SUBTYPE_ENUM_DEFAULT";
    public static final String VIEW_TAB_TYPE_ENUM_TABLE = "VIEW_TAB_TYPE_ENUM_TABLE";
    public static final String VIEW_UNSUPPORTED_MULTI_TAB = "VIEW_UNSUPPORTED_MULTI_TAB";
    public static final String REPORT_UNHANDLED_XML = "REPORT_UNHANDLED_XML";
    public static final String FILTER_INVALID_OPERATOR_TYPE = "FILTER_INVALID_OPERATOR_TYPE";
    /**
     * The two hundred-percent subtypes differ only in the added horizontal word, matching
     * VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED earlier, which has the vertical wording.
     */
    public static final String VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED = "VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED";
    public static final String VIEW_CHART_TYPE_ENUM_LINE_BAR = "VIEW_CHART_TYPE_ENUM_LINE_BAR";
    public static final String VIEW_CANNOT_REMOVE_ALL_MEAS = "VIEW_CANNOT_REMOVE_ALL_MEAS";
    public static final String VIEW_UNHANDLED_DATA_BODY_FORMAT = "VIEW_UNHANDLED_DATA_BODY_FORMAT";
    public static final String REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART = "REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART";
    public static final String VIEW_CHART_SUBTYPE_ENUM_STACKED = "VIEW_CHART_SUBTYPE_ENUM_STACKED";
    public static final String VIEW_UNHANDLED_MEMBER_FORMAT = "VIEW_UNHANDLED_MEMBER_FORMAT";
    /**
     * Its text takes the filter ID in {0}, while FILTER_INVALID and FILTER_INVALID_SEARCH_VALUE
     * have no placeholder.
     */
    public static final String FILTER_PARSE_ERROR = "FILTER_PARSE_ERROR";
    public static final String FILTER_INVALID_SEARCH_VALUE = "FILTER_INVALID_SEARCH_VALUE";
    /**
     * Adding a key takes a row in the table above and, if a name is wanted, a constant here.
     * getString reads only the table, so a constant without a matching row leads to
     * MissingResourceException from this bundle unless a parent bundle has that key.
     */
    public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE = "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE";
}
