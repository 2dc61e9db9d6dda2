/*
 * Stand-in for DTreeItem of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/** One item of a DTree. Coordinates are those of the tree's canvas. */
public interface DTreeItem
{
  DTree getTree();
  DTreeItem getParent();
  int getIndex();
  int getItemCount();
  DTreeItem getItem(int index);
  boolean isExpandable();
  boolean isExpanded();
  void setExpanded(boolean expanded);
  String getLabel();
  Image getIcon();
  int getX();
  int getY();
  Dimension getSize();
  void layout(int x, int y);
  int getSubTreeX();
  int getSubTreeY();
  int getSubTreeWidth();
  int getSubTreeHeight();
  /** The item of this subtree at the canvas point, or null. */
  DTreeItem getItemAt(int x, int y);
  void paint(Graphics g, boolean isSelected, boolean isFocused, int width, int height);
  DTreeDragSource getDragSource();
  DTreeDropTarget getDropTarget();
  /** Joins the item to its parent, or to the tree for the root. */
  void setParent(DTreeItem parent, DTree tree);
}
