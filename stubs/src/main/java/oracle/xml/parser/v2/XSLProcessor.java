/*
 * Stand-in for the maker's XML parser (its XSLT processor), which no registry may serve here.
 * It runs the JDK's XSLT processor (javax.xml.transform).
 */
package oracle.xml.parser.v2;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DocumentFragment;

public class XSLProcessor
{
  public XSLStylesheet newXSLStylesheet(InputStream xsl) throws XSLException
  {
    return new XSLStylesheet(xsl);
  }

  /** Transforms the document and returns the result as a fragment of a new document. */
  public XMLDocumentFragment processXSL(XSLStylesheet xsl, XMLDocument xml) throws XSLException
  {
    DocumentFragment result = new XMLDocument().createDocumentFragment();
    transform(xsl, xml, new DOMResult(XMLNode.unwrap(result)));
    return (XMLDocumentFragment)result;
  }

  /** Transforms the document and writes the result to the stream. */
  public void processXSL(XSLStylesheet xsl, XMLDocument xml, OutputStream out) throws XSLException
  {
    transform(xsl, xml, new StreamResult(out));
  }

  private void transform(XSLStylesheet xsl, XMLDocument xml, Result result) throws XSLException
  {
    try
    {
      xsl.mTemplates.newTransformer().transform(new DOMSource(XMLNode.unwrap(xml), xml.getBaseURI()), result);
    }
    catch (TransformerException e)
    {
      throw new XSLException(e.getMessageAndLocation(), e);
    }
  }
}
