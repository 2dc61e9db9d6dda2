/*
 * Keeps values in a Hashtable by key; updateValue and put(Object, Object) share one path, so
 * storing null removes the key instead of storing it, and a later select of that key gives null.
 */
package oracle.cabo.ui.data;

import java.util.Hashtable;

import oracle.cabo.ui.RenderingContext;

/**
 * A MutableDataObject whose values are kept in a table by key.
 */
public class DictionaryData implements MutableDataObject
{
  public DictionaryData()
  {
    _table = new Hashtable();
  }

  /**
   * Copies each entry into a new table, so keys later added to or removed from the dictionary do
   * not show here.
   */
  public DictionaryData(java.util.Dictionary dictionary)
  {
    _table = new Hashtable();
    java.util.Enumeration keys = dictionary.keys();
    while (keys.hasMoreElements())
    {
      Object key = keys.nextElement();
      _table.put(key, dictionary.get(key));
    }
  }

  public Object selectValue(RenderingContext context, Object select)
  {
    // A null key answers null here, since Hashtable.get would throw on it.
    return (select == null) ? null : _table.get(select);
  }

  public void updateValue(RenderingContext context, Object select,
                          Object value)
  {
    put(select, value);
  }

  public void put(Object key, Object value)
  {
    // Hashtable rejects null values, so null clears the key instead.
    if (value == null)
      _table.remove(key);
    else
      _table.put(key, value);
  }

  public void put(Object key, boolean value)
  {
    _table.put(key, value ? Boolean.TRUE : Boolean.FALSE);
  }

  public void put(Object key, int value)
  {
    _table.put(key, Integer.valueOf(value));
  }

  public Object get(Object key)
  {
    return _table.get(key);
  }

  public Object remove(Object key)
  {
    return _table.remove(key);
  }

  public int size()
  {
    return _table.size();
  }

  @Override
  public String toString()
  {
    return _table.toString();
  }

  private final Hashtable _table;
}
