package oracle.xdo.flowgenerator.html;

import oracle.xdo.common.lang.LocaleUtil;
import oracle.xdo.flowgenerator.BorderType;
import oracle.xdo.flowgenerator.common.TmpWriter;

/**
 * Base of the HTML renderers: the output they print to, the generator
 * properties, the style sheet the styles go to and the locale, with the
 * helpers that format numbers, colors and styles.
 */
public class Render
{
  protected TmpWriter mOut;
  protected HTMLGenProps mProps;
  protected CSS mCSS;
  protected String mLocale;

  public void setOutput(TmpWriter out)
  {
    mOut = out;
  }

  public boolean isAccessible()
  {
    return mProps.mAccessible;
  }

  protected void print(String s)
  {
    mOut.print(s);
  }

  protected void println(String s)
  {
    mOut.println(s);
  }

  protected boolean isBidiLocale()
  {
    return mLocale != null && LocaleUtil.isBidi(mLocale);
  }

  /**
   * A number of points with at most two decimals: 12.0 gives "12",
   * 0.125 gives "0.13".
   */
  public static String f2s(float f)
  {
    long hundredths = Math.round(f * 100.0);
    String s = Long.toString(Math.abs(hundredths) / 100);
    long frac = Math.abs(hundredths) % 100;
    if (frac != 0)
      s += (frac < 10 ? ".0" : ".") + (frac % 10 == 0 ? Long.toString(frac / 10) : Long.toString(frac));
    return (hundredths < 0 ? "-" : "") + s;
  }

  /**
   * A color 0xRRGGBB as "#rrggbb".
   */
  public String colorString(int color)
  {
    String hex = Integer.toHexString(color & 0xFFFFFF);
    return "#000000".substring(0, 7 - hex.length()) + hex;
  }

  /**
   * The style as an attribute: a class of the style sheet when there is
   * one, else an inline style. An empty style gives "".
   */
  public String styleString(StringBuffer style)
  {
    if (style == null || style.length() == 0)
      return "";
    if (mCSS == null)
      return " style=\"" + escape(style.toString(), true) + "\"";
    return " class=\"" + mCSS.getClassId(style.toString()) + "\"";
  }

  /**
   * The CSS border style of a BorderType code.
   */
  protected String getBorderString(int type)
  {
    switch (type)
    {
      case BorderType.BORDER_SOLID:
        return "solid";
      case BorderType.BORDER_DOTTED:
        return "dotted";
      case BorderType.BORDER_DASHED:
      case BorderType.BORDER_DOT_DASH:
      case BorderType.BORDER_DOT_DOT_DASH:
        return "dashed";
      case BorderType.BORDER_DOUBLE:
        return "double";
      case BorderType.BORDER_GROOVE:
        return "groove";
      case BorderType.BORDER_RIDGE:
        return "ridge";
      case BorderType.BORDER_INSET:
        return "inset";
      case BorderType.BORDER_OUTSET:
        return "outset";
      default:
        return "none";
    }
  }

  /**
   * Escapes the HTML special characters; quotes too when inAttribute.
   */
  public String escape(String s, boolean inAttribute)
  {
    if (s == null)
      return "";
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&':
          sb.append("&amp;");
          break;
        case '<':
          sb.append("&lt;");
          break;
        case '>':
          sb.append("&gt;");
          break;
        case '"':
          sb.append(inAttribute ? "&quot;" : "\"");
          break;
        default:
          sb.append(c);
      }
    }
    return sb.toString();
  }
}
