/*
 * Stand-in for the maker's shared utility library (oracle.bali.share), which is not
 * served: only the members the project calls, written from its callers.
 */
package oracle.bali.share.collection;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An array whose elements are fixed when it is made.
 */
public class ImmutableArray
{
  public ImmutableArray()
  {
    _array = new Object[0];
  }

  public ImmutableArray(Object[] array)
  {
    _array = (array == null) ? new Object[0] : array.clone();
  }

  public ImmutableArray(Enumeration e)
  {
    Vector items = new Vector();
    while (e.hasMoreElements())
      items.add(e.nextElement());
    _array = items.toArray();
  }

  public ImmutableArray(Vector vec)
  {
    _array = vec.toArray();
  }

  public int size()
  {
    return _array.length;
  }

  public Object get(int index)
  {
    return _array[index];
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof ImmutableArray))
      return false;
    return java.util.Arrays.equals(_array, ((ImmutableArray)o)._array);
  }

  public int hashCode()
  {
    return java.util.Arrays.hashCode(_array);
  }

  private final Object[] _array;
}
