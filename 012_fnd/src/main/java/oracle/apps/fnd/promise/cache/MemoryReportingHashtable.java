package oracle.apps.fnd.promise.cache;

import java.util.Dictionary;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

public class MemoryReportingHashtable
  extends Dictionary
  implements Duplicable, ByteSized
{
  public static final String RCS_ID = "$Header: MemoryReportingHashtable.java 120.0 2005/05/07 10:47:43 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * Constructs a new, empty hashtable. A default capacity of 101 and a
   * load factor of 0.75 is used.
   */
  public MemoryReportingHashtable()
  {
    this(101);
  }


  /**
   * Constructs a new, empty hashtable with a default load factor
   * of 0.75 is used.
   *
   * @param  initialCapacity  the initial number of buckets
   */
  public MemoryReportingHashtable(int initialCapacity)
  {
    this(initialCapacity, 0.75f);
  }


  /**
   * Constructs a new, empty hashtable with the specified initial
   * capacity and the specified load factor.
   *
   * @param  initialCapacity  the initial number of buckets
   * @param  loadFactor       a number between 0.0 and 1.0, it defines
   *     the threshold for rehashing the hashtable into
   *    a bigger one.
   */
  public MemoryReportingHashtable(int initialCapacity, float loadFactor)
  {
    buckets = new TableEntry[initialCapacity];
    this.loadFactor = loadFactor;
    // With the defaults, 101 * 0.75 gives 75 entries before growing.
    upperThreshold = (int)(initialCapacity * loadFactor);
    // -1 keeps the table from shrinking until a rehash sets a real lower threshold.
    lowerThreshold = -1;
  }


  /*
   * Creates a copy of the given hashtable. Used by clone.
   */
  public MemoryReportingHashtable(MemoryReportingHashtable base)
  {
    loadFactor = base.loadFactor;
    lowerThreshold = base.lowerThreshold;
    upperThreshold = base.upperThreshold;
    size = base.size;

    buckets = new TableEntry[base.buckets.length];
    for (int i = 0; i < buckets.length; i++) {
      if (base.buckets[i] != null) {
        // Each chain is copied through TableEntry.clone, one call per entry. Keys and values are
        // shared with the base table, not copied.
        buckets[i] = (TableEntry) base.buckets[i].clone();
      }
    }
  }


  /**
   * The number of elements of this hashtable.
   */
  private int size = 0;


  /**
   * We'll try to adjust capacity of the array of buckets,
   * if we reach this limit.
   */
  private int upperThreshold = 0;
  private int lowerThreshold = 0;


  /**
   * The load factor. A dimensionless quantity between 0.0 and 1.0.
   */
  private float loadFactor = 0.0f;


  private TableEntry[] buckets;

  public float getLoadFactor() { return loadFactor; }
  public int getUpperThreshold() { return upperThreshold; }
  public int getLowerThreshold() { return lowerThreshold; }

  public int getBucketCount() { return buckets.length; }

  public int size()
  {
    return size;
  }

  public boolean isEmpty()
  {
    return size == 0;
  }

  public Enumeration keys()
  {
    return new TableEnumerator(true);
  }

  public Enumeration elements()
  {
    return new TableEnumerator(false);
  }

  public Object get(Object key)
  {
    if (key == null) {
      throw new NullPointerException("Key must not be null");
    }
    return _get(key, false);
  }

  public boolean containsKey(Object key)
  {
    // This works because put rejects null values, so null from get always means the key is absent.
    return get(key) != null ;
  }

  /**
   * Gets the key for the stored equivalent object.  This
   * is a complement to <code>get</code>, in that <code>get</code>
   * is used to retrieve the stored value using some key, and
   * <code>getStoredKey</code> is used to retrieve the stored key.
   * This is useful in cases where two keys are equal but not
   * identical, for example strings that the key class compares
   * without regard to case. The key that was previously stored
   * in the Dictionary is returned, which allows a key to be
   * "normalized" to its stored form for future use.
   * Assumes matching keys will have the same hashcode.
   */
  public Object getStoredKey(Object key)
  {
    return _get(key, true);
  }


  private Object _get(Object key, boolean returnKey)
  {
    int hashCode = key.hashCode();
    // Masking the sign bit keeps the index non-negative for negative hash codes.
    int index = (hashCode & 0x7FFFFFFF) % buckets.length;

    for (TableEntry entry = buckets[index]; entry != null; entry = entry.next)
    {
      // The stored hash is compared first so equals runs only on likely matches.
      if (entry.hashCode == hashCode && entry.key.equals(key))
      {
        return returnKey ? entry.key : entry.value;
      }
    }

    return null;
  }

  public boolean contains(Object value)
  {
    if (value == null) {
      throw new NullPointerException("Value may not be null");
    }

    for (int i = 0; i < buckets.length; i++)
    {
      for (TableEntry e = buckets[i]; e != null; e = e.next)
      {
        if (value.equals(e.value)) {
          return true;
        }
      }
    }

    return false;
  }


  /**
   * Rehashes the content of the table into a bigger or smaller table.
   *
   * @return  whether a rehash was done
   */
  public boolean rehash()
  {
    // Grows by 2n+1 until capacity times loadFactor exceeds size, e.g. 101 becomes 203 once size
    // reaches 75. Shrinks only when size is at or below lowerThreshold, halving while the
    // threshold is not below size/4, with a floor of 11.
    TableEntry[] oldBuckets = buckets;
    int newCapacity = oldBuckets.length;

    resize: {
      if (upperThreshold > size) {
        if (lowerThreshold < size) {
          return false;
        }
        do {
          if ((int)(newCapacity * loadFactor) < size / 4) {
            break resize;
          }
          newCapacity = (newCapacity - 1) / 2;
        } while (newCapacity > 11);
        newCapacity = 11;
      } else {
        while ((int)(newCapacity * loadFactor) <= size) {
          newCapacity = newCapacity * 2 + 1;
        }
      }
    }


    if (newCapacity == oldBuckets.length) {
      return false;
    }


    buckets = new TableEntry[newCapacity];
    upperThreshold = (int)(newCapacity * loadFactor);
    // The lower threshold is a quarter of the upper, e.g. 101 buckets give 75/4 = 18. Below 11 it
    // is set to -1, which disables shrinking.
    lowerThreshold = (int)(newCapacity * loadFactor) / 4;
    if (lowerThreshold < 11) {

      lowerThreshold = -1;
    }


    for (int i = 0; i < oldBuckets.length; i++)
    {
      TableEntry old = oldBuckets[i];

      while (old != null)
      {
        TableEntry entry = old;
        old = old.next;

        int index = (entry.hashCode & 0x7FFFFFFF) % newCapacity;

        // Entries are relinked rather than copied, and their order within a chain reverses.
        entry.next = buckets[index];
        buckets[index] = entry;
      }
    }

    return true;
  }


  public Object put(Object key, Object value)
  {
    if (value == null) {
      throw new NullPointerException("Value may not be null");
    }

    // Makes sure the key is not already in the hashtable.

    int hashCode = key.hashCode();
    int index = (hashCode & 0x7FFFFFFF) % buckets.length;
    for (TableEntry entry = buckets[index]; entry != null; entry = entry.next) {
      if (entry.hashCode == hashCode && entry.key.equals(key))
      {
        Object old = entry.value;
        entry.value = value;
        return old;
      }
    }

    // The index was computed for the old bucket array, so after a rehash the put is retried to
    // recompute it. On the retry the thresholds already fit, so rehash returns false.
    if (rehash())
    {
      return put(key, value);
    }

    TableEntry entry = new TableEntry();
    entry.key = key;
    entry.value = value;
    entry.next = buckets[index];
    entry.hashCode = key.hashCode();
    buckets[index] = entry;
    ++size;
    return null;
  }


  private static int LOCAL_SIZE;
  static {
    LOCAL_SIZE = 0;
    LOCAL_SIZE += 4;  // int size
    LOCAL_SIZE += 4;  // int upperThreshold
    LOCAL_SIZE += 4;  // int lowerThreshold
    LOCAL_SIZE += 4;  // float loadFactor
    LOCAL_SIZE += 8;  // TableEntry[] buckets
  }
  /**
   * Counts 8 bytes per bucket plus a fixed size per entry; keys and values are not counted.
   * Example: 101 buckets and 10 entries give 808 + 280 + 24 = 1112.
   */
  public int bytes() {
    return (buckets.length * 8) +
      (size * TableEntry.bytes()) +
      LOCAL_SIZE;
  }


  public Object remove(Object key)
  {
    // Size is lowered before rehash so any shrink is judged as if the removal succeeds. It is
    // restored before recursing and when the key is absent, and stays lowered only after an actual
    // removal.
    size--;
    if (rehash())
    {
      size++;
      return remove(key);
    }

    int hashCode = key.hashCode();
    int index = (hashCode & 0x7FFFFFFF) % buckets.length;

    TableEntry entry = buckets[index];
    TableEntry previous = null;
    while (entry != null) {
      if (entry.hashCode == hashCode && entry.key.equals(key)) {

        if (previous == null) {
          buckets[index] = entry.next;
        } else {
          previous.next = entry.next;
        }

        return entry.value;
      }

      previous = entry;
      entry = entry.next;
    }

    size++;
    return null;
  }


  public Object clone()
  {
    return new MemoryReportingHashtable(this);
  }


  protected static class TableEntry implements Duplicable
  {
    private static int LOCAL_SIZE;
    static
    {
      LOCAL_SIZE = 0;
      LOCAL_SIZE += 8;  // Object key
      LOCAL_SIZE += 4;  // int hashCode
      LOCAL_SIZE += 8;  // Object value
      LOCAL_SIZE += 8;  // TableEntry next
    }

    public static int bytes()
    {
      return LOCAL_SIZE;
    }


    public Object key;
    public int hashCode;

    public Object value;
    public TableEntry next;


    /**
     * Copies the rest of the chain recursively, one stack frame per entry.
     */
    public Object clone()
    {
      TableEntry e = new TableEntry();
      e.key = key;
      e.value = value;
      e.hashCode = hashCode;

      if (next != null)
      {
        e.next = (TableEntry)next.clone();
      }

      return e;
    }
  }


  public String toString()
  {
    StringBuffer buffer = new StringBuffer();

    Enumeration keys = keys();
    Enumeration elements = elements();

    buffer.append("{");

    // Both enumerations walk buckets in the same order, so the keys and values stay paired.
    for (int i = 0; i <= size - 1; i++)
    {
      // Advances both enumerations to the next entry.
      keys.hasMoreElements();
      elements.hasMoreElements();
      String keyString = keys.nextElement().toString();
      String valueString = elements.nextElement().toString();
      buffer.append (keyString + "=" + valueString);
      if (i < size - 1 ) buffer.append(", ");
    }

    buffer.append("}");

    return buffer.toString();
  }


  /**
   * hasMoreElements does the advancing and nextElement only reads the current entry. Callers must
   * call hasMoreElements exactly once before each nextElement. Calling it twice skips an entry,
   * and skipping it throws NullPointerException on the first nextElement.
   */
  protected class TableEnumerator implements Enumeration
  {
    boolean walkKeys;
    volatile TableEntry entry;

    TableEnumerator(boolean walkKeys)
    {
      this.walkKeys = walkKeys;
    }

    volatile int bucket = -1;


    public boolean hasMoreElements()
    {
      if (entry == null)
      {
        bucket++;

        while (bucket < buckets.length) {
          entry = buckets[bucket];

          if (entry != null)
          {
            return true;
          }

          bucket++;
        }

        return false;
      }
      else
      {

        TableEntry old = entry;
        entry = entry.next;
        // This catches only an entry that links to itself.
        if (entry == old)
        {
          throw new InternalError("Cycle detected in hashtable internal structure.");
        }
        if (entry != null)
        {
          return true;
        }
        else
        {
          return hasMoreElements();
        }
      }
    }

    public Object nextElement()
    {
      return walkKeys ? entry.key : entry.value;
    }
  }
}
