package oracle.xdo.servlet.data.server;

/**
 * Creates the server's data set cache.
 */
public class CacheFactory
{
  public static Cache newInstance()
  {
    return new PersistentCache();
  }
}
