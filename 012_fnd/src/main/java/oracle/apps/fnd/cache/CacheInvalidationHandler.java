/*
 * Callback invoked once per matching business event; if it throws, BESCacheHelper reports status
 * 1.
 */
package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

public interface CacheInvalidationHandler
{
  public String RCS_ID = "$Header: CacheInvalidationHandler.java 120.0 2005/05/07 08:13:42 appldev noship $";
  public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  public void invalidateCache(AppsCache appsCache, CacheInvalidationEvent cacheInvalidationEvent);
}
