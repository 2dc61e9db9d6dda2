package oracle.xdo.dataengine.datasource.xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.SAXParserFactory;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.InParam;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads row set XML (a root, its row elements, their column elements) and puts each row, as a
 * Hashtable of column name to text, on the queue. With parameters, only rows whose columns
 * equal every parameter value that is set are kept. The queue is ended when the document is.
 */
public class XMLParserHandler extends DefaultHandler
{
  private final InputStream m_in;
  private final XMLQueue m_queue;
  private ArrayList m_parameters;
  private int m_depth = 0;
  private Hashtable<String, String> m_row;
  private StringBuffer m_text;

  public XMLParserHandler(InputStream in, XMLQueue queue)
  {
    m_in = in;
    m_queue = queue;
  }

  public void setParameters(ArrayList parameters)
  {
    m_parameters = parameters;
  }

  public void parse()
  {
    try
    {
      SAXParserFactory f = SAXParserFactory.newInstance();
      f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      f.newSAXParser().parse(m_in, this);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      m_queue.end();
    }
  }

  public void startElement(String uri, String localName, String qName, Attributes atts)
  {
    m_depth++;
    if (m_depth == 2)
      m_row = new Hashtable<String, String>();
    else if (m_depth == 3)
      m_text = new StringBuffer();
  }

  public void characters(char[] ch, int start, int length)
  {
    if (m_depth == 3 && m_text != null)
      m_text.append(ch, start, length);
  }

  public void endElement(String uri, String localName, String qName)
  {
    if (m_depth == 3 && m_row != null)
      m_row.put(qName, m_text.toString());
    else if (m_depth == 2 && m_row != null)
    {
      if (matches(m_row))
        m_queue.put(m_row);
      m_row = null;
    }
    m_depth--;
  }

  private boolean matches(Hashtable<String, String> row)
  {
    if (m_parameters == null)
      return true;
    for (Object o : m_parameters)
    {
      if (!(o instanceof InParam))
        continue;
      InParam p = (InParam)o;
      if (p.getValue() != null && !String.valueOf(p.getValue()).equals(row.get(p.getName())))
        return false;
    }
    return true;
  }
}
