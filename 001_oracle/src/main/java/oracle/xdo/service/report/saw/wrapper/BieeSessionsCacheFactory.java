package oracle.xdo.service.report.saw.wrapper;

/**
 * Makes and looks after the session caches of the analytics server.
 */
public interface BieeSessionsCacheFactory
{
  public BieeSessionCache createBieeSoapCache(BieeSessionFactory factory, String cacheName,
    BieeConfig config) throws Exception;

  public void doHousekeeping();

  public void shutdown();
}
