/*
 * Stand-in for the old collections library of the JDK 1.1 era (com.sun.java.util.collections),
 * which is not served by any registry: it hands on to java.util.
 */
package com.sun.java.util.collections;

public class TreeSet<E> extends java.util.TreeSet<E> implements Set<E>
{
  public TreeSet(java.util.Comparator<? super E> comparator)
  {
    super(comparator);
  }
}
