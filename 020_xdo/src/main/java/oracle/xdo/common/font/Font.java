package oracle.xdo.common.font;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

/**
 * A font of a given family, style and size in points, measured through the
 * platform's fonts (java.awt); a family it does not have is measured with
 * its default font.
 */
public class Font
{
  public static final int STYLE_NORMAL = 0;
  public static final int STYLE_BOLD = 1;
  public static final int STYLE_ITALIC = 2;

  private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

  private final java.awt.Font mAwt;
  private final String mFamily;
  private final int mStyle;
  private final float mSize;
  private AWTFont mScreenFont;

  /**
   * @param style STYLE_NORMAL, or STYLE_BOLD and STYLE_ITALIC combined
   */
  public Font(String family, int style, float size)
  {
    mFamily = family;
    mStyle = style;
    mSize = size;
    int awtStyle = ((style & STYLE_BOLD) != 0 ? java.awt.Font.BOLD : 0)
      | ((style & STYLE_ITALIC) != 0 ? java.awt.Font.ITALIC : 0);
    mAwt = new java.awt.Font(family, awtStyle, 1).deriveFont(size);
  }

  /**
   * A font measured on a screen, as it is drawn there.
   */
  public Font(String family, int style, float size, AWTFont screenFont)
  {
    this(family, style, size);
    mScreenFont = screenFont;
  }

  public String getFamilyName()
  {
    return mFamily;
  }

  public int getStyle()
  {
    return mStyle;
  }

  public float getSize()
  {
    return mSize;
  }

  /** The measures of the text set in this font. */
  public FontMetrics getMetrics(String text)
  {
    if (mScreenFont != null)
      return mScreenFont.getMetrics(text);
    FontMetrics m = new FontMetrics();
    Rectangle2D bounds = mAwt.getStringBounds(text, FRC);
    LineMetrics lm = mAwt.getLineMetrics(text, FRC);
    m.mWidth = (float)bounds.getWidth();
    m.mAscent = lm.getAscent();
    m.mDescent = lm.getDescent();
    m.mHeight = lm.getHeight();
    m.mUnderlineOffset = lm.getUnderlineOffset();
    m.mUnderlineThickness = lm.getUnderlineThickness();
    return m;
  }
}
