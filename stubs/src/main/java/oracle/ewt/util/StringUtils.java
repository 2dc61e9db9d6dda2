/*
 * Stand-in for StringUtils of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.util;

import oracle.ewt.painter.PaintContext;

public class StringUtils
{
  /** Tabs and line ends are shown as spaces. */
  public static String getDisplayString(String text, PaintContext context)
  {
    if (text == null)
      return "";
    return text.replace('\t', ' ').replace('\r', ' ');
  }
}
