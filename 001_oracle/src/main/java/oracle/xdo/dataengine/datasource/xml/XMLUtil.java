package oracle.xdo.dataengine.datasource.xml;

import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.xdo.XDOException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XPath selections of XML data sets.
 */
public class XMLUtil
{
  /**
   * Writes the nodes that xpath selects in the document, one after another and without an XML
   * declaration, to out.
   */
  public static void applyXPath(InputSource in, String xpath, OutputStream out) throws XDOException
  {
    try
    {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setExpandEntityReferences(false);
      dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      Document doc = dbf.newDocumentBuilder().parse(in);
      NodeList nodes = (NodeList)XPathFactory.newInstance().newXPath().evaluate(xpath, doc, XPathConstants.NODESET);
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      for (int i = 0; i < nodes.getLength(); i++)
      {
        Node n = nodes.item(i);
        t.transform(new DOMSource(n), new StreamResult(out));
      }
      out.flush();
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }

  /**
   * The part of a data set's XML output that xpath selects, written to out.
   */
  public static void getXMLByXPath(InputSource in, String xpath, OutputStream out) throws XDOException
  {
    applyXPath(in, xpath, out);
  }
}
