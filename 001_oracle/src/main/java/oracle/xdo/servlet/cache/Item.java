package oracle.xdo.servlet.cache;

import java.io.Serializable;

/**
 * One cache entry: a key and its value. Items kept in the file store are serialized.
 */
public class Item implements Serializable
{
  private final Serializable m_key;
  private final Object m_value;

  public Item(Serializable key, Object value)
  {
    m_key = key;
    m_value = value;
  }

  public Serializable getKey()
  {
    return m_key;
  }

  public Object getValue()
  {
    return m_value;
  }
}
