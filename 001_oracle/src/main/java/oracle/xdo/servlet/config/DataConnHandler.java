package oracle.xdo.servlet.config;

import java.util.Stack;

import oracle.xdo.servlet.resources.DataSourceConfig;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the data sources file (DataSource/datasources.xml) into a
 * DataSourceConfig. Each element goes to the handler its parent's handler
 * names for it (DataSourceHandler.startChild): the data sources to a
 * DataSourceHandler, an acl to an ACLHandler.
 * <pre>
 * &lt;dataSources&gt;
 *   &lt;dataSource name="demo"&gt;
 *     &lt;connection&gt;
 *       &lt;connectionType&gt;jdbc&lt;/connectionType&gt;
 *       &lt;url&gt;...&lt;/url&gt;&lt;username&gt;...&lt;/username&gt;&lt;password&gt;...&lt;/password&gt;
 *       &lt;driver&gt;...&lt;/driver&gt;
 *     &lt;/connection&gt;
 *     &lt;acl&gt;&lt;role name="..."/&gt;&lt;/acl&gt;
 *   &lt;/dataSource&gt;
 * &lt;/dataSources&gt;
 * </pre>
 */
public class DataConnHandler extends DefaultHandler
{
  private final Stack<DataSourceHandler> m_handlers = new Stack<DataSourceHandler>();

  public DataConnHandler(DataSourceConfig config)
  {
    m_handlers.push(new DataSourceHandler(config));
  }

  public void startDocument()
  {
    ACLStack.getInstance().clear();
  }

  public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    DataSourceHandler child = m_handlers.peek().startChild(uri, localName, qName, attributes);
    m_handlers.push(child);
    child.startElement(uri, localName, qName, attributes);
  }

  public void endElement(String uri, String localName, String qName) throws SAXException
  {
    DataSourceHandler handler = m_handlers.pop();
    handler.endElement(uri, localName, qName);
    m_handlers.peek().endChild(uri, localName, qName);
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    m_handlers.peek().characters(ch, start, length);
  }

  public void endDocument()
  {
    ACLStack.getInstance().clear();
  }

  public void error(SAXParseException e) throws SAXException
  {
    throw e;
  }

  public void fatalError(SAXParseException e) throws SAXException
  {
    throw e;
  }
}
