/*
 * Stand-in for PainterJoiner of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/** Paints two painters side by side, the first one left. */
public class PainterJoiner extends AbstractPainter
{
  private Painter _first, _second;

  public PainterJoiner(Painter first, Painter second, int axis)
  {
    _first = first;
    _second = second;
  }

  public PainterJoiner(Painter first, Painter second)
  {
    this(first, second, 0);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Dimension a = _first.getPreferredSize(context);
    Dimension b = _second.getPreferredSize(context);
    return new Dimension(a.width + (a.width > 0 ? 4 : 0) + b.width, Math.max(a.height, b.height));
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Dimension a = _first.getPreferredSize(context);
    _first.paint(context, g, x, y, a.width, height);
    int gap = a.width + (a.width > 0 ? 4 : 0);
    _second.paint(context, g, x + gap, y, width - gap, height);
  }
}
