package oracle.apps.fnd.util;

/**
 * An object with an order: negative, zero or positive as it comes before, with or after another.
 */
public interface Comparable
{
  public int compareTo(Object o);
}
