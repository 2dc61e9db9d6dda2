/*
 * Builds Oracle AQ services from the cached JMSContext settings or from a "JMS.CCFG" item, and
 * releases the shared AQService state through doRelease.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper.service.aq;

import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.BaseService;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceFactory;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceOptions;

/**
 * BaseService factory for Oracle AQ, reached through a JNDI connection factory.
 */
public class AQServiceFactory extends ServiceFactory
{
  @Override
  protected BaseService doCreateService(ServiceOptions options) throws Exception
  {
    JMSContext context = JMSContext.get();
    return new AQService(options, context.getJMSAQJNDIName(), context.getAQConnectionFactoryName());
  }

  @Override
  protected BaseService doCreateServiceByConfig(ServiceOptions options, ConfigItem jmsConfig)
    throws Exception
  {
    // Only the JNDI name comes from the item; the AQ connection factory name always comes from
    // JMSContext, because readConfig exports no item for it.
    return new AQService(options, jmsConfig.findItemValue("JMS.CCFG.AQ.JNDINAME"),
                         JMSContext.get().getAQConnectionFactoryName());
  }

  @Override
  protected void doRelease()
  {
    AQService.release();
  }
}
