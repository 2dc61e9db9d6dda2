package oracle.xdo.client.dataengine;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The view object queries running or finished in this server, by query key, until their results
 * are taken.
 */
public class VOSessionCache
{
  private static final ConcurrentHashMap<String, QueryResultsCache> s_queries =
    new ConcurrentHashMap<String, QueryResultsCache>();

  public static QueryResultsCache getQueryDetails(String key)
  {
    return key == null ? null : s_queries.get(key);
  }

  public static void putQueryDetails(QueryKey key, QueryResultsCache results)
  {
    s_queries.put(key.getKey(), results);
  }

  public static void removeCache(String key)
  {
    if (key != null)
      s_queries.remove(key);
  }
}
