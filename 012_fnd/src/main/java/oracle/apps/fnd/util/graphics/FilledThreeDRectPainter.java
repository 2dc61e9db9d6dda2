package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * A painter to decorate an Area with filled 3D etchings.
 */
public class FilledThreeDRectPainter extends AbstractPainter 
{
  public static final String RCS_ID = "$Header: FilledThreeDRectPainter.java 120.0 2005/05/07 11:20:40 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

  private Color fill;
  private Color hilight;
  private Color shadow;

  /**
      Provide a painter that draws a bevelled etching around a component.
      Unlike ordinary etchings, the etching drawn by this painter
      also fills in the component's background using the given color.
      The hilight color used is a lightened version, and
      the shadow color is a darker version.
   */
  public FilledThreeDRectPainter(Color fill)
  {
    this.fill = fill;
    // The highlight is the fill color hinted twice; the shadow uses Color.darker.
    this.hilight = ColorUtils.getThreeDHighlightColor(fill);
    this.shadow = fill.darker();
  }

  /**
      Provide a painter that draws a bevelled etching around a component.
      Unlike ordinary etchings, the etching drawn by this painter also
      fills in the component's background.
   */
  public FilledThreeDRectPainter(Color fill, Color hilight, Color shadow)
  {
    this.fill = fill;
    this.hilight = hilight;
    this.shadow = shadow;
  }

  /**
      Since this class draws with a fill color, it is not valid for its
      use as a painter to be claimed transparent.
   */
  public boolean isTransparent(PaintContext context)
  {
    return false;
  }

  /**
      Fill the inside of the bounding rectangle with the fill color and
      draw the hilight and shadow edges around it.
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    // The caller's color is restored once the edges are drawn.
    Color savedColor = g.getColor();

    g.setColor(fill);
    // The fill is inset one pixel on every side to leave room for the edges. With a width or
    // height of 2 or less, nothing is filled.
    g.fillRect(x + 1, y + 1, width - 2, height - 2);

    g.setColor(hilight);
    // The left column and top row take the highlight. The top row stops at x+width-2 so that the
    // top-right pixel belongs to the shadow.
    g.drawLine(x, y, x, y + height - 1);
    g.drawLine(x + 1, y, x + width - 2, y);

    g.setColor(shadow);
    // The bottom row and right column take the shadow. The right column stops at y+height-2
    // because the bottom row already covers that corner.
    g.drawLine(x + 1, y + height - 1, x + width - 1, y + height - 1);
    g.drawLine(x + width - 1, y, 
               x + width - 1, y + height - 2);
    g.setColor(savedColor);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    // No space is reserved, since the edges are drawn inside the given bounds.
    return new Dimension(0, 0);
  }
}
