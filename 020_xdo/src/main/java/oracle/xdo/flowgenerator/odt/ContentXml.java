/*
 * Holds the body of content.xml while the renderers write to getOutput, along with the
 * StyleManager they add automatic styles to. outputTo writes the zip entry in order: XML prolog,
 * root element, automatic styles, then the buffered body inside office:text. The styles are read
 * only in outputTo, so it must be called after all rendering; styles added later would not be
 * written.
 */
package oracle.xdo.flowgenerator.odt;

import java.io.IOException;
import java.util.zip.ZipEntry;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The content file of an OpenDocument text (content.xml): the automatic
 * styles of the body and the body the renderers write to its output.
 */
public class ContentXml implements FileEntry
{
  static final String NAMESPACES =
    " xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\""
    + " xmlns:style=\"urn:oasis:names:tc:opendocument:xmlns:style:1.0\""
    + " xmlns:text=\"urn:oasis:names:tc:opendocument:xmlns:text:1.0\""
    + " xmlns:table=\"urn:oasis:names:tc:opendocument:xmlns:table:1.0\""
    + " xmlns:fo=\"urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0\""
    + " xmlns:svg=\"urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0\""
    + " xmlns:xlink=\"http://www.w3.org/1999/xlink\" office:version=\"1.2\"";

  private TmpOutputStream mOut = new TmpOutputStream();
  private StyleManager mStyles = new StyleManager();

  public TmpOutputStream getOutput()
  {
    return mOut;
  }

  public StyleManager getStyleManager()
  {
    return mStyles;
  }

  public String getMediaType()
  {
    return "text/xml";
  }

  public String getFullPath()
  {
    return "content.xml";
  }

  public void outputTo(ZIPWriter out) throws IOException
  {
    out.putNextEntry(new ZipEntry(getFullPath()));
    out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    out.print("<office:document-content" + NAMESPACES + ">");
    out.print(mStyles.toAutomaticStyles());
    out.print("<office:body><office:text>");
    // Flushes the text printed so far, so that it lands before the body bytes copied from the
    // temporary stream.
    out.flush();
    mOut.outputTo(out);
    out.println("</office:text></office:body></office:document-content>");
    out.closeEntry();
  }
}
