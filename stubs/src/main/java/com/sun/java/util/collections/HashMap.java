/*
 * Stand-in for the old collections library of the JDK 1.1 era (com.sun.java.util.collections),
 * which is not served by any registry: it hands on to java.util.
 */
package com.sun.java.util.collections;

public class HashMap<K,V> extends java.util.HashMap<K,V> implements Map<K,V>
{
  public HashMap()
  {
    super();
  }

  public HashMap(int initialCapacity)
  {
    super(initialCapacity);
  }
}
