package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * <p>A Cache stores a collection of objects such that objects can be
 * retrieved given a set of keys.  This is a basic interface for those
 * the required functionality of cache.  Details on how this cache is
 * to be used are up to the implementation.
 *
 */

public interface Cache {

  /**
   * Recorded once per type with this package name when the interface is initialised.
   */
  public static final String RCS_ID = "$Header: Cache.java 120.0 2005/05/07 10:47:07 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   *
   * Removes all chunks from this cache.
   *
   */

  public void clear();

}
