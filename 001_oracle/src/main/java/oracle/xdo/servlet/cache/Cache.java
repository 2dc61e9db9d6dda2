package oracle.xdo.servlet.cache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

import oracle.xdo.common.log.Logger;

/**
 * This is a two-tier cache. The objects are first cached in memory. When
 * the memory cache is full, further objects are persisted to a cache file.
 */
public class Cache {
  /**
   * Registry of caches by name. destroy() sets it to null, and getCache() builds a new registry on
   * the next call.
   */
  private static Hashtable s_caches = new Hashtable();

  private static final Object m_cacheLock = new Object();
  /**
   * Used when the constructor receives zero or a negative limit.
   */
  private int m_maxItemInMemory = 10;
  private static int s_count = 0;
  protected String m_cacheName;
  private MemoryStore m_memoryStore;
  private FileStore m_fileStore;

  private Cache(String cacheName, int maxObjectInMemory,
                String cachePath) throws IOException {
    m_cacheName = cacheName;
    m_memoryStore = new MemoryStore(this);
    m_fileStore = new FileStore(this, cachePath);
    if (maxObjectInMemory > 0) {
      m_maxItemInMemory = maxObjectInMemory;
    }
  }

  /**
   * @param cacheName name of cache
   * @param maxObjectInMemory maximum number of objects to be cached in memory
   * @param cachePath directory of the cache file
   * @return an instance of a Cache. If Cache has non been created before, a
   * new instance of Cache is created. Otherwise, a reference to the existing
   * Cache is returned.
   * @throws IOException if the cache file cannot be initialized
   */
  public static Cache getCache(String cacheName,
                               int maxObjectInMemory, String cachePath) throws IOException {
    // First lookup runs without the lock; s_caches may be null after destroy().
    Cache cache = null;
    Hashtable caches = s_caches;
    if (caches != null) {
      cache = (Cache) caches.get(cacheName);
    }

    if (cache == null) {
      // Checked again under the lock so two threads asking for the same new name create only one
      // Cache. An existing cache is returned as is, and the size and path passed now are ignored.
      synchronized (m_cacheLock) {
        if (s_caches == null) {
          s_caches = new Hashtable();
        }
        if ((cache = (Cache) s_caches.get(cacheName)) == null) {
          cache = new Cache(cacheName, maxObjectInMemory, cachePath);
          s_caches.put(cacheName, cache);
        }
      }
    }
    return cache;
  }

  /**
   * release all cache resources
   */
  public static synchronized void destroy() {
    synchronized (m_cacheLock) {
      if (s_caches != null) {
        Object[] caches = s_caches.values().toArray();
        for (int i = 0; i < caches.length; i++) {
          ((Cache) caches[i]).clean();
        }
        s_caches.clear();
        s_caches = null;
      }
    }
  }

  /**
   * @return a unique name of String representation that can be used to
   * identity a cache
   */
  public static synchronized String getUniqueCacheName() {
    synchronized (m_cacheLock) {
      String name = null;
      do {
        // s_count only grows, so each call tries a new number; the loop also skips names already
        // registered through getCache().
        name = "xmlpcache" + (s_count++);
      } while (s_caches != null && s_caches.containsKey(name));
      return name;
    }
  }

  public String getName() {
    return m_cacheName;
  }

  /**
   * @param key the key identifying the object
   * @return true if cache contains the object for a key; otherwise false
   */
  public boolean contains(Serializable key) {
    return m_memoryStore.contains(key) || m_fileStore.contains(key);
  }

  /**
   * put the object and key into the cache
   */
  public synchronized void put(Item item) throws IOException {
    if (item != null) {
      // A key already in memory is replaced there even when memory is full; otherwise a full
      // memory store sends new items to the file.
      if (m_memoryStore.contains(item.getKey())) {
        m_memoryStore.put(item);
      } else if (m_memoryStore.isFull()) {
        m_fileStore.put(item);
      } else {
        m_memoryStore.put(item);
      }
    }
  }

  /**
   * remove the item associated with a key stored in the cache
   */
  public synchronized void remove(Serializable key) throws IOException {
    if (key != null) {
      if (m_memoryStore.contains(key)) {
        m_memoryStore.remove(key);
      }
      if (m_fileStore.contains(key)) {
        m_fileStore.remove(key);
      }
    }
  }

  /**
   * get the item associated with a key
   * @param key key of an object
   * @return item stored in the cache
   */
  public Item get(Serializable key) {
    // Memory is checked first. Read or class errors from the file are logged and give null, the
    // same result as a missing key.
    Item item = m_memoryStore.get(key);
    if (item == null) {
      try {
        item = m_fileStore.get(key);
      } catch (IOException e) {
        Logger.log(e, Logger.EXCEPTION);
      } catch (ClassNotFoundException e) {
        Logger.log(e, Logger.EXCEPTION);
      }
    }
    return item;
  }

  public long getDataFileSize() {
    return m_fileStore.getDataSize();
  }

  /**
   * @return the number of objects currently kept in memory
   */
  public int getObjectCountInMemory() {
    return m_memoryStore.getSize();
  }

  /**
   * @return the number of objects currently kept in file
   */
  public int getObjectCountInFile() {
    return m_fileStore.getSize();
  }

  /**
   * @return the number of objects that can cached in memory
   */
  public int getMaxMemorySize() {
    return m_maxItemInMemory;
  }

  public long getMemoryStoreSize() {
    long size = 0;
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    ObjectOutputStream oos = null;
    try {
      oos = new ObjectOutputStream(bout);
      // Size is measured by serializing the map, so it includes the stream header; it stays 0 if
      // serialization fails.
      oos.writeObject(m_memoryStore.m_map);
      size = bout.size();
    } catch (IOException e) {
    } finally {
      try {
        oos.close();
      } catch (IOException ee) {
      }
    }
    return size;
  }

  public long getFileStoreIndexSize() {
    long size = 0;
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    ObjectOutputStream oos = null;
    try {
      oos = new ObjectOutputStream(bout);
      oos.writeObject(m_fileStore.m_indexes);
      size = bout.size();
    } catch (IOException e) {
    } finally {
      try {
        oos.close();
      } catch (IOException ee) {
      }
    }
    return size;
  }

  /**
   * clean up all the objects in cache
   */
  public void clean() {
    if (m_memoryStore != null) {
      m_memoryStore.clean();
      m_memoryStore = null;
    }
    if (m_fileStore != null) {
      m_fileStore.clean();
      m_fileStore = null;
    }
    // Removing the name lets a later getCache() with it build a fresh cache. This instance cannot
    // be used afterwards because its stores are null.
    if (s_caches != null) {
      s_caches.remove(getName());
    }
  }
}
