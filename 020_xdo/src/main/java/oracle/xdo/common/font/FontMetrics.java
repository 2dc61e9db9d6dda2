package oracle.xdo.common.font;

/**
 * The measures of a text set in a font, in points: its advance width, its
 * line height, ascent and descent, and the offset below the baseline and
 * thickness of its underline.
 */
public class FontMetrics
{
  public float mWidth;
  public float mHeight;
  public float mAscent;
  public float mDescent;
  public float mUnderlineOffset;
  public float mUnderlineThickness;

  public FontMetrics()
  {
  }
}
