/*
 * Serializes a Layout to a stream as UTF-8 XML. It builds a fresh DOM document, puts the page's
 * element tree under a Report root, and writes the result with an identity Transformer. Any
 * parser, building or transform failure reaches the caller as an IOException with the original
 * exception as its cause.
 */
package oracle.xdo.saw2bip.metadata.layout;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a layout as layout XML: a Report element holding the Page.
 */
public class LayoutXML
{
  public static void write(Layout layout, OutputStream os) throws IOException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element report = doc.createElement("Report");
      // Page.toElement builds the page's whole subtree in one pass, so the page must be complete
      // before it is written.
      report.appendChild(layout.getPage().toElement(doc));
      doc.appendChild(report);
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      t.transform(new DOMSource(doc), new StreamResult(os));
    }
    catch (Exception ex)
    {
      throw new IOException("Failed to write layout XML.", ex);
    }
  }
}
