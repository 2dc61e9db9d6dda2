/*
 * Stand-in for DTreeButtonDecoration of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/** A plus or minus box one indent left of each expandable item; a click on it toggles. */
public class DTreeButtonDecoration implements DTreeDecoration
{
  private static final int _SIZE = 9;

  public ImmInsets getDecorationInsets(DTree tree)
  {
    return new ImmInsets(0, tree.getIndentWidth(), 0, 0);
  }

  public void paintDecoration(PaintContext context, Graphics g, DTreeItem item, int x, int height)
  {
    if (item.getParent() == null || !item.isExpandable())
      return;
    int indent = item.getTree().getIndentWidth();
    int bx = x - indent / 2 - _SIZE / 2;
    int by = height / 2 - _SIZE / 2;
    g.setColor(Color.white);
    g.fillRect(bx, by, _SIZE, _SIZE);
    g.setColor(Color.darkGray);
    g.drawRect(bx, by, _SIZE - 1, _SIZE - 1);
    g.drawLine(bx + 2, by + _SIZE / 2, bx + _SIZE - 3, by + _SIZE / 2);
    if (!item.isExpanded())
      g.drawLine(bx + _SIZE / 2, by + 2, bx + _SIZE / 2, by + _SIZE - 3);
  }

  public void processMouseEvent(MouseEvent evt, DTreeItem item)
  {
    if (evt.getID() != MouseEvent.MOUSE_PRESSED || !item.isExpandable())
      return;
    int indent = item.getTree().getIndentWidth();
    int x = evt.getX();
    if (x >= item.getX() - indent && x < item.getX())
    {
      item.setExpanded(!item.isExpanded());
      evt.consume();
    }
  }
}
