package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>A CachingGraphics-based, ColorFilter-aware permanent FilteringGraphics context. The filterRect() call of this
 * class takes a ColorFilter, which is applied to the cached color instructions that fall within the filtered
 * rectangle.</p>
 *
 * @see CachingGraphics
 * @see Graphics
 * @see FilteringGraphics
 * @see ColorFilter
 */
public class PermanentFilteringGraphics extends CachingGraphics implements FilteringGraphics
{
  /**
  * Creates a PermanentFilteringGraphics class with the given color, clip and font.
  * @see CachingGraphics#CachingGraphics
  */
  public PermanentFilteringGraphics(Color color,Rectangle clip,Font font)
  {
    super(color,clip,font);
  }

  public Graphics create()
  {
    PermanentFilteringGraphics newG = new PermanentFilteringGraphics(color,clip,font);
    // Both contexts share the cache vector, so what the copy draws is replayed too. origin is
    // copied, and this context writes its state again before its next draw.
    newG.cache = cache;
    newG.origin.setLocation(origin);
    colorStateChanged = clipStateChanged = fontStateChanged = true;
    return newG;
  }

  /* (non-Javadoc)
   * @see oracle.apps.fnd.util.graphics.FilteringGraphics#filterRect(int, int, int, int, oracle.apps.fnd.util.graphics.ColorFilter)
   */
  public synchronized void filterRect(int x,int y,int width,int height,ColorFilter filter)
  {
    flushState();

    Vector oldCache = cache;
    cache = new Vector();

    // Shift into the same coordinates as clip, which the rectangle is intersected with next.
    x += origin.x;
    y += origin.y;

    Rectangle filterRect = new Rectangle(x,y,width,height);
    filterRect = filterRect.intersection(clip); // We don't need to manipulate anything out of our clip rect.

    // First step: scrub out the things in the cache that aren't relevant anymore.
    for (int i = 0; i < oldCache.size(); i++)
    {
      GraphicsCall call = (GraphicsCall) oldCache.elementAt(i);
      int _x = (call.rect != null) ? call.rect.x : 0;
      int _y = (call.rect != null) ? call.rect.y : 0;
      int _width = (call.rect != null) ? call.rect.width : 0;
      int _height = (call.rect != null) ? call.rect.height : 0;
      // A call is dropped only when both its first and last pixel lie inside filterRect, and calls
      // without a rect are always kept. For example, rect (10,10,5,5) checks (10,10) and (14,14).
      // State calls are replayed through the setters rather than copied, so they are re-cached in
      // the right order.
      if ((call.rect == null) ||
          !filterRect.contains(_x,_y) ||
          !filterRect.contains(_x + _width - 1,_y + _height - 1)) // Keep calls not entirely covered by the filter rect
      {
        // 18 = set color, 20 = set font, 19 = set clip
        if (call.call == 18)
          setColor((Color) call.extra);
        else
        if (call.call == 20)
          setFont((Font) call.extra);
        else
        if (call.call == 19)
          setClip((Rectangle) call.extra);
        else
        {
          flushState();
          cache.addElement(call);
        }
      }
    }

    Rectangle oldClip = clip;
    Color oldColor = color;

    // Replayed calls below then draw only inside the filtered area.
    this.clipRect(filterRect.x,filterRect.y,filterRect.width,filterRect.height); // Manage the clipping region

    // Now update the contents we feel are affected.

    // For each item in the cache...
    flushState();
    // The whole old cache is replayed, not only the affected calls, so the color, font and clip in
    // effect at each call match the original order.
    for (int i = 0; i < oldCache.size(); i++)
    {
      GraphicsCall call = (GraphicsCall) oldCache.elementAt(i);
      if (call.call == 18)
      {
        Color color = (Color) call.extra;
        if (filter != null) color = filter.getColor(color);
        setColor(color);
      }
      else
      if (call.call == 19)
      {
        Rectangle newClip = (Rectangle)call.extra;
        // A replayed clip is narrowed to filterRect so it never reaches outside the filtered area.
        newClip = newClip.intersection(filterRect);
        setClip(newClip);
      }
      else
      if (call.call == 20)
      {
        Font font = (Font) call.extra;
        setFont(font);
      }
      // Make sure the call involves us, or is a special call that we care about.
      else
      if (call.rect == null ||
          call.rect.intersects(filterRect))
      {
        flushState();
        // 13 = fill rect, 2 = draw line
        if (call.call == 13)
        {
          fillRect(call.rect.x,call.rect.y,call.rect.width,call.rect.height);
        }
        else
        if (call.call == 2)
        {
          // A line is cached as its bounding rect, and a true extra means it runs from bottom-left
          // to top-right. For example, rect (0,0,4,3) draws (0,0)-(3,2), or (0,2)-(3,0) when
          // swapped.
          int y1 = call.rect.y;
          int y2 = call.rect.y + call.rect.height - 1;
          Boolean be = (Boolean) call.extra;
          if (be.booleanValue())
          {
            int temp = y1;
            y1 = y2;
            y2 = temp;
          }
          drawLine(call.rect.x,y1,call.rect.x + call.rect.width - 1,y2);
        }
        else
          cache.addElement(call);
      }
    }

    // Restore the clip and color that were current before filtering, so later calls are not
    // confined to filterRect.
    setClip(oldClip);
    setColor(oldColor);
  }

  public String toString()
  {
    return "PermanentFilteringGraphics[size: " + cache.size() + "]";
  }
}
