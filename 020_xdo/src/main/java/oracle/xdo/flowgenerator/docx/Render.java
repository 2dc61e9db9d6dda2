package oracle.xdo.flowgenerator.docx;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.common.lang.LocaleUtil;
import oracle.xdo.flowgenerator.BorderType;

/**
 * Base of the DOCX renderers: the output the document body is written to
 * and the document locale, with the helpers for units, colors, borders
 * and text.
 */
public class Render
{
  protected TmpOutputStream mOut;
  protected String mLocale;

  protected void print(String s)
  {
    mOut.print(s);
  }

  protected boolean isBidiLocale()
  {
    return mLocale != null && LocaleUtil.isBidi(mLocale);
  }

  /**
   * Points in twips (1/20 point).
   */
  public static int twips(float points)
  {
    return Math.round(points * 20f);
  }

  /**
   * A color 0xRRGGBB as RRGGBB; "auto" for a negative value.
   */
  public static String color(int rgb)
  {
    if (rgb < 0)
      return "auto";
    String hex = Integer.toHexString(rgb & 0xFFFFFF).toUpperCase();
    return "000000".substring(hex.length()) + hex;
  }

  /**
   * The border element of a side (top, bottom, left, right) for a
   * BorderType code, a width in points and a color, or "" for none.
   */
  public static String border(String side, int type, float width, int rgb)
  {
    String val;
    switch (type)
    {
      case BorderType.BORDER_NONE:
      case BorderType.BORDER_HIDDEN:
        return "";
      case BorderType.BORDER_DOTTED:
        val = "dotted";
        break;
      case BorderType.BORDER_DASHED:
        val = "dashed";
        break;
      case BorderType.BORDER_DOT_DASH:
        val = "dotDash";
        break;
      case BorderType.BORDER_DOT_DOT_DASH:
        val = "dotDotDash";
        break;
      case BorderType.BORDER_DOUBLE:
        val = "double";
        break;
      case BorderType.BORDER_GROOVE:
        val = "threeDEngrave";
        break;
      case BorderType.BORDER_RIDGE:
        val = "threeDEmboss";
        break;
      case BorderType.BORDER_INSET:
        val = "inset";
        break;
      case BorderType.BORDER_OUTSET:
        val = "outset";
        break;
      default:
        val = "single";
    }
    if (width <= 0f)
      return "";
    int eighths = Math.max(2, Math.min(96, Math.round(width * 8f)));
    return "<w:" + side + " w:val=\"" + val + "\" w:sz=\"" + eighths + "\" w:space=\"0\" w:color=\""
      + color(rgb) + "\"/>";
  }

  /**
   * Escapes the XML special characters.
   */
  public static String esc(String s)
  {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '&')
        sb.append("&amp;");
      else if (c == '<')
        sb.append("&lt;");
      else if (c == '>')
        sb.append("&gt;");
      else if (c == '"')
        sb.append("&quot;");
      else if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r')
        sb.append(c);
    }
    return sb.toString();
  }
}
