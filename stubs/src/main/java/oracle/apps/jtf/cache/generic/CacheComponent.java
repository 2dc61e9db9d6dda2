/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache.generic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.apps.jtf.cache.CacheLoader;

/** One named cache of an application: its values, policy and loader. */
public class CacheComponent
{
  private String appName;
  private String componentKey;
  private CacheLoader loader;
  private String partitionObjects;
  private final CacheComponentPolicy policy = new CacheComponentPolicy();
  private final List<String> dbEventNames = new ArrayList<String>();
  final Map<Object, Object[]> values = new ConcurrentHashMap<Object, Object[]>();

  public CacheComponent()
  {
  }

  public String getAppName()
  {
    return appName;
  }

  public void setAppName(String appName)
  {
    this.appName = appName;
  }

  public String getComponentKey()
  {
    return componentKey;
  }

  public void setComponentKey(String componentKey)
  {
    this.componentKey = componentKey;
  }

  public CacheLoader getLoader()
  {
    return loader;
  }

  public void setLoader(CacheLoader loader)
  {
    this.loader = loader;
  }

  public String getLoaderClassName()
  {
    return loader == null ? null : loader.getClass().getName();
  }

  public void setPartitionObjects(String partitionObjects)
  {
    this.partitionObjects = partitionObjects;
  }

  public CacheComponentPolicy getCacheComponentPolicy()
  {
    return policy;
  }

  public String[] getDBEventNameList()
  {
    return dbEventNames.toArray(new String[dbEventNames.size()]);
  }

  /** The values held: key to {value, time stored}. */
  public Map<Object, Object[]> getValues()
  {
    return values;
  }
}
