/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache;

import oracle.apps.jtf.base.resources.FrameworkException;

/** Handles the events that tell a cache its data changed. */
public abstract class FWKCacheEventListener
{
  public abstract void handleEvent(FWKCacheEvent event) throws FrameworkException;
}
