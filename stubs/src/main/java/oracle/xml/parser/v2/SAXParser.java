/*
 * Stand-in for the maker's XML parser (its SAX parser), which no registry may serve here.
 * It hands the events on from the JDK's JAXP SAX parser, to SAX 2 handlers or to a SAX 1
 * document handler.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.EntityResolver2;
import org.xml.sax.helpers.XMLFilterImpl;
import org.xml.sax.helpers.XMLReaderAdapter;

public class SAXParser extends XMLParser implements XMLReader
{
  private final XMLReader mReader;
  private DocumentHandler mDocumentHandler;
  private boolean mPreserveWhitespace = true;

  public SAXParser()
  {
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      mReader = factory.newSAXParser().getXMLReader();
    }
    catch (ParserConfigurationException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  /** A SAX 1 handler; set, it takes the events in place of a content handler. */
  @SuppressWarnings("deprecation")
  public void setDocumentHandler(DocumentHandler handler)
  {
    mDocumentHandler = handler;
  }

  public void setValidationMode(boolean validate) throws SAXException
  {
    mReader.setFeature("http://xml.org/sax/features/validation", validate);
  }

  public void setSchemaValidationMode(boolean validate) throws SAXException
  {
    mReader.setFeature("http://apache.org/xml/features/validation/schema", validate);
  }

  /**
   * Reads documents against this DTD: it stands in for the external DTD a document names (and,
   * where the parser asks for one, is the DTD of a document that names none).
   */
  public void setDoctype(DTD dtd)
  {
    final String subset = dtd.getInternalSubset() == null ? "" : dtd.getInternalSubset();
    final EntityResolver resolver = mReader.getEntityResolver();
    try
    {
      mReader.setFeature("http://xml.org/sax/features/use-entity-resolver2", true);
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e);
    }
    mReader.setEntityResolver(new EntityResolver2()
    {
      public InputSource getExternalSubset(String name, String baseURI)
      {
        return new InputSource(new StringReader(subset));
      }

      public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId)
        throws SAXException, IOException
      {
        // The external DTD is named "[dtd]"; the JDK's parser passes no name for it.
        if (name == null || "[dtd]".equals(name))
          return new InputSource(new StringReader(subset));
        return resolveEntity(publicId, systemId);
      }

      public InputSource resolveEntity(String publicId, String systemId)
        throws SAXException, IOException
      {
        return resolver == null ? null : resolver.resolveEntity(publicId, systemId);
      }
    });
  }

  /** With false, text that is only white space is not reported. */
  public void setPreserveWhitespace(boolean preserve)
  {
    mPreserveWhitespace = preserve;
  }

  @SuppressWarnings("deprecation")
  public void parse(InputSource input) throws IOException, SAXException
  {
    ContentHandler content = mReader.getContentHandler();
    XMLReader reader = new TextFilter(mReader, mPreserveWhitespace);
    reader.setContentHandler(content);
    reader.setErrorHandler(mReader.getErrorHandler());
    reader.setDTDHandler(mReader.getDTDHandler());
    reader.setEntityResolver(mReader.getEntityResolver());
    try
    {
      if (mDocumentHandler == null)
      {
        reader.parse(input);
        return;
      }
      XMLReaderAdapter adapter = new XMLReaderAdapter(reader);
      adapter.setDocumentHandler(mDocumentHandler);
      adapter.parse(input);
    }
    finally
    {
      mReader.setContentHandler(content);
      mReader.setErrorHandler(reader.getErrorHandler());
      mReader.setDTDHandler(reader.getDTDHandler());
      mReader.setEntityResolver(reader.getEntityResolver());
    }
  }

  public void parse(String systemId) throws IOException, SAXException
  {
    parse(new InputSource(systemId));
  }

  public void parse(InputStream in) throws IOException, SAXException
  {
    parse(new InputSource(in));
  }

  public void parse(Reader in) throws IOException, SAXException
  {
    parse(new InputSource(in));
  }

  public void parse(URL url) throws IOException, SAXException
  {
    parse(new InputSource(url.toString()));
  }

  public boolean getFeature(String name) throws SAXNotRecognizedException, SAXNotSupportedException
  {
    return mReader.getFeature(name);
  }

  public void setFeature(String name, boolean value)
    throws SAXNotRecognizedException, SAXNotSupportedException
  {
    mReader.setFeature(name, value);
  }

  public Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException
  {
    return mReader.getProperty(name);
  }

  public void setProperty(String name, Object value)
    throws SAXNotRecognizedException, SAXNotSupportedException
  {
    mReader.setProperty(name, value);
  }

  public void setEntityResolver(EntityResolver resolver) { mReader.setEntityResolver(resolver); }

  public EntityResolver getEntityResolver() { return mReader.getEntityResolver(); }

  public void setDTDHandler(DTDHandler handler) { mReader.setDTDHandler(handler); }

  public DTDHandler getDTDHandler() { return mReader.getDTDHandler(); }

  public void setContentHandler(ContentHandler handler) { mReader.setContentHandler(handler); }

  public ContentHandler getContentHandler() { return mReader.getContentHandler(); }

  public void setErrorHandler(ErrorHandler handler) { mReader.setErrorHandler(handler); }

  public ErrorHandler getErrorHandler() { return mReader.getErrorHandler(); }

  /**
   * Hands each text node over in one characters() call, as the maker's parser does (JAXP may split
   * it, for example at its buffer's border or at an entity): text is held back until the next
   * other event. Without preserving white space, text that is only white space is dropped.
   */
  private static class TextFilter extends XMLFilterImpl
  {
    private final StringBuilder mText = new StringBuilder();
    private final boolean mPreserve;

    TextFilter(XMLReader parent, boolean preserve)
    {
      super(parent);
      mPreserve = preserve;
    }

    private void flush() throws SAXException
    {
      if (mText.length() > 0 && (mPreserve || mText.toString().trim().length() > 0))
        super.characters(mText.toString().toCharArray(), 0, mText.length());
      mText.setLength(0);
    }

    public void characters(char[] ch, int start, int length)
    {
      mText.append(ch, start, length);
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
    {
      flush();
      if (mPreserve)
        super.ignorableWhitespace(ch, start, length);
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException
    {
      flush();
      super.startPrefixMapping(prefix, uri);
    }

    public void startElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException
    {
      flush();
      super.startElement(uri, localName, qName, atts);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
      flush();
      super.endElement(uri, localName, qName);
    }

    public void processingInstruction(String target, String data) throws SAXException
    {
      flush();
      super.processingInstruction(target, data);
    }

    public void skippedEntity(String name) throws SAXException
    {
      flush();
      super.skippedEntity(name);
    }

    public void endDocument() throws SAXException
    {
      flush();
      super.endDocument();
    }
  }
}
