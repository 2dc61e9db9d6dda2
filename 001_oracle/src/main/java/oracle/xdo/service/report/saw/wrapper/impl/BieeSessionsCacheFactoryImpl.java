package oracle.xdo.service.report.saw.wrapper.impl;

import com.garbeno.analytics.utils.AbstractConfig;

import oracle.bi.web.jaxwsutils.BIPSSessionsCache;
import oracle.bi.web.jaxwsutils.BIPSSessionsCacheFactory;
import oracle.xdo.service.report.saw.wrapper.BieeConfig;
import oracle.xdo.service.report.saw.wrapper.BieeSessionCache;
import oracle.xdo.service.report.saw.wrapper.BieeSessionFactory;
import oracle.xdo.service.report.saw.wrapper.BieeSessionsCacheFactory;

/**
 * Defines the BIEE session cache factory implementation of BieeSessionsCacheFactory for OBI EE SOAP SAW
 * @see oracle.xdo.service.report.saw.wrapper.BieeSessionsCacheFactory
 */
public class BieeSessionsCacheFactoryImpl 
  implements BieeSessionsCacheFactory
{
  private BIPSSessionsCacheFactory factory = null;
  
  /**
   * Creates an instance of the BIEE session cache factory wrapper
   * @param aFactory BIPSSessionsCacheFactory factory
   */
  public BieeSessionsCacheFactoryImpl(BIPSSessionsCacheFactory aFactory)
  {
    factory = aFactory;
  }
  
  /**
   * aFactory.getSessionFactory() must return a BIPSSessionsCacheFactory.SessionFactory, which
   * BieeSessionFactoryImpl does by returning itself. aConfig.getConfig() must return an
   * AbstractConfig. Otherwise the casts throw ClassCastException before any cache is created.
   */
  public BieeSessionCache createBieeSoapCache(BieeSessionFactory aFactory, 
                                              String aCacheName, 
                                              BieeConfig aConfig) 
              throws Exception 
  {
    // get session factory
    BIPSSessionsCacheFactory.SessionFactory sessionFactory = (BIPSSessionsCacheFactory.SessionFactory)aFactory.getSessionFactory();
    // get cache config
    AbstractConfig config = (AbstractConfig)aConfig.getConfig();
    // create cache
    BIPSSessionsCache cache = factory.createBIPSSoapCache(sessionFactory, aCacheName, config);

    // Callers only see the wrapper interface, never the underlying BIPS cache.
    return new BieeSessionCacheImpl(cache);
  }

  public void doHousekeeping() 
  {
    factory.doHousekeeping();
  }

  public void shutdown() 
  {
    factory.shutdown();
  }
}
