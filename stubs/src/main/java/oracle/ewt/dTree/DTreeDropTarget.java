/*
 * Stand-in for DTreeDropTarget of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/** Says whether, and takes, a drop onto an item. */
public interface DTreeDropTarget
{
  int getTargetAction(DTreeItem item, int childIndex, Point locationWithinItem,
                      DataFlavor[] flavors, int userAction, int sourceActions);
  boolean handleDrop(DTreeItem item, int childIndex, Point location,
                     Transferable transferable, int action);
}
