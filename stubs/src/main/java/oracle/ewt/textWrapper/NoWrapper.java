/*
 * Stand-in for NoWrapper of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;

/** Breaks only at line ends. */
public class NoWrapper implements TextWrapper
{
  private static final NoWrapper _INSTANCE = new NoWrapper();

  public static TextWrapper getTextWrapper()
  {
    return _INSTANCE;
  }

  public String[] wrap(String text, FontMetrics metrics, int width)
  {
    return (text == null) ? new String[0] : text.split("\n", -1);
  }
}
