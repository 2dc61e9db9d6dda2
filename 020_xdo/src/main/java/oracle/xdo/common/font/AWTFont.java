package oracle.xdo.common.font;

import java.awt.Graphics;

/**
 * A font as a screen draws it: the measures of a text come from the
 * graphics it is drawn on.
 */
public class AWTFont
{
  private Graphics mGraphics;
  private java.awt.Font mFont;

  public AWTFont(Graphics g, java.awt.Font font)
  {
    mGraphics = g;
    mFont = font;
  }

  public FontMetrics getMetrics(String text)
  {
    java.awt.FontMetrics fm = mGraphics.getFontMetrics(mFont);
    FontMetrics m = new FontMetrics();
    m.mWidth = fm.stringWidth(text);
    m.mAscent = fm.getAscent();
    m.mDescent = fm.getDescent();
    m.mHeight = fm.getHeight();
    m.mUnderlineOffset = fm.getDescent() / 2f;
    m.mUnderlineThickness = Math.max(1f, mFont.getSize2D() / 15f);
    return m;
  }
}
