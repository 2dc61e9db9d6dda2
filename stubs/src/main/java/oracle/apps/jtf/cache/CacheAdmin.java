/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.generic.CacheComponent;

/** Registers and removes cache components. */
public class CacheAdmin
{
  public static boolean isComponentRegistered(String appName, String componentKey)
  {
    return CacheManager.components.containsKey(CacheManager.fullName(appName, componentKey));
  }

  /** Registers the component in memory only. */
  public static void registerComponentCacheNoDBSave(String componentKey, String appName, CacheComponent component)
    throws FrameworkException
  {
    component.setAppName(appName);
    component.setComponentKey(componentKey);
    CacheManager.components.put(CacheManager.fullName(appName, componentKey), component);
  }

  public static void removeComponentCache(String componentKey, String appName) throws FrameworkException
  {
    CacheManager.components.remove(CacheManager.fullName(appName, componentKey));
  }
}
