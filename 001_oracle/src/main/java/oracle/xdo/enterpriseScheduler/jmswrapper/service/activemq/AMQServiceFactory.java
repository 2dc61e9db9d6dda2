/*
 * Builds ActiveMQ services either from the cached JMSContext settings or from a "JMS.CCFG"
 * configuration item, and releases the shared AMQService connections through doRelease.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper.service.activemq;

import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.BaseService;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceFactory;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceOptions;

/**
 * BaseService factory for ActiveMQ.
 */
public class AMQServiceFactory extends ServiceFactory
{
  @Override
  protected BaseService doCreateService(ServiceOptions options) throws Exception
  {
    JMSContext context = JMSContext.get();
    return new AMQService(options, context.getJMSAMQURL(), context.getJMSAMQCFUserName(),
                          context.getJMSAMQCFPassword(), context.getConnectionFactoryName());
  }

  @Override
  protected BaseService doCreateServiceByConfig(ServiceOptions options, ConfigItem jmsConfig)
    throws Exception
  {
    JMSContext context = JMSContext.get();
    // The URL and connection factory come from the item, but the credentials always come from the
    // saved JMSContext, because readConfig exports no credential items.
    return new AMQService(options, jmsConfig.findItemValue("JMS.CCFG.AMQ.URL"),
                          context.getJMSAMQCFUserName(), context.getJMSAMQCFPassword(),
                          jmsConfig.findItemValue("JMS.CCFG.CF"));
  }

  @Override
  protected void doRelease()
  {
    // Delegates to AMQService's static release, so this acts on shared state rather than on
    // services this factory made.
    AMQService.release();
  }
}
