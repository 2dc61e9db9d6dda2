package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.lock.Lockable;
import oracle.apps.fnd.util.lock.SharedLock;

/**
 *
 * <p>This interface allows a class to behave like a data chunk in a
 * cache.  In addition to requiring an unique key, a chunk can
 * determine its size in bytes, specify whether or not it will be
 * modified, and know what it should do when being placed in and
 * removed from cache.  In addition, it may specify that it can be
 * locked.
 *
 * @see ByteSized
 * @see Chunk
 *
 */

public interface LockableChunk extends MarkableChunk, Lockable {

  /**
   * Extends both MarkableChunk and Lockable, so an implementation must meet both contracts.
   * BaseChunk already implements MarkableChunk.
   */
  public static final String RCS_ID = "$Header: LockableChunk.java 120.0 2005/05/07 10:47:33 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   *
   * This should return a lock that is used for read access to the
   * data.  See <CODE>Lockable</CODE> for restrictions on the
   * optimization of locking.  It should <B>never</B> return null.
   *
   * @see oracle.apps.fnd.util.lock.SharedLock
   * @see oracle.apps.fnd.util.lock.Lockable
   *
   */

  public SharedLock getLock();

}
