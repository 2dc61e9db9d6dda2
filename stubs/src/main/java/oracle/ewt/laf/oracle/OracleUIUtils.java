/*
 * Stand-in for OracleUIUtils of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.Painter;

public class OracleUIUtils
{
  private static final Painter _IMAGE_PAINTER = new ImagePainter();

  public static Painter getImagePainter()
  {
    return _IMAGE_PAINTER;
  }
}
