/*
 * Pulls messages off the parent consumer on one receive thread and runs them on a fixed pool of
 * worker threads. The receive loop waits until fewer than mNumberThreads workers are busy, calls
 * receive with a timeout, and wraps any message in a DispatchWorker that calls back into the
 * parent's processMessage. The volatile mStarted flag is the only signal between stop() and the
 * receive loop. Both options values are read once when the dispatcher is built.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.jms.Message;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceFactory;

/**
 * ThreadedMessageDispatcher dispatches JMS messages: 
 * - One receive() polling Thread, started by start(), terminated by stop().
 * - A thread pool of multiple threads processing the received messages. 
 */
class ThreadedMessageDispatcher  implements MessageDispatcher
{
  JMSMessageConsumer       mParent;
  /**
   * Volatile so that clearing it in doStop is seen by the receive thread without locking.
   */
  private volatile boolean mStarted;
  private Thread           mReceiveThread;
  private ThreadPoolExecutor      mDispatchThreads;
  private int              mNumberThreads;
  private int              mReceiveTimeout;

  private class ReceiveWorker implements Runnable
  {
    public void run()
    {
      while(mStarted)
      {
        Message msg = null;

        // Holds off calling receive while every worker is busy, so the loop takes in no new
        // message it cannot hand on at once.
        while(mStarted && (mDispatchThreads.getActiveCount() >= mNumberThreads))
        {
          try { Thread.sleep(100); } //yield to avoid CPU hogging
          catch(Exception ex0){} 
        }

        if(mStarted == false)
        {
          break;
        }

        try
        {
          // Returns null when nothing arrives within mReceiveTimeout milliseconds (3000 by
          // default), and the loop goes round again.
          msg = mParent.mConsumer.receive(mReceiveTimeout);
        }
        catch(JMSException jmsEx)
        {
          String msgEx = "jmswrapper.ThreadedMessageDispatcher.ReceiveWorker caught: " + ServiceFactory.dumpJMSException(jmsEx);
          Logger.log(msgEx, Logger.EXCEPTION);
        }
        // A message returned after the flag was cleared is not handed to the pool.
        if(mStarted == false)
        {
          break;
        }
        if(msg != null)
        {
          DispatchWorker dispatch = new DispatchWorker(msg);
          while(mStarted)
          {
            try
            {
              // With N threads the pool accepts N running and N queued tasks; the next one is
              // rejected. Example: with N=5 the 11th task is refused, and this loop retries every
              // 100 ms while the dispatcher is started.
              mDispatchThreads.execute(dispatch);
              break;
            }
            catch(RejectedExecutionException rex)
            { //pool and queue are full
              try { Thread.sleep(100); } //sleep a while to give the thread pool needed time to recover.
              catch(Exception ex0){}
            }
          }
        }
        
        // At least 100 ms passes per iteration, so this thread takes at most about 10 messages per
        // second; 100 jobs need at least about 10 seconds.
        try { Thread.sleep(100); } //yield to avoid CPU hogging 
        catch(Exception ex0){}
      }
    }
  }

  private class DispatchWorker implements Runnable
  {
    Message mMsg;

    public DispatchWorker(Message msg)
    {
      mMsg = msg;
    }

    public void run()
    {
      mParent.processMessage(mMsg);
    }
  }
  
  private class DispatchWorkerFactory implements ThreadFactory
  {
    public Thread newThread(Runnable r)
    {
      // Every pool thread gets the destination name in its thread name.
      String threadName = "ThreadedMessageDispatcher DispatchWorker " + mParent.getDestinationName();
      Thread thread  = new Thread(r, threadName);
      thread.setDaemon(true); //daemon so the worker does not keep the JVM alive
      return thread;
    }
  }
  
  public ThreadedMessageDispatcher(JMSMessageConsumer parent)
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
    mNumberThreads = mParent.mOptions.getNumberThreads();
    mReceiveTimeout = mParent.mOptions.getMessageReceiveTimeout();
    String threadName = "ThreadedMessageDispatcher ReceiveWorker " + mParent.getDestinationName();
    mReceiveThread = new Thread(new ReceiveWorker(), threadName);
    mReceiveThread.setDaemon(true); //daemon so the receiver does not keep the JVM alive
    // Core and maximum sizes are equal, so the 5-second keep-alive never applies to these threads.
    // Both sizes and the queue need getNumberThreads() to be at least 1.
    mDispatchThreads = new ThreadPoolExecutor(mNumberThreads, //corePoolsize
                                              mNumberThreads, //maximumPoolsize
                                              5,
                                              TimeUnit.SECONDS,
                                              new LinkedBlockingQueue<Runnable>(mNumberThreads), //NOTE: LinkedBlockingQueue(0) is invalid
                                              new DispatchWorkerFactory());
  }
  
  private void doStart()
    throws Exception
  {
    mStarted = true;
    // Only the receive thread is started here; pool threads are created on the first execute
    // calls.
    mReceiveThread.start();
  }
  
  private void doStop() 
    throws Exception
  {
    // Clearing the flag stops the receive loop at its next check, which can be up to a receive
    // timeout plus 100 ms later. shutdown() lets tasks already running or queued finish but does
    // not wait for them.
    mStarted = false;
    try 
    {
      if(mDispatchThreads != null){
        if(!mDispatchThreads.isShutdown()){
          mDispatchThreads.shutdown();
        }
      }
    }
    catch(Exception ex0){}
  }
}
