package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * <p>This interface indicates that all of the data in this cache
 * (most likely a subcache) not required to be retrieved from a
 * downstream cache.  This is useful to notify that this cache can
 * produce all the data in the form required from it very quickly.
 * Generally, such implementations will not require concurrent
 * evaluation of chunks and will consume some amount of heap space.
 *
 */

public interface LocallyCached extends Cache {

  /**
   * LocalRandomAccessCache implements this interface and always returns true from
   * isGuaranteedNotToBlock().
   */
  public static final String RCS_ID = "$Header: LocallyCached.java 120.0 2005/05/07 10:47:32 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   *
   * This should simply return true.  It is used to determine of
   * special, complex and optimized concurrent access traits should be
   * used for the cache.  If this method returns false, then the chunk
   * <B>must</B> be be using the stream-lock mechanism of the
   * <CODE>SweeperCache</CODE>.
   *
   */

  public boolean isGuaranteedNotToBlock();

}
