package oracle.xdo.common.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table from strings to objects that enumerates its keys and values in the
 * order they were first put.
 */
public class HashTable
{
  private Map<String, Object> mMap;

  public HashTable()
  {
    mMap = new LinkedHashMap<String, Object>();
  }

  public HashTable(int initialCapacity)
  {
    mMap = new LinkedHashMap<String, Object>(Math.max(initialCapacity, 1));
  }

  /** The value of the key, or null. */
  public synchronized Object get(String key)
  {
    return mMap.get(key);
  }

  /** Sets the value of the key; returns the one it replaces, or null. */
  public synchronized Object put(String key, Object value)
  {
    return mMap.put(key, value);
  }

  public synchronized int size()
  {
    return mMap.size();
  }

  public synchronized Enumeration keys()
  {
    return Collections.enumeration(new java.util.ArrayList<String>(mMap.keySet()));
  }

  public synchronized Enumeration values()
  {
    return Collections.enumeration(new java.util.ArrayList<Object>(mMap.values()));
  }
}
