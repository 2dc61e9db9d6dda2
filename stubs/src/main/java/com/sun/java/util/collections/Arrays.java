/*
 * Stand-in for the old collections library of the JDK 1.1 era (com.sun.java.util.collections),
 * which is not served by any registry: it hands on to java.util.
 */
package com.sun.java.util.collections;

public class Arrays
{
  private Arrays()
  {
  }

  public static void fill(Object[] a, Object val)
  {
    java.util.Arrays.fill(a, val);
  }

  public static void fill(int[] a, int val)
  {
    java.util.Arrays.fill(a, val);
  }
}
