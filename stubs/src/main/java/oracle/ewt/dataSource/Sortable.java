/*
 * Stand-in for Sortable of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dataSource;

/** A data source that can sort its rows by a column. */
public interface Sortable
{
  void sort(int column, boolean ascending);
}
