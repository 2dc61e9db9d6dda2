/*
 * Stand-in for OracleInsetBorderPainter of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/** A one-pixel sunken border. */
public class OracleInsetBorderPainter extends AbstractPainter
{
  public OracleInsetBorderPainter(boolean fill)
  {
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(2, 2);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    g.setColor(Color.gray);
    g.drawLine(x, y, x + width - 1, y);
    g.drawLine(x, y, x, y + height - 1);
    g.setColor(Color.white);
    g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
    g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
  }
}
