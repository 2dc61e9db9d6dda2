/*
 * Routes server configuration elements into a ServerConfig: property elements become named
 * properties. An element with a path attribute inside a resource or config section registers that
 * path under its element name in the matching table. m_section records which section is currently
 * open.
 */
package oracle.xdo.servlet.config;

import oracle.xdo.servlet.ServerConfig;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads xmlp-server-config.xml into a ServerConfig:
 * <pre>
 * &lt;xmlpConfig xmlns="http://xmlns.oracle.com/oxp/xmlp"&gt;
 *   &lt;resource&gt;&lt;file path="..."/&gt;&lt;/resource&gt;
 *   &lt;config&gt;&lt;file path="..."/&gt;&lt;/config&gt;
 *   &lt;property name="..." value="..."/&gt;
 * &lt;/xmlpConfig&gt;
 * </pre>
 * the form ConfigHelper writes.
 */
public class ConfigRootHandler extends DefaultHandler
{
  private final ServerConfig m_config;
  private String m_section;

  public ConfigRootHandler(ServerConfig config)
  {
    m_config = config;
  }

  public void startElement(String uri, String localName, String qName, Attributes attrs)
    throws SAXException
  {
    // Uses the local name from a namespace-aware parser and otherwise falls back to the qualified
    // name.
    String name = localName != null && localName.length() > 0 ? localName : qName;
    if ("resource".equals(name) || "config".equals(name))
    {
      m_section = name;
    }
    else if ("property".equals(name))
    {
      String key = attrs.getValue("name");
      // A property without a name is skipped; its value may be null.
      if (key != null)
        m_config.setProperty(key, attrs.getValue("value"));
    }
    else if (m_section != null && attrs.getValue("path") != null)
    {
      if ("resource".equals(m_section))
        m_config.setResourceConfig(name, attrs.getValue("path"));
      else
        m_config.setConfigurationConfig(name, attrs.getValue("path"));
    }
  }

  public void endElement(String uri, String localName, String qName)
  {
    String name = localName != null && localName.length() > 0 ? localName : qName;
    // Closing the section ends routing, so path elements outside any section are ignored.
    if (name.equals(m_section))
      m_section = null;
  }

  public void error(SAXParseException e) throws SAXException
  {
    // Recoverable errors are rethrown, so any validation error aborts the load just like a fatal
    // one.
    throw e;
  }

  public void fatalError(SAXParseException e) throws SAXException
  {
    throw e;
  }
}
