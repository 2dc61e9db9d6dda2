package oracle.xdo.online;

import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Copies the table XML of the interactive viewer to a stream with only a range of its detail rows
 * (the tr elements of the tree model, counted from 1): from start to end, both included, or to
 * the last row when end is 0. Everything else is copied as it is.
 */
public class PartialTableHandler extends DefaultHandler
{
  /** The number of columns of the table header, known once the table is read. */
  public int columnCount = 0;

  private final XMLStreamWriter mWriter;
  private final int mStart;
  private final int mEnd;
  private int mRow = 0;
  /** The depth inside a row that is left out, 0 outside. */
  private int mSkipDepth = 0;
  private boolean mInHeader = false;

  public PartialTableHandler(OutputStream out, int start, int end)
  {
    mStart = start;
    mEnd = end;
    try
    {
      mWriter = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
    }
    catch (XMLStreamException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public void startDocument() throws SAXException
  {
    try
    {
      mWriter.writeStartDocument("UTF-8", "1.0");
    }
    catch (XMLStreamException e)
    {
      throw new SAXException(e);
    }
  }

  public void endDocument() throws SAXException
  {
    try
    {
      mWriter.writeEndDocument();
      mWriter.flush();
    }
    catch (XMLStreamException e)
    {
      throw new SAXException(e);
    }
  }

  public void startElement(String uri, String localName, String qName, Attributes attrs)
    throws SAXException
  {
    String name = localName == null || localName.length() == 0 ? qName : localName;
    if (mSkipDepth > 0)
    {
      mSkipDepth++;
      return;
    }
    if ("tr".equals(name))
    {
      mRow++;
      if (mRow < mStart || (mEnd > 0 && mRow > mEnd))
      {
        mSkipDepth = 1;
        return;
      }
    }
    if ("table-header".equals(name))
    {
      mInHeader = true;
    }
    else if (mInHeader && "label-decorator".equals(name))
    {
      columnCount++;
    }
    try
    {
      mWriter.writeStartElement(name);
      for (int i = 0; i < attrs.getLength(); i++)
      {
        String aname = attrs.getLocalName(i) == null || attrs.getLocalName(i).length() == 0 ?
                       attrs.getQName(i) : attrs.getLocalName(i);
        mWriter.writeAttribute(aname, attrs.getValue(i));
      }
    }
    catch (XMLStreamException e)
    {
      throw new SAXException(e);
    }
  }

  public void endElement(String uri, String localName, String qName) throws SAXException
  {
    if (mSkipDepth > 0)
    {
      mSkipDepth--;
      return;
    }
    String name = localName == null || localName.length() == 0 ? qName : localName;
    if ("table-header".equals(name))
    {
      mInHeader = false;
    }
    try
    {
      mWriter.writeEndElement();
    }
    catch (XMLStreamException e)
    {
      throw new SAXException(e);
    }
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    if (mSkipDepth > 0)
    {
      return;
    }
    try
    {
      mWriter.writeCharacters(ch, start, length);
    }
    catch (XMLStreamException e)
    {
      throw new SAXException(e);
    }
  }
}
