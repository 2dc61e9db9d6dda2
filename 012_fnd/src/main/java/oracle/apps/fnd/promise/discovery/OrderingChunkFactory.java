/*
 * The contract for building an OrderingChunk for one primary key on behalf of a user, working
 * against a cache that supports locking and random access. Implementations may fail with a
 * reference error or a detected deadlock.
 */
package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.OrderingChunk;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

/**
 * Defines interface for an object that creates OrderingChunks.
**/
public interface OrderingChunkFactory
{
  public static final String RCS_ID = "$Header: OrderingChunkFactory.java 120.0 2005/05/07 10:48:48 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * Callers must handle DeadlockDetectedException as well as ReferenceException, because creation
   * works through the locking cache passed in.
   */
  public OrderingChunk createOrderingChunk(PrimaryKey key, User user, LockingRandomlyAccessable cache)
    throws ReferenceException, DeadlockDetectedException;
}
