package oracle.xdo.enterpriseScheduler.jmswrapper.service;

import javax.jms.JMSException;

import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.activemq.AMQServiceFactory;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.aq.AQServiceFactory;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.weblogicjms.WLJMSServiceFactory;

/**
 * Creates the JMS services of the configured provider. Each provider has a factory that builds
 * its service; this class picks the factory and initialises the service it builds.
 */
public abstract class ServiceFactory
{
  protected abstract BaseService doCreateService(ServiceOptions options) throws Exception;

  protected abstract BaseService doCreateServiceByConfig(ServiceOptions options,
    ConfigItem jmsConfig) throws Exception;

  protected abstract void doRelease();

  private static ServiceFactory getFactory(String providerType) throws Exception
  {
    if(JMSContext.isWebLogic(providerType))
      return new WLJMSServiceFactory();
    if(JMSContext.isActiveMQ(providerType))
      return new AMQServiceFactory();
    if(JMSContext.isOracleAQ(providerType))
      return new AQServiceFactory();
    throw new Exception("Unsupported JMS provider type: " + providerType);
  }

  /**
   * A new initialised service on the provider of the JMS settings.
   */
  public static JMSService createService(ServiceOptions options) throws Exception
  {
    BaseService service =
      getFactory(JMSContext.get().getJMSProviderType()).doCreateService(options);
    service.init();
    return service;
  }

  /**
   * A new initialised service on the provider that the given "JMS.CCFG" item chooses.
   */
  public static JMSService createServiceByConfig(ConfigItem jmsConfig, ServiceOptions options)
    throws Exception
  {
    BaseService service = getFactory(jmsConfig.findItemValue("JMS.CCFG.ProviderType"))
      .doCreateServiceByConfig(options, jmsConfig);
    service.init();
    return service;
  }

  /**
   * Closes the connections the providers' services share.
   */
  public static void release()
  {
    ServiceFactory[] factories =
      { new WLJMSServiceFactory(), new AMQServiceFactory(), new AQServiceFactory() };
    for(int i = 0; i < factories.length; i++)
      factories[i].doRelease();
  }

  /**
   * The exception's text with the provider's error code and linked exception.
   */
  public static String dumpJMSException(JMSException ex)
  {
    StringBuffer sb = new StringBuffer(String.valueOf(ex));
    if(ex.getErrorCode() != null)
      sb.append(" [error code: ").append(ex.getErrorCode()).append("]");
    if(ex.getLinkedException() != null)
      sb.append(" [linked: ").append(ex.getLinkedException()).append("]");
    return sb.toString();
  }
}
