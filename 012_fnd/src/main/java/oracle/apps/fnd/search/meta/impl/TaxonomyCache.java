/*
 * Keeps Taxonomy trees in one process-wide LRU cache of 50 entries, reached through the singleton
 * from getInstance. get, put, remove and clear pass straight to that cache, keyed by CacheKey, and
 * get casts the stored value back to Taxonomy. The anonymous LRUCache subclass accepts only
 * Taxonomy values and builds keys from a non-empty String array.
 */
package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.meta.Taxonomy;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.LRUCache;

public class TaxonomyCache
{
  public static final String RCS_ID="$Header: TaxonomyCache.java 120.5.12010000.3 2009/04/14 13:31:44 devuser ship $";

  /**
   * Read only when _initCache builds the LRUCache, so later changes do not resize the existing
   * cache.
   */
  private static int m_cacheSize = 50;
  private static LRUCache  _txCache;
  private static TaxonomyCache  m_txCache;

  private final static String syncOnThis = "";


  /**  
   * Constructor
   */
  private TaxonomyCache()
  {
    super();
    
    // The null check runs under the lock, and only this constructor calls _initCache, so the
    // underlying cache is built at most once.
    synchronized (syncOnThis)
    {
      // Only one instance of the underlying cache
      if (_txCache == null)
      {
        _initCache();
      }
    }
  }
  
  
  /**
   * Return TaxonomyCache Singleton.
   */
  public static TaxonomyCache getInstance()
  {
    if (m_txCache == null)
    {
      m_txCache = new TaxonomyCache();
    }
  
    return m_txCache;
  }

  
  public Taxonomy get(CacheKey key)
  {
    Taxonomy tx = (Taxonomy)_txCache.get(key);

    return tx;
  }
  
  
  public void put(CacheKey key, Taxonomy element)
  {
    _txCache.put(key, element);
  }
  
  
  public void remove(CacheKey key)
  {
    _txCache.remove(key);
  }

  
  public void clear()
  {
    _txCache.clear();
  }
 

  private void _initCache()
  {
    _txCache = new LRUCache(m_cacheSize){
      // Only Taxonomy instances are valid here.
      public boolean isValidObject(Object object) 
      {
        if (object instanceof Taxonomy)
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
