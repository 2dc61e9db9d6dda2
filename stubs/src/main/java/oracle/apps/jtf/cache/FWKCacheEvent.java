/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache;

import java.util.HashMap;
import java.util.Map;

import oracle.apps.jtf.cache.generic.CacheContext;

/** An event that tells a cache component its data changed. */
public class FWKCacheEvent
{
  private final String eventName;
  private final String appName;
  private final String componentKey;
  private final CacheContext cacheContext;
  private final Map<String, Object> attributes = new HashMap<String, Object>();

  public FWKCacheEvent(String eventName, String appName, String componentKey, CacheContext cacheContext)
  {
    this.eventName = eventName;
    this.appName = appName;
    this.componentKey = componentKey;
    this.cacheContext = cacheContext;
  }

  public String getEventName()
  {
    return eventName;
  }

  public String getAppName()
  {
    return appName;
  }

  public String getComponentKey()
  {
    return componentKey;
  }

  public CacheContext getCacheContext()
  {
    return cacheContext;
  }

  public Object getAttribute(String name)
  {
    return attributes.get(name);
  }

  public void setAttribute(String name, Object value)
  {
    attributes.put(name, value);
  }
}
