package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Takes both key and value. Cache registers GenericCacheLoader, not this type.
 */
public interface CacheLoader
{
  public String RCS_ID = "$Header: CacheLoader.java 120.0 2005/05/07 08:13:43 appldev ship $";
  public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  /**
   * Loads a cache entry for the given key and value.
   *
   * @param key cache key
   * @param value cache value
   */
   public void load(Object key, Object value);
}
