/*
 * Stand-in for OracleSelectionPainter of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.laf.oracle;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/** Fills the background colour of the context behind the wrapped painter when selected. */
public class OracleSelectionPainter extends AbstractPainter
{
  private Painter _wrapped;

  public OracleSelectionPainter(Painter wrapped)
  {
    _wrapped = wrapped;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _wrapped.getPreferredSize(context);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if ((context.getPaintState() & PaintContext.STATE_SELECTED) != 0)
    {
      g.setColor(context.getPaintBackground());
      g.fillRect(x, y, width, height);
    }
    _wrapped.paint(context, g, x, y, width, height);
  }
}
