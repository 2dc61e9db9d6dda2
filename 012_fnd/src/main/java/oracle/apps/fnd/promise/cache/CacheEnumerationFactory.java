package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.ClosableEnumeration;

/**
 *
 * <p>This interface allows a cache to be enumerated...ahem, I mean,
 * "iterated" or "iterated through"...that's what professors teach,
 * right?
 *
 */

public interface CacheEnumerationFactory {

  /**
   * Recorded with VersionInfo like the other types in this package. RCS_ID_RECORDED holds the
   * result of the call, computed once when the interface is initialised.
   */
  public static final String RCS_ID = "$Header: CacheEnumerationFactory.java 120.0 2005/05/07 10:47:08 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   *
   * Returns an enumeration of all the chunks in this cache.  If this
   * cache is a subcache of another cache, then this method returns an
   * enumeration only for this subcache.  As with any enumeration of
   * this nature, no guarantees are made to the synchronization rules
   * and guarantees of the underlying cache.  Note that the returned
   * object is a <CODE>ClosableEnumeration</CODE> which should be
   * closed when finished.  This frees any system resources that may
   * be associated with it.
   *
   * @see oracle.apps.fnd.util.ClosableEnumeration
   *
   */

  public ClosableEnumeration chunks();

}
