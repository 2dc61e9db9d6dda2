/*
 * Keeps RelationalSearchableObject instances in one process-wide LRU cache of 25 entries, reached
 * through the singleton from getInstance. get, put, remove and clear pass straight to that cache,
 * keyed by CacheKey, and get casts the stored value back to RelationalSearchableObject. The
 * anonymous LRUCache subclass accepts only RelationalSearchableObject values and builds keys from
 * a non-empty String array.
 */
package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.LRUCache;

public class RsoCache
{
  public static final String RCS_ID="$Header: RsoCache.java 120.0.12010000.3 2009/04/14 13:30:35 devuser ship $";

  /**
   * Read only when _initCache builds the LRUCache, so changing it afterwards leaves the existing
   * cache's capacity as it was.
   */
  private static int m_cacheSize = 25;
  private static LRUCache  _rsoCache;
  private static RsoCache  m_rsoCache;

  private final static String syncOnThis = "";


  /**  
   * Constructor
   */
  private RsoCache()
  {
    super();
    
    // The null check runs under the lock, and only this constructor calls _initCache, so the
    // underlying cache is built at most once.
    synchronized (syncOnThis)
    {
      // Only one instance of the underlying cache
      if (_rsoCache == null)
      {
        _initCache();
      }
    }
  }
  
  
  /**
   * Return RsoCache Singleton.
   */
  public static RsoCache getInstance()
  {
    if (m_rsoCache == null)
    {
      m_rsoCache = new RsoCache();
    }
  
    return m_rsoCache;
  }

  
  public RelationalSearchableObject get(CacheKey key)
  {
    RelationalSearchableObject rso = (RelationalSearchableObject)_rsoCache.get(key);

    return rso;
  }
  
  
  public void put(CacheKey key, RelationalSearchableObject element)
  {
    _rsoCache.put(key, element);
  }
  
  
  public void remove(CacheKey key)
  {
    _rsoCache.remove(key);
  }

  
  public void clear()
  {
    _rsoCache.clear();
  }
 

  private void _initCache()
  {
    _rsoCache = new LRUCache(m_cacheSize){
      // Only RelationalSearchableObject instances are valid here.
      public boolean isValidObject(Object object) 
      {
        if (object instanceof RelationalSearchableObject)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    
      // A null or empty array throws RuntimeException; otherwise each element becomes a key part
      // in array order.
      public CacheKey makeKey(String[] keyPart)
      {
        if (keyPart == null)
        {
          throw new RuntimeException("Null parameters to make key");
        }

        if (keyPart.length == 0)
        {
          throw new RuntimeException("No parameters to make key");
        }
        
        CacheKey _key = new CacheKey();
        
        for(int i=0; i<keyPart.length; i++)
        {
          _key.addKeyPart(keyPart[i]);
        }
        
        return _key;
      }
    };
  }
}
