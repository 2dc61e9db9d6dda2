/*
 * Stand-in for DTreeDragSource of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.awt.datatransfer.Transferable;

/** Says whether, and how, an item may be dragged. */
public interface DTreeDragSource
{
  Transferable getTransferable(DTreeItem item);
  int getSourceActions(DTreeItem item);
  void dragDropEnd(DTreeItem item, int action);
}
