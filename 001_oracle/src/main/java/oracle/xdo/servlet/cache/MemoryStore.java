package oracle.xdo.servlet.cache;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The part of a cache kept in memory, holding at most the cache's maximum number of items.
 */
class MemoryStore
{
  private final Cache m_cache;
  HashMap<Serializable, Item> m_map = new HashMap<Serializable, Item>();

  MemoryStore(Cache cache)
  {
    m_cache = cache;
  }

  synchronized boolean contains(Serializable key)
  {
    return m_map.containsKey(key);
  }

  synchronized boolean isFull()
  {
    return m_map.size() >= m_cache.getMaxMemorySize();
  }

  synchronized void put(Item item)
  {
    m_map.put(item.getKey(), item);
  }

  synchronized Item get(Serializable key)
  {
    return m_map.get(key);
  }

  synchronized void remove(Serializable key)
  {
    m_map.remove(key);
  }

  synchronized int getSize()
  {
    return m_map.size();
  }

  synchronized void clean()
  {
    m_map.clear();
  }
}
