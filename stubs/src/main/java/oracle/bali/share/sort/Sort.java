/*
 * Stand-in for the maker's shared utility library (oracle.bali.share), which is not
 * served: only the members the project calls, written from its callers.
 */
package oracle.bali.share.sort;

/**
 * Sorting of object arrays by a Comparator.
 */
public final class Sort
{
  /**
   * Sorts the first count elements of the array in place.
   */
  public static void qSort(Object[] data, int count, final Comparator comparator)
  {
    java.util.Arrays.sort(data, 0, count, new java.util.Comparator()
    {
      public int compare(Object o1, Object o2)
      {
        return comparator.compare(o1, o2);
      }
    });
  }

  private Sort()
  {
  }
}
