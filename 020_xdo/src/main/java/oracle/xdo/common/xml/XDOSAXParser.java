/*
 * Parses XML through a new namespace-aware JAXP reader built on each parse call, wrapped in an
 * XMLFilterImpl, and routes the events to whichever handler was set last. A SAX1 document handler
 * is reached through an XMLReaderAdapter over the filter; otherwise the SAX2 content handler is
 * set on the filter itself. With neither set, events reach no handler. Validation, whitespace and
 * handler settings must be made before parse(), because they are read only there.
 */
package oracle.xdo.common.xml;

import java.io.IOException;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import oracle.xdo.XDOException;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;
import org.xml.sax.helpers.XMLReaderAdapter;

/**
 * A SAX parser (over the platform's JAXP parser) that sends its events to a
 * SAX2 content handler or a SAX1 document handler. Unless whitespace is
 * preserved, text that is only whitespace is dropped.
 */
public class XDOSAXParser
{
  private Properties mProps;
  private boolean mValidating = false;
  private boolean mPreserveWhitespace = false;
  private ContentHandler mContentHandler;
  private DocumentHandler mDocumentHandler;
  private ErrorHandler mErrorHandler;

  public XDOSAXParser(Properties props)
  {
    mProps = props;
  }

  public void setValidationMode(boolean validating)
  {
    mValidating = validating;
  }

  public void setPreserveWhitespace(boolean preserve)
  {
    mPreserveWhitespace = preserve;
  }

  public void setContentHandler(ContentHandler handler)
  {
    // Setting one handler clears the other, so parse() sees at most one of them and the later
    // setter call wins.
    mContentHandler = handler;
    mDocumentHandler = null;
  }

  public void setDocumentHandler(DocumentHandler handler)
  {
    mDocumentHandler = handler;
    mContentHandler = null;
  }

  public void setErrorHandler(ErrorHandler handler)
  {
    mErrorHandler = handler;
  }

  public void parse(InputSource source) throws IOException, SAXException, XDOException
  {
    XMLReader reader;
    try
    {
      // A fresh factory is made on each call, so a validation mode changed between calls applies
      // to the next parse.
      SAXParserFactory f = SAXParserFactory.newInstance();
      f.setNamespaceAware(true);
      f.setValidating(mValidating);
      reader = f.newSAXParser().getXMLReader();
    }
    catch (ParserConfigurationException e)
    {
      // A configuration failure is wrapped so callers catch the library's own exception type.
      throw new XDOException(e);
    }
    // The plain XMLFilterImpl passes every event through unchanged, while WhitespaceFilter buffers
    // text and may drop it.
    XMLFilterImpl filter = mPreserveWhitespace ? new XMLFilterImpl(reader) : new WhitespaceFilter(reader);
    if (mErrorHandler != null)
      filter.setErrorHandler(mErrorHandler);
    if (mDocumentHandler != null)
    {
      // The adapter turns the filter's SAX2 events into SAX1 DocumentHandler calls.
      XMLReaderAdapter adapter = new XMLReaderAdapter(filter);
      adapter.setDocumentHandler(mDocumentHandler);
      if (mErrorHandler != null)
        adapter.setErrorHandler(mErrorHandler);
      adapter.parse(source);
    }
    else
    {
      if (mContentHandler != null)
        filter.setContentHandler(mContentHandler);
      filter.parse(source);
    }
  }

  // holds back text until the next other event, and drops it when it is only whitespace
  private static class WhitespaceFilter extends XMLFilterImpl
  {
    /**
     * Text collected since the last flushed event; one run may come in several characters() calls,
     * such as "ab" arriving as "a" then "b".
     */
    private StringBuilder mText = new StringBuilder();

    WhitespaceFilter(XMLReader parent)
    {
      super(parent);
    }

    private void flush() throws SAXException
    {
      // Nothing was buffered, so no empty characters event is sent.
      if (mText.length() == 0)
        return;
      String s = mText.toString();
      mText.setLength(0);
      // A run such as "\n  " trims to nothing and is dropped; " x " is sent whole, with its
      // spaces.
      if (s.trim().length() > 0)
        super.characters(s.toCharArray(), 0, s.length());
    }

    /**
     * Only buffers, so text reaches the handler when the next element, processing-instruction or
     * end-of-document event flushes it.
     */
    public void characters(char[] ch, int start, int length)
    {
      mText.append(ch, start, length);
    }

    /**
     * Ignorable whitespace is always dropped, whatever the buffered text holds.
     */
    public void ignorableWhitespace(char[] ch, int start, int length)
    {
    }

    public void startElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException
    {
      // Flushing first keeps the text ahead of the element in event order.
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

    public void endDocument() throws SAXException
    {
      // Without this flush, text after the last element would be lost.
      flush();
      super.endDocument();
    }
  }
}
