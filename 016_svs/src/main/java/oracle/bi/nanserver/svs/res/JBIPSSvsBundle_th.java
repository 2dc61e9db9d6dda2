/*
 * Supplies Thai text for a set of message keys through the java.util.ResourceBundle mechanism. The
 * class extends ListResourceBundle and answers getContents with a static table of key and text
 * pairs. Every key in that table is one of the String constants declared below it, and each
 * constant's value is spelled the same as its own name. ResourceBundle.getBundle picks a class
 * named with a base name plus the suffix _th for a locale whose language is th, and getString or
 * getObject on that bundle search this table first and then any parent bundle in the chain. The
 * base class reads the table once and keeps its own map, and several texts carry {0} or {1}
 * markers for arguments a caller supplies when formatting.
 */
package oracle.bi.nanserver.svs.res;

import java.util.ListResourceBundle;

/**
 * Has only static members, so every instance answers lookups from the same shared table. When a
 * key is absent here, ResourceBundle.getObject falls back to the parent bundle that getBundle
 * attached, and it throws MissingResourceException only when no bundle in the chain has the key; a
 * miss in this table does not by itself raise an error.
 */
public class JBIPSSvsBundle_th extends ListResourceBundle
{     
  /**
   * Called by ListResourceBundle the first time the bundle needs its entries, for example on the
   * first lookup; the base class walks the returned rows, casts element 0 of each to String and
   * stores element 1 under it in a hash map. A null key or value in any row makes that load throw
   * NullPointerException, and a key that is not a String throws ClassCastException. When two rows
   * share a key, the later row's text replaces the earlier one, so the map ends with one entry per
   * distinct key.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the shared static array rather than building a new one, so the call neither
    // allocates nor fails. The base class copies the rows into its own map keyed by text, so
    // lookups never index this array by position, and the order of rows has no effect on results.
    return contents;
  }
 
  /**
   * Each row is a two-element {key, text} pair. The rows name keys through constants declared
   * further down; this forward reference works because each constant is initialized from a string
   * literal, which makes it a compile-time constant inlined here. If a key constant were given an
   * initializer that is not a constant expression, this qualified reference would read null during
   * class initialization, and the first lookup would throw NullPointerException. No text here
   * contains an ASCII single quote, which java.text.MessageFormat treats as an escape character.
   */
  static final Object[][] contents = 
  {
    {JBIPSSvsBundle_th.SEARCH_FOLDER_NOT_SHARED_FOLDER, "\u0E42\u0E1F\u0E25\u0E40\u0E14\u0E2D\u0E23\u0E4C {0} \u0E44\u0E21\u0E48\u0E44\u0E14\u0E49"
    + "\u0E2D\u0E22\u0E39\u0E48\u0E43\u0E19\u0E42\u0E1F\u0E25\u0E40\u0E14\u0E2D\u0E23\u0E4C\u0E17\u0E35\u0E48\u0E43\u0E0A\u0E49\u0E23\u0E48\u0E27\u0E21\u0E01\u0E31\u0E19"},
      
    {JBIPSSvsBundle_th.OBI_RPDMETADATA_SVS_ODBC_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14\u0E01\u0E31\u0E1A ODBC"},
      
    {JBIPSSvsBundle_th.OBI_TAG_SVS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14\u0E01\u0E31\u0E1A\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E02"
    + "\u0E2D\u0E07\u0E41\u0E17\u0E47\u0E01"},
      
    {JBIPSSvsBundle_th.MD_COL_INTER_ENUM_DRILL, 
    "\u0E14\u0E23\u0E34\u0E25\u0E25\u0E4C"},
      
    {JBIPSSvsBundle_th.OBI_INTERACTION_SVS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14\u0E01\u0E31\u0E1A\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27"
    + "\u0E34\u0E2A\u0E02\u0E2D\u0E07\u0E01\u0E32\u0E23\u0E42\u0E15\u0E49\u0E15\u0E2D\u0E1A"},
      
    {JBIPSSvsBundle_th.EXPR_COMP_OPER_ENUM_LESS_OR_EQ, 
    "\u0E19\u0E49\u0E2D\u0E22\u0E01\u0E27\u0E48\u0E32\u0E2B\u0E23\u0E37\u0E2D\u0E40\u0E17\u0E48\u0E32\u0E01\u0E31\u0E1A"},
      
    {JBIPSSvsBundle_th.MD_CATALOG_ROOT, 
    "\u0E23\u0E39\u0E17\u0E02\u0E2D\u0E07\u0E41\u0E04\u0E15\u0E15\u0E32\u0E25\u0E47\u0E2D\u0E01"},
      
    {JBIPSSvsBundle_th.EXPR_COMP_OPER_ENUM_BETWEEN, 
    "\u0E2D\u0E22\u0E39\u0E48\u0E23\u0E30\u0E2B\u0E27\u0E48\u0E32\u0E07"},
      
    {JBIPSSvsBundle_th.OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH, 
    "\u0E1E\u0E32\u0E18\u0E02\u0E2D\u0E07\u0E2D\u0E2D\u0E1A\u0E40\u0E08\u0E01\u0E15\u0E4C\u0E41\u0E04\u0E15\u0E15\u0E32\u0E25\u0E47\u0E2D\u0E01"
    + "\u0E44\u0E21\u0E48\u0E16\u0E39\u0E01\u0E15\u0E49\u0E2D\u0E07"},
      
    {JBIPSSvsBundle_th.OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE, 
    "\u0E1B\u0E23\u0E30\u0E40\u0E20\u0E17\u0E2D\u0E2D\u0E1A\u0E40\u0E08\u0E01\u0E15\u0E4C\u0E41\u0E04\u0E15\u0E15\u0E32\u0E25\u0E47\u0E2D\u0E01"
    + "\u0E44\u0E21\u0E48\u0E16\u0E39\u0E01\u0E15\u0E49\u0E2D\u0E07"},
      
    {JBIPSSvsBundle_th.OBI_SECURITY_SVS_OPSS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14\u0E01\u0E31\u0E1A OPSS"},
      
    {JBIPSSvsBundle_th.OBI_SAW_SVS_DATAMODEL_VIEW_ERROR, 
    "\u0E44\u0E21\u0E48\u0E44\u0E14\u0E49\u0E23\u0E30\u0E1A\u0E38\u0E27\u0E34\u0E27"},
      
    {JBIPSSvsBundle_th.OBI_RPDMETADATA_SVS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14\u0E01\u0E31\u0E1A RPD"},
      
    {JBIPSSvsBundle_th.OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML, 
    "XML \u0E02\u0E2D\u0E07\u0E2D\u0E2D\u0E1A\u0E40\u0E08\u0E01\u0E15\u0E4C\u0E41\u0E04\u0E15\u0E15\u0E32\u0E25\u0E47\u0E2D\u0E01\u0E44\u0E21\u0E48"
    + "\u0E16\u0E39\u0E01\u0E15\u0E49\u0E2D\u0E07"},
      
    {JBIPSSvsBundle_th.MD_UNABLE_TO_FETCH, 
    "\u0E44\u0E21\u0E48\u0E2A\u0E32\u0E21\u0E32\u0E23\u0E16\u0E40\u0E23\u0E35\u0E22"
    + "\u0E01\u0E40\u0E21\u0E15\u0E30\u0E14\u0E32\u0E15\u0E49\u0E32\u0E2A\u0E33"
    + "\u0E2B\u0E23\u0E31\u0E1A: {0}"},
      
    {JBIPSSvsBundle_th.MD_SHARED_FOLDERS, 
    "\u0E42\u0E1F\u0E25\u0E40\u0E14\u0E2D\u0E23\u0E4C\u0E17\u0E35\u0E48\u0E43\u0E0A\u0E49\u0E23\u0E48\u0E27\u0E21\u0E01\u0E31\u0E19"},
      
    {JBIPSSvsBundle_th.MD_UNHANDLED_TYPE, 
    "\u0E1B\u0E23\u0E30\u0E40\u0E20\u0E17\u0E17\u0E35\u0E48\u0E44\u0E21\u0E48\u0E21"
    + "\u0E35\u0E01\u0E32\u0E23\u0E08\u0E31\u0E14\u0E01\u0E32\u0E23: {0}"},
      
    {JBIPSSvsBundle_th.OBI_SECURITY_SVS_LOGIN_FAILED, 
    "\u0E25\u0E47\u0E2D\u0E01\u0E2D\u0E34\u0E19\u0E44\u0E21\u0E48\u0E2A\u0E33\u0E40\u0E23\u0E47\u0E08"},
      
    {JBIPSSvsBundle_th.EXPR_LIST_OPER_ENUM_CONTAINS_ANY, 
    "\u0E1B\u0E23\u0E30\u0E01\u0E2D\u0E1A\u0E14\u0E49\u0E27\u0E22\u0E04\u0E48\u0E32"
    + "\u0E43\u0E14\u0E01\u0E47\u0E44\u0E14\u0E49"},
      
    {JBIPSSvsBundle_th.EXPR_LIST_OPER_ENUM_LIKE, 
    "\u0E40\u0E2B\u0E21\u0E37\u0E2D\u0E19 (\u0E08\u0E31\u0E1A\u0E04\u0E39\u0E48\u0E23\u0E39\u0E1B"
    + "\u0E41\u0E1A\u0E1A)"},
      
    {JBIPSSvsBundle_th.OBI_COMPONENT_SVS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32"
    + "\u0E14\u0E01\u0E31\u0E1A\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E02"
    + "\u0E2D\u0E07\u0E2D\u0E07\u0E04\u0E4C\u0E1B\u0E23\u0E30\u0E01\u0E2D\u0E1A"},
      
    {JBIPSSvsBundle_th.OBI_METADATA_SVS_CATALOG_OBJ_MISSING, 
    "\u0E44\u0E21\u0E48\u0E21\u0E35\u0E2D\u0E2D\u0E1A\u0E40\u0E08\u0E01\u0E15\u0E4C"
    + "\u0E41\u0E04\u0E15\u0E15\u0E32\u0E25\u0E47\u0E2D\u0E01"},
      
    {JBIPSSvsBundle_th.DM_INVALID_CORRELATION_ID, 
    "ID \u0E04\u0E27\u0E32\u0E21\u0E2A\u0E31\u0E21\u0E1E\u0E31\u0E19\u0E18\u0E4C\u0E44\u0E21"
    + "\u0E48\u0E16\u0E39\u0E01\u0E15\u0E49\u0E2D\u0E07: {0}"},
      
    {JBIPSSvsBundle_th.OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED, 
    "\u0E44\u0E21\u0E48\u0E2A\u0E32\u0E21\u0E32\u0E23\u0E16\u0E40\u0E02\u0E49"
    + "\u0E32\u0E43\u0E0A\u0E49\u0E2D\u0E2D\u0E1A\u0E40\u0E08\u0E01\u0E15\u0E4C"
    + "\u0E41\u0E04\u0E15\u0E15\u0E32\u0E25\u0E47\u0E2D\u0E01"},
      
    {JBIPSSvsBundle_th.OBI_DATAMODEL_SVS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32"
    + "\u0E14\u0E01\u0E31\u0E1A\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E02"
    + "\u0E2D\u0E07\u0E42\u0E21\u0E40\u0E14\u0E25\u0E02\u0E49\u0E2D\u0E21\u0E39\u0E25"},
      
    {JBIPSSvsBundle_th.OBI_SAW_SVS_UNEXPECTED_EOF, 
    "\u0E1E\u0E1A EOF \u0E17\u0E35\u0E48\u0E44\u0E21\u0E48\u0E04\u0E32\u0E14\u0E2B"
    + "\u0E21\u0E32\u0E22"},
      
    {JBIPSSvsBundle_th.MD_COL_INTER_ENUM_DEFAULT, 
    "\u0E14\u0E35\u0E1F\u0E2D\u0E25\u0E15\u0E4C"},
      
    {JBIPSSvsBundle_th.MD_UNHANDLED_OBJ_OF_TYPE, 
    "{0} \u0E17\u0E35\u0E48\u0E44\u0E21\u0E48\u0E44\u0E14\u0E49\u0E08\u0E31\u0E14"
    + "\u0E01\u0E32\u0E23\u0E1B\u0E23\u0E30\u0E40\u0E20\u0E17: {1}"},
      
    {JBIPSSvsBundle_th.OBI_SEARCH_SVS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32"
    + "\u0E14\u0E01\u0E31\u0E1A\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E01"
    + "\u0E32\u0E23\u0E04\u0E49\u0E19\u0E2B\u0E32"},
      
    {JBIPSSvsBundle_th.OBI_SAW_SVS_UNSUPPORTED_TYPE, 
    "\u0E44\u0E21\u0E48\u0E23\u0E2D\u0E07\u0E23\u0E31\u0E1A\u0E1B\u0E23\u0E30\u0E40"
    + "\u0E20\u0E17 {0}"},
      
    {JBIPSSvsBundle_th.EXPR_COMP_OPER_ENUM_GREATER_OR_EQ, 
    "\u0E21\u0E32\u0E01\u0E01\u0E27\u0E48\u0E32\u0E2B\u0E23\u0E37\u0E2D\u0E40"
    + "\u0E17\u0E48\u0E32\u0E01\u0E31\u0E1A"},
      
    {JBIPSSvsBundle_th.OBI_INVOCATION_ERR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32"
    + "\u0E14\u0E43\u0E19\u0E01\u0E32\u0E23\u0E40\u0E23\u0E35\u0E22\u0E01\u0E43"
    + "\u0E0A\u0E49\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A"},
      
    {JBIPSSvsBundle_th.OBI_SAW_SVS_EXPECTING_START_STRING, 
    "\u0E23\u0E32\u0E22\u0E01\u0E32\u0E23\u0E04\u0E27\u0E23\u0E40\u0E23\u0E34\u0E48"
    + "\u0E21\u0E15\u0E49\u0E19\u0E14\u0E49\u0E27\u0E22\u0E2A\u0E15\u0E23\u0E34\u0E07"
    + " {0}"},
      
    {JBIPSSvsBundle_th.DM_INVALID_MODEL, 
    "\u0E42\u0E21\u0E40\u0E14\u0E25\u0E02\u0E49\u0E2D\u0E21\u0E39\u0E25\u0E44\u0E21\u0E48"
      + "\u0E16\u0E39\u0E01\u0E15\u0E49\u0E2D\u0E07"},
      
    {JBIPSSvsBundle_th.OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR, 
    "\u0E44\u0E21\u0E48\u0E23\u0E39\u0E49\u0E08\u0E31\u0E01\u0E1B\u0E23\u0E30\u0E40\u0E20\u0E17\u0E17\u0E35\u0E48"
    + "\u0E21\u0E32: {0}"},
      
    {JBIPSSvsBundle_th.MD_COL_INTER_ENUM_CLIENT_EVENT, 
    "\u0E2A\u0E48\u0E07\u0E2D\u0E35\u0E40\u0E27\u0E19\u0E15\u0E4C\u0E2B\u0E25\u0E31"
    + "\u0E01-\u0E23\u0E32\u0E22\u0E25\u0E30\u0E40\u0E2D\u0E35\u0E22\u0E14"},
      
    {JBIPSSvsBundle_th.EXPR_RANK_OPER_ENUM_BOTTOM, 
    "\u0E2D\u0E22\u0E39\u0E48\u0E43\u0E19\u0E2D\u0E31\u0E19\u0E14\u0E31\u0E1A"
    + "\u0E2A\u0E38\u0E14\u0E17\u0E49\u0E32\u0E22"},
      
    {JBIPSSvsBundle_th.EXPR_COMP_OPER_ENUM_NOT_NULL, 
    "\u0E44\u0E21\u0E48\u0E40\u0E1B\u0E47\u0E19\u0E19\u0E31\u0E25"},
      
    {JBIPSSvsBundle_th.INVALID_XML, 
    "XML {0} \u0E44\u0E21\u0E48\u0E16\u0E39\u0E01\u0E15\u0E49\u0E2D\u0E07"},
      
    {JBIPSSvsBundle_th.SC_INVALID_USER_PSWD, 
    "\u0E0A\u0E37\u0E48\u0E2D\u0E1C\u0E39\u0E49\u0E43\u0E0A\u0E49\u0E41\u0E25\u0E30"
    + "/\u0E2B\u0E23\u0E37\u0E2D\u0E23\u0E2B\u0E31\u0E2A\u0E1C\u0E48\u0E32\u0E19\u0E44"
    + "\u0E21\u0E48\u0E16\u0E39\u0E01\u0E15\u0E49\u0E2D\u0E07"},
      
    {JBIPSSvsBundle_th.OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR, 
    "\u0E44\u0E21\u0E48\u0E44\u0E14\u0E49\u0E23\u0E30\u0E1A\u0E38\u0E17\u0E35\u0E48"
    + "\u0E21\u0E32\u0E02\u0E2D\u0E07\u0E42\u0E21\u0E40\u0E14\u0E25\u0E02\u0E49\u0E2D"
    + "\u0E21\u0E39\u0E25"},
      
    {JBIPSSvsBundle_th.OBI_METADATA_SVS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32"
    + "\u0E14\u0E01\u0E31\u0E1A\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E02"
    + "\u0E2D\u0E07\u0E40\u0E21\u0E15\u0E30\u0E14\u0E32\u0E15\u0E49\u0E32"},
      
    {JBIPSSvsBundle_th.EXPR_COMP_OPER_ENUM_NULL, 
    "\u0E40\u0E1B\u0E47\u0E19\u0E19\u0E31\u0E25"},
      
    {JBIPSSvsBundle_th.SEARCH_FOLDER_NOT_UNDER_FOLDER, 
    "\u0E42\u0E1F\u0E25\u0E40\u0E14\u0E2D\u0E23\u0E4C {0} \u0E44\u0E21\u0E48"
    + "\u0E44\u0E14\u0E49\u0E2D\u0E22\u0E39\u0E48\u0E43\u0E19 {1}"},
      
    {JBIPSSvsBundle_th.MD_COL_INTER_ENUM_WRITEBACK, 
    "\u0E40\u0E02\u0E35\u0E22\u0E19\u0E01\u0E25\u0E31\u0E1A"},
      
    {JBIPSSvsBundle_th.MD_COL_INTER_ENUM_ACTION, 
    "\u0E19\u0E32\u0E27\u0E34\u0E40\u0E01\u0E15\u0E44\u0E1B\u0E22\u0E31\u0E07"
    + "\u0E23\u0E32\u0E22\u0E01\u0E32\u0E23"},
      
    {JBIPSSvsBundle_th.EXPR_LIST_OPER_ENUM_NOT_LIKE, 
    "\u0E44\u0E21\u0E48\u0E40\u0E2B\u0E21\u0E37\u0E2D\u0E19 (\u0E08\u0E31\u0E1A"
    + "\u0E04\u0E39\u0E48\u0E23\u0E39\u0E1B\u0E41\u0E1A\u0E1A)"},
      
    {JBIPSSvsBundle_th.EXPR_COMP_OPER_ENUM_EQUAL, 
    "\u0E40\u0E17\u0E48\u0E32\u0E01\u0E31\u0E1A"},
      
    {JBIPSSvsBundle_th.OBI_METADATA_SVS_CATALOG_OBJ_EXISTS, 
    "\u0E21\u0E35\u0E2D\u0E2D\u0E1A\u0E40\u0E08\u0E01\u0E15\u0E4C\u0E41\u0E04"
    + "\u0E15\u0E15\u0E32\u0E25\u0E47\u0E2D\u0E01\u0E41\u0E25\u0E49\u0E27"},
      
    {JBIPSSvsBundle_th.OBI_QUERY_SVS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32"
    + "\u0E14\u0E01\u0E31\u0E1A\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E02"
    + "\u0E2D\u0E07\u0E01\u0E32\u0E23\u0E2A\u0E37\u0E1A\u0E04\u0E49\u0E19"},
      
    {JBIPSSvsBundle_th.EXPR_LIST_OPER_ENUM_CONTAINS_ALL, 
    "\u0E1B\u0E23\u0E30\u0E01\u0E2D\u0E1A\u0E14\u0E49\u0E27\u0E22\u0E04\u0E48\u0E32"
    + "\u0E17\u0E31\u0E49\u0E07\u0E2B\u0E21\u0E14"},
      
    {JBIPSSvsBundle_th.EXPR_RANK_OPER_ENUM_TOP, 
    "\u0E2D\u0E22\u0E39\u0E48\u0E43\u0E19\u0E2D\u0E31\u0E19\u0E14\u0E31\u0E1A"
    + "\u0E41\u0E23\u0E01"},
      
    {JBIPSSvsBundle_th.EXPR_LIST_OPER_ENUM_ENDS_WITH, 
    "\u0E2A\u0E34\u0E49\u0E19\u0E2A\u0E38\u0E14\u0E14\u0E49\u0E27\u0E22"},
      
    {JBIPSSvsBundle_th.TAG_INVALID_TAG_VALUE, 
    "\u0E04\u0E48\u0E32\u0E02\u0E2D\u0E07\u0E41\u0E17\u0E47\u0E01\u0E44\u0E21\u0E48"
    + "\u0E16\u0E39\u0E01\u0E15\u0E49\u0E2D\u0E07: {0} "},
      
    {JBIPSSvsBundle_th.OBI_SAW_SVS_EXPECTING_DELIM, 
    "\u0E44\u0E21\u0E48\u0E1E\u0E1A\u0E15\u0E31\u0E27\u0E04\u0E31\u0E48\u0E19 {0}"
    + " \u0E43\u0E19 {1}"},
      
    {JBIPSSvsBundle_th.EXPR_SPEC_OPER_ENUM_PROMPTED, 
    "\u0E41\u0E2A\u0E14\u0E07\u0E1E\u0E23\u0E2D\u0E21\u0E15\u0E4C"},
      
    {JBIPSSvsBundle_th.OBI_SAW_SVS_DATAMODEL_ERROR, 
    "\u0E1E\u0E1A\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14\u0E43"
    + "\u0E19\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E02\u0E2D\u0E07"
    + "\u0E42\u0E21\u0E40\u0E14\u0E25\u0E02\u0E49\u0E2D\u0E21\u0E39\u0E25"},
      
    {JBIPSSvsBundle_th.DM_INVALID_COLUMN, 
    "\u0E04\u0E2D\u0E25\u0E31\u0E21\u0E19\u0E4C\u0E44\u0E21\u0E48\u0E16\u0E39"
    + "\u0E01\u0E15\u0E49\u0E2D\u0E07"},
      
    {JBIPSSvsBundle_th.EXPR_LIST_OPER_ENUM_NOT_IN, 
    "\u0E44\u0E21\u0E48\u0E2D\u0E22\u0E39\u0E48\u0E43\u0E19"},
      
    {JBIPSSvsBundle_th.DM_INVALID_SA, 
    "\u0E2B\u0E31\u0E27\u0E40\u0E23\u0E37\u0E48\u0E2D\u0E07\u0E44\u0E21\u0E48"
    + "\u0E16\u0E39\u0E01\u0E15\u0E49\u0E2D\u0E07"},
      
    {JBIPSSvsBundle_th.MD_INVALID_XML, 
    "XML \u0E44\u0E21\u0E48\u0E16\u0E39\u0E01\u0E15\u0E49\u0E2D\u0E07\u0E2A\u0E33"
    + "\u0E2B\u0E23\u0E31\u0E1A\u0E2D\u0E2D\u0E1A\u0E40\u0E08\u0E01\u0E15\u0E4C"
    + "\u0E40\u0E21\u0E15\u0E30\u0E14\u0E32\u0E15\u0E49\u0E32: {0}"},
      
    {JBIPSSvsBundle_th.MD_MISSING_ID, 
    "\u0E44\u0E21\u0E48\u0E44\u0E14\u0E49\u0E23\u0E30\u0E1A\u0E38 ID \u0E2D\u0E2D\u0E1A"
    + "\u0E40\u0E08\u0E01\u0E15\u0E4C\u0E40\u0E21\u0E15\u0E30\u0E14\u0E32\u0E15\u0E49"
    + "\u0E32"},
      
    {JBIPSSvsBundle_th.OBI_METADATA_RESOLVER_SVS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32"
    + "\u0E14\u0E01\u0E31\u0E1A\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E02"
    + "\u0E2D\u0E07\u0E15\u0E31\u0E27\u0E41\u0E1B\u0E25\u0E04\u0E48\u0E32\u0E40\u0E21"
    + "\u0E15\u0E30\u0E14\u0E32\u0E15\u0E49\u0E32"},
      
    {JBIPSSvsBundle_th.MD_COL_INTER_ENUM_NONE, 
    "\u0E44\u0E21\u0E48\u0E21\u0E35"},
      
    {JBIPSSvsBundle_th.OBI_EXPORT_SVS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32"
    + "\u0E14\u0E01\u0E31\u0E1A\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E02"
    + "\u0E2D\u0E07\u0E01\u0E32\u0E23\u0E40\u0E2D\u0E47\u0E01\u0E0B\u0E4C\u0E1B"
    + "\u0E2D\u0E23\u0E4C\u0E15"},
      
    {JBIPSSvsBundle_th.OBI_SECURITY_SVS_ERROR, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32"
    + "\u0E14\u0E01\u0E31\u0E1A\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A\u0E02"
    + "\u0E2D\u0E07\u0E01\u0E32\u0E23\u0E23\u0E31\u0E01\u0E29\u0E32\u0E04\u0E27\u0E32"
    + "\u0E21\u0E1B\u0E25\u0E2D\u0E14\u0E20\u0E31\u0E22"},
      
    {JBIPSSvsBundle_th.EXPR_LIST_OPER_ENUM_BEGIN_WITH, 
    "\u0E40\u0E23\u0E34\u0E48\u0E21\u0E15\u0E49\u0E19\u0E14\u0E49\u0E27\u0E22"},
      
    {JBIPSSvsBundle_th.EXPR_COMP_OPER_ENUM_LESS, 
    "\u0E19\u0E49\u0E2D\u0E22\u0E01\u0E27\u0E48\u0E32"},
      
    {JBIPSSvsBundle_th.EXPR_LIST_OPER_ENUM_IN, 
    "\u0E2D\u0E22\u0E39\u0E48\u0E43\u0E19"},
      
    {JBIPSSvsBundle_th.EXPR_LIST_OPER_ENUM_NOT_CONTAINS, 
    "\u0E44\u0E21\u0E48\u0E21\u0E35"},
      
    {JBIPSSvsBundle_th.OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR, 
    "ID \u0E41\u0E25\u0E30\u0E1B\u0E23\u0E30\u0E40\u0E20\u0E17\u0E02\u0E2D\u0E07"
    + "\u0E27\u0E34\u0E27\u0E44\u0E21\u0E48\u0E15\u0E23\u0E07\u0E01\u0E31\u0E19"},
      
    {JBIPSSvsBundle_th.EXPR_COMP_OPER_ENUM_GREATER, 
    "\u0E21\u0E32\u0E01\u0E01\u0E27\u0E48\u0E32"},
      
    {JBIPSSvsBundle_th.OBI_SVS_ERROR, 
    "\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14"
    + "\u0E02\u0E2D\u0E07\u0E40\u0E0B\u0E2D\u0E23\u0E4C\u0E27\u0E34\u0E2A"},
      
    {JBIPSSvsBundle_th.MD_ERROR_CREATE_OBJ_OF_TYPE, 
    "\u0E40\u0E01\u0E34\u0E14\u0E02\u0E49\u0E2D"
    + "\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32\u0E14"
    + "\u0E02\u0E13\u0E30\u0E2A\u0E23\u0E49\u0E32"
    + "\u0E07\u0E2D\u0E2D\u0E1A\u0E40\u0E08\u0E01"
    + "\u0E15\u0E4C\u0E1B\u0E23\u0E30\u0E40\u0E20"
    + "\u0E17: {0}"},
      
    {JBIPSSvsBundle_th.DM_INVALID_COLUMN_FORMULA, 
    "\u0E2A\u0E39\u0E15\u0E23\u0E02\u0E2D\u0E07\u0E04\u0E2D\u0E25"
    + "\u0E31\u0E21\u0E19\u0E4C\u0E44\u0E21\u0E48\u0E16\u0E39\u0E01"
    + "\u0E15\u0E49\u0E2D\u0E07"},
      
    {JBIPSSvsBundle_th.MD_ERROR, 
    "\u0E02\u0E49\u0E2D\u0E1C\u0E34\u0E14\u0E1E\u0E25\u0E32"
    + "\u0E14\u0E02\u0E2D\u0E07\u0E40\u0E21\u0E15\u0E30\u0E14"
    + "\u0E32\u0E15\u0E49\u0E32: {0}"},
      
    {JBIPSSvsBundle_th.MD_INVALID_TYPE, 
    "\u0E1B\u0E23\u0E30\u0E40\u0E20\u0E17\u0E44\u0E21\u0E48\u0E16\u0E39\u0E01"
    + "\u0E15\u0E49\u0E2D\u0E07: {0}"},
      
    {JBIPSSvsBundle_th.EXPR_COMP_OPER_ENUM_NOT_EQ, 
    "\u0E44\u0E21\u0E48\u0E40\u0E17\u0E48\u0E32\u0E01\u0E31\u0E1A"},
  };
  // begin keys for resource bundle
  public static final String SEARCH_FOLDER_NOT_SHARED_FOLDER = "SEARCH_FOLDER_NOT_SHARED_FOLDER";
  /**
   * Each key constant holds a string spelled exactly like its own name, and the table above refers
   * to the constants. Changing one literal therefore changes the key in the table as well, and a
   * caller that still passes the old spelling as a plain string then gets no match from this
   * bundle. This key's text has no argument markers.
   */
  public static final String OBI_RPDMETADATA_SVS_ODBC_ERROR = "OBI_RPDMETADATA_SVS_ODBC_ERROR";
  public static final String OBI_TAG_SVS_ERROR = "OBI_TAG_SVS_ERROR";
  public static final String MD_COL_INTER_ENUM_DRILL = "MD_COL_INTER_ENUM_DRILL";
  public static final String OBI_INTERACTION_SVS_ERROR = "OBI_INTERACTION_SVS_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_LESS_OR_EQ = "EXPR_COMP_OPER_ENUM_LESS_OR_EQ";
  public static final String MD_CATALOG_ROOT = "MD_CATALOG_ROOT";
  public static final String EXPR_COMP_OPER_ENUM_BETWEEN = "EXPR_COMP_OPER_ENUM_BETWEEN";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_PATH";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_TYPE";
  public static final String OBI_SECURITY_SVS_OPSS_ERROR = "OBI_SECURITY_SVS_OPSS_ERROR";
  public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ERROR";
  public static final String OBI_RPDMETADATA_SVS_ERROR = "OBI_RPDMETADATA_SVS_ERROR";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML = "OBI_METADATA_SVS_CATALOG_OBJ_INVALID_XML";
  /**
   * The text ends with a colon and a space followed by {0}. Formatted by MessageFormat with the
   * single argument "x", the result is the fixed text followed by ": x". With no arguments, the
   * {0} marker stays in the output as literal text.
   */
  public static final String MD_UNABLE_TO_FETCH = "MD_UNABLE_TO_FETCH";
  public static final String MD_SHARED_FOLDERS = "MD_SHARED_FOLDERS";
  /**
   * Takes one argument in the {0} slot at the end of its text, placed after a colon in the same
   * way as the fetch message above.
   */
  public static final String MD_UNHANDLED_TYPE = "MD_UNHANDLED_TYPE";
  public static final String OBI_SECURITY_SVS_LOGIN_FAILED = "OBI_SECURITY_SVS_LOGIN_FAILED";
  public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ANY = "EXPR_LIST_OPER_ENUM_CONTAINS_ANY";
  public static final String EXPR_LIST_OPER_ENUM_LIKE = "EXPR_LIST_OPER_ENUM_LIKE";
  public static final String OBI_COMPONENT_SVS_ERROR = "OBI_COMPONENT_SVS_ERROR";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_MISSING = "OBI_METADATA_SVS_CATALOG_OBJ_MISSING";
  /**
   * Also a one-argument text ending in ": {0}". MessageFormat renders a number argument through
   * NumberFormat, so 12345 gains a grouping separator and prints as 12,345 in a locale that groups
   * digits with commas; pass a string to keep the value exactly as given.
   */
  public static final String DM_INVALID_CORRELATION_ID = "DM_INVALID_CORRELATION_ID";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED = "OBI_METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED";
  public static final String OBI_DATAMODEL_SVS_ERROR = "OBI_DATAMODEL_SVS_ERROR";
  public static final String OBI_SAW_SVS_UNEXPECTED_EOF = "OBI_SAW_SVS_UNEXPECTED_EOF";
  public static final String MD_COL_INTER_ENUM_DEFAULT = "MD_COL_INTER_ENUM_DEFAULT";
  /**
   * The only text here that begins with a marker: {0} comes first and {1} follows a colon at the
   * end. MessageFormat.format with the arguments "A" and "B" yields A, the fixed words, then ":
   * B". Passing only one argument leaves {1} in the result as literal text.
   */
  public static final String MD_UNHANDLED_OBJ_OF_TYPE = "MD_UNHANDLED_OBJ_OF_TYPE";
  public static final String OBI_SEARCH_SVS_ERROR = "OBI_SEARCH_SVS_ERROR";
  /**
   * One-argument text with {0} at its end, preceded by a space rather than a colon.
   */
  public static final String OBI_SAW_SVS_UNSUPPORTED_TYPE = "OBI_SAW_SVS_UNSUPPORTED_TYPE";
  public static final String EXPR_COMP_OPER_ENUM_GREATER_OR_EQ = "EXPR_COMP_OPER_ENUM_GREATER_OR_EQ";
  public static final String OBI_INVOCATION_ERR = "OBI_INVOCATION_ERR";
  /**
   * The {0} marker ends the text after a space; the delimiter message further down uses the same
   * marker style but has two slots.
   */
  public static final String OBI_SAW_SVS_EXPECTING_START_STRING = "OBI_SAW_SVS_EXPECTING_START_STRING";
  public static final String DM_INVALID_MODEL = "DM_INVALID_MODEL";
  /**
   * One argument after ": " at the end of the text, the same shape as the unhandled type messages
   * above.
   */
  public static final String OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR = "OBI_SAW_SVS_TREE_NODE_UNKNOWN_ERROR";
  public static final String MD_COL_INTER_ENUM_CLIENT_EVENT = "MD_COL_INTER_ENUM_CLIENT_EVENT";
  public static final String EXPR_RANK_OPER_ENUM_BOTTOM = "EXPR_RANK_OPER_ENUM_BOTTOM";
  public static final String EXPR_COMP_OPER_ENUM_NOT_NULL = "EXPR_COMP_OPER_ENUM_NOT_NULL";
  /**
   * Kept separate from MD_INVALID_XML further down. Here {0} sits between the ASCII word XML and
   * the rest of the text, whereas the other key's text puts its argument after a colon at the end.
   */
  public static final String INVALID_XML = "INVALID_XML";
  public static final String SC_INVALID_USER_PSWD = "SC_INVALID_USER_PSWD";
  public static final String OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR = "OBI_SAW_SVS_DATAMODEL_SOURCE_ERROR";
  public static final String OBI_METADATA_SVS_ERROR = "OBI_METADATA_SVS_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_NULL = "EXPR_COMP_OPER_ENUM_NULL";
  /**
   * Two slots, {0} and {1}, each set off by spaces inside the text. MessageFormat with the
   * arguments "a" and "b" substitutes both, and an argument array longer than two is accepted with
   * the extra entries ignored.
   */
  public static final String SEARCH_FOLDER_NOT_UNDER_FOLDER = "SEARCH_FOLDER_NOT_UNDER_FOLDER";
  public static final String MD_COL_INTER_ENUM_WRITEBACK = "MD_COL_INTER_ENUM_WRITEBACK";
  public static final String MD_COL_INTER_ENUM_ACTION = "MD_COL_INTER_ENUM_ACTION";
  public static final String EXPR_LIST_OPER_ENUM_NOT_LIKE = "EXPR_LIST_OPER_ENUM_NOT_LIKE";
  public static final String EXPR_COMP_OPER_ENUM_EQUAL = "EXPR_COMP_OPER_ENUM_EQUAL";
  public static final String OBI_METADATA_SVS_CATALOG_OBJ_EXISTS = "OBI_METADATA_SVS_CATALOG_OBJ_EXISTS";
  public static final String OBI_QUERY_SVS_ERROR = "OBI_QUERY_SVS_ERROR";
  public static final String EXPR_LIST_OPER_ENUM_CONTAINS_ALL = "EXPR_LIST_OPER_ENUM_CONTAINS_ALL";
  public static final String EXPR_RANK_OPER_ENUM_TOP = "EXPR_RANK_OPER_ENUM_TOP";
  public static final String EXPR_LIST_OPER_ENUM_ENDS_WITH = "EXPR_LIST_OPER_ENUM_ENDS_WITH";
  /**
   * The text ends with "{0} ", including a trailing space, so both the raw text and any result
   * formatted from it end with a space after the argument; code that compares or trims the message
   * has to allow for it.
   */
  public static final String TAG_INVALID_TAG_VALUE = "TAG_INVALID_TAG_VALUE";
  /**
   * Needs two arguments: {0} in the middle and {1} at the end, each preceded by a space.
   */
  public static final String OBI_SAW_SVS_EXPECTING_DELIM = "OBI_SAW_SVS_EXPECTING_DELIM";
  public static final String EXPR_SPEC_OPER_ENUM_PROMPTED = "EXPR_SPEC_OPER_ENUM_PROMPTED";
  public static final String OBI_SAW_SVS_DATAMODEL_ERROR = "OBI_SAW_SVS_DATAMODEL_ERROR";
  public static final String DM_INVALID_COLUMN = "DM_INVALID_COLUMN";
  public static final String EXPR_LIST_OPER_ENUM_NOT_IN = "EXPR_LIST_OPER_ENUM_NOT_IN";
  public static final String DM_INVALID_SA = "DM_INVALID_SA";
  /**
   * One argument after ": " at the end of the text.
   */
  public static final String MD_INVALID_XML = "MD_INVALID_XML";
  public static final String MD_MISSING_ID = "MD_MISSING_ID";
  public static final String OBI_METADATA_RESOLVER_SVS_ERROR = "OBI_METADATA_RESOLVER_SVS_ERROR";
  /**
   * This key and EXPR_LIST_OPER_ENUM_NOT_CONTAINS have the same escape sequence as their text, so
   * the two keys render identically. Editing one row does not change the other.
   */
  public static final String MD_COL_INTER_ENUM_NONE = "MD_COL_INTER_ENUM_NONE";
  public static final String OBI_EXPORT_SVS_ERROR = "OBI_EXPORT_SVS_ERROR";
  public static final String OBI_SECURITY_SVS_ERROR = "OBI_SECURITY_SVS_ERROR";
  public static final String EXPR_LIST_OPER_ENUM_BEGIN_WITH = "EXPR_LIST_OPER_ENUM_BEGIN_WITH";
  public static final String EXPR_COMP_OPER_ENUM_LESS = "EXPR_COMP_OPER_ENUM_LESS";
  public static final String EXPR_LIST_OPER_ENUM_IN = "EXPR_LIST_OPER_ENUM_IN";
  /**
   * Shares its text with MD_COL_INTER_ENUM_NONE, so a lookup of either key returns equal strings
   * and the output alone cannot tell which key produced it.
   */
  public static final String EXPR_LIST_OPER_ENUM_NOT_CONTAINS = "EXPR_LIST_OPER_ENUM_NOT_CONTAINS";
  public static final String OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR = "OBI_SAW_SVS_DATAMODEL_VIEW_ID_ERROR";
  public static final String EXPR_COMP_OPER_ENUM_GREATER = "EXPR_COMP_OPER_ENUM_GREATER";
  public static final String OBI_SVS_ERROR = "OBI_SVS_ERROR";
  /**
   * One argument after ": " at the end of a text built from six concatenated literals. The
   * compiler joins constant concatenations into a single string, so the split has no run-time
   * cost.
   */
  public static final String MD_ERROR_CREATE_OBJ_OF_TYPE = "MD_ERROR_CREATE_OBJ_OF_TYPE";
  public static final String DM_INVALID_COLUMN_FORMULA = "DM_INVALID_COLUMN_FORMULA";
  /**
   * One-argument text ending in ": {0}".
   */
  public static final String MD_ERROR = "MD_ERROR";
  /**
   * Same shape: a single {0} after a colon.
   */
  public static final String MD_INVALID_TYPE = "MD_INVALID_TYPE";
  /**
   * The last key; its text has no markers, so formatting it with any arguments returns the text
   * unchanged.
   */
  public static final String EXPR_COMP_OPER_ENUM_NOT_EQ = "EXPR_COMP_OPER_ENUM_NOT_EQ";
}
