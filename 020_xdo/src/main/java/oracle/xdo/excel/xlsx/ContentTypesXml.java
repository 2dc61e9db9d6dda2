/*
 * Collects the parts of a package and the content types by file extension, then writes them as the
 * [Content_Types].xml entry of a zip. outputTo should be called after every part has been added.
 * It writes one Default per extension, in the Hashtable's unspecified order, then one Override per
 * part in the order added.
 */
package oracle.xdo.excel.xlsx;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;

import oracle.xdo.generator.pptx.parts.Part;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * The [Content_Types].xml part of a workbook package: the content type of
 * each part and of each file extension (images).
 */
public class ContentTypesXml
{
  private Vector mParts = new Vector();
  private Hashtable mExtensions = new Hashtable();

  public ContentTypesXml()
  {
    // The rels and xml defaults are always present; addExtension with the same extension replaces
    // the type.
    mExtensions.put("rels", "application/vnd.openxmlformats-package.relationships+xml");
    mExtensions.put("xml", "application/xml");
  }

  public void addPart(Part part)
  {
    // A part already held, as judged by equals, is not listed twice.
    if (!mParts.contains(part))
      mParts.addElement(part);
  }

  public void addExtension(String ext, String contentType)
  {
    mExtensions.put(ext, contentType);
  }

  public int getNumberOfParts()
  {
    return mParts.size();
  }

  public void outputTo(ZIPWriter out) throws IOException
  {
    out.putNextEntry(new ZipEntry("[Content_Types].xml"));
    out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
    out.print("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">");
    Enumeration e = mExtensions.keys();
    while (e.hasMoreElements())
    {
      String ext = (String)e.nextElement();
      out.print("<Default Extension=\"" + ext + "\" ContentType=\"" + mExtensions.get(ext) + "\"/>");
    }
    for (int i = 0; i < mParts.size(); i++)
    {
      Part p = (Part)mParts.elementAt(i);
      out.print("<Override PartName=\"" + p.getPartName() + "\" ContentType=\"" + p.getContentType() + "\"/>");
    }
    out.println("</Types>");
    // Only this entry is closed, so the caller can go on writing other entries to the same
    // ZIPWriter.
    out.closeEntry();
  }
}
