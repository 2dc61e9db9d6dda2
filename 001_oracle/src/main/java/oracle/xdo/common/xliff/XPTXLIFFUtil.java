/*
 * Extracts XLIFF from the layout.xml of a zip template and writes translations back into it. Both
 * directions read the whole archive into memory through readZip and parse layout.xml through
 * layout. Applying then serializes the changed layout, replaces that entry, and rebuilds the
 * archive from the in-memory entries.
 */
package oracle.xdo.common.xliff;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;

/**
 * XLIFF of an online layout template (.xpt): a zip archive whose layout.xml
 * holds the layout and its texts.
 */
public class XPTXLIFFUtil
{
  private static final String LAYOUT = "layout.xml";

  private static Map<String, byte[]> readZip(InputStream in) throws IOException
  {
    // A LinkedHashMap keeps the archive's entry order for the rewrite; if an entry name appears
    // twice, only its last content is kept.
    Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
    ZipInputStream zin = new ZipInputStream(in);
    ZipEntry e;
    byte[] buf = new byte[8192];
    while ((e = zin.getNextEntry()) != null)
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int n;
      while ((n = zin.read(buf)) != -1)
        out.write(buf, 0, n);
      entries.put(e.getName(), out.toByteArray());
    }
    return entries;
  }

  private static Document parse(InputStream in) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    // A layout or XLIFF document with a DOCTYPE declaration fails to parse.
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    return f.newDocumentBuilder().parse(in);
  }

  private static Document layout(Map<String, byte[]> entries) throws Exception
  {
    byte[] layout = entries.get(LAYOUT);
    if (layout == null)
      throw new IOException("The template has no " + LAYOUT);
    return parse(new ByteArrayInputStream(layout));
  }

  /** The XLIFF of the texts of the template read from in. */
  public XMLDocument extractXLIFFFromInputStream(InputStream in) throws Exception
  {
    // The layout entry name is recorded as the XLIFF file's original attribute.
    return XLIFFSupport.extract(layout(readZip(in)), LAYOUT);
  }

  /** The template read from xpt with the translations of the XLIFF read from xliff. */
  public InputStream applyXLIFFToInputStream(InputStream xpt, InputStream xliff) throws Exception
  {
    Map<String, byte[]> entries = readZip(xpt);
    Document doc = layout(entries);
    XLIFFSupport.apply(doc, parse(xliff));
    ByteArrayOutputStream layout = new ByteArrayOutputStream();
    // A transformer made by newTransformer() without a stylesheet is an identity copy, so this
    // only serializes the translated DOM.
    TransformerFactory.newInstance().newTransformer()
      .transform(new DOMSource(doc), new StreamResult(layout));
    entries.put(LAYOUT, layout.toByteArray());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ZipOutputStream zout = new ZipOutputStream(out);
    for (Map.Entry<String, byte[]> e : entries.entrySet())
    {
      // Each entry gets a fresh ZipEntry that carries only its name, so the source archive's
      // timestamps and other entry settings are not carried over.
      zout.putNextEntry(new ZipEntry(e.getKey()));
      zout.write(e.getValue());
      zout.closeEntry();
    }
    zout.close();
    // The rebuilt archive is returned as an in-memory stream.
    return new ByteArrayInputStream(out.toByteArray());
  }
}
