/*
 * Writes meta.xml, with the creation date set to the moment outputTo runs, and gives the media
 * type and path the manifest lists for it.
 */
package oracle.xdo.flowgenerator.odt;

import java.io.IOException;
import java.util.zip.ZipEntry;

import oracle.xdo.generator.util.W3CDTF;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The metadata file of an OpenDocument package (meta.xml): the creation
 * date.
 */
public class MetaXml implements FileEntry
{
  public String getMediaType()
  {
    return "text/xml";
  }

  public String getFullPath()
  {
    return "meta.xml";
  }

  public void outputTo(ZIPWriter out) throws IOException
  {
    out.putNextEntry(new ZipEntry(getFullPath()));
    out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    // Every Z is removed from the W3CDTF string before it is written as the creation date.
    out.println("<office:document-meta xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\""
                + " xmlns:meta=\"urn:oasis:names:tc:opendocument:xmlns:meta:1.0\" office:version=\"1.2\">"
                + "<office:meta><meta:creation-date>" + W3CDTF.format(new java.util.Date()).replace("Z", "")
                + "</meta:creation-date></office:meta></office:document-meta>");
    out.closeEntry();
  }
}
