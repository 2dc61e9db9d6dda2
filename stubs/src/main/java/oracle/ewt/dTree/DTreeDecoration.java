/*
 * Stand-in for DTreeDecoration of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/** Draws what stands around an item (lines, expansion buttons) and takes clicks on it. */
public interface DTreeDecoration
{
  ImmInsets getDecorationInsets(DTree tree);
  /** g is translated to the item's row; x is the item's left edge. */
  void paintDecoration(PaintContext context, Graphics g, DTreeItem item, int x, int height);
  /** The event is in canvas coordinates. */
  void processMouseEvent(MouseEvent evt, DTreeItem item);
}
