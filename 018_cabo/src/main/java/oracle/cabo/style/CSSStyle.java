package oracle.cabo.style;

import java.util.Iterator;
import java.util.LinkedHashMap;


/**
 * A Style whose properties are set one by one, or parsed from the text of
 * a style attribute.
 */
public class CSSStyle extends Style
{
  public CSSStyle()
  {
  }

  public CSSStyle(String inline)
  {
    if (inline == null)
      return;
    String[] declarations = inline.split(";");
    for (int i = 0; i < declarations.length; i++)
    {
      int colon = declarations[i].indexOf(':');
      if (colon > 0)
        setProperty(declarations[i].substring(0, colon).trim(),
                    declarations[i].substring(colon + 1).trim());
    }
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
