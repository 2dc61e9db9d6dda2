/*
 * Shared text pieces for the XML built by EssJdbcBufferedResultProcessor: element names, tag
 * delimiters, tab strings for indentation and a newline. An opening tag is written as
 * START+name+END and a closing tag as CLOSE+name+END, and TABn indents by n levels.
 */
package oracle.xdo.essjdbcacc;

public class EssJdbcBufferedResultText {
  
  protected static final String RESPONSE   = "Response";
  protected static final String AXES       = "Axes";
  protected static final String AXIS       = "Axis";
  protected static final String TUPLES     = "Tuples";
  protected static final String TUPLE      = "Tuple";
  protected static final String MEMBER     = "Member";
  protected static final String CAPTION    = "Caption";
  protected static final String CELLDATA   = "CellData";
  protected static final String CELL       = "Cell";
  protected static final String VALUE      = "Value";
  protected static final String FMTVALUE   = "FmtValue";
  protected static final String ROWSET     = "Rowset";
  protected static final String ROW        = "Row";

  /**
   * Used both as an element name and as the member property name that is looked up.
   */
  protected static final String ANCESTOR_NAMES = "ANCESTOR_NAMES";
  
  protected static final String START = "<";
  protected static final String END = ">";
  protected static final String CLOSE = "</";
  
  protected static final String TAB = "\t";
  protected static final String TAB2 = "\t\t";
  protected static final String TAB3 = "\t\t\t";
  protected static final String TAB4 = "\t\t\t\t";
  protected static final String TAB5 = "\t\t\t\t\t";
  protected static final String TAB6 = "\t\t\t\t\t\t";  
  protected static final String TAB7 = "\t\t\t\t\t\t\t";  
  
  protected static final String NEWLINE = "\n";
  
}
