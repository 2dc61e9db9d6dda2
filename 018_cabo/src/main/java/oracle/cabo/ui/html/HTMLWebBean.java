package oracle.cabo.ui.html;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * A plain HTML element: its attributes are written as they are set, and
 * its children inside it.
 */
public class HTMLWebBean extends BaseWebBean
{
  public static final String HTML_NAMESPACE = "http://www.w3.org/TR/REC-html40";

  public HTMLWebBean(String elementName)
  {
    super(HTML_NAMESPACE, elementName);
  }

  public void setHTMLAttributeValue(String name, Object value)
  {
    setAttributeValue(AttributeKey.getAttributeKey(name), value);
  }

  public Object getHTMLAttributeValue(String name)
  {
    return getAttributeValue(AttributeKey.getAttributeKey(name));
  }
}
