/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache.appsimpl;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.jtf.cache.generic.CacheContext;

/** A cache context of a session of the suite. */
public class AppsCacheContext extends CacheContext
{
  private final AppsContext appsContext;

  public AppsCacheContext(AppsContext appsContext)
  {
    this.appsContext = appsContext;
  }

  public AppsContext getAppsContext()
  {
    return appsContext;
  }
}
