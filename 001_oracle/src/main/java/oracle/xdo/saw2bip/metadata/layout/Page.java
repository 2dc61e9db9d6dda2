/*
 * Models the page of a layout and writes it as a Page element: its own properties first, then the
 * header, footer and body in that fixed order, each built by Component.toElement. The header and
 * footer exist only after addHeader or addFooter is called. Calling either again replaces the
 * earlier one with a new empty component. The body always exists.
 */
package oracle.xdo.saw2bip.metadata.layout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The page of a layout: its properties, an optional page header and footer, and the body.
 */
public class Page extends Component
{
  public static final String PROP_DISPLAY_UNIT = "displayUnit";

  public enum DisplayUnit
  {
    PX, IN, CM, PT;

    /**
     * Lower-case name, e.g. IN gives "in", which is the text written when a unit is stored as a
     * property value.
     */
    public String toString()
    {
      return name().toLowerCase();
    }
  }

  public enum InteractiveMaxConnections
  {
    AUTO;

    public String toString()
    {
      return name().toLowerCase();
    }
  }

  public static class Header extends Component
  {
    protected String getTagName()
    {
      return "Header";
    }
  }

  public static class Footer extends Component
  {
    protected String getTagName()
    {
      return "Footer";
    }
  }

  public static class Body extends Component
  {
    protected String getTagName()
    {
      return "Body";
    }
  }

  private Header header = null;
  private Footer footer = null;
  private final Body body = new Body();

  protected String getTagName()
  {
    return "Page";
  }

  public Header addHeader()
  {
    header = new Header();
    return header;
  }

  public Footer addFooter()
  {
    footer = new Footer();
    return footer;
  }

  public Body getBody()
  {
    return body;
  }

  void addContent(Document doc, Element elem)
  {
    if (header != null)
      elem.appendChild(header.toElement(doc));
    if (footer != null)
      elem.appendChild(footer.toElement(doc));
    elem.appendChild(body.toElement(doc));
  }
}
