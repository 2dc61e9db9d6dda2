// Stand-in for the notification service's client library (ONS), which is not served: the
// header of a notification, a list of named values.
package oracle.ons;

import java.util.LinkedHashMap;
import java.util.Map;

public class HeaderBlock
{
  private final Map<String, String> m_values = new LinkedHashMap<String, String>();

  public void put(String name, String value)
  {
    m_values.put(name, value);
  }

  public String get(String name)
  {
    return m_values.get(name);
  }

  public String toString()
  {
    return m_values.toString();
  }
}
