package oracle.xdo.enterpriseScheduler.jmswrapper.service;

import javax.jms.Destination;
import javax.jms.Session;

import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;

/**
 * A session on the configured JMS provider, with the queues and topics it reaches.
 */
public interface JMSService extends ServiceInterface
{
  public Session getSession();

  /**
   * The queue (destType 1) or topic (destType 2) of this name.
   */
  public Destination getDestination(String destName, int destType) throws Exception;
}
