/*
 * Stand-in for DTreeExpansionListener of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.util.EventListener;

public interface DTreeExpansionListener extends EventListener
{
  void dTreeItemExpanding(DTreeItemEvent evt);
  void dTreeItemExpanded(DTreeItemEvent evt);
  void dTreeItemCollapsing(DTreeItemEvent evt);
  void dTreeItemCollapsed(DTreeItemEvent evt);
}
