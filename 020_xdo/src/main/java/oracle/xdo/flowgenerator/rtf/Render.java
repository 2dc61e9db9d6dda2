package oracle.xdo.flowgenerator.rtf;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.common.lang.LocaleUtil;
import oracle.xdo.flowgenerator.BorderType;

/**
 * Base of the RTF renderers: the output they write to and the document
 * locale, with the helpers for units, borders and text.
 */
public class Render
{
  protected TmpOutputStream mOut;
  protected String mLocale;

  public void setOutput(TmpOutputStream out)
  {
    mOut = out;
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
   * Points in twips (1/20 point).
   */
  public static int twips(float points)
  {
    return Math.round(points * 20f);
  }

  /**
   * The border control words of a BorderType code and a width in points,
   * or null when there is no border.
   */
  protected String getBorderString(int type, float width)
  {
    if (width <= 0f)
      return null;
    String style;
    switch (type)
    {
      case BorderType.BORDER_NONE:
      case BorderType.BORDER_HIDDEN:
        return null;
      case BorderType.BORDER_DOTTED:
        style = "\\brdrdot";
        break;
      case BorderType.BORDER_DASHED:
        style = "\\brdrdash";
        break;
      case BorderType.BORDER_DOT_DASH:
        style = "\\brdrdashd";
        break;
      case BorderType.BORDER_DOT_DOT_DASH:
        style = "\\brdrdashdd";
        break;
      case BorderType.BORDER_DOUBLE:
        style = "\\brdrdb";
        break;
      case BorderType.BORDER_GROOVE:
        style = "\\brdrengrave";
        break;
      case BorderType.BORDER_RIDGE:
        style = "\\brdremboss";
        break;
      case BorderType.BORDER_INSET:
        style = "\\brdrinset";
        break;
      case BorderType.BORDER_OUTSET:
        style = "\\brdroutset";
        break;
      default:
        style = "\\brdrs";
    }
    return style + "\\brdrw" + Math.max(1, Math.min(255, twips(width)));
  }

  /**
   * Text as RTF: \ { } escaped, characters outside ASCII as \\uN?.
   */
  public static String escape(String s)
  {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '\\' || c == '{' || c == '}')
        sb.append('\\').append(c);
      else if (c == '\n')
        sb.append("\\line ");
      else if (c == '\t')
        sb.append("\\tab ");
      else if (c < 0x20)
        continue;
      else if (c > 0x7F)
        sb.append("\\u").append((int)(short)c).append('?');
      else
        sb.append(c);
    }
    return sb.toString();
  }
}
