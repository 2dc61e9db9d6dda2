package oracle.xdo.servlet.ui;

import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.DataException;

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

  /**
   * The parameter renderer for a parameter location: a page of its own (3), the side of the
   * report (4), else the header above the report.
   */
  public static ParameterRenderer getParameterRenderer(int paramLocation)
  {
    switch (paramLocation)
    {
      case 3:
        return new PageParameterRenderer();
      case 4:
        return new SideParameterRenderer();
      default:
        return new NormalViewerParameterRenderer();
    }
  }

  /**
   * A hidden form field with the current value of a hidden parameter; empty for other parameters.
   */
  public static String addHiddenField(ReportRequest request, ReportContext ctx, Properties prop,
                                      ParameterDefinition param)
  {
    if (param == null || !param.isHidden())
      return "";
    String value = null;
    try
    {
      value = ctx.getString(param.getName(), request);
    }
    catch (DataException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return "<input type=\"hidden\" name=\"" + escapeAttribute(param.getName()) + "\" value=\"" +
           escapeAttribute(value) + "\">";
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
