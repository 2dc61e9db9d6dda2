package oracle.cabo.share.config;

import java.util.HashMap;

/**
 * A Configuration that overrides some properties of another one and
 * takes the rest from it.
 */
public class Customization extends Configuration
{
  public Customization(Configuration base)
  {
    super(base.getName());
    _base = base;
  }

  public void putProperty(Object key, Object value)
  {
    _properties.put(key, value);
  }

  public Object getProperty(Object key)
  {
    if (_properties.containsKey(key))
      return _properties.get(key);
    return _base.getProperty(key);
  }

  private final Configuration _base;
  private final HashMap _properties = new HashMap();
}
