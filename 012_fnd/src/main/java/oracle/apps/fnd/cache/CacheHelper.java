/*
 * No-op invalidation registry: adding and removing events do nothing and containsInvalidationEvent
 * always reports false; the factory falls back to it when the business event helper cannot be
 * built.
 */
package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

class CacheHelper
{
  public static final String RCS_ID = "$Header: CacheHelper.java 120.0 2005/05/07 08:13:38 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  CacheHelper()
  {
  }

  void addInvalidationEvent(String eventName, KeyConverter keyConverter)
  {
  }

  void addInvalidationEvent(String eventName, CacheInvalidationHandler cacheInvalidationHandler)
  {
  }

  void removeInvalidationEvent(String eventName)
  {
  }

  boolean containsInvalidationEvent(String eventName)
  {
    return false;
  }
}
