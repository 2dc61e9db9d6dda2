package oracle.xdo.template.rtf.basic;

/**
 * A run of text of an RTF template with its font: family, size in points
 * and style (bold 1 and italic 2 combined).
 */
public class RTFText
{
  private final String mText;
  private final String mFontName;
  private final float mFontSize;
  private final int mStyle;

  public RTFText(String text, String fontName, float fontSize, int style)
  {
    mText = text;
    mFontName = fontName;
    mFontSize = fontSize;
    mStyle = style;
  }

  public String getText()
  {
    return mText;
  }

  public String getFontName()
  {
    return mFontName;
  }

  public float getFontSize()
  {
    return mFontSize;
  }

  public int getStyle()
  {
    return mStyle;
  }
}
