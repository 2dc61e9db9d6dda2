/*
 * Stand-in for FixedBorderPainter of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/** An empty border of fixed widths, around a wrapped painter if one is given. */
public class FixedBorderPainter extends AbstractPainter
{
  private Painter _wrapped;
  private int _top, _left, _bottom, _right;

  public FixedBorderPainter(int top, int left, int bottom, int right)
  {
    this(null, top, left, bottom, right, false);
  }

  public FixedBorderPainter(Painter wrapped, int top, int left, int bottom, int right, boolean fill)
  {
    _wrapped = wrapped;
    _top = top;
    _left = left;
    _bottom = bottom;
    _right = right;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Dimension d = (_wrapped == null) ? new Dimension(0, 0) : _wrapped.getPreferredSize(context);
    return new Dimension(d.width + _left + _right, d.height + _top + _bottom);
  }

  public java.awt.Insets getInsets(PaintContext context)
  {
    return new java.awt.Insets(_top, _left, _bottom, _right);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if (_wrapped != null)
      _wrapped.paint(context, g, x + _left, y + _top, width - _left - _right, height - _top - _bottom);
  }
}
