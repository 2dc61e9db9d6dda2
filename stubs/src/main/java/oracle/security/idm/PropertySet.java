/*
 * Stand-in for the platform security service's identity management API, which is not served: no identity
 * store is available here (the server's own user store runs instead).
 */
package oracle.security.idm;

import java.util.LinkedHashMap;
import java.util.Map;

public class PropertySet
{
  private final Map<String, Property> m_properties = new LinkedHashMap<String, Property>();

  public void put(Property property)
  {
    m_properties.put(property.getName(), property);
  }

  public Property get(String name)
  {
    return m_properties.get(name);
  }
}
