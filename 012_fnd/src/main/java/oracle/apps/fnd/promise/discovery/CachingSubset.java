package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines strategy for caching a portion of the list.
 **/
public interface CachingSubset
{
  /**
   * Declares no methods; the concrete subset classes carry all the range or key details.
   */
  public static final String RCS_ID = "$Header: CachingSubset.java 120.0 2005/05/07 10:48:43 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
}
