/*
 * Bounded cache that drops entries least-recently-used first once the size given to the
 * constructor is exceeded; subclasses decide which values may be stored and how key parts form a
 * CacheKey. Entries are keyed by the key's toString(), so keys with equal strings share one slot,
 * and all map access happens under the instance lock.
 */
package oracle.apps.fnd.search.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache with LRU entry removal policy.
 */
public abstract class LRUCache {
  
  public static final String RCS_ID =
    "$Header: LRUCache.java 120.5.12010000.3 2009/04/14 14:44:40 devuser ship $";

  private HashMap _cache;
  private int m_initCacheSize;

  protected LRUCache(int initSize) {
    m_initCacheSize = initSize;
    _init(initSize);
  }

  abstract public boolean isValidObject(Object value);

  abstract public CacheKey makeKey(String[] keyParts);

  private synchronized void _init(final int size) {
    // Access-ordered so the eldest entry is the least recently used one.
    _cache = new LinkedHashMap(16, 0.75f, true) {

      // Runs after each insert. With a limit of 2, putting a and b, reading a, then putting c
      // evicts b, because the get refreshed a.
      protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > m_initCacheSize;
      }
    };
  }

  public synchronized Object get(CacheKey key) {
    return (_cache.get(key.toString()));
  }

  public synchronized Collection getAll() {
    return new ArrayList(_cache.entrySet());
  }
  
  public synchronized Collection getAllValues() {
    return new ArrayList(_cache.values());
  }

  public synchronized int getSize() {
    return _cache.size();
  }

  public synchronized void put(CacheKey key, Object value) {
    if (!isValidObject(value))
      throw new ClassCastException("Illegal object to cache");

    _cache.put(key.toString(), value);
  }

  public synchronized void clear() {
    _cache.clear();
  }

  public synchronized void remove(CacheKey key) {
    _cache.remove(key.toString());
  }
}
