package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines filter used to limit data set to CachingSubset.
**/
public interface Filter
{
  /**
   * Declares no methods; any fields to filter on live in implementing classes.
   */
  public static final String RCS_ID = "$Header: Filter.java 120.0 2005/05/07 10:48:45 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
}
