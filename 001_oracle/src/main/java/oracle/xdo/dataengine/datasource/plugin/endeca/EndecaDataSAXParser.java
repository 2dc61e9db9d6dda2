/*
 * One SAX pass builds two outputs at once: m_document re-serialises every element, attribute and
 * text node of the response with its values escaped, and m_data collects the Record elements as
 * rows. m_depth tracks nesting, m_recordDepth marks the open Record and m_column names the open
 * column. Call parseData once, then read the two getters; the buffers are never reset.
 */
package oracle.xdo.dataengine.datasource.plugin.endeca;

import java.io.InputStream;
import java.io.Reader;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an Endeca query response: its metadata is the response itself, as EndecaMetaData reads
 * it, and its data the Record elements as ROWSET/ROW, each attribute of a record an element
 * named by its name attribute (or its tag) holding its text.
 */
public class EndecaDataSAXParser extends DefaultHandler
{
  private static final String SAMPLE_DATA_ROW_EXCEPTION = "SampleDataRowsException";

  private final StringBuffer m_document = new StringBuffer();
  private final StringBuffer m_data = new StringBuffer("<ROWSET>");
  /**
   * Namespace declarations from startPrefixMapping wait here until the next startElement writes
   * them into that element's start tag and empties the buffer.
   */
  private final StringBuffer m_pending = new StringBuffer();
  private int m_depth = 0;
  /**
   * -1 while outside a Record; otherwise the m_depth of the open Record, whose direct children
   * (one level deeper) become columns.
   */
  private int m_recordDepth = -1;
  private String m_column;
  private int m_rowCount = 0;
  /**
   * -1 means no limit. With a limit of 2, the third Record's start throws the marker exception, so
   * both buffers keep only what was read before it.
   */
  private int m_numSampleDataRows = -1;

  public void setNumSampleDataRows(int rows)
  {
    m_numSampleDataRows = rows;
  }

  public void parseData(Object data) throws XDOException
  {
    Object[] in = null;
    try
    {
      in = ParserUtil.prepareInputSource(1, data);
      SAXParser parser = new SAXParser();
      parser.setContentHandler(this);
      if (((Integer)in[0]).intValue() == 1)
        parser.parse((InputSource)in[1]);
      else if (((Integer)in[0]).intValue() == 2)
        parser.parse((InputStream)in[1]);
      else
        parser.parse((Reader)in[1]);
    }
    catch (Exception e)
    {
      // The row limit ends parsing by throwing. Only an exception carrying that marker message
      // counts as a normal stop; any other failure is rethrown wrapped.
      if (!SAMPLE_DATA_ROW_EXCEPTION.equals(e.getMessage()))
        throw new XDOException(e);
    }
    finally
    {
      ParserUtil.closeInputs(in);
    }
    m_data.append("</ROWSET>");
  }

  public String getMetaData()
  {
    return m_document.toString();
  }

  public String getDataInfo()
  {
    return m_data.toString();
  }

  private static String local(String localName, String qName)
  {
    // With no local name, the prefix is cut off the qualified name: "mdex:Record" gives "Record".
    // A name without a colon is kept whole, since indexOf returns -1.
    return localName != null && localName.length() > 0 ? localName : qName.substring(qName.indexOf(':') + 1);
  }

  public void startPrefixMapping(String prefix, String uri)
  {
    m_pending.append(" xmlns").append(prefix.length() > 0 ? ":" + prefix : "").append("=\"").append(DEUtil.escapeText(uri)).append('"');
  }

  public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
  {
    m_depth++;
    m_document.append('<').append(qName).append(m_pending);
    m_pending.setLength(0);
    for (int i = 0; i < atts.getLength(); i++)
      m_document.append(' ').append(atts.getQName(i)).append("=\"").append(DEUtil.escapeText(atts.getValue(i))).append('"');
    m_document.append('>');
    String name = local(localName, qName);
    if (m_recordDepth < 0 && "Record".equals(name))
    {
      if (m_numSampleDataRows != -1 && m_rowCount >= m_numSampleDataRows)
        throw new SAXException(SAMPLE_DATA_ROW_EXCEPTION);
      m_recordDepth = m_depth;
      m_data.append("<ROW>");
    }
    else if (m_recordDepth > 0 && m_depth == m_recordDepth + 1)
    {
      String n = atts.getValue("name");
      m_column = DEUtil.getValidXmlTagName(n != null && n.length() > 0 ? n : name);
      m_data.append('<').append(m_column).append('>');
    }
  }

  public void characters(char[] ch, int start, int length)
  {
    // Each piece of text is escaped once. All of it goes to the document copy, but only text met
    // while a column is open goes to the row data, including text of elements nested inside that
    // column.
    String s = DEUtil.escapeText(new String(ch, start, length));
    m_document.append(s);
    if (m_column != null)
      m_data.append(s);
  }

  public void endElement(String uri, String localName, String qName)
  {
    m_document.append("</").append(qName).append('>');
    // m_depth is lowered only after these checks, so here it still equals the depth of the element
    // being closed.
    if (m_column != null && m_depth == m_recordDepth + 1)
    {
      m_data.append("</").append(m_column).append('>');
      m_column = null;
    }
    else if (m_depth == m_recordDepth)
    {
      m_data.append("</ROW>");
      m_recordDepth = -1;
      m_rowCount++;
    }
    m_depth--;
  }
}
