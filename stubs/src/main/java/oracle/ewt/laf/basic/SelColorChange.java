/*
 * Stand-in for SelColorChange of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

/** Paints the wrapped painter with the selection background colour when selected. */
public class SelColorChange extends AbstractPainter
{
  private Painter _wrapped;

  public SelColorChange(Painter wrapped)
  {
    _wrapped = wrapped;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _wrapped.getPreferredSize(context);
  }

  public void paint(final PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if ((context.getPaintState() & PaintContext.STATE_SELECTED) == 0)
    {
      _wrapped.paint(context, g, x, y, width, height);
      return;
    }
    PaintContextProxy selected = new PaintContextProxy()
    {
      public Color getPaintBackground()
      {
        return new Color(0, 0, 128);
      }
    };
    selected.setPaintContext(context);
    _wrapped.paint(selected, g, x, y, width, height);
  }
}
