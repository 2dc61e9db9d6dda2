/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.generic.CacheContext;

/** Loads the value of a key that a cache component does not hold yet. */
public abstract class CacheLoader
{
  public abstract Object load(Object key, CacheContext ctx) throws FrameworkException;

  public Object load(Object key) throws FrameworkException
  {
    return load(key, null);
  }

  /** The keys that an event of the component's business event names: by default its key itself. */
  public Object[] stringToKey(String eventKey, FWKCacheEvent event)
  {
    return new Object[] { eventKey };
  }
}
