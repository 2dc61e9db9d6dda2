package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 *
 * <p>This interface allows a class to behave like a data chunk in a
 * cache.  In addition to requiring an unique key, a chunk can
 * determine its size in bytes, specify whether or not it will be
 * modified, and know what it should do when being placed in cache.
 *
 * @see ByteSized
 *
 */

public interface Chunk extends ByteSized {

  /**
   * In LocalRandomAccessCache a chunk is found by getPrimaryKey() first and getChunkKey() second.
   * Only that pair must be unique, and a second chunk with the same pair replaces the first. Both
   * keys serve as hashtable keys, so their equals and hashCode must not change while stored.
   */
  public static final String RCS_ID = "$Header: Chunk.java 120.0 2005/05/07 10:47:12 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   *
   * This should return a unique key to identify this chunk in the
   * cache.
   *
   */

  public Object getChunkKey();

  /**
   *
   * Returns the primary key of the element.  The combined primary key
   * of a chunk forms a unique key using CHUNK canonons.
   *
   */

  public PrimaryKey getPrimaryKey();

  /**
   *
   * Canonizes the primary key.  If this is cloned, then there may be
   * different instances actually representing the identical key.
   * This method allows a cache to canonize the primary key of this
   * chunk so equality can rely on identity.  If this operation is not
   * necessary, then the method should simply throw an
   * <CODE>IllegalStateException</CODE> if the key passed in is not
   * identical to the one returned by <CODE>getPrimaryKey()</CODE>.
   *
   */

  public void canonizePrimaryKey(PrimaryKey key);

  /**
   *
   * This should indicate whether or not changes are allowed to this
   * chunk entry in the cache.  If the cache does allow access or
   * modifications to it, then this method should return
   * <CODE>true</CODE>.  Any other behavior in the cache is automagic
   * and transparent.  Specifically, if it uses this cache chunk
   * inside an enumeration or random access, then an excpetion should
   * be thrown if a modify is attempted.
   *
   */

  public boolean isModifiable();

}
