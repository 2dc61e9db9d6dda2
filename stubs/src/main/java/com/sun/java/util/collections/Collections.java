/*
 * Stand-in for the old collections library of the JDK 1.1 era (com.sun.java.util.collections),
 * which is not served by any registry: it hands on to java.util.
 */
package com.sun.java.util.collections;

import java.util.AbstractList;

public class Collections
{
  private Collections()
  {
  }

  /** A read-only view of the list that is still a List of this package. */
  public static <E> List<E> unmodifiableList(final java.util.List<? extends E> list)
  {
    class Unmodifiable extends AbstractList<E> implements List<E>
    {
      public E get(int index)
      {
        return list.get(index);
      }

      public int size()
      {
        return list.size();
      }
    }
    return new Unmodifiable();
  }
}
