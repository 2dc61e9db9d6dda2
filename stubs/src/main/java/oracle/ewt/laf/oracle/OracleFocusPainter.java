/*
 * Stand-in for OracleFocusPainter of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.laf.oracle;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/** Draws a focus rectangle around the wrapped painter when focused. */
public class OracleFocusPainter extends AbstractPainter
{
  private Painter _wrapped;

  public OracleFocusPainter(Painter wrapped)
  {
    _wrapped = wrapped;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Dimension d = _wrapped.getPreferredSize(context);
    return new Dimension(d.width + 2, d.height + 2);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    _wrapped.paint(context, g, x + 1, y + 1, width - 2, height - 2);
    if ((context.getPaintState() & PaintContext.STATE_FOCUSED) != 0)
    {
      g.setColor(context.getPaintForeground());
      g.drawRect(x, y, width - 1, height - 1);
    }
  }
}
