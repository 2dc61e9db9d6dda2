package com.garsaza.access;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**  JoinIndex organizes all matching key values for a unique key and provides
  *  query tools.  Before using JoinIndex to do a data join,
  *  initialize a JoinIndex and then put all the matching keys using
  *  <code>put(key, value)</code>, and then perform other query or
  *  show operation.
  *  <p>
  *  JoinIndex stores data based on HashMap, a Data Structure supplied
  *  by Java with entry looked up using a unique key. Each entry
  *  keeps a collection of matching values (referenced by
  *  key). Because key in HashMap is unique, get() method
  *  on JoinIndex can look up the values in a very efficient way.
  */

class JoinIndex implements Access
{
    /**
     * Maps each key to the bag of its values. m_maxBagSize only ever grows, since nothing is
     * removed.
     */
    private static final String classname = JoinIndex.class.getName();
    private HashMap m_map = new HashMap();
    private int m_maxBagSize = 0;

    /** Create an empty JoinIndex
      */
    public JoinIndex()
    {
    }


    /** Put a value and its matching key into JoinIndex
      */
    public Object put(Object key, Object value)
    {
        // Values are kept in a HashSet, so the same value put twice under one key is stored once
        // and does not raise the max bag size. Returns the live bag for the key, not the previous
        // value as Map.put does.
        Collection set = (Collection)m_map.get(key);
        if (set == null) {
            set = new HashSet(10);
            m_map.put(key, set);
        }
        set.add(value);
        if (set.size() > m_maxBagSize) {
            m_maxBagSize = set.size();
        }
        return set;
    }

    /** Get the max number of values that associated with a key
      */
    public int getMaxBagSize()
    {
        return m_maxBagSize;
    }

    /** Get the values associated with a given key from JoinIndex
      */
    public Collection get(Object key)
    {
        // An unknown key gives null, not an empty collection. The bag returned is the live one, so
        // changing it changes the index.
        Collection set = null;
        set = (Collection)m_map.get(key);
        return set;
    }
}
