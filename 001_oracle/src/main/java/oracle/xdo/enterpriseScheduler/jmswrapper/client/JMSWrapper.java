/*
 * Keeps one process-wide list of JMSClient objects and starts or stops them in registration order.
 * Every method that touches the list or the lifecycle is synchronized on the single instance, so
 * registration and start or stop do not interleave. stop() empties the list and then releases
 * ServiceFactory, so clients must be registered again before a later start() has anything to
 * start.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import java.util.Vector;

import oracle.xdo.enterpriseScheduler.admin.AdminComponentBase;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceFactory;

/**
 * JMSWrapper is the JMS interface to application.
 * It keeps the registered JMS clients and starts and stops them together.
 */
public class JMSWrapper extends AdminComponentBase implements JMSConstants, ServiceInterface
{
  /**
   * Created lazily by get(); the static synchronized method locks on the class, so two threads
   * cannot create two instances.
   */
  private static JMSWrapper s_wrapper = null;
  
  ServiceStatus  mStatus            = new ServiceStatus(0);
  Vector<JMSClient>       mClients           = null;
  
  DiagnosisSupport   mDiagnosisSupport  = null;

  /**
   * singleton
   * @return JMSWrapper
   */
  public synchronized static JMSWrapper get()
  {
    if(s_wrapper == null)
    {
      s_wrapper = new JMSWrapper();
    }
    return s_wrapper;
  }

  private JMSWrapper()
  {
    this.setComponentName("JMS");
    this.setComponentDescription("JMS Component Administration");

    mClients = new Vector<JMSClient>();
    
    mDiagnosisSupport = new DiagnosisSupport();
    
  }
  
  public synchronized void registerClient(JMSClient client)
  {
    // No duplicate or null check, so the same client registered twice is started and stopped
    // twice.
    mClients.add(client);
  }
  
  public synchronized JMSClient getClient(String clientName)
  {
    // A null name returns null without scanning. Otherwise the match is exact and case-sensitive,
    // and the first registered client with that name wins.
    if(clientName == null)
      return null;
    
    int sz = mClients.size();
    for(int i=0; i<sz; i++)
    {
      JMSClient client = mClients.get(i);
      if(clientName.compareTo(client.getName()) == 0)
        return client;
    }
    return null;
  }

  @Override
  public ServiceInterface ServiceInterface()
  {
    return this;
  }
  
  public ServiceStatus getServiceStatus()
  {
    return mStatus;
  }
  
  public synchronized void start()
    throws Exception
  {
    try
    {
      mStatus = new ServiceStatus(10);

      // A failing client named "system" is skipped. Any other failure aborts the loop: clients
      // before it stay started, later ones never start, and the status records the failure.
      // Example: with A, system, B and a failing system, A and B start and the status ends as
      // success.
      int sz = mClients.size();
      for(int i=0; i<sz; i++)
      {
        JMSClient client = mClients.get(i);
        try
        {
          client.start();
        }
        catch(Exception ex)
        {
          //a failing "system" client does not stop the others from starting
          if(!client.getName().equals("system"))
          {
            throw ex;
          }
        }
      }
      mStatus = new ServiceStatus(11);
    }
    catch(Exception ex)
    {
      mStatus   = new ServiceStatus(111, ex);
      throw ex;
    }
  }
  
  public synchronized void stop()
    throws Exception
  {
    try
    {
      mStatus = new ServiceStatus(20);

      int sz = mClients.size();
      for(int i=0; i<sz; i++)
      {
        JMSClient client = mClients.get(i);
        try
        {
          // Errors are dropped so that every client still gets its stop() call.
          client.stop();
        }
        catch(Exception ex0)
        {
        }
      }
      mClients.clear();
      
      // Runs only after every client has been stopped.
      ServiceFactory.release();
      
      mStatus = new ServiceStatus(21);
    }
    catch(Exception ex)
    {
      mStatus   = new ServiceStatus(121, ex);
      throw ex;
    }
  }
  
}
