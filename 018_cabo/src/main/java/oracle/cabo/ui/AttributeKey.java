package oracle.cabo.ui;

import java.util.HashMap;

/**
 * The key of a node attribute.  Keys are interned by name, so that
 * every key of the same name is the same object.
 */
public final class AttributeKey
{
  public static AttributeKey getAttributeKey(String name)
  {
    if (name == null)
      throw new NullPointerException();

    synchronized (_sKeys)
    {
      AttributeKey key = (AttributeKey)_sKeys.get(name);
      if (key == null)
      {
        key = new AttributeKey(name, _sKeys.size());
        _sKeys.put(name, key);
      }
      return key;
    }
  }

  public String getAttributeName()
  {
    return _name;
  }

  public int getAttributeIndex()
  {
    return _index;
  }

  @Override
  public String toString()
  {
    return _name;
  }

  private AttributeKey(String name, int index)
  {
    _name = name;
    _index = index;
  }

  private final String _name;
  private final int    _index;

  private static final HashMap _sKeys = new HashMap(257);
}
