package oracle.xdo.flowgenerator.odt;

import java.io.IOException;
import java.util.zip.ZipEntry;

import oracle.xdo.generator.util.ZIPWriter;

/**
 * The styles file of an OpenDocument text (styles.xml): the default
 * paragraph style, the page layouts and master pages, and the automatic
 * styles of the headers and footers. A document without pages gets one
 * plain master page.
 */
public class StylesXml implements FileEntry
{
  private StyleManager mStyles = new StyleManager();

  public StyleManager getStyles()
  {
    return mStyles;
  }

  public String getMediaType()
  {
    return "text/xml";
  }

  public String getFullPath()
  {
    return "styles.xml";
  }

  public void outputTo(ZIPWriter out) throws IOException
  {
    if (!mStyles.hasMasterPages())
      mStyles.addMasterPage(" style:page-layout-name=\"" + mStyles.addPageLayout(
        "<style:page-layout-properties fo:page-width=\"612pt\" fo:page-height=\"792pt\"/>") + "\">");
    out.putNextEntry(new ZipEntry(getFullPath()));
    out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    out.print("<office:document-styles" + ContentXml.NAMESPACES + ">");
    out.print("<office:styles><style:default-style style:family=\"paragraph\">"
              + "<style:text-properties fo:font-family=\"'Times New Roman'\" fo:font-size=\"12pt\"/>"
              + "</style:default-style></office:styles>");
    out.print(mStyles.toAutomaticStyles());
    out.print(mStyles.toMasterStyles());
    out.println("</office:document-styles>");
    out.closeEntry();
  }
}
