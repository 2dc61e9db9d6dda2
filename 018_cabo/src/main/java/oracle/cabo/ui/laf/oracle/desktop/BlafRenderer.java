package oracle.cabo.ui.laf.oracle.desktop;

import java.io.IOException;

import oracle.cabo.image.ImageProviderResponse;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.IconKey;
import oracle.cabo.ui.laf.base.LafIconProvider;
import oracle.cabo.ui.laf.oracle.html.OracleHtmlUtils;

/**
 * Helpers of the Oracle look-and-feel's renderers for its colorized
 * icons.  Where the image provider has no icon, nothing is drawn.
 */
public final class BlafRenderer
{
  /**
   * Writes a colorized icon, as a link where a destination or click
   * script is given.
   */
  public static void renderColorizedIcon(RenderingContext context, IconKey key,
                                         Object destination, Object onClick,
                                         Object altText, Object align)
    throws IOException
  {
    ImageProviderResponse icon = OracleHtmlUtils.getColorizedIcon(context, key);
    if (icon == null)
      return;
    OutputMethod out = context.getOutputMethod();
    boolean link = (destination != null) || (onClick != null);
    if (link)
    {
      out.startElement("a");
      out.writeURIAttribute("href", destination);
      out.writeAttribute("onclick", onClick);
    }
    out.startElement("img");
    out.writeURIAttribute("src", LafIconProvider.getCacheImageURI(context) +
                                 icon.getImageURI());
    out.writeAttribute("width", Integer.valueOf(icon.getWidth()));
    out.writeAttribute("height", Integer.valueOf(icon.getHeight()));
    out.writeAttribute("alt", (altText == null) ? "" : altText);
    out.writeAttribute("title", altText);
    out.writeAttribute("align", align);
    out.writeAttribute("border", "0");
    out.endElement("img");
    if (link)
      out.endElement("a");
  }

  /**
   * Fills the cell being written with a repeating join image and writes
   * the icon on it, aligned to the given side.
   */
  public static void renderRepeatingColorizedImage(RenderingContext context,
                                                   IconKey joinKey,
                                                   IconKey iconKey,
                                                   String align,
                                                   String altText)
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    ImageProviderResponse join = OracleHtmlUtils.getColorizedIcon(context, joinKey);
    if (join != null)
      out.writeURIAttribute("background",
        LafIconProvider.getCacheImageURI(context) + join.getImageURI());
    out.writeAttribute("align", align);
    renderColorizedIcon(context, iconKey, null, null, altText, null);
  }

  private BlafRenderer()
  {
  }
}
