package oracle.xdo.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A one-to-one map that is looked up from either side.
 */
public class BiMap<K, V>
{
  private Map<K, V> mValues = new HashMap<K, V>();
  private Map<V, K> mKeys = new HashMap<V, K>();

  /** Maps key to value, dropping any earlier pair of either. */
  public synchronized void put(K key, V value)
  {
    V oldValue = mValues.remove(key);
    if (oldValue != null)
      mKeys.remove(oldValue);
    K oldKey = mKeys.remove(value);
    if (oldKey != null)
      mValues.remove(oldKey);
    mValues.put(key, value);
    mKeys.put(value, key);
  }

  /** The value of the key, or null. */
  public synchronized V getValue(K key)
  {
    return mValues.get(key);
  }

  /** The key of the value, or null. */
  public synchronized K getKey(V value)
  {
    return mKeys.get(value);
  }
}
