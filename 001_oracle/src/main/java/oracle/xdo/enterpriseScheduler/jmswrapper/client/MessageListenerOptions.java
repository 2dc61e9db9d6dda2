package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import javax.jms.Session;

import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;

/**
 * MessageListenerOptions is used for JMSClient.registerMessageListener(xx,xx,xx, options).
 */
public class MessageListenerOptions
{
  /**
   * In milliseconds, passed to MessageConsumer.receive(long).
   */
  public static final int    DEFAULT_MessageReceiveTimeout  = 3000; //3 seconds timeout by default
  
  private String             mMessageSelector       = null;
  private int                mAcknowledgeMode       = Session.AUTO_ACKNOWLEDGE;
  /**
   * On by default, so each consumer builds its own JMS service unless this is turned off.
   */
  private boolean            mPrivateJMSService     = true;
  /**
   * The default comes from JMSContext when the options object is constructed.
   */
  private int                mNumberThreads         = (JMSContext.get()).getThreadsPerListener();
  private int                mMessageReceiveTimeout = DEFAULT_MessageReceiveTimeout; //3 seconds timeout by default
  
  public String getMessageSelector()
  {
    return mMessageSelector;
  }

  public void setMessageSelector(String messageSelector)
  {
    mMessageSelector = messageSelector;
  }

  public int getAcknowledgeMode()
  {
    return mAcknowledgeMode;
  }

  //the given mode is ignored; the mode is always auto-acknowledge
  public void setAcknowledgeMode(int acknowledgeMode)
  {
    mAcknowledgeMode = Session.AUTO_ACKNOWLEDGE;
  }

  /**
   * Whether the consumer uses its own JMS service instead of the client's.
   * @return true if a private JMS service is used
   */
  public boolean isPrivateJMSService()
  {
    return mPrivateJMSService;
  }
  
  /**
  * Sets whether the consumer uses its own JMS service instead of the client's.
  * @param privateJMSService
  */
  public void setPrivateJMSService(boolean privateJMSService)
  {
    mPrivateJMSService = privateJMSService;
  }

  public int getNumberThreads()
  {
    return mNumberThreads;
  }

  /**
   * The threaded dispatcher uses this as its pool size and queue capacity, so it must be at least
   * 1 there.
   */
  public void setNumberThreads(int numberThreads)
  {
    mNumberThreads = numberThreads;
  }

  /**
   * Message Dispatcher pickup message timeout in milliseconds while polling messages. 
   * Default is 3 seconds.
   * @param mMessageReceiveTimeout
   */ 
  public void setMessageReceiveTimeout(int mMessageReceiveTimeout)
  {
    this.mMessageReceiveTimeout = mMessageReceiveTimeout;
  }

  public int getMessageReceiveTimeout()
  {
    return mMessageReceiveTimeout;
  }
  
}
