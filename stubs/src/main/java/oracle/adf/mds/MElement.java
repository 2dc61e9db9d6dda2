/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** An element of a metadata document; its attributes are read by name. */
public class MElement
{
  private final Element element;

  MElement(String document)
  {
    try
    {
      element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader(document))).getDocumentElement();
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  /** The value of the attribute that the key names (its toString), or null when it is absent. */
  public Object getAttributeValue(MDSContext context, Object key)
  {
    String v = element.getAttribute(String.valueOf(key));
    return v.length() == 0 ? null : v;
  }
}
