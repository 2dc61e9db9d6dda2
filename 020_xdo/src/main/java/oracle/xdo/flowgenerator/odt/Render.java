package oracle.xdo.flowgenerator.odt;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.flowgenerator.BorderType;

/**
 * Base of the OpenDocument renderers: the output they write to, the style
 * manager their automatic styles go to and the document locale, with the
 * helpers for numbers, colors, borders and text.
 */
public class Render
{
  protected TmpOutputStream mOut;
  protected StyleManager mStyles;
  protected String mLocale;

  public void setOutput(TmpOutputStream out)
  {
    mOut = out;
  }

  public TmpOutputStream getOutput()
  {
    return mOut;
  }

  public void setStyleManager(StyleManager styles)
  {
    mStyles = styles;
  }

  protected void print(String s)
  {
    mOut.print(s);
  }

  /**
   * Points with at most two decimals and the unit: 12.5 gives "12.5pt".
   */
  public static String pt(float f)
  {
    return (Math.round(f * 100f) / 100f) + "pt";
  }

  public static String color(int rgb)
  {
    String hex = Integer.toHexString(rgb & 0xFFFFFF);
    return "#" + "000000".substring(hex.length()) + hex;
  }

  /**
   * The fo:border value of a BorderType code, a width and a color, or null
   * for none.
   */
  public static String border(int type, float width, int rgb)
  {
    if (width <= 0f || type == BorderType.BORDER_NONE || type == BorderType.BORDER_HIDDEN)
      return null;
    String style;
    switch (type)
    {
      case BorderType.BORDER_DOTTED:
        style = "dotted";
        break;
      case BorderType.BORDER_DASHED:
      case BorderType.BORDER_DOT_DASH:
      case BorderType.BORDER_DOT_DOT_DASH:
        style = "dashed";
        break;
      case BorderType.BORDER_DOUBLE:
        style = "double";
        break;
      case BorderType.BORDER_GROOVE:
        style = "groove";
        break;
      case BorderType.BORDER_RIDGE:
        style = "ridge";
        break;
      case BorderType.BORDER_INSET:
        style = "inset";
        break;
      case BorderType.BORDER_OUTSET:
        style = "outset";
        break;
      default:
        style = "solid";
    }
    return pt(width) + " " + style + " " + color(rgb);
  }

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
      else if (c >= 0x20 || c == '\t' || c == '\n')
        sb.append(c);
    }
    return sb.toString();
  }
}
