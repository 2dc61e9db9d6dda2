/*
 * Stand-in for DTreeStackingDecoration of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/** Two decorations drawn one over the other; the first one drawn first. */
public class DTreeStackingDecoration implements DTreeDecoration
{
  private DTreeDecoration _bottom, _top;

  public DTreeStackingDecoration(DTreeDecoration bottom, DTreeDecoration top)
  {
    _bottom = bottom;
    _top = top;
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    ImmInsets a = _bottom.getDecorationInsets(tree);
    ImmInsets b = _top.getDecorationInsets(tree);
    return new ImmInsets(Math.max(a.top, b.top), Math.max(a.left, b.left),
                         Math.max(a.bottom, b.bottom), Math.max(a.right, b.right));
  }

  public void paintDecoration(PaintContext context, Graphics g, DTreeItem item, int x, int height)
  {
    _bottom.paintDecoration(context, g, item, x, height);
    _top.paintDecoration(context, g, item, x, height);
  }

  public void processMouseEvent(MouseEvent evt, DTreeItem item)
  {
    _top.processMouseEvent(evt, item);
    if (!evt.isConsumed())
      _bottom.processMouseEvent(evt, item);
  }
}
