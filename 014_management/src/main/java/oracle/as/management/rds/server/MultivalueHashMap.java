/*
 * Maps each key to an ArrayList of values, creating the list on the first put for that key; values
 * keep insertion order, duplicates are kept, and get returns null for a key never put.
 */
package oracle.as.management.rds.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

class MultivalueHashMap <K,V>{
  HashMap<K,ArrayList<V>> m_hashMap = new HashMap<K,ArrayList<V>>();
  
  public MultivalueHashMap() {
    super();
  }
  
  public void put(K key, V value) {
    ArrayList<V> al = m_hashMap.get(key);
    if (al == null) {
      al = new ArrayList<V>();
      m_hashMap.put(key, al);
    }
    al.add(value);
  }
  
  public ArrayList<V> get(K key){
    return m_hashMap.get(key);
  }
  
  public Set<K> keySet(){
    return m_hashMap.keySet();
  }

}
