/*
 * Writes the dialog page by hand through the OutputMethod: a table of 216 swatches, six levels
 * each of red, green and blue. Each swatch's link sets the value of the opener's element whose id
 * is the source parameter, then closes the window.
 */
package oracle.cabo.ui.jsps;

import java.io.IOException;

import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.xhtml.FormRenderer;

/**
 * The colour picker dialog: a palette of colours; picking one writes its
 * "#rrggbb" value into the field named by the "source" parameter of the
 * window that opened the dialog, and closes it.
 */
class ColorPickerJSP
{
  public static void service(ServletRenderingContext context) throws IOException
  {
    String source = context.getServletRequest().getParameter("source");
    OutputMethod out = context.getOutputMethod();
    out.writeRawText("<!DOCTYPE html>\n");
    out.startElement("html");
    out.startElement("head");
    out.startElement("title");
    Object title = context.getTranslatedValue("COLOR_DIALOG_TITLE");
    // Falls back to "Color" when the look-and-feel has no translation.
    out.writeText((title == null) ? "Color" : title);
    out.endElement("title");
    out.endElement("head");
    out.startElement("body");
    out.startElement("table");
    out.writeAttribute("summary", "");
    out.writeAttribute("cellspacing", "1");
    // One row per red and green pair gives 36 rows of six blues; r=1, g=0, b=5 gives "#3300ff".
    for (int r = 0; r < _STEPS.length; r++)
    {
      for (int g = 0; g < _STEPS.length; g++)
      {
        out.startElement("tr");
        for (int b = 0; b < _STEPS.length; b++)
        {
          String color = "#" + _STEPS[r] + _STEPS[g] + _STEPS[b];
          out.startElement("td");
          out.writeAttribute("style", "background-color:" + color + ";width:16px;height:16px");
          out.startElement("a");
          out.writeURIAttribute("href", "#");
          out.writeAttribute("title", color);
          // The source id is escaped for a JavaScript string first; the output method then escapes
          // the whole script for the attribute.
          out.writeAttribute("onclick",
            "var f=window.opener&&window.opener.document.getElementById('" +
            FormRenderer.escapeJS(source) + "');if(f){f.value='" + color +
            "';}window.close();return false;");
          // Raw so the entities are not escaped again; they give the link something to click.
          out.writeRawText("&nbsp;&nbsp;&nbsp;");
          out.endElement("a");
          out.endElement("td");
        }
        out.endElement("tr");
      }
    }
    out.endElement("table");
    out.endElement("body");
    out.endElement("html");
  }

  private static final String[] _STEPS = {"00", "33", "66", "99", "cc", "ff"};

  private ColorPickerJSP()
  {
  }
}
