package oracle.xdo.pdf2x.common.fonts;

import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * The glyph outlines of a Java font, with the metrics of the PDF font it
 * was made from (in ems) where the PDF gives them.
 */
public class AwtFontToShape
{
  private final Font mFont;
  private final Map<Integer, Float> mAdvance = new HashMap<Integer, Float>();
  private float mAscender = 0.8f;
  private float mLineHeight = 1.0f;
  private float mMaxAdvance = 1.0f;
  private float mXHeight = 0.5f;

  public AwtFontToShape(Font font)
  {
    mFont = font;
  }

  public void setAscender(float ascender)
  {
    mAscender = ascender;
  }

  public float getAscender()
  {
    return mAscender;
  }

  public void setLineHeight(float lineHeight)
  {
    mLineHeight = lineHeight;
  }

  public float getLineHeight()
  {
    return mLineHeight;
  }

  public void setMaxAdvance(float maxAdvance)
  {
    mMaxAdvance = maxAdvance;
  }

  public float getMaxAdvance()
  {
    return mMaxAdvance;
  }

  public void setXHeight(float xHeight)
  {
    mXHeight = xHeight;
  }

  public float getXHeight()
  {
    return mXHeight;
  }

  /** The advance of CODE, in ems, as the PDF gives it. */
  public void setAdvanceWidth(int code, float width)
  {
    mAdvance.put(Integer.valueOf(code), Float.valueOf(width));
  }

  /** The advance of CODE in ems: the PDF's, else the Java font's own. */
  public float getAdvanceWidth(int code)
  {
    Float w = mAdvance.get(Integer.valueOf(code));
    if (w != null)
      return w.floatValue();
    return (glyphs(code, 1000f).getGlyphMetrics(0).getAdvance() / 1000);
  }

  /** The outline of CODE at SIZE (pixels an em), the origin on the baseline, y downwards. */
  public Shape getShape(int code, float size)
  {
    return glyphs(code, size).getOutline();
  }

  /** The bounds of the outline of CODE at SIZE. */
  public Rectangle2D getBounds(int code, float size)
  {
    return getShape(code, size).getBounds2D();
  }

  private GlyphVector glyphs(int code, float size)
  {
    Font f = mFont.deriveFont(size);
    FontRenderContext frc = new FontRenderContext(new AffineTransform(),
                                                  RenderingHints.VALUE_TEXT_ANTIALIAS_OFF,
                                                  RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    return f.createGlyphVector(frc, new char[] { (char)code });
  }
}
