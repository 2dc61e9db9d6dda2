/*
 * A process-wide singleton that reports the health of JMS destinations without ever letting an
 * exception escape. Problems come back as a status object holding STATUS_ERROR and its cause.
 * monitorTopic and monitorQueue lazily start one shared private, non-reconnecting service and
 * reuse it until release. testJMSConfig builds a throwaway service from a configuration item and
 * checks the system topic, the job queue, the report queue and every delivery queue, then stops
 * that service. As an ExceptionListener, it also keeps a bounded list of recent JMSExceptions.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper.service;

import java.util.Enumeration;
import java.util.LinkedList;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.Session;
import javax.jms.Topic;

import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;

public class ServiceMonitor
  implements ExceptionListener
{
  public static final int STATUS_UNKNOWN = -1;
  public static final int STATUS_FINE = 0;
  public static final int STATUS_ERROR = 1;

  private static ServiceMonitor s_monitor = null;
  private JMSService mJMSService;

  /**
   * Creation happens under the class lock, so concurrent first callers share a single instance.
   */
  public static synchronized ServiceMonitor get()
  {
    if(s_monitor == null) s_monitor = new ServiceMonitor();
    return s_monitor;
  }

  /**
   * Non-static inner classes, so each instance is tied to the monitor. Status starts as
   * STATUS_UNKNOWN until a check sets it.
   */
  public class DestinationStatus
  {
    private int mStatus = STATUS_UNKNOWN;
    private Exception mCause = null;

    public void setStatus(int status){mStatus = status;}
    public int getStatus(){return mStatus;}
    public void setCause(Exception cause){mCause = cause;}
    public Exception getCause(){return mCause;}
  }

  public class TopicStatus extends DestinationStatus
  {
  }

  public class QueueStatus extends DestinationStatus
  {
    private int mNumberPendingMsgs = 0;

    public void setNumberPendingMsgs(int numberPendingMsgs){
      mNumberPendingMsgs = numberPendingMsgs;
    }
    public int getNumberPendingMsgs(){return mNumberPendingMsgs;}
  }

  private final int mMaxConnErrorSize = 100;
  private LinkedList <JMSException> mConnErrors;

  private ServiceMonitor()
  {
    mJMSService = null;
    mConnErrors = new LinkedList<JMSException>();
  }

  /**
   * Stop failures are ignored. Once the field is null, the next monitor call starts a new service.
   */
  public synchronized void release()
  {
    try
    {
      if(mJMSService != null)
      {
        mJMSService.stop();
        mJMSService = null;
      }
    }
    catch(Exception e){}
  }

  /**
   * The field is assigned only after start succeeds, so a failed start leaves it null and the next
   * call tries again.
   */
  private synchronized void startJMSService()
    throws Exception
  {
    if(mJMSService == null) {
      ServiceOptions options = new ServiceOptions();
      // A private connection that does not reconnect, so a broken connection shows up as an error
      // rather than being hidden by retries.
      options.setPrivateConnection(true);
      options.setAutoReconnect(false);
      JMSService service = ServiceFactory.createService(options);
      service.start();
      mJMSService = service;
    }
  }

  public TopicStatus monitorTopic(String topicName)
  {
    TopicStatus result = new TopicStatus();
    try
    {
      startJMSService();
      Topic topic = (Topic)mJMSService.getDestination(topicName, 2);
      // A missing topic gives STATUS_ERROR with no cause set.
      result.setStatus(topic != null ? STATUS_FINE : STATUS_ERROR);
    }
    catch(Exception e)
    {
      result.setStatus(STATUS_ERROR);
      result.setCause(e);
    }

    return result;
  }

  private void testTopic(JMSService jmsService, String topicName)
    throws Exception
  {
    Topic topic = (Topic)jmsService.getDestination(topicName, 2);
    if(topic == null) throw new Exception("JMS topic does not exist: "+topicName);
  }

  private void testQueue(JMSService jmsService, String queueName, boolean bTestBrowser)
    throws Exception
  {
    Queue queue = (Queue)jmsService.getDestination(queueName, 1);
    if(queue == null) throw new Exception("JMS queue does not exist: "+queueName);

    // Only the job queue check asks for a browser, which also exercises the session.
    if(bTestBrowser){
      Session session = jmsService.getSession();
      QueueBrowser browser = session.createBrowser(queue);
      if(browser == null) throw new Exception("JMS queue browser does not exist: "+queueName);
    }
  }

  public DestinationStatus testJMSConfig(ConfigItem config)
  {
    // Starts as fine; the first failing check throws, which sets the error status and skips the
    // remaining checks.
    DestinationStatus result = new DestinationStatus();
    result.setStatus(STATUS_FINE);
    JMSService service = null;
    try{
      // If the item or any looked-up value is missing, the resulting exception is caught below and
      // reported as STATUS_ERROR.
      ConfigItem jmsConfig = config.findItem("JMS.CCFG");
      ServiceOptions options = new ServiceOptions();
      options.setPrivateConnection(true);
      options.setAutoReconnect(false);
      service = ServiceFactory.createServiceByConfig(jmsConfig, options);
      service.start();
      testTopic(service, jmsConfig.findItemValue("JMS.CCFG.SystemTopic"));
      testQueue(service, jmsConfig.findItemValue("JMS.CCFG.JobQueue"), true);
      testQueue(service, jmsConfig.findItemValue("JMS.CCFG.ReportQueue"), false);
      JMSContext.DeliveryQueue[] delQueues = JMSContext.get().getDeliveryQueues();
      for(int index = 0; index<delQueues.length; index++){
        testQueue(service, delQueues[index].getQueue(), false);
      }
    }
    catch(Exception e)
    {
      result.setStatus(STATUS_ERROR);
      result.setCause(e);
    }
    finally{
      try{
        // The temporary service is stopped whether or not the checks passed.
        if(service != null) service.stop();
      }catch(Exception e){}
    }

    return result;
  }

  public QueueStatus monitorQueue(String queueName)
  {
    QueueStatus result = new QueueStatus();
    QueueBrowser browser = null;
    try
    {
      startJMSService();
      browser = getQueueBrowser(queueName);
      // The pending count is found by walking the whole enumeration, so the cost grows with queue
      // depth. The result is the browser's view at that moment.
      Enumeration pendingMsgs = browser.getEnumeration();
      int size = 0;
      while(pendingMsgs.hasMoreElements())
      {
        pendingMsgs.nextElement();
        size++;
      }
      result.setNumberPendingMsgs(size);
      result.setStatus(STATUS_FINE);
    }
    catch(Exception e)
    {
      result.setStatus(STATUS_ERROR);
      result.setCause(e);
    }
    finally{
      try{
        // The browser is closed even after a failure; the shared service stays running.
        if(browser != null) browser.close();
      }catch(Exception e){}
    }

    return result;
  }

  private QueueBrowser getQueueBrowser(String queueName)throws Exception
  {
    Queue queue = (Queue)mJMSService.getDestination(queueName, 1);
    Session session = mJMSService.getSession();
    QueueBrowser browser = session.createBrowser(queue);
    return browser;
  }

  /**
   * Once 100 errors are stored, each new one removes the oldest, so at most 100 are held.
   */
  public void onException(JMSException jmsEx)
  {
    // keep only the most recent connection errors
    if(mConnErrors.size() >= mMaxConnErrorSize)mConnErrors.removeFirst();
    mConnErrors.addLast(jmsEx);
  }

}
