package oracle.apps.fnd.search.util;

import java.util.Vector;

/**
 * CacheKey class represent key of object cached in memory.
 *
 *
 */

public class CacheKey {
    public final static String RCS_ID =
                "$Header: CacheKey.java 120.3.12010000.3 2009/04/14 14:41:42 builder ship $";

    /**
     * Key parts in the order they were added. The first part is always "DEFAULT".
     */
    private Vector m_key;
    public CacheKey() {
        _initKey();
    }

    /**
     * Adds specified key part to cache key. Key parts will represent key used to cache object in
     * cache. This function adds one part of key, and should be invoked as many times to define
     * cache key. At least one part of key should be added to key, and parts should make key unique.
     * Key parts are case sensitive
     * @param part Value of key part to add to cache key.
     * @throws java.lang.RuntimeException If null or empty value passed as key part.
     */
    public void addKeyPart(String part) {
        // Null and empty parts are rejected with a RuntimeException.
        if ("".equals(part) || (part == null))
            throw new RuntimeException("Not null key part expected");
        m_key.add(part);
    }


    private void _initKey() {        
        // Capacity starts at 5 and grows by 2. The key is then reset so it holds only "DEFAULT".
        if(m_key==null) m_key = new Vector(5,2);
        if(m_key!=null) m_key.clear();
        m_key.add("DEFAULT");
    }

    public String toString() {
        // Parts are joined with no separator, so "AB"+"C" and "A"+"BC" both give "DEFAULTABC".
        StringBuffer str = new StringBuffer(50);
        for (int i = 0; i < m_key.size(); i++)
            str.append((String) m_key.get(i));
        return str.toString();
    }
}
