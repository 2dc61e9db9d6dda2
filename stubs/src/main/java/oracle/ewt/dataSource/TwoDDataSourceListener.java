/*
 * Stand-in for TwoDDataSourceListener of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dataSource;

import java.util.EventListener;

public interface TwoDDataSourceListener extends EventListener
{
  void rowsAdded(TwoDDataSourceEvent e);
  void rowsRemoved(TwoDDataSourceEvent e);
}
