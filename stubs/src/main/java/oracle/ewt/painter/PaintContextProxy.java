/*
 * Stand-in for PaintContextProxy of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/** Answers every question from the wrapped context. */
public class PaintContextProxy implements PaintContext
{
  private PaintContext _context;

  public void setPaintContext(PaintContext context)
  {
    _context = context;
  }

  public PaintContext getPaintContext()
  {
    return _context;
  }

  public Font getPaintFont()
  {
    return getPaintContext().getPaintFont();
  }

  public Color getPaintForeground()
  {
    return getPaintContext().getPaintForeground();
  }

  public Color getPaintBackground()
  {
    return getPaintContext().getPaintBackground();
  }

  public FontMetrics getFontMetrics(Font font)
  {
    return getPaintContext().getFontMetrics(font);
  }

  public Object getPaintData(Object key)
  {
    return getPaintContext().getPaintData(key);
  }

  public int getPaintState()
  {
    return getPaintContext().getPaintState();
  }
}
