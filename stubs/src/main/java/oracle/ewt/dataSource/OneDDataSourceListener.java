/*
 * Stand-in for OneDDataSourceListener of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dataSource;

import java.util.EventListener;

public interface OneDDataSourceListener extends EventListener
{
  void itemsAdded(OneDDataSourceEvent e);
  void itemsRemoved(OneDDataSourceEvent e);
  void invalidateItems(OneDDataSourceEvent e);
}
