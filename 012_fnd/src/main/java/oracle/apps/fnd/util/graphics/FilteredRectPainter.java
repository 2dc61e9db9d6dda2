package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * Fill the bounds of whatever it paints with a color
 * determined by a given ColorFilter.
 */
public class FilteredRectPainter extends AbstractPainter
{
  public static final String RCS_ID = "$Header: FilteredRectPainter.java 120.0 2005/05/07 11:20:42 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

  private ColorFilter filter;

  /**
   * Fill the bounds of whatever it paints with a color
   * determined by a given filter.
   *
   * If the filter is null at paint time, we just don't do anything.
   *
   * @param filter The ColorFilter to use to determine color
   *   based on the object's paint background.
   */
  public FilteredRectPainter(ColorFilter filter)
  {
    // May be null; paint then does nothing.
    this.filter = filter;
  }

  public final Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension();
  }

  public boolean isTransparent( PaintContext context)
  {
    return true;
  }

  public void paint( PaintContext context, Graphics g,  int x, int y,
                     int width, int height)
  {
    if (filter == null)
      return;

    // A FilteringGraphics applies the filter itself. Any other Graphics gets one flat color,
    // computed from the context's paint background.
    if (g instanceof FilteringGraphics)
    {
      FilteringGraphics fg = (FilteringGraphics) g;
      fg.filterRect(x, y, width, height, filter);
    }
    else
    {
      Color oldColor = g.getColor();
      g.setColor(filter.getColor(context.getPaintBackground()));
      g.fillRect(x, y, width, height);
      // Restores the caller's color.
      g.setColor(oldColor);
    }
  }
}
