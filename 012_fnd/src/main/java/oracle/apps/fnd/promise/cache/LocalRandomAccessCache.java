package oracle.apps.fnd.promise.cache;

import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;

/**
 *
 * <p>This is a locally cached cache. It allows for a fast, highly
 * concurrent cache with localized data.  Currently, it is not a
 * highly dynamic cache.  This is the fastest possible in-memory
 * cache.
 *
 */

public class LocalRandomAccessCache implements RandomlyAccessable, LocallyCached, CacheEnumerationFactory, ByteSized {

  public static final String RCS_ID = "$Header: LocalRandomAccessCache.java 120.0 2005/05/07 10:47:30 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /////////////////////////////////////////////////////////////////////
  //
  // Wrapper Class
  //
  /////////////////////////////////////////////////////////////////////

  private static class Wrapper {

    /**
     * Each stored chunk has one Wrapper. Wrappers are linked in insertion order from head to tail,
     * and lookups go through the hashtables instead.
     */
    public Wrapper next;
    public Wrapper previous;
    /**
     * Each wrapper adds Wrapper.LOCAL_BYTES = 3 * 8 = 24 bytes to elementBytes.
     */
    public Chunk chunk;

    public String toString() {
      return chunk.toString();
    }

    // Byte Size instrumentation

    public static int LOCAL_BYTES = 0 +
      ByteSized.REFERENCE + // chunk
      ByteSized.REFERENCE + // next
      ByteSized.REFERENCE; // previous
  }

  //////////////////////////////////////////////////////////////////
  //
  // Members
  //
  /////////////////////////////////////////////////////////////////

  private Wrapper head;

  /**
   * head and tail are both null exactly when no chunk is stored.
   */
  private Wrapper tail;

  /////////////////////////////////////////////////////////////////
  //
  // Object Overrides
  //
  /////////////////////////////////////////////////////////////////

  public synchronized String toString() {
    // The whole traversal, including each chunk's toString(), runs while holding this cache's
    // monitor.
    StringBuffer out = new StringBuffer();
    out.append("LocalRandomAccessCache[");
    out.append("chunks: {\n");
    for (Wrapper p = head; p != null; p = p.next) {
      out.append("    ");
      out.append(p.chunk.getPrimaryKey());
      out.append(",");
      out.append(p.chunk.getChunkKey());
      out.append(" ==> ");
      out.append(p.chunk);
      out.append("\n");
    }
    out.append("}]");
    return out.toString();
  }

  /////////////////////////////////////////////////////////////////////
  //
  // Elements
  //
  /////////////////////////////////////////////////////////////////////

  /**
   *
   * The elements.  This is a Hashtable of Hashtables.  Although the
   * parent Hashtable is thread safe, the iteration across the
   * children Hashtables is not.  Consequently the methods
   * containsChunk, getChunk, putChunk and removeChunk must ALL be
   * synchronized because they either cannot modify both Hashtables
   * without being atomic across both Hashtables or they are are
   * dependent on the children Hashtables.
   *
   */

  private MemoryReportingHashtable elements = new MemoryReportingHashtable();

  /**
   *
   * Creates an appropriate child Hashtable used as a "map"  for this
   * Hashtable.
   *
   */

  private MemoryReportingHashtable createElementHashtable() {
    MemoryReportingHashtable table = new MemoryReportingHashtable(5, 0.9f);
    return table;
  }

  /**
   * elementBytes counts the inner tables and the wrappers. keyBytes counts each stored primary key
   * once. The chunks' own bytes() are never added.
   */
  private int elementBytes = 0;
  private int keyBytes = 0;

  /////////////////////////////////////////////////////////////////////
  //
  // ByteSized implementation
  //
  /////////////////////////////////////////////////////////////////////

  public int bytes() {
    // One key holding one chunk gives key.bytes() + inner.bytes() + 24 + elements.bytes().
    return elementBytes + keyBytes + elements.bytes();
  }

  /////////////////////////////////////////////////////////////////////
  //
  // LocallyCached implementation
  //
  /////////////////////////////////////////////////////////////////////

  public boolean isGuaranteedNotToBlock() {
    return true;
  }

  /////////////////////////////////////////////////////////////////////
  //
  // RandomlyAccessable implementation
  //
  /////////////////////////////////////////////////////////////////////

  public synchronized Chunk getChunk(PrimaryKey key, Object chunkKey) {
    MemoryReportingHashtable inner = (MemoryReportingHashtable)elements.get(key);
    if (inner == null) {
      return null;
    }
    else {
      Wrapper wrapper = (Wrapper)inner.get(chunkKey);
      return (wrapper == null) ? null : wrapper.chunk;
    }
  }

  public synchronized Chunk putChunk(Chunk chunk) {
    // Rejected before getPrimaryKey() is called, with a message pointing to removeChunk.
    if (chunk == null) {
      throw new NullPointerException("Cannot insert a null chunk--use removeChunk instead");
    }

    PrimaryKey key = chunk.getPrimaryKey();
    Object chunkKey = chunk.getChunkKey();

    // grab a reference to the hashtable
    MemoryReportingHashtable inner = (MemoryReportingHashtable)elements.get(key);

    // create the hashtable if it doesn't exist
    if (inner == null) {
      // The first chunk for a key supplies the stored, shared key instance, and that key's size is
      // counted once in keyBytes.
      inner = createElementHashtable();
      elements.put(key, inner);
      elementBytes += inner.bytes();
      keyBytes += key.bytes();
    }
    else {
      // Swaps in the stored key instance so all chunks under one key share it. Nothing is changed
      // before this point, so a throw from canonizePrimaryKey leaves the cache as it was.
      key = (PrimaryKey)elements.getStoredKey(key);
      chunk.canonizePrimaryKey(key);
    }

    // get the wrapper, if it exists
    Wrapper wrapper = (Wrapper)inner.get(chunkKey);

    // if it doesn't exist, it's a new wrapper...return null
    if (wrapper == null) {
      wrapper = new Wrapper();
      elementBytes += Wrapper.LOCAL_BYTES;
      // New wrappers go on the tail, so open enumerations reach them after everything already
      // stored.
      wrapper.previous = tail;
      if (tail != null) {
        tail.next = wrapper;
      }
      else {
        head = wrapper;
      }
      tail = wrapper;

      wrapper.chunk = chunk;
      // Subtracting before put and adding after captures any growth of the inner table, including
      // a resize.
      elementBytes -= inner.bytes();
      inner.put(chunkKey, wrapper);
      elementBytes += inner.bytes();
      return null;
    }

    // otherwise replace the chunk...return old value
    else {
      // A replacement keeps the wrapper and its list position, so byte counts stay unchanged. An
      // enumeration waiting on this wrapper returns the new chunk.
      Chunk old = wrapper.chunk;
      wrapper.chunk = chunk;
      return old;
    }
  }

  public synchronized Chunk removeChunk(PrimaryKey key, Object chunkKey) {
    // grab a reference to the hashtable
    MemoryReportingHashtable inner = (MemoryReportingHashtable)elements.get(key);

    // remove the chunk from the hashtable and return
    if (inner == null) {
      return null;
    }
    else {
      // The inner table's size is taken out here and added back only if the table survives.
      elementBytes -= inner.bytes();
      Wrapper wrapper = (Wrapper)inner.remove(chunkKey);
      if (wrapper == null) {
        elementBytes += inner.bytes();
        return null;
      }
      // wrapper is never null at this point.
      Chunk old = (wrapper == null) ? null : wrapper.chunk;

      // if we're enumerating this chunk, increment all enumerations
      // that have this chunk in order to remove it
      Vector v = (Vector)enumerators.remove(wrapper);
      // Enumerations waiting on the removed wrapper are moved to the next one, so they neither
      // return the removed chunk nor stop early. This must run before the unlink below clears
      // wrapper.next.
      if (v != null) {
        for (int i = 0; i < v.size(); i++) {
          CacheEnumeration e = (CacheEnumeration)v.elementAt(i);
          e.current = wrapper.next;
        }
        if (wrapper.next != null) {
          enumerators.put(wrapper.next, v);
        }
      }

      // remove the wrapper from the linked list
      elementBytes -= Wrapper.LOCAL_BYTES;
      // Unlinking the tail or head moves tail or head to the neighbour.
      if (wrapper.next != null) {
        wrapper.next.previous = wrapper.previous;
      }
      else {
        tail = wrapper.previous;
      }
      if (wrapper.previous != null) {
        wrapper.previous.next = wrapper.next;
      }
      else {
        head = wrapper.next;
      }
      // The removed wrapper is left holding no references to the list or the chunk.
      wrapper.previous = null;
      wrapper.next = null;
      wrapper.chunk = null;

      // If the hashtable is now empty, remove the parent key entry
      if (inner.isEmpty()) {
        // The stored key is fetched before removal because its size, not the argument's, was added
        // to keyBytes. The emptied inner table is not re-added to elementBytes.
        PrimaryKey canonicalKey = (PrimaryKey)elements.getStoredKey(key);
        elements.remove(key);
        keyBytes -= canonicalKey.bytes();
      }
      else {
        elementBytes += inner.bytes();
      }

      // Return old chunk
      return old;
    }
  }

  public synchronized boolean containsChunk(PrimaryKey key, Object chunkKey) {
    // grab a reference to the hashtable
    MemoryReportingHashtable inner = (MemoryReportingHashtable)elements.get(key);

    // return if chunk is contained within
    if (inner == null) {
      return false;
    }
    else {
      return inner.containsKey(chunkKey);
    }
  }

  /////////////////////////////////////////////////////////////////////
  //
  // Cache implementation
  //
  /////////////////////////////////////////////////////////////////////

  public synchronized void clear() {
    // Drops all chunks by swapping in a new table rather than removing entries one by one. The
    // byte counters reset to zero to match.
    for (Wrapper p = head; p != null; p = p.next) {
      Vector v = (Vector)enumerators.get(p);
      if (v != null) {
        for (int i = 0; i < v.size(); i++) {
          ((CacheEnumeration)v.elementAt(i)).current = null;
        }
      }
    }
    enumerators = new MemoryReportingHashtable(5);
    elements = new MemoryReportingHashtable(101);
    keyBytes = 0;
    elementBytes = 0;
    tail = head = null;
  }

  /////////////////////////////////////////////////////////////////////
  //
  // Enumerations
  //
  /////////////////////////////////////////////////////////////////////

  public ClosableEnumeration chunks() {
    // Each enumeration stays registered with this cache until it is exhausted or closed.
    return new CacheEnumeration();
  }

  /**
   * An enumeration is registered under the wrapper it will return next, which lets removeChunk
   * move it past a removed chunk.
   */
  private class CacheEnumeration implements ClosableEnumeration {

    protected Wrapper current;

    protected CacheEnumeration() {
      synchronized (LocalRandomAccessCache.this) {
        current = head;
        if (current != null) {
          _addEnumerator(current, this);
        }
      }
    }

    public boolean hasMoreElements() {
      return (current != null);
    }

    public Object nextElement() {
      synchronized (LocalRandomAccessCache.this) {
        if (current == null) {
          throw new NoSuchElementException();
        }
        else {
          Wrapper c = current;
          // The registration moves to the next wrapper before the current chunk is returned.
          _removeEnumerator(current, this);
          current = current.next;
          if (current != null) {
            _addEnumerator(current, this);
          }
          return c.chunk;
        }
      }
    }

    public void close() {
      synchronized (LocalRandomAccessCache.this) {
        // Closing twice, or after the last element, does nothing because current is already null.
        if (current != null) {
          _removeEnumerator(current, this);
          current = null;
        }
      }
    }

    /**
     * Closing here releases the registration of an enumeration that was dropped without close(),
     * so it no longer holds a wrapper in enumerators.
     */
    protected void finalize() throws Throwable {
      close();
    }
  }

  /**
   * Maps each Wrapper to the Vector of enumerations whose next element it is. Wrapper does not
   * override equals, so entries match by identity.
   */
  private MemoryReportingHashtable enumerators = new MemoryReportingHashtable(5);

  private void _removeEnumerator(Wrapper wrapper, Object enumerator) {
    Vector v = (Vector)enumerators.get(wrapper);
    // Callers only remove what they added, so a Vector exists for this wrapper.
    v.removeElement(enumerator);
    // Empty Vectors are dropped, so enumerators holds only wrappers with live enumerations.
    if (v.size() == 0) {
      enumerators.remove(wrapper);
    }
  }

  private void _addEnumerator(Wrapper wrapper, Object enumerator) {
    Vector v = (Vector)enumerators.get(wrapper);
    if (v == null) {
      v = new Vector(1);
      enumerators.put(wrapper, v);
    }
    v.addElement(enumerator);
  }
}
