/*
 * Stand-in for Painter of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public interface Painter
{
  Dimension getPreferredSize(PaintContext context);
  Dimension getMinimumSize(PaintContext context);
  boolean isTransparent(PaintContext context);
  void paint(PaintContext context, Graphics g, int x, int y, int width, int height);
}
