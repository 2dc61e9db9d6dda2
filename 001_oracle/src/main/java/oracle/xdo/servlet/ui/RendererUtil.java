package oracle.xdo.servlet.ui;

import oracle.xdo.servlet.ReportContext;

/**
 * Markup pieces shared by the report viewer's renderers: buttons in the viewer's button style
 * and JavaScript string escaping.
 */
public class RendererUtil
{
  /**
   * Escapes text for a JavaScript string literal in either quote; "&lt;" and "&gt;" are escaped
   * too, so the text cannot close the script element it is written into.
   */
  public static String escapeJSString(String value)
  {
    if (value == null)
      return "";
    StringBuilder buf = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char ch = value.charAt(i);
      switch (ch)
      {
        case '\\': buf.append("\\\\"); break;
        case '\'': buf.append("\\'"); break;
        case '"': buf.append("\\\""); break;
        case '\n': buf.append("\\n"); break;
        case '\r': buf.append("\\r"); break;
        case '<': buf.append("\\x3C"); break;
        case '>': buf.append("\\x3E"); break;
        default: buf.append(ch);
      }
    }
    return buf.toString();
  }

  private static String escapeAttribute(String value)
  {
    if (value == null)
      return "";
    return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
                .replace(">", "&gt;");
  }

  /**
   * Where the report's parameters are shown (see ReportDisplayOptions).
   */
  public static int getParamLocation(ReportContext ctx)
  {
    return ctx.getDisplayOptions().getParameterLocation();
  }

  public static String renderButton(String text, String onClick)
  {
    return renderButton(null, text, onClick);
  }

  /**
   * A button with the given id (none when null) that runs the script when clicked.
   */
  public static String renderButton(String id, String text, String onClick)
  {
    StringBuilder b = new StringBuilder("<input type=\"button\" class=\"button\"");
    if (id != null)
      b.append(" id=\"").append(escapeAttribute(id)).append('"');
    b.append(" value=\"").append(escapeAttribute(text)).append("\" title=\"")
     .append(escapeAttribute(text)).append('"');
    b.append(" onmouseover=\"this.className='button_mo'\" onmousedown=\"this.className='button_md'\"")
     .append(" onmouseup=\"this.className='button'\" onmouseout=\"this.className='button'\"");
    if (onClick != null)
      b.append(" onclick=\"").append(escapeAttribute(onClick)).append('"');
    return b.append(" style=\"cursor: pointer;\"/>").toString();
  }

  public static String renderDisabledButton(String text)
  {
    return "<input type=\"button\" class=\"button_disabled\" disabled=\"disabled\" value=\"" +
           escapeAttribute(text) + "\" title=\"" + escapeAttribute(text) + "\"/>";
  }
}
