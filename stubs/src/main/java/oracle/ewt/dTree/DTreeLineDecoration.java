/*
 * Stand-in for DTreeLineDecoration of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/** Plain lines joining each visible item to its parent, one indent left of it. */
public class DTreeLineDecoration implements DTreeDecoration
{
  public ImmInsets getDecorationInsets(DTree tree)
  {
    return new ImmInsets(0, tree.getIndentWidth(), 0, 0);
  }

  public void paintDecoration(PaintContext context, Graphics g, DTreeItem item, int x, int height)
  {
    DTreeItem parent = item.getParent();
    DTree tree = item.getTree();
    if (parent == null || tree == null)
      return;
    int indent = tree.getIndentWidth();
    int midx = x - indent / 2;
    int midy = height / 2;
    g.setColor(Color.gray);
    g.drawLine(midx, midy, x - 2, midy);
    boolean last = item.getIndex() == parent.getItemCount() - 1;
    if (parent != tree.getRoot() || item.getIndex() > 0)
      g.drawLine(midx, 0, midx, last ? midy : height);
    else if (!last)
      g.drawLine(midx, midy, midx, height);
    // the lines of the ancestors that have later siblings pass through this row
    int ax = midx - indent;
    for (DTreeItem a = parent; a != null && a.getParent() != null; a = a.getParent(), ax -= indent)
      if (a.getIndex() < a.getParent().getItemCount() - 1)
        g.drawLine(ax, 0, ax, height);
  }

  public void processMouseEvent(MouseEvent evt, DTreeItem item)
  {
  }
}
