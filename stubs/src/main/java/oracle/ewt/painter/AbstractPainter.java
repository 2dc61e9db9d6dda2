/*
 * Stand-in for AbstractPainter of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public abstract class AbstractPainter implements Painter
{
  public Dimension getPreferredSize(PaintContext context)
  {
    return getMinimumSize(context);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  /** The border widths, for painters that paint a border. */
  public java.awt.Insets getInsets(PaintContext context)
  {
    return new java.awt.Insets(0, 0, 0, 0);
  }

  public boolean isTransparent(PaintContext context)
  {
    return true;
  }

  public abstract void paint(PaintContext context, Graphics g, int x, int y, int width, int height);
}
