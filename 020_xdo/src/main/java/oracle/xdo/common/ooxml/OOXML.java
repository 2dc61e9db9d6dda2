package oracle.xdo.common.ooxml;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.stream.XMLStreamException;

/**
 * An Open XML package (a zip file) opened for reading. Its parts are found by
 * their names as the relationships give them, e.g. "/xl/workbook.xml".
 */
public class OOXML
{
  private ZipFile mZip;
  private Hashtable mParts = new Hashtable();

  /**
   * Opens the package for reading; the settings and the read-only flag leave
   * the reading as it is.
   */
  public OOXML(String path, Properties props, boolean readOnly)
    throws IOException, XMLStreamException
  {
    mZip = new ZipFile(path);
  }

  /**
   * Returns the part of that name, or null when the package has none.
   */
  public Part getPart(String partName)
  {
    String name = partName.startsWith("/") ? partName.substring(1) : partName;
    Part part = (Part)mParts.get(name);
    if (part != null)
      return part;
    ZipEntry entry = mZip.getEntry(name);
    if (entry == null)
      return null;
    part = new Part(this, name);
    mParts.put(name, part);
    return part;
  }

  ZipFile getZipFile()
  {
    return mZip;
  }

  public void close() throws IOException
  {
    mZip.close();
  }
}
