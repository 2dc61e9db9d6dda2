/*
 * Stand-in for TwoDDataSource of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dataSource;

/** A table of values, column by row. */
public interface TwoDDataSource
{
  int getColumnCount();
  int getRowCount();
  Object getData(int columnIndex, int rowIndex);
  void setData(int columnIndex, int rowIndex, Object data);
  void addDataSourceListener(TwoDDataSourceListener listener);
  void removeDataSourceListener(TwoDDataSourceListener listener);
}
