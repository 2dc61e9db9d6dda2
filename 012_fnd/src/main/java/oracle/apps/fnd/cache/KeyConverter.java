package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Used when an event is registered without a handler. The returned key is removed from the
 * AppsCache, and an exception thrown here makes the listener return 1.
 */
public interface KeyConverter
{
  public String RCS_ID = "$Header: KeyConverter.java 120.0 2005/05/07 08:13:46 appldev noship $";
  public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  /**
   * CacheInvalidationEvents are converted to the key objects by a
   * key converter.
   *
   * @param eventName the name of the business event passed to the cache to be
   * invalidated
   * @param eventKey the event key of the business event passed to cache to be
   * invalidated
   *
   * @return the key object used to invalidate the cache
  */
  public Object getKeyObject(String eventName, String eventKey);
}
