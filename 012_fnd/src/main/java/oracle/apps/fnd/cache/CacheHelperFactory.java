/*
 * Builds the cache helper for an AppsCache by loading BESCacheHelper by name and calling its
 * AppsCache constructor through reflection. Any Exception along the way falls back to the no-op
 * CacheHelper.
 */
package oracle.apps.fnd.cache;

import java.lang.reflect.Constructor;

import oracle.apps.fnd.common.VersionInfo;

class CacheHelperFactory
{
  public static final String RCS_ID = "$Header: CacheHelperFactory.java 120.0 2005/05/07 08:13:40 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  private CacheHelperFactory()
  {
  }

  static CacheHelper getCacheHelper(AppsCache appsCache)
  {
    CacheHelper cacheHelper = null;

    try
    {
      Class besCacheHelperClass = Class.forName("oracle.apps.fnd.cache.BESCacheHelper");

      Class parameterTypes[] = { AppsCache.class };
      Constructor constructor = besCacheHelperClass.getDeclaredConstructor(parameterTypes);

      Object args[] = { appsCache };
      cacheHelper = (CacheHelper)constructor.newInstance(args);
    }
    catch (Exception ex) 
    {
      // Covers, for example, ClassNotFoundException or an InvocationTargetException wrapping a
      // constructor failure.
      cacheHelper = new CacheHelper();
    }

    return cacheHelper;
  }
}
