package oracle.xdo.servlet.config.runtime;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A group of run-time properties shown together: its key, its text and its properties in order.
 */
public class ConfigCategory
{
  private final String m_key;
  private final String m_text;
  private final Vector<ConfigProperty> m_properties = new Vector<ConfigProperty>();

  public ConfigCategory(String key, String text)
  {
    m_key = key;
    m_text = text;
  }

  public String getKey()
  {
    return m_key;
  }

  public String getText()
  {
    return m_text;
  }

  public void addProperty(ConfigProperty property)
  {
    m_properties.add(property);
  }

  public Enumeration getProperties()
  {
    return m_properties.elements();
  }
}
