/*
 * Stand-in for TextWrapper of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;

/** Breaks text into lines that fit a width. */
public interface TextWrapper
{
  String[] wrap(String text, FontMetrics metrics, int width);
}
