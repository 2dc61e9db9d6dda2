/*
 * Binds one JMSMessageListener to a JMS destination and keeps processing statistics for it. The
 * constructor picks the JMS service to use: a private one built from the options, or the owning
 * client's shared one. start() creates the JMS consumer on that service's session, starts a
 * private service if there is one, then starts a dispatcher. The dispatcher reads mConsumer and
 * mOptions directly and hands each message back to processMessage, which runs the listener. stop()
 * tears down in the order dispatcher, consumer, private service, and every lifecycle step replaces
 * mStatus with a new ServiceStatus object.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import java.util.concurrent.atomic.AtomicLong;

import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointID;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.JMSService;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceFactory;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceOptions;

/**
 * JMSMessageConsumer wraps a JMS Message Consumer. 
 */
class JMSMessageConsumer implements JMSConstants, ServiceInterface
{
  /**
   * Only read in the constructor, to borrow the client's JMS service when the options do not ask
   * for a private one.
   */
  private JMSClient            mJMSClient    = null;
  private final String         mDestName;       //Queue/Topic name
  private final int            mDestType;       //Queue/Topic
  private final JMSMessageListener   mListener;    //message listener using this consumer
  JMSService                   mJMSService;     //JMS service
  MessageConsumer              mConsumer;       //JMS message consumer 
  MessageListenerOptions       mOptions;        //message consuming options
  MessageDispatcher            mDispatcher;     //message dispatcher
  /**
   * Never mutated in place: each lifecycle step assigns a new object, so getServiceStatus returns
   * whichever step ran last.
   */
  ServiceStatus      mStatus            = new ServiceStatus(0); //consumer status
  
  /**
   * Atomic because ThreadedMessageDispatcher runs processMessage on several pool threads at once.
   * Received counts entries, processing counts calls in flight, and processed and failed count
   * outcomes.
   */
  AtomicLong        mMsgsReceived      = new AtomicLong(0);
  AtomicLong        mMsgsProcessing    = new AtomicLong(0); //Threads processing callback onMessage()
  AtomicLong        mMsgsProcessed     = new AtomicLong(0);
  AtomicLong        mMsgsProcessFailed = new AtomicLong(0);
  
  /**
   * Holds the outcome of the most recent processMessage call only: a failure stores its cause and
   * the next success clears it.
   */
  Throwable         mAbnormalError     = null;
  
  //If the options ask for a private JMS Service, the JMSMessageConsumer creates its own
  //JMS Service based on options; otherwise it uses the JMS Service of the owning client.
  public JMSMessageConsumer(
    JMSClient           client, //the JMSClient owns this consumer
    String              dname,  //Queue/Topic name
    int     dtype,  //Queue/Topic
    JMSMessageListener listener, //message listener using this consumer
    MessageListenerOptions    options)
    throws Exception
  {
    try {
      mJMSClient   = client;
      mDestName = dname;
      mDestType = dtype;
      mListener = listener;
      mOptions  = options;
      // Defaulting here means no later code has to check mOptions for null.
      if(mOptions == null) {
        mOptions = new MessageListenerOptions(); //use default options
      }
      // The private service takes its acknowledge mode from the options, which
      // MessageListenerOptions always holds as auto-acknowledge.
      if(mOptions.isPrivateJMSService()) {
          ServiceOptions so = new ServiceOptions();
          so.setAcknowledgeMode(mOptions.getAcknowledgeMode());
          mJMSService = ServiceFactory.createService(so);
      }
      else {
        // The shared service belongs to the client; stop() stops the service only in the private
        // case, so a shared one outlives this consumer.
        mJMSService = mJMSClient.mJMSService;
      }
    }
    catch(Exception ex) {
      mStatus   = new ServiceStatus(101, ex);
      throw ex;
    }
    mStatus = new ServiceStatus(1);
  }

  public String getName() {
    return mListener.getName();
  }

  public String getDestinationName() {
    return mDestName;
  }
  
  public int getDestinationType() {
    return mDestType;    
  }

  public MessageListenerOptions getMessageListenerOptions() {
    return mOptions;
  }
  
  public JMSMessageListener getMessageListener() {
    return mListener;
  }
  
  public ServiceStatus getServiceStatus() {
    return mStatus;
  }

  public synchronized void start()
    throws Exception
  {
    // A second start() returns here, so no extra consumer or dispatcher is created.
    if(mStatus.isStarted()) {
      return;
    }
    try {
      mStatus = new ServiceStatus(10);
      Destination dest = null;
      
      dest = mJMSService.getDestination(mDestName, mDestType);
      Session session = mJMSService.getSession();
      // An empty selector is treated like null, and the consumer then receives every message on
      // the destination.
      if(mOptions.getMessageSelector() != null && mOptions.getMessageSelector().length() > 0) {
        mConsumer = session.createConsumer(dest, mOptions.getMessageSelector());
      }
      else {
        mConsumer = session.createConsumer(dest);        
      }
      // Created only after mConsumer exists, because dispatchers read it; the same dispatcher is
      // kept across stop and start.
      if(mDispatcher == null) {
        mDispatcher = MessageDispatcherFactory.createMessageDispatcher(this);
      }
      if(mOptions.isPrivateJMSService()) {
        mJMSService.start();
      }
      // Started last, so polling or listener callbacks begin only once the consumer and any
      // private service are ready.
      mDispatcher.start();
      mStatus = new ServiceStatus(11);
    }
    catch(Exception ex) {
      mStatus   = new ServiceStatus(111, ex);
      throw ex;
    }
  }
  
  public synchronized void stop()
    throws Exception
  {
    try {
      mStatus = new ServiceStatus(20);
      // Each of the three steps is tried even if an earlier one throws, and only the first
      // exception is rethrown. Example: if dispatcher stop throws A and close throws B, A is
      // rethrown and B is lost.
      Exception firstEx = null;
      try {
        if(mDispatcher != null) {
          mDispatcher.stop();
        }
      }
      catch(Exception ex) {
        if(firstEx == null) {
          firstEx = ex;
        }
      }
      try {
        if(mConsumer != null) {
          mConsumer.close();
        }
      }
      catch(Exception ex) {
        if(firstEx == null) {
          firstEx = ex;
        }
      }
      
      if(mOptions.isPrivateJMSService()) {
        try {
          if(mJMSService != null) {
            mJMSService.stop();
          }
        }
        catch(Exception ex) {
          if(firstEx == null) {
            firstEx = ex;
          }
        }
        
      }
      if(firstEx != null) {
        throw firstEx;
      }
      mStatus = new ServiceStatus(21);
    }
    catch (Exception ex) {
      mStatus = new ServiceStatus(121, ex);
      throw ex;
    }
  }

  void handleException(Exception ex)
  {
    return;
  }

  /**
   * Called by the dispatcher, possibly from several threads at once. With checkpoints on, a null
   * CheckpointID skips the message: neither onMessage nor onFinish runs, yet mMsgsProcessed still
   * goes up by one.
   */
  void processMessage(Message msg)
  {
    mMsgsReceived.incrementAndGet();
    mMsgsProcessing.incrementAndGet();
    boolean iscp = mListener.supportCheckpoint();
    CheckpointID cpID = null;
    boolean success = false;
    try {
      if(iscp) {
        cpID = mListener.createCheckpoint(msg);
        if(cpID != null) {
          mListener.onMessage(msg, cpID);
        }
      }
      else {
        mListener.onMessage(msg);
      }
      mMsgsProcessed.incrementAndGet();
      mAbnormalError = null;
      success = true;
    }
    catch(Exception ex) {
      mAbnormalError = ex;
      // Only Exceptions reach handleException; other Throwables are recorded below without it.
      handleException(ex);
    }
    catch(Throwable t) {
      // Errors are recorded and counted as failures but not rethrown, so the dispatcher thread
      // that called in keeps running.
      mAbnormalError = t;
    }
    finally {
      // onFinish runs whenever a checkpoint was created, whether onMessage succeeded or threw.
      if(iscp) {
        if(cpID != null) {
          mListener.onFinish(cpID);
        }
      }
      if(!success) {
        mMsgsProcessFailed.incrementAndGet();
      }
      // Decremented in finally so the in-flight count falls back even when the listener throws.
      mMsgsProcessing.decrementAndGet();
    }
  }
  
}
