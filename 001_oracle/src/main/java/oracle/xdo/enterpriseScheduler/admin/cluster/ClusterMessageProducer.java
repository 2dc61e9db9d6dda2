package oracle.xdo.enterpriseScheduler.admin.cluster;

import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.jms.DeliveryMode;
import javax.naming.InitialContext;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisItem;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSClient;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSWrapper;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.SendMessageOptions;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.weblogicjms.WLJMSService;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;

class ClusterMessageProducer implements ServiceInterface
{
  /// JMS message producer status
  private ServiceStatus         mStatus;
  // Thread for sending instance status messages
  private Thread                mWorker;
  // last time status send time
  private Date                  mStatusSendTime;
  // send options for status
  private SendMessageOptions    mStatusSendOptions;
  // default send options
  private SendMessageOptions    mDefaultSendOptions;
  
  //pending message queue
  private ConcurrentLinkedQueue<ClusterMessage> mPendingMessages;

  /**
   * Constructor
   */
  public ClusterMessageProducer()
  {
    doInit();
  }

  /**
   * Send message (via pending queue with default options)
   * 
   * @param message message
   */
  void sendMessage(ClusterMessage message)
  {
    mPendingMessages.add(message);
  }

  /**
   * Send message now
   * 
   * @param message message
   */
  void sendMessageNow(ClusterMessage message)
  {
    InitialContext              tmpCtx = null;
    
    try
    {
      tmpCtx = WLJMSService.getInitialContextForWebLogicJMS();
      
      internalSendMessage(message, mDefaultSendOptions);
    }
    catch(Exception e)
    {
      // report error
      String logMsg = ProcessorUtil.errorMessageForLog("ClusterMessageProducer.sendMessageNow caught error.", e);
      ProcessorUtil.logException("ClusterMessageProducer", logMsg);
    }
    finally
    {
      
      // close intial conext
      if(tmpCtx != null)
      {
        try
        {
          tmpCtx.close();
        }
        catch(Throwable t) {}
        tmpCtx = null;
      }
    }
  }
  
  /**
   * reset status send time to null
   */
  void resetStatusSendTime()
  {
    mStatusSendTime = null;
  }
  
  /**
   * Get JMS message producer service status
   * 
   * @return status object
   */
  public ServiceStatus getServiceStatus()
  {
    return mStatus;
  }

  /**
   * Start JMS message producer service
   * 
   * @throws Exception error
   */
  public void start() throws Exception
  {
    // start already started
    if(mStatus.isStarted())
      return;
    try
    {
      // create worker
      String                    threadName = "ClusterMessageProducer StatusWorker " + JMSContext.get().getSystemTopicName();
      mWorker = new Thread(new StatusWorker(), threadName);
      mWorker.setDaemon(true);
      
      // if initalized successfully, set status as started
      mStatus = new ServiceStatus(11);
      
      // start worker
      mWorker.start();
    }
    catch(Exception e)
    {
      mStatus = new ServiceStatus(111, e);
      
      throw e;
    }
  }

  /**
   * Stop JMS message producer service
   * 
   * @throws Exception error
   */
  public void stop() throws Exception
  {    
    try
    {
      // set status as stopped
      mStatus = new ServiceStatus(21);
    }
    catch(Exception e)
    {
      mStatus = new ServiceStatus(121, e);
      
      throw e;
    }
  }
  
  /**
   * Do initialization
   */
  private void doInit()
  {
    // set status
    mStatus = new ServiceStatus(0);
    mStatusSendTime = null;
    
    // status send time out and options
    mStatusSendOptions = new SendMessageOptions();
    mStatusSendOptions.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
    mStatusSendOptions.setTimeToLive(JMSContext.get().getInstanceStatusInterval());
    
    // default JMS send options
    mDefaultSendOptions = new SendMessageOptions();
    mDefaultSendOptions.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
    
    // pending messages
    mPendingMessages = new ConcurrentLinkedQueue<ClusterMessage>();
  }

  /**
   * Check and send pending messages with default options
   */
  private void checkAndSendPendingMessages()
  {
    try
    {
      ClusterMessage            msg;
      while(true)
      {
        msg = mPendingMessages.poll();
        if(msg == null)
          break;
        
        // send pending message now
        internalSendMessage(msg, mDefaultSendOptions);
      }
    }
    catch(Exception e)
    {
      String msgEx = "ClusterMessageProducer.checkAndSendPendingMessages caught: " + e;
      Logger.log(this, msgEx, Logger.STATEMENT);
    }
  }
  
  /**
   * Check and send status message
   */
  private void checkAndSendStatusMessage()
  {
    // do nothing if jms is not enabled
    if(!JMSContext.get().isJMSEnabled())
      return;
    
    // do nothing if time elapsed is not enough
    if(mStatusSendTime != null)
    {
      if(new Date().getTime() - mStatusSendTime.getTime() < JMSContext.get().getInstanceStatusInterval())
        return;
    }
    
    try
    {
      // update last sending time
      mStatusSendTime = new Date();
      
      // create message and send
      InstanceStatusMessage     msg = new InstanceStatusMessage();
      
      // load diagnosis into status message
      DiagnosisItem             diagnosis = ClusterAdminWrapper.get().diagnoseThisInstance(false);
      msg.setDiagnosis(diagnosis);
      ConfigItem                config = ClusterAdminWrapper.get().getThisInstanceConfig();
      msg.setConfig(config);
      
      // send it now with options
      internalSendMessage(msg, mStatusSendOptions);
    }
    catch(Exception e)
    {
      String msgEx = "ClusterMessageProducer.checkAndSendStatusMessage caught: " + e;
      Logger.log(this, msgEx, Logger.STATEMENT);
    }
  }

  /**
   * Actual send message
   * 
   * @param message message
   * @param options options
   * @throws Exception
   */
  private void internalSendMessage(ClusterMessage message, SendMessageOptions options) throws Exception
  {
    // do nothing if jms is not enabled
    if(!JMSContext.get().isJMSEnabled())
      return;
    
    // get system client and send it now
    JMSClient                   client = JMSWrapper.get().getClient("system");
    if(client == null || !client.getServiceStatus().isStarted())
      return;
    
    // send it
    client.sendMessage(JMSContext.get().getSystemTopicName(), 2, message, options);
  }

  /**
   * JMS message producer worker thread
   */
  private class StatusWorker implements Runnable
  {
    /**
     * thread run
     */
    public void run()
    {
      InitialContext            tmpCtx = WLJMSService.getInitialContextForWebLogicJMS();

      try
      {
      while(mStatus.isStarted())
      {        
        // send pending messages first
        checkAndSendPendingMessages();
        
        // stop if status changed
        if(!mStatus.isStarted())
          break;
        
        // send instance status
        checkAndSendStatusMessage();
        
        // stop if status changed
        if(!mStatus.isStarted())
          break;

        // sleep until the next check
        try
        {
          Thread.sleep(JMSContext.get().getInstanceStatusCheck());
        }
        catch(Exception e) {}
      }
      }
      finally
      {
        // close intial conext
        if(tmpCtx != null)
        {
          try
          {
            tmpCtx.close();
          }
          catch(Throwable t) {}
          tmpCtx = null;
        }
      }
    }
  }
}
