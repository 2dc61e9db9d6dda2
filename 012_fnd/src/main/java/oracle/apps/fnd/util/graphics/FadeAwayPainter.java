package oracle.apps.fnd.util.graphics;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * A painter to decorate the edges of components
 * for a "fade-away" effect.
 */
public class FadeAwayPainter extends AbstractPainter
{
  public static final String RCS_ID = "$Header: FadeAwayPainter.java 120.0 2005/05/07 11:20:39 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

  /**
   * These are the values for the constructor. Any other value paints nothing and gets a vertical
   * minimum size.
   */
  public static final int FADES_AWAY_UP = 0;
  public static final int FADES_AWAY_DOWN = 1;
  public static final int FADES_AWAY_LEFT = 2;
  public static final int FADES_AWAY_RIGHT = 3;

  private int direction;

  public FadeAwayPainter(int fadeawayDirection)
  {
    direction = fadeawayDirection;
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    // We use fillBar to draw the three-part fade.
    // fillBar knows which direction we're facing and interprets its
    // arguments appropriately.
    fillBar(context, g, 1, 3, x, y, width, height);
    // Bars at distances 1, 5 and 8 with lengths 3, 2 and 1 grow thinner away from the edge, with a
    // one-pixel gap between each.
    fillBar(context, g, 5, 2, x, y, width, height);
    fillBar(context, g, 8, 1, x, y, width, height);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Dimension d;

    switch (direction)
    {
    case FADES_AWAY_LEFT :
    case FADES_AWAY_RIGHT :
      // Eight pixels along the fade axis, zero across it.
      d = new Dimension(8, 0);
      break;
    default :
      d = new Dimension(0, 8);
      break;
    }

    return d;
  }

  /**
   * Fill a rectangular bar at the end of a component.
   *
   * The bar is horizontal if the painter was created to fade away
   * down or up, and vertical if it fades away left or right.
   *
   * @param context The paint context.
   * @param g The graphics object.
   * @param startingDistance Distance from 0 at which to start drawing.
   * @param length Length of bar to draw.
   * @param x Bounding box of box to draw in, per Painter rules
   * @param y Ditto.
   * @param width Ditto.
   * @param height Ditto.
   */
  protected void fillBar(PaintContext context, Graphics g,
                         int startingDistance, int length,
                         int x, int y, int width, int height)
  {
    // Unknown directions fall through and draw nothing.
    switch (direction)
    {
    case FADES_AWAY_UP :
      // Measured up from the bottom edge. With height 20, distance 1 and length 3, the bar covers
      // rows y+16 to y+18.
      g.fillRect(x, y + height - startingDistance - length, width, length);
      break;
    case FADES_AWAY_DOWN :
      // Measured down from the top edge.
      g.fillRect(x, y + startingDistance, width, length);
      break;
    case FADES_AWAY_LEFT :
      g.fillRect(x + width - startingDistance - length, y, length, height);
      break;
    case FADES_AWAY_RIGHT :
      // Measured from the left edge.
      g.fillRect(x + startingDistance, y, length, height);
      break;
    }
  }
}
