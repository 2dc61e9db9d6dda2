/*
 * Stand-in for OneDDataSource of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dataSource;

/** A list of values. */
public interface OneDDataSource
{
  int getItemCount();
  Object getData(int index);
  void setData(int index, Object data);
  void addDataSourceListener(OneDDataSourceListener listener);
  void removeDataSourceListener(OneDDataSourceListener listener);
}
