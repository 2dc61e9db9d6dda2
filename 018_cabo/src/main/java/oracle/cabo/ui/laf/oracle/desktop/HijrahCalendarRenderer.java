/*
 * Writes the previous or next navigation cell of the Hijrah calendar as a td holding a 14-by-14
 * navigation bar icon, wrapped in a link only when navigation is allowed. The icon is chosen from
 * isPrev and link, and the cell's style class depends on whether the calendar renders inline.
 */
package oracle.cabo.ui.laf.oracle.desktop;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.IconKey;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafUtils;
import oracle.cabo.ui.laf.oracle.html.OracleIconKeyConstants;

/**
 * Hijrah calendar renderer using the Oracle navigation bar icons.
 **/
public class HijrahCalendarRenderer
  extends oracle.cabo.ui.laf.base.xhtml.HijrahCalendarRenderer
{
  /**
    * Renders the next/previous navigation cell.
    */
  protected void renderNextPrev(
                              RenderingContext context,
                              UINode           component,
                              boolean          isPrev,
                              boolean          link,
                              String           align,
                              Object           tooltip,
                              String           uri,
                              String           javascript)
                          throws IOException
  {
    boolean inline = isInline(context, component);

    OutputMethod out;
    String imgSrc;
    String styleClass;

    styleClass = (inline) ? "OraInlineCalendarTitle" : "OraCalendarTitle";
    out = context.getOutputMethod();

    out.startElement("td");
    renderStyleClassAttribute(context, styleClass);
    // The style attributes pushed here are popped just before the cell closes, so the nesting
    // stays balanced whether or not a link is written.
    XhtmlLafUtils.pushStyleAttrs(context, styleClass, null);

    out.writeAttribute("align", align);

    // The anchor opened here is closed after the image under the same condition, so an arrow
    // without a link is a bare image.
    if (link)
    {
      out.startElement("a");
      renderEncodedURIAttribute(context, "href"   , uri);
      out.writeAttribute("onclick", javascript);

    }

    IconKey iconKey;
    // Each direction has an enabled and a disabled icon; for example, isPrev true with link false
    // picks the disabled previous icon.
    if (isPrev)
    {
      iconKey = link ?
        OracleIconKeyConstants.NAVIGATION_BAR_PREV_ICON_KEY :
        OracleIconKeyConstants.NAVIGATION_BAR_PREV_DISABLED_ICON_KEY;
    }
    else
    {
      iconKey = link ?
        OracleIconKeyConstants.NAVIGATION_BAR_NEXT_ICON_KEY :
        OracleIconKeyConstants.NAVIGATION_BAR_NEXT_DISABLED_ICON_KEY;
    }
    imgSrc = getIconURI(context, iconKey);
    out.startElement("img");
    out.writeAttribute("border", "0");
    out.writeAttribute("src"   , imgSrc);
    renderAltAndTooltipForImage(context, tooltip);
    out.writeAttribute("width", "14");
    out.writeAttribute("height", "14");
    out.endElement("img");


    if (link)
    {
      out.endElement("a");
    }

    XhtmlLafUtils.popStyleAttrs(context);

    out.endElement("td");
  }

}
