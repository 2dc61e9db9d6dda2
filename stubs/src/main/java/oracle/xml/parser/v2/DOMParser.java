/*
 * Stand-in for the maker's XML parser (its DOM parser), which no registry may serve here.
 * It parses with the JDK's JAXP DocumentBuilder and hands out the document as an XMLDocument.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMParser extends XMLParser
{
  private boolean mPreserveWhitespace = true;
  private boolean mRetainCDATA = true;
  private boolean mExpandEntityRefs = true;
  private URL mBaseURL;
  private EntityResolver mEntityResolver;
  private XMLDocument mDocument;

  public void parse(InputSource in) throws XMLParseException, SAXException, IOException
  {
    if (in.getSystemId() == null && mBaseURL != null)
      in.setSystemId(mBaseURL.toString());
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.setCoalescing(!mRetainCDATA);
    factory.setExpandEntityReferences(mExpandEntityRefs);
    try
    {
      DocumentBuilder builder = factory.newDocumentBuilder();
      if (mEntityResolver != null)
        builder.setEntityResolver(mEntityResolver);
      builder.setErrorHandler(new ErrorHandler()
      {
        public void warning(SAXParseException e)
        {
        }

        public void error(SAXParseException e)
        {
        }

        public void fatalError(SAXParseException e) throws SAXException
        {
          throw e;
        }
      });
      mDocument = new XMLDocument(builder.parse(in));
    }
    catch (ParserConfigurationException e)
    {
      throw new SAXException(e);
    }
    catch (SAXParseException e)
    {
      throw e instanceof XMLParseException ? e : new XMLParseException(e);
    }
    if (!mPreserveWhitespace)
      stripWhitespace(XMLNode.unwrap(mDocument));
  }

  public void parse(InputStream in) throws XMLParseException, SAXException, IOException
  {
    parse(new InputSource(in));
  }

  public void parse(Reader in) throws XMLParseException, SAXException, IOException
  {
    parse(new InputSource(in));
  }

  public void parse(String systemId) throws XMLParseException, SAXException, IOException
  {
    parse(new InputSource(systemId));
  }

  /** Drops the text nodes that hold only white space, keeping those of mixed content. */
  private static void stripWhitespace(Node parent)
  {
    Node n = parent.getFirstChild();
    while (n != null)
    {
      Node next = n.getNextSibling();
      if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() == 0)
        parent.removeChild(n);
      else if (n.getNodeType() == Node.ELEMENT_NODE)
        stripWhitespace(n);
      n = next;
    }
  }

  /** The document the last parse read. */
  public XMLDocument getDocument()
  {
    return mDocument;
  }

  public void reset()
  {
    mDocument = null;
  }

  public void setPreserveWhitespace(boolean preserve)
  {
    mPreserveWhitespace = preserve;
  }

  /** With false, CDATA sections are read as plain text. */
  public void retainCDATASection(boolean retain)
  {
    mRetainCDATA = retain;
  }

  /** The URL that relative references resolve against when the input has no system id. */
  public void setBaseURL(URL base)
  {
    mBaseURL = base;
  }

  public void setEntityResolver(EntityResolver resolver)
  {
    mEntityResolver = resolver;
  }

  /** Known: "oracle.xml.parser.XMLParser.ExpandEntityRef" (Boolean). */
  public void setAttribute(String name, Object value)
  {
    if ("oracle.xml.parser.XMLParser.ExpandEntityRef".equals(name))
      mExpandEntityRefs = Boolean.TRUE.equals(value);
  }
}
