/*
 * Stand-in for the maker's shared utility library (oracle.bali.share), which is not
 * served: only the members the project calls, written from its callers.
 */
package oracle.bali.share.sort;

/**
 * Orders two objects: negative, zero or positive.
 */
public interface Comparator
{
  public int compare(Object o1, Object o2);
}
