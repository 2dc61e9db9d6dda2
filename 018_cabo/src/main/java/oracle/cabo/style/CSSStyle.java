/*
 * Stores properties in an insertion-ordered map, so toInlineString lists them in the order they
 * were first set; setting a null value removes the property instead of storing it.
 */
package oracle.cabo.style;

import java.util.Iterator;
import java.util.LinkedHashMap;


/**
 * A Style whose properties are set one by one.
 */
public class CSSStyle extends Style
{
  public CSSStyle()
  {
  }

  public void setProperty(String name, String value)
  {
    if (value == null)
      _properties.remove(name);
    else
      _properties.put(name, value);
  }

  public String getProperty(String name)
  {
    return (String)_properties.get(name);
  }

  public Iterator getPropertyNames()
  {
    return _properties.keySet().iterator();
  }

  private final LinkedHashMap _properties = new LinkedHashMap();
}
