/*
 * Declares read access to a grid of typed cells addressed by row and column index. A column index
 * comes from a name through getColumn, and each cell can be read as a string, date, number or
 * object, tested for emptiness, hashed, or compared across two rows over a set of sort columns.
 */
package oracle.xdo.template.online.dms.dataset;

import java.util.Date;

import oracle.xdo.template.online.dms.common.IData;

/**
 * Read access by row and column shared by tables, views and view subsets.
 */
public interface ReadView extends IData
{
  public String getContextPath();
  public Table getContextTable();
  public String getColumnName(int col);
  public String getXPath(int col);
  public int getColumnCount();
  public int getRowCount();
  public int getColumn(String name);
  public IData.TYPE getType(int col);
  public boolean isEmptyOrNull(int row, int col);
  public String getString(int row, int col);
  public Date getDate(int row, int col);
  public double getDoubleValue(int row, int col);
  public int getIntValue(int row, int col);
  public long getLongValue(int row, int col);
  public Object getValue(int row, int col);
  public int hashCode(int row, int col);
  public int compare(int row1, int row2, int[] sortCols, int[] direction);
  public void printDiagnostics();
}
