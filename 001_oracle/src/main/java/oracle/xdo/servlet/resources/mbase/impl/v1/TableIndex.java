/*
 * Maps serializable keys to long page pointers in a Cache created under a unique name, in a
 * directory built from two system properties. Each instance gets its own cache, and
 * s_maxSizeInMemory is passed to Cache.getCache.
 */
package oracle.xdo.servlet.resources.mbase.impl.v1;

import java.io.IOException;
import java.io.Serializable;

import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.cache.Cache;
import oracle.xdo.servlet.cache.Item;

public class TableIndex {
    protected Cache m_index;  
    protected static int s_maxSizeInMemory = 1000;

    public TableIndex() throws IOException {
        String cachePath = SystemProperties.getProperty("APPLICATION_ROOT_PATH") + 
                           SystemProperties.getProperty("xdo-servlet-cache-dir");
        m_index = Cache.getCache(Cache.getUniqueCacheName(), 
                             s_maxSizeInMemory,
                             cachePath);
    }
    
    public void put(Serializable key, long pagePtr) throws IOException {
        Item item = new Item(key, pagePtr);
        m_index.put(item);
    }   
    
    public long get(Serializable key) {
        Item item = m_index.get(key);
        // A missing key returns 0, so a stored pointer of 0 cannot be told apart from no entry.
        return item == null ? 0 : ((Long)item.getValue()).longValue();
    }
    
    public boolean exists(Serializable key) {
        return m_index.contains(key);
    }
    
    public void remove(Serializable key) throws IOException {
        // A null key is ignored instead of being passed to the cache.
        if (key != null) {
          m_index.remove(key);
        }
    }  
    
}
