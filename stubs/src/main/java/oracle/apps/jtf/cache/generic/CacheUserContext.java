/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.cache.generic;

import java.util.HashMap;
import java.util.Map;

/** The values that partition a cache for one user (security group, database). */
public class CacheUserContext
{
  private final Map<String, Object> partitions = new HashMap<String, Object>();

  public Object getPartitionValue(String name)
  {
    return partitions.get(name);
  }

  public void setPartitionValue(String name, Object value)
  {
    partitions.put(name, value);
  }
}
