/*
 * Read and write view over a table: adds columns by XPath or formula, gives typed cell access by
 * view row and column, maps view rows to table rows, and compares, groups and links rows to child
 * tables.
 */
package oracle.xdo.template.online.dms.dataset;

import java.util.Date;
import java.util.List;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IPredicate;
import oracle.xdo.template.online.dms.common.internal.IExpressionFieldView;

public interface View extends ReadView
{ 

  public View copy();
  /**
   * Returns the index of the added column.
   */
  public int addColumn(String xPath);

  public int addColumn(String xPath, boolean sql);

  public int addFormulaColumn(String name, IExpressionFieldView eField);

  public String getContextPath();

  public Table getContextTable();

  //---------------------------------------------------------------------
  // Access underlying Dataset
  //---------------------------------------------------------------------
  public DataSet getDataSet();

  //---------------------------------------------------------------------
  // Column Information
  //---------------------------------------------------------------------
  public int getColumnCount();

  //---------------------------------------------------------------------
  // Row information
  //---------------------------------------------------------------------
  public int getRowCount();

  //---------------------------------------------------------------------
  // Methods to access the Column Information
  //---------------------------------------------------------------------
  public String getXPath(int pCol);

  public String getColumnName(int pCol);

  //---------------------------------------------------------------------
  // Returns the data type of the column
  //---------------------------------------------------------------------
  public IData.TYPE getType(int col);

  //---------------------------------------------------------------------
  // Methods to access the Data
  //---------------------------------------------------------------------
  boolean isEmptyOrNull(int row, int col);

  public String getString(int row, int col);

  public int getIndex(int row, int col);

  public Date getDate(int row, int col);

  public double getDoubleValue(int row, int col);

  public int getIntValue(int row, int col);

  public long getLongValue(int row, int col);

  public Object getValue(int row, int col);

  /**
   * Converts a view row index into the row of the underlying table.
   */
  public int getTableRow(int viewRow);

  public boolean evaluate(int row, int col, IPredicate predicate);

  //---------------------------------------------------------------------
  // Row comparison and grouping operations
  //---------------------------------------------------------------------
  public int hashCode(int row, int column);

  /**
   * sortCols lists column indexes in priority order.
   */
  public int compare(int row1, int row2, int[] sortCols, int[] direction);

  public boolean equals(int col, int row, int index);

  /**
   * TableUtil calls this with a null subset and with an explicit subset; the Grouping it returns
   * is walked with first and next until -1.
   */
  public Grouping group(int col, ViewSubset subset);

  public Grouping group(int col, ViewSubset subset, List<IPredicate> filter);

  public int getAncesterRow(int row, int col);

  public Table getChildTable(int col);

  /**
   * Two entries: the first and the bounding child row for this row.
   */
  public int[] getChildRows(int row, int col);

  public int[] calculatePath(String xPath);

  public Column getInternalColumn(String fieldname);

  public Column getInternalColumn(int col);

  public void printDiagnostics();
}
