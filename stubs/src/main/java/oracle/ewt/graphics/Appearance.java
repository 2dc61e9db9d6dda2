/*
 * Stand-in for Appearance of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.graphics;

import java.awt.Color;
import java.awt.Font;

/** Fonts and colours of a grid or header. */
public class Appearance
{
  private Font _font = new Font("Dialog", Font.PLAIN, 12);
  private Font _selectFont = _font;
  private Color _selectBackground = new Color(0, 0, 128);

  public Font getFont()
  {
    return _font;
  }

  public void setFont(Font font)
  {
    _font = font;
  }

  public Font getSelectFont()
  {
    return _selectFont;
  }

  public void setSelectFont(Font font)
  {
    _selectFont = font;
  }

  public Color getSelectBackground()
  {
    return _selectBackground;
  }
}
