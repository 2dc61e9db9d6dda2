/*
 * Collects a media type and path pair for each file, in the order added, and writes them as
 * manifest:file-entry elements in META-INF/manifest.xml.
 */
package oracle.xdo.flowgenerator.odt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;

import oracle.xdo.generator.util.ZIPWriter;

/**
 * The manifest of an OpenDocument package (META-INF/manifest.xml): the
 * media type and path of each file.
 */
public class ManifestXml
{
  /**
   * Each element holds the media type at index 0 and the full path at index 1.
   */
  private ArrayList<String[]> mEntries = new ArrayList<String[]>();

  public void addFileEntry(FileEntry entry)
  {
    addFileEntry(entry.getMediaType(), entry.getFullPath());
  }

  public void addFileEntry(String mediaType, String fullPath)
  {
    mEntries.add(new String[] { mediaType, fullPath });
  }

  public void outputTo(ZIPWriter out) throws IOException
  {
    out.putNextEntry(new ZipEntry("META-INF/manifest.xml"));
    out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    out.print("<manifest:manifest xmlns:manifest=\"urn:oasis:names:tc:opendocument:xmlns:manifest:1.0\""
              + " manifest:version=\"1.2\">");
    for (String[] e : mEntries)
      out.print("<manifest:file-entry manifest:media-type=\"" + e[0] + "\" manifest:full-path=\"" + e[1] + "\""
                + ("/".equals(e[1]) ? " manifest:version=\"1.2\"" : "") + "/>");
    out.println("</manifest:manifest>");
    out.closeEntry();
  }
}
