package oracle.xdo.enterpriseScheduler.jmswrapper.service.weblogicjms;

import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.BaseService;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceFactory;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceOptions;

/**
 * <p>
 * BaseService factory for WebLogic JMS.
 * </p>
 */
public class WLJMSServiceFactory extends ServiceFactory
{
  /**
   * BaseService factory method to create BaseService for the given ServiceOptions.
   * @param options ServiceOptions object.
   */
  @Override
  protected BaseService doCreateService(ServiceOptions options) throws Exception
  {
    // These settings come from the global JMSContext, not from a configuration item.
    JMSContext context = JMSContext.get();
    String jndiURL = context.getJMSWebLogicJNDIURL();
    String jndiFacName = context.getJMSWebLogicJNDIFactory();
    String jmsConnFacName = context.getConnectionFactoryName();

    return new WLJMSService(options, jndiURL, jndiFacName, jmsConnFacName);
  }

  /**
   * Service factory method to create Service for the given ServiceOptions and
   * chosen JMS system configuration item.
   * @param options ServiceOptions object.
   * @param jmsConfig chosen JMS system configuration item.
   */
  @Override
  protected BaseService doCreateServiceByConfig(ServiceOptions options, ConfigItem jmsConfig) throws Exception
  {
    // These settings come from the chosen configuration item instead of the global context. The
    // service is built with the same constructor.
    String jndiURL = jmsConfig.findItemValue("JMS.CCFG.WL.JNDIURL");
    String jndiFacName = jmsConfig.findItemValue("JMS.CCFG.WL.JNDIFactory");
    String jmsConnFacName = jmsConfig.findItemValue("JMS.CCFG.CF");

    return new WLJMSService(options, jndiURL, jndiFacName, jmsConnFacName);
  }

  /**
   * Release the protected connection and session.
   */
  @Override
  protected void doRelease()
  {
    // Closes only the shared WebLogic connection. Each private connection is closed by its own
    // service's doStop.
    WLJMSService.release();
  }
}
