package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import javax.jms.JMSException;
import javax.jms.Message;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceFactory;

/**
 * SimpleMessageDispatcher polls messages with receive() on one worker thread
 * and processes them on that same thread.
 */
class SimpleMessageDispatcher  implements MessageDispatcher
{
  JMSMessageConsumer       mParent;
  private volatile boolean  mStarted;
  private Thread           mWorker;
  private int              mReceiveTimeout;

  private class ReceiveWorker implements Runnable
  {
    public void run()
    {
      // The loop ends only after stop() clears mStarted. A receive already waiting finishes first,
      // so with the 3000 ms default, stopping can take about 3.1 s.
      while(mStarted)
      {
        Message msg = null;
        try
        {
          msg = mParent.mConsumer.receive(mReceiveTimeout);
        }
        catch(JMSException jmsEx)
        {
          // The error is reported; msg stays null and polling continues.
          String msgEx = "jmswrapper.SimpleMessageDispatcher.ReceiveWorker caught: " + ServiceFactory.dumpJMSException(jmsEx);
          Logger.log(msgEx, Logger.EXCEPTION);
        }
        
        // Checked again after receive, so no message is processed once stop() has been called.
        if(mStarted == false)
        {
          break;
        }

        if(msg != null)
        {
          mParent.processMessage(msg);
        }
        
        try { Thread.sleep(100); } //yield to avoid CPU hogging 
        catch(Exception ex0){}
      }
    }
  }

  public SimpleMessageDispatcher(JMSMessageConsumer parent)
  {
    doInit(parent);
  }
  
  public void start()
    throws Exception
  {
    doStart();
  }
  
  public void stop()
    throws Exception
  {
    doStop();
  }

  private void doInit(JMSMessageConsumer parent)
  {
    mParent  = parent;
    mStarted = false;
    mReceiveTimeout = mParent.mOptions.getMessageReceiveTimeout();
    String threadName = "SimpleMessageDispatcher Worker " + mParent.getDestinationName();
    // Created once here. A Thread can be started only once, so this instance supports a single
    // start().
    mWorker = new Thread(new ReceiveWorker(), threadName);
    mWorker.setDaemon(true); //daemon so the worker does not keep the JVM alive
  }
  
  private void doStart()
    throws Exception
  {
    mStarted = true;
    mWorker.start();
  }
  
  private void doStop() 
    throws Exception
  {
    mStarted = false;
  }
}
