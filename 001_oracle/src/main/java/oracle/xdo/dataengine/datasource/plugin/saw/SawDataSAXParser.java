/*
 * A single SAX pass routes events by depth. Everything from the first schema element to its end is
 * copied into m_metadata, Row elements at depth 2 start rows, and their depth-3 children become
 * columns in m_data. Read the results after parseData, which closes the ROWSET. getMetaData
 * declares the three namespaces itself, because prefix declarations of the input are not copied.
 */
package oracle.xdo.dataengine.datasource.plugin.saw;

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
 * Splits an analysis result in the XML for Analysis row set form (a rowset root holding an
 * xsd:schema and Row elements) into its metadata, the schema inside a rowset element, and its
 * data, the rows as ROWSET/ROW with one element per column.
 */
public class SawDataSAXParser extends DefaultHandler
{
  private static final String SAMPLE_DATA_ROW_EXCEPTION = "SampleDataRowsException";

  private final StringBuffer m_metadata = new StringBuffer();
  private final StringBuffer m_data = new StringBuffer("<ROWSET>");
  private int m_depth = 0;
  /**
   * -1 before the schema is seen, its depth while inside it, and 0 once it closes. Because of the
   * 0, a later schema element is not captured again, and later elements fall through to the row
   * checks.
   */
  private int m_schemaDepth = -1;
  private boolean m_inRow = false;
  private boolean m_inColumn = false;
  private int m_rowCount = 0;
  /**
   * -1 means no limit. With 0, the first Row already throws, so the data is an empty ROWSET.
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
      in = ParserUtil.prepareInputSource(2, data);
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
      // Only the marker exception thrown for the row limit is a normal stop; any other failure is
      // rethrown wrapped.
      if (!SAMPLE_DATA_ROW_EXCEPTION.equals(e.getMessage()))
        throw new XDOException(e);
    }
    finally
    {
      ParserUtil.closeInputs(in);
    }
    m_data.append("</ROWSET>");
  }

  /**
   * The schema of the result inside a rowset element, as SawMetaData reads it.
   */
  public String getMetaData()
  {
    return "<rowset xmlns=\"" + SawDEUtil.ROWSET_NAMESPACE + "\" xmlns:xsd=\"" + SawDEUtil.XSD_NAMESPACE
           + "\" xmlns:saw-sql=\"" + SawDEUtil.SAW_SQL_NAMESPACE + "\">" + m_metadata + "</rowset>";
  }

  public String getDataInfo()
  {
    return m_data.toString();
  }

  private static String local(String localName, String qName)
  {
    return localName != null && localName.length() > 0 ? localName : qName.substring(qName.indexOf(':') + 1);
  }

  public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
  {
    m_depth++;
    String name = local(localName, qName);
    // This check comes before the copy branch so that the schema's own start tag goes into the
    // metadata.
    if (m_schemaDepth < 0 && "schema".equals(name))
      m_schemaDepth = m_depth;
    if (m_schemaDepth > 0)
    {
      m_metadata.append('<').append(qName);
      for (int i = 0; i < atts.getLength(); i++)
        m_metadata.append(' ').append(atts.getQName(i)).append("=\"").append(DEUtil.escapeText(atts.getValue(i))).append('"');
      m_metadata.append('>');
    }
    else if (m_depth == 2 && "Row".equalsIgnoreCase(name))
    {
      if (m_numSampleDataRows != -1 && m_rowCount >= m_numSampleDataRows)
        throw new SAXException(SAMPLE_DATA_ROW_EXCEPTION);
      m_inRow = true;
      m_data.append("<ROW>");
    }
    else if (m_inRow && m_depth == 3)
    {
      m_inColumn = true;
      // The column tag is the element's local name with its prefix dropped: rs:C0 gives <C0>. It
      // is written as given, without any renaming.
      m_data.append('<').append(name).append('>');
    }
  }

  public void characters(char[] ch, int start, int length)
  {
    // Text inside the schema goes to the metadata. Outside it, only text of an open column goes to
    // the data, including text of elements nested deeper inside that column.
    if (m_schemaDepth > 0)
      m_metadata.append(DEUtil.escapeText(new String(ch, start, length)));
    else if (m_inColumn)
      m_data.append(DEUtil.escapeText(new String(ch, start, length)));
  }

  public void endElement(String uri, String localName, String qName)
  {
    String name = local(localName, qName);
    if (m_schemaDepth > 0)
    {
      m_metadata.append("</").append(qName).append('>');
      if (m_depth == m_schemaDepth)
        m_schemaDepth = 0;
    }
    else if (m_inColumn && m_depth == 3)
    {
      m_inColumn = false;
      m_data.append("</").append(name).append('>');
    }
    else if (m_inRow && m_depth == 2)
    {
      m_inRow = false;
      m_rowCount++;
      m_data.append("</ROW>");
    }
    // Lowered last, so the checks above see the depth of the element being closed.
    m_depth--;
  }
}
