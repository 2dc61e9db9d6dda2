/*
 * Stand-in for PaintContext of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/** What a painter needs to know about the component it paints for. */
public interface PaintContext
{
  /** Bits of getPaintState(). */
  int STATE_SELECTED = 1;
  int STATE_FOCUSED = 2;

  Font getPaintFont();
  Color getPaintForeground();
  Color getPaintBackground();
  FontMetrics getFontMetrics(Font font);
  Object getPaintData(Object key);
  int getPaintState();
}
