package oracle.xdo.excel.xlsx;

/**
 * A color of a cell style as a workbook keeps it: an RGB value, an index
 * into the default palette, or a theme color with a tint. A new Color is
 * automatic (none of them set).
 */
public class Color
{
  private int mRGB = -1;
  private int mIndexed = -1;
  private int mTheme = -1;
  private double mTint = 0;

  public Color()
  {
  }

  public Color(int rgb)
  {
    setRGB(rgb);
  }

  public Color(Color c)
  {
    if (c != null)
    {
      mRGB = c.mRGB;
      mIndexed = c.mIndexed;
      mTheme = c.mTheme;
      mTint = c.mTint;
    }
  }

  /** Returns the RGB value, or -1 when the color isn't given as RGB. */
  public int getRGB()
  {
    return mRGB;
  }

  public void setRGB(int rgb)
  {
    mRGB = rgb & 0xFFFFFF;
    mIndexed = -1;
    mTheme = -1;
    mTint = 0;
  }

  public void setIndexed(int index)
  {
    mRGB = -1;
    mIndexed = index;
    mTheme = -1;
    mTint = 0;
  }

  public void setTheme(int theme, double tint)
  {
    mRGB = -1;
    mIndexed = -1;
    mTheme = theme;
    mTint = tint;
  }

  public boolean isAutomatic()
  {
    return mRGB < 0 && mIndexed < 0 && mTheme < 0;
  }

  /**
   * Returns the element of that name for styles.xml, e.g.
   * &lt;color rgb="FF0000FF"/&gt;, or "" for an automatic color.
   */
  public String toXML(String tag)
  {
    if (mRGB >= 0)
      return "<" + tag + " rgb=\"FF" + Integer.toHexString(0x1000000 | mRGB).substring(1).toUpperCase() + "\"/>";
    if (mIndexed >= 0)
      return "<" + tag + " indexed=\"" + mIndexed + "\"/>";
    if (mTheme >= 0)
      return "<" + tag + " theme=\"" + mTheme + "\"" + (mTint != 0 ? " tint=\"" + mTint + "\"" : "") + "/>";
    return "";
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof Color))
      return false;
    Color c = (Color)o;
    return c.mRGB == mRGB && c.mIndexed == mIndexed && c.mTheme == mTheme && c.mTint == mTint;
  }

  public int hashCode()
  {
    return mRGB ^ (mIndexed << 24) ^ (mTheme << 16);
  }
}
