/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache.generic;

import java.util.HashMap;
import java.util.Map;

/** What a cache access carries to the loader: the user's partition and per-loader values. */
public class CacheContext
{
  private final CacheUserContext userContext = new CacheUserContext();
  private final Map<String, Object> loaderContexts = new HashMap<String, Object>();

  public CacheUserContext getCacheUserContext()
  {
    return userContext;
  }

  public Object getCacheLoaderContext(String loaderName)
  {
    return loaderContexts.get(loaderName);
  }

  public void setCacheLoaderContext(String loaderName, Object value)
  {
    loaderContexts.put(loaderName, value);
  }
}
