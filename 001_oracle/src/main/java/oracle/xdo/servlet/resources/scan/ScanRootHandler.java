/*
 * Builds scanner objects while a SAX parser walks the configuration. startElement records a
 * scanner's class, default flag and a fresh parameter map, and param elements add to that map.
 * endElement creates the scanner by reflection, hands it the map and adds it to the list. The
 * state of the scanner being read lives in m_className, m_isDefault and m_params between its start
 * and end tags.
 */
package oracle.xdo.servlet.resources.scan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.client.scan.Scanner;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the virus scan configuration (Configuration/scanner.xml): each scanner element names the
 * class of a scan service (class), which is created and given the scanner's param elements
 * (name, value); the one marked default="true", or else the first, is the default scanner.
 * <pre>
 * &lt;scanners&gt;
 *   &lt;scanner class="..." default="true"&gt;&lt;param name="host" value="..."/&gt;&lt;/scanner&gt;
 * &lt;/scanners&gt;
 * </pre>
 */
public class ScanRootHandler extends DefaultHandler
{
  private final List<Scanner> m_scanners = new ArrayList<Scanner>();
  private Scanner m_default = null;

  private String m_className = null;
  private boolean m_isDefault = false;
  /**
   * Non-null only between a scanner's start and end tags, so param elements outside a scanner are
   * ignored.
   */
  private Map<String, String> m_params = null;

  public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    // Uses the local name when the parser is namespace-aware, and the qualified name otherwise.
    String name = localName != null && localName.length() > 0 ? localName : qName;
    if ("scanner".equals(name))
    {
      m_className = attributes.getValue("class");
      if (m_className == null || m_className.trim().length() == 0)
        throw new SAXException("Attribute \"class\" expected in <scanner>");
      m_isDefault = "true".equalsIgnoreCase(attributes.getValue("default"));
      m_params = new HashMap<String, String>();
    }
    else if ("param".equals(name) && m_params != null)
    {
      String paramName = attributes.getValue("name");
      if (paramName == null)
        throw new SAXException("Attribute \"name\" expected in <param>");
      String value = attributes.getValue("value");
      // A param without a value is stored as an empty string. A repeated name keeps the last
      // value.
      m_params.put(paramName, value != null ? value : "");
    }
  }

  public void endElement(String uri, String localName, String qName) throws SAXException
  {
    String name = localName != null && localName.length() > 0 ? localName : qName;
    if ("scanner".equals(name))
    {
      Scanner scanner;
      try
      {
        // The class needs a public no-argument constructor and must be a Scanner. Any failure,
        // including a failed cast, becomes a SAXException that ends the parse.
        scanner = (Scanner)Class.forName(m_className.trim()).newInstance();
      }
      catch (Exception e)
      {
        throw new SAXException("Cannot create the scanner " + m_className, e);
      }
      scanner.initParams(m_params);
      m_scanners.add(scanner);
      // Only the first scanner marked default becomes the default; later ones marked default are
      // ordinary entries.
      if (m_isDefault && m_default == null)
        m_default = scanner;
      // Cleared so that param elements after this scanner's end tag are ignored.
      m_params = null;
    }
  }

  public void warning(SAXParseException e)
  {
    // Warnings are logged at ERROR level and the parse goes on.
    Logger.log(this, e, Logger.ERROR);
  }

  public List<Scanner> getAllScanner()
  {
    // Returns the handler's own list, not a copy.
    return m_scanners;
  }

  public Scanner getDefaultScanner()
  {
    // Falls back to the first scanner in document order, and gives null when none was configured.
    return m_default != null ? m_default : (m_scanners.isEmpty() ? null : m_scanners.get(0));
  }
}
