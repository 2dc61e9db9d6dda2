/*
 * Supplies Canadian French texts for the editor's error and label keys as a ListResourceBundle.
 * The static contents table pairs each key with its translated text, and getContents hands that
 * table to the ResourceBundle machinery, which builds its key lookup from it on first access. The
 * public String constants repeat the keys so callers can name a key at compile time instead of
 * typing a string literal. Texts holding {0} or {1} are MessageFormat patterns that callers fill
 * with arguments; the rest are plain labels or messages.
 */
package oracle.bi.nanserver.svs.editor.res;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by adding the locale suffix _fr_CA to the base name
 * JBIPSUICoreBundle in this package, so the class name is what ties these texts to the fr_CA
 * locale, and renaming it breaks that lookup. A key absent here falls through to the parent
 * bundles (a _fr bundle, then the base bundle) if they exist; otherwise getString throws
 * MissingResourceException.
 */
public class JBIPSUICoreBundle_fr_CA extends ListResourceBundle
{
  /**
   * Must stay public and take no parameters, because getBundle creates the bundle by reflection
   * through this constructor; no setup is needed since all data comes from getContents.
   */
  public JBIPSUICoreBundle_fr_CA()
  {
  }

  /**
   * Hands back the shared static table itself rather than a copy; ListResourceBundle reads it when
   * a key is first looked up and keeps its own map afterwards, so edits to the array after that
   * point do not show through an already loaded bundle.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is a key followed by its text; keys and texts must be non-null, or building the
   * lookup throws NullPointerException. If a key appeared twice, the later row would quietly
   * replace the earlier one in the lookup map, and row order otherwise carries no meaning.
   * Apostrophes inside patterns that take arguments are doubled, as in l''ID, because
   * MessageFormat treats a single quote as the start of quoted text; the doubled pair renders as
   * one apostrophe.
   */
  static final Object[][] contents = {
  {"FMT_UNHANDLED_STYLE", "Format de style non traité"},
  {"TBL_UNHANDLED_GREENBAR_FMT", "Formatage de barre verte non traité"},
  {"VIEW_EDGE_NOT_FOUND","Arête introuvable : {0}"},
  {"REPORT_UNSUPPORTED_LAYOUT","Disposition de rapport non prise en charge : {0}"},
  {"REPORT_SA_UNAVAILABLE","Domaine non disponible"},
  {"UNHANDLED_DOUBLE_COLUMN","Colonne en double non traitée; ID : {0}"},
  {"VIEW_CHART_TYPE_ENUM_PIE","Secteurs"},
  {"VIEW_TAB_TYPE_ENUM_NONE","Aucun(e)"},
  {"FMT_UNHANDLED_DATA","Format de données non traité"},
  {"VIEW_DUPLICATE","Vue en double de type : {0}; ID : {1}"},
  {"REPORT_UNHANDLED_CRITERIA","Critères non traités : {0}"},
  {"VIEW_CHART_TYPE_ENUM_SCATTER","Nuage de points"},
  {"FMT_UNHANDLED_GEOMETRY","Format de géométrie non traitée"},
  {"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_STACKED","Empilé horizontal"},
  {"VIEW_UNHANDLED_HEADER_FORMAT","Format d'en-tête non traité dans la vue"},
  {"FILTER_DUPLICATE_ADDED","Filtre en double ajouté : {0}"},
  {"VIEW_CHART_SUBTYPE_ENUM_HUNDRED_PCT_STACKED","Empilé vertical à 100 %"},
  {"CHT_UNHANDLED_FORMAT","Formatage de graphique non traité"},
  {"FMT_UNHANDLED_CELL_PROP","Format de propriété de cellule non traité"},
  {"UNAVAILABLE_EDITOR","Éditeur non disponible pour le type : {0}"},
  {"REPORT_LAYOUT_ENUM_TABLE_ABOVE_CHART","Table au-dessus du graphique"},
  {"FMT_UNHANDLED_MISC","Format de propriété divers non traité"},
  {"FMT_UNHANDLED_IMAGE","Format d'image non traité"},
  {"VIEW_MISSING_CRITERIA_COLUMN","Colonne référencée dans la vue manquante dans les critères {0}"},
  {"COLUMN_FORMULA_NOT_CHANGEABLE","La formule de colonne ne peut pas être modifiée"},
  {"TBL_UNHANDLED_SECTION_FMT","Formatage de section non traité"},
  {"FMT_INCOMPLETE_FOR","Format incomplet pour : {0}"},
  {"VIEW_UNHANDLED_SUBTOTAL_POSITION","Position de sous-total non traitée"},
  {"REPORT_LAYOUT_ENUM_TABLE_BELOW_CHART","Table sous le graphique"},
  {"COLUMN_UNHANDLED_FORMULA_EXPRESSION","Expression de formule non traitée"},
  {"VIEW_CHART_SUBTYPE_ENUM_STANDARD","Standard"},
  {"FMT_DUPLICATE_STOPLIGHT_THRESHOLDS","Seuils de format de type Feu de circulation en double non traités"},
  {"FMT_UNHANDLED_WRITEBACK","Réécriture non traitée"},
  {"FILTER_INCOMPLETE_FOR_COLUMN","Filtre incomplet pour la colonne : {0}"},
  {"REPORT_PRIM_SA_UNDELETABLE","Le domaine principal ne peut pas être supprimé"},
  {"FMT_UNHANDLED_ACTION_LINKS","Liens d'action non traités"},
  {"FMT_UNHANDLED_STOPLIGHT_EXPR","Expression de format de type Feu de circulation non traitée : {0}"},
  {"FILTER_INVALID","Filtre non valide"},
  {"TBL_UNHANDLED_DUPLICATE_LAYER","Couche en double non traitée"},
  {"REPORT_UNHANDLED_PROMPTS","Invites non traitées"},
  {"COLUMN_UNHANDLED_DIM_SELECTIONS","Sélections de dimension non traitées"},
  {"NO_COLUMN_SORT","Aucun tri pour la colonne : {0}"},
  {"OBI_EDITOR_UNAVAILABLE_FOR_OBJ_TYPE","Éditeur non disponible"},
  {"OBI_OBJECT_NOT_REPORT","L'objet modifié n'est pas un rapport"},
  {"VIEW_CHART_TYPE_ENUM_NONE","Aucun(e)"},
  {"REPORT_UNAVAILABLE","Rapport non disponible"},
  {"COLUMN_UNHANDLED_MULTI_SA","Plusieurs domaines non traités"},
  {"FILTER_INVALID_VARIABLE_SYNTAX","Syntaxe de variable non valide {0}"},
  {"VIEW_UNSUPPORTED_PAGE_PROPS","Propriétés de page non traitées"},
  {"TBL_NO_MEASURES","Aucune colonne de mesure"},
  {"FMT_UNHANDLED_FONT","Format de police non traité"},
  {"COLUMN_DUPLICATE_HIER_COL","Une hiérarchie de la même dimension existe déjà dans ce rapport. Vous ne pouvez ajouter qu'une hiérarchie par dimension dans un rapport."},
  {"FMT_INVALID_STOPLIGHT_THRESHOLDS","Seuil de format de type Feu de circulation non valide {0} {1}"},
  {"VIEW_CHART_TYPE_ENUM_AREA","Aires"},
  {"VIEW_MISSING_COMPOUND","Vue composée manquante"},
  {"CHT_UNHANDLED_TYPE","Type de graphique non traité : {0}"},
  {"VIEW_TAB_TYPE_ENUM_PIVOT","Tableau croisé dynamique"},
  {"FILTER_INVALID_INDEX","Index de filtre non valide : {0}"},
  {"OBI_EDITOR_ERROR","Erreur de l'éditeur"},
  {"TBL_LYR_NOT_FOUND","Couche introuvable pour : {0}"},
  {"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL","Horizontal"},
  {"TBL_UNHANDLED_EMBEDDED_CHART","Graphique intégré non traité"},
  {"UNHANDLED_COLUMN","Colonne non traitée de type : {0}; ID : {1}"},
  {"OBI_EDITOR_MODEL_UNAVAILABLE_ERROR","Modèle d'éditeur non disponible"},
  {"VIEW_CHART_TYPE_ENUM_LINE","Courbe"},
  {"TBL_UNHANDLED_HEADING_FMT","Formatage d'en-tête non traité"},
  {"OBJECT_NOT_REPORT","L''objet modifié n''est pas un rapport : {0}"},
  {"UNHANDLED_EXPRESSION","Expression non traitée : {0}"},
  {"REPORT_UNHANDLED_VIEW","Vue non traitée : {0}"},
  {"VIEW_CHART_SUBTYPE_ENUM_BASIC","Vertical"},
  {"VIEW_TAB_TYPE_ENUM_SUMMARY_PIVOT","Tableau croisé dynamique sommaire"},
  {"VIEW_CHART_TYPE_ENUM_BAR","Barres"},
  {"COLUMN_NOT_FOUND","Colonne introuvable : {0}"},
  {"FMT_UNHANDLED_STOPLIGHT_OPER","Opérateur de format de type Feu de circulation non traité : {0}"},
  {"REPORT_UNHANDLED_VIEW_TYPE","Type de vue non traité : {0}"},
  {"REPORT_SA_WITH_COLUMN_UNDELETABLE","Le domaine ne peut pas être supprimé en raison de la présence de la colonne"},
  {"REPORT_LAYOUT_ENUM_TABLE_RIGHT_OF_CHART","Table à droite du graphique"},
  {"FMT_UNHANDLED_BORDER","Format de bordure non traité"},
  {"VIEW_MISSING","Impossible de trouver la vue avec l''ID : {0}"},
  {"VIEW_CHART_SUBTYPE_ENUM_DEFAULT","Par défaut"},
  {"VIEW_TAB_TYPE_ENUM_TABLE","Table"},
  {"VIEW_UNSUPPORTED_MULTI_TAB","Plusieurs vues tabulaires non prises en charge"},
  {"REPORT_UNHANDLED_XML","Éléments et attributs XML non traités : {0}"},
  {"FILTER_INVALID_OPERATOR_TYPE","Type d''opérateur de filtre non valide {0}"},
  {"VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL_HUNDRED_PCT_STACKED","Empilé horizontal à 100 %"},
  {"VIEW_CHART_TYPE_ENUM_LINE_BAR","Barres ligne"},
  {"VIEW_CANNOT_REMOVE_ALL_MEAS","Impossible de supprimer toutes les mesures"},
  {"VIEW_UNHANDLED_DATA_BODY_FORMAT","Format de corps des données non traité dans la vue"},
  {"REPORT_LAYOUT_ENUM_TABLE_LEFT_OF_CHART","Table à gauche du graphique"},
  {"VIEW_CHART_SUBTYPE_ENUM_STACKED","Empilé vertical"},
  {"VIEW_UNHANDLED_MEMBER_FORMAT","Format de membre non traité dans la vue"},
  {"FILTER_PARSE_ERROR","Erreur d''analyse de filtre; ID : {0}"},
  {"FILTER_INVALID_SEARCH_VALUE","Valeur de recherche de filtre non valide"},
  {"VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE","Table sommaire"}
    };

  /**
   * Each constant from here down holds its own name as its value and mirrors a key of contents, in
   * the same order as the table rows, so a new key needs both a row and a constant spelled
   * identically. Being compile-time constants, their values are compiled straight into the callers
   * that use them.
   */
  public static final String FMT_UNHANDLED_STYLE = "FMT_UNHANDLED_STYLE";
  public static final String TBL_UNHANDLED_GREENBAR_FMT = "TBL_UNHANDLED_GREENBAR_FMT";
  public static final String VIEW_EDGE_NOT_FOUND = "VIEW_EDGE_NOT_FOUND";
  public static final String REPORT_UNSUPPORTED_LAYOUT = "REPORT_UNSUPPORTED_LAYOUT";
  public static final String REPORT_SA_UNAVAILABLE = "REPORT_SA_UNAVAILABLE";
  /**
   * Takes one argument, the column ID: formatting with "c7" yields "Colonne en double non traitée;
   * ID : c7".
   */
  public static final String UNHANDLED_DOUBLE_COLUMN = "UNHANDLED_DOUBLE_COLUMN";
  /**
   * Keys containing ENUM hold short display labels such as "Secteurs" rather than error messages,
   * and they take no arguments.
   */
  public static final String VIEW_CHART_TYPE_ENUM_PIE = "VIEW_CHART_TYPE_ENUM_PIE";
  /**
   * Shares the text "Aucun(e)" with VIEW_CHART_TYPE_ENUM_NONE; distinct keys may carry equal texts
   * without clashing in the lookup.
   */
  public static final String VIEW_TAB_TYPE_ENUM_NONE = "VIEW_TAB_TYPE_ENUM_NONE";
  public static final String FMT_UNHANDLED_DATA = "FMT_UNHANDLED_DATA";
  /**
   * Takes two arguments in order, type then ID: MessageFormat.format with "Table" and "v1" gives
   * "Vue en double de type : Table; ID : v1", and swapping the arguments swaps their places in the
   * text.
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
  public static final String OBI_OBJECT_NOT_REPORT = "OBI_OBJECT_NOT_REPORT";
  public static final String VIEW_CHART_TYPE_ENUM_NONE = "VIEW_CHART_TYPE_ENUM_NONE";
  public static final String REPORT_UNAVAILABLE = "REPORT_UNAVAILABLE";
  public static final String COLUMN_UNHANDLED_MULTI_SA = "COLUMN_UNHANDLED_MULTI_SA";
  public static final String FILTER_INVALID_VARIABLE_SYNTAX = "FILTER_INVALID_VARIABLE_SYNTAX";
  public static final String VIEW_UNSUPPORTED_PAGE_PROPS = "VIEW_UNSUPPORTED_PAGE_PROPS";
  public static final String TBL_NO_MEASURES = "TBL_NO_MEASURES";
  public static final String FMT_UNHANDLED_FONT = "FMT_UNHANDLED_FONT";
  /**
   * Its text is two full sentences with no placeholder, so it can be shown as is without any
   * formatting step.
   */
  public static final String COLUMN_DUPLICATE_HIER_COL = "COLUMN_DUPLICATE_HIER_COL";
  /**
   * Fills {0} and {1} separated only by a space, so the arguments "10" and "5" render as "Seuil de
   * format de type Feu de circulation non valide 10 5".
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
   * Like VIEW_DUPLICATE, takes type then ID: "Mesure" and "c3" give "Colonne non traitée de type :
   * Mesure; ID : c3".
   */
  public static final String UNHANDLED_COLUMN = "UNHANDLED_COLUMN";
  public static final String OBI_EDITOR_MODEL_UNAVAILABLE_ERROR = "OBI_EDITOR_MODEL_UNAVAILABLE_ERROR";
  public static final String VIEW_CHART_TYPE_ENUM_LINE = "VIEW_CHART_TYPE_ENUM_LINE";
  public static final String TBL_UNHANDLED_HEADING_FMT = "TBL_UNHANDLED_HEADING_FMT";
  /**
   * Its text doubles the apostrophes in L''objet and n''est; passed through MessageFormat with
   * "Rapport1" it becomes "L'objet modifié n'est pas un rapport : Rapport1".
   */
  public static final String OBJECT_NOT_REPORT = "OBJECT_NOT_REPORT";
  public static final String UNHANDLED_EXPRESSION = "UNHANDLED_EXPRESSION";
  public static final String REPORT_UNHANDLED_VIEW = "REPORT_UNHANDLED_VIEW";
  /**
   * This BASIC subtype key shows the word "Vertical", while VIEW_CHART_SUBTYPE_ENUM_HORIZONTAL
   * shows "Horizontal"; the key name and the shown text differ, so search by key rather than by
   * text.
   */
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
   * With "v2" as its argument this renders as "Impossible de trouver la vue avec l'ID : v2", the
   * doubled apostrophe collapsing to one.
   */
  public static final String VIEW_MISSING = "VIEW_MISSING";
  public static final String VIEW_CHART_SUBTYPE_ENUM_DEFAULT = "VIEW_CHART_SUBTYPE_ENUM_DEFAULT";
  public static final String VIEW_TAB_TYPE_ENUM_TABLE = "VIEW_TAB_TYPE_ENUM_TABLE";
  public static final String VIEW_UNSUPPORTED_MULTI_TAB = "VIEW_UNSUPPORTED_MULTI_TAB";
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
   * One argument, the filter ID: "f4" gives "Erreur d'analyse de filtre; ID : f4", again relying
   * on the doubled apostrophe in d''analyse.
   */
  public static final String FILTER_PARSE_ERROR = "FILTER_PARSE_ERROR";
  public static final String FILTER_INVALID_SEARCH_VALUE = "FILTER_INVALID_SEARCH_VALUE";
  /**
   * Last key of the list; a key added to the table belongs both in contents and among these
   * constants.
   */
  public static final String VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE = "VIEW_TAB_TYPE_ENUM_SUMMARY_TABLE";
}
