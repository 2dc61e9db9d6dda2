/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache.appsimpl;

import oracle.apps.jtf.cache.generic.CacheComponent;

/** A cache component registered in the suite's tables, with its id. */
public class AppsCacheComponent extends CacheComponent
{
  private int componentId;

  public int getComponentId()
  {
    return componentId;
  }

  public void setComponentId(int componentId)
  {
    this.componentId = componentId;
  }
}
