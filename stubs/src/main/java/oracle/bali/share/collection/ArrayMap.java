/*
 * Stand-in for the maker's shared utility library (oracle.bali.share), which is not
 * served: only the members the project calls, written from its callers.
 */
package oracle.bali.share.collection;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A small map kept in one array of alternating keys and values.  The
 * static methods work on such an array directly; an instance is a
 * Dictionary over its own array.
 */
public class ArrayMap extends Dictionary implements Cloneable
{
  public ArrayMap()
  {
    this(1);
  }

  public ArrayMap(int size)
  {
    _array = new Object[size * 2];
  }

  public ArrayMap(Dictionary dictionary)
  {
    this(dictionary.size());
    Enumeration keys = dictionary.keys();
    while (keys.hasMoreElements())
    {
      Object key = keys.nextElement();
      put(key, dictionary.get(key));
    }
  }

  public static Object get(Object[] array, Object key)
  {
    int i = _find(array, key, false);
    return (i < 0) ? null : array[i + 1];
  }

  public static Object getByIdentity(Object[] array, Object key)
  {
    int i = _find(array, key, true);
    return (i < 0) ? null : array[i + 1];
  }

  /**
   * Returns the array with the key set to the value; the array may be a
   * new one.
   */
  public static Object[] put(Object[] array, Object key, Object value)
  {
    int i = _find(array, key, false);
    if (i >= 0)
    {
      array[i + 1] = value;
      return array;
    }

    int length = (array == null) ? 0 : array.length;
    for (int j = 0; j < length; j += 2)
    {
      if (array[j] == null)
      {
        array[j] = key;
        array[j + 1] = value;
        return array;
      }
    }

    Object[] newArray = new Object[length + 2];
    if (array != null)
      System.arraycopy(array, 0, newArray, 0, length);
    newArray[length] = key;
    newArray[length + 1] = value;
    return newArray;
  }

  /**
   * Returns the array without the key; the array may be a new one.
   */
  public static Object[] remove(Object[] array, Object key)
  {
    int i = _find(array, key, false);
    if (i < 0)
      return array;

    Object[] newArray = new Object[array.length - 2];
    System.arraycopy(array, 0, newArray, 0, i);
    System.arraycopy(array, i + 2, newArray, i, array.length - i - 2);
    return newArray;
  }

  public Object get(Object key)
  {
    return get(_array, key);
  }

  public Object put(Object key, Object value)
  {
    if ((key == null) || (value == null))
      throw new NullPointerException();
    Object old = get(key);
    _array = put(_array, key, value);
    return old;
  }

  public Object remove(Object key)
  {
    Object old = get(key);
    _array = remove(_array, key);
    return old;
  }

  public int size()
  {
    int count = 0;
    for (int i = 0; i < _array.length; i += 2)
      if (_array[i] != null)
        count++;
    return count;
  }

  public boolean isEmpty()
  {
    return size() == 0;
  }

  public Enumeration keys()
  {
    return _collect(0);
  }

  public Enumeration elements()
  {
    return _collect(1);
  }

  /**
   * Puts every entry of the other map into this one.
   */
  public void addAll(ArrayMap other)
  {
    if (other == null)
      return;
    Enumeration keys = other.keys();
    while (keys.hasMoreElements())
    {
      Object key = keys.nextElement();
      put(key, other.get(key));
    }
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof ArrayMap))
      return false;
    ArrayMap other = (ArrayMap)o;
    if (other.size() != size())
      return false;
    Enumeration keys = keys();
    while (keys.hasMoreElements())
    {
      Object key = keys.nextElement();
      if (!get(key).equals(other.get(key)))
        return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    int hash = 0;
    for (int i = 0; i < _array.length; i += 2)
      if (_array[i] != null)
        hash += _array[i].hashCode() ^ _array[i + 1].hashCode();
    return hash;
  }

  public void clear()
  {
    _array = new Object[_array.length];
  }

  @Override
  public Object clone()
  {
    try
    {
      ArrayMap copy = (ArrayMap)super.clone();
      copy._array = (Object[])_array.clone();
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      throw new IllegalStateException();
    }
  }

  private Enumeration _collect(int offset)
  {
    Vector items = new Vector();
    for (int i = 0; i < _array.length; i += 2)
      if (_array[i] != null)
        items.add(_array[i + offset]);
    return items.elements();
  }

  private static int _find(Object[] array, Object key, boolean byIdentity)
  {
    if (array == null)
      return -1;
    for (int i = 0; i < array.length; i += 2)
    {
      Object k = array[i];
      if ((k == key) || (!byIdentity && (k != null) && k.equals(key)))
        return i;
    }
    return -1;
  }

  private Object[] _array;
}
