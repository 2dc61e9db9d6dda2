package oracle.xdo.template.fo.datatype;

import java.util.HashMap;

/**
 * The properties (attributes) written on a formatting object, by key.
 */
public class SimpleProperties extends HashMap<AttrKey, String>
{
  public String getProperty(AttrKey key)
  {
    return get(key);
  }

  public String getProperty(AttrKey key, String defaultValue)
  {
    String value = get(key);
    return (value == null) ? defaultValue : value;
  }
}
