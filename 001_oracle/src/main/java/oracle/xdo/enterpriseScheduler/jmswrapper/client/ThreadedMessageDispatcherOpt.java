/*
 * Pulls JMS messages one at a time on a single receive thread and hands each to a fixed-size pool
 * of worker threads, which pass it to the parent consumer's processMessage. Before each receive,
 * the receive thread waits while every pool thread is busy, so it does not take messages it cannot
 * run yet. Workers wake it through the shared mMessageDone lock when they finish. start must be
 * called after construction to launch the receive thread, and stop clears the volatile mStarted
 * flag that ends the receive loop and shuts the pool down. All threads are daemons.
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
 * Reads messages off a JMS queue and dispatches them to an internal thread
 * pool for processing.
 */
class ThreadedMessageDispatcherOpt
    implements MessageDispatcher
{
    JMSMessageConsumer         mParent;
    private volatile boolean   mStarted;
    private Thread             mReceiveThread;
    private ThreadPoolExecutor mDispatchThreads;
    private int                mNumberThreads;
    private int                mReceiveTimeout;
    private Object             mMessageDone;

    public ThreadedMessageDispatcherOpt(JMSMessageConsumer parent) {
        doInit(parent);
    }

    public void start() throws Exception {
        doStart();
    }

    public void stop() throws Exception {
        doStop();
    }

    private void doInit(JMSMessageConsumer parent) {
        mParent      = parent;
        mStarted     = false;
        // Thread count and receive timeout are read once here, so later option changes have no
        // effect on this dispatcher.
        mNumberThreads = mParent.mOptions.getNumberThreads();
        mReceiveTimeout = mParent.mOptions.getMessageReceiveTimeout();

        // Lock object shared by workers and the receive thread; its monitor is used only for
        // wait/notify.
        mMessageDone = new Object();
        String threadName = "ThreadedMessageDispatcherOpt ReceiveWorker "+mParent.getDestinationName();
        mReceiveThread = new Thread(new ReceiveWorker(), threadName);
        mReceiveThread.setDaemon(true);
        // Core and maximum size are equal, so the pool is fixed at mNumberThreads, with a bounded
        // queue of the same size. With 4 threads, 4 tasks can run and 4 more wait; a ninth execute
        // throws RejectedExecutionException, which the receive loop retries.
        mDispatchThreads =
          new ThreadPoolExecutor(mNumberThreads,mNumberThreads,5, TimeUnit.SECONDS,
                                 new LinkedBlockingQueue(mNumberThreads),
                                 new DispatchWorkerFactory());
    }

    private void doStart() throws Exception {
        // The flag must be true before the thread starts, or the receive loop would exit at once.
        mStarted = true;
        mReceiveThread.start();
    }

    private void doStop() throws Exception {
        // The receive thread sees this within one 100 ms wait or one receive timeout and leaves
        // its loop.
        mStarted = false;
        try {
          if ((mDispatchThreads != null) && (!mDispatchThreads.isShutdown()))
          {
            // shutdown does not interrupt running workers, and tasks already queued still run; any
            // exception here is ignored.
            mDispatchThreads.shutdown();
          }
        }catch(Exception e) {
        }
    }

    private class ReceiveWorker
        implements Runnable
    {
        public void run() {
            Message msg;
          while (mStarted) {
            msg = null;
            try
            {
              // wait until a dispatch thread is free
              while (mStarted &&
                     mDispatchThreads.getActiveCount() >= mNumberThreads)
              {
                synchronized(mMessageDone)
                {
                  try
                  {
                    // The 100 ms limit means a notify sent before this wait began is not needed,
                    // because the count is checked again after the timeout.
                    mMessageDone.wait(100);
                  }catch(Exception e){}
                }
              }

              if (!mStarted)break;

              // Returns null if nothing arrives within the timeout, and the outer loop then starts
              // again.
              msg = mParent.mConsumer.receive(mReceiveTimeout);
            }//try
            catch ( JMSException jmsEx ) {
              String msgEx = "jmswrapper.ThreadedMessageDispatcherOpt.ReceiveWorker caught: " +
                   ServiceFactory.dumpJMSException(jmsEx);
              Logger.log(msgEx, Logger.EXCEPTION);
              // Pausing after a JMS error keeps a persistent failure from spinning the loop.
              try{Thread.sleep(100);}catch(Exception e1){}
            }

            // Checked again after receiving, so nothing is handed to the pool once stop has been
            // called.
            if(!mStarted) break;

            if (msg != null) {
              DispatchWorker dispatch = new DispatchWorker(msg);
              // Retries every 100 ms until the pool accepts the task or the dispatcher is stopped.
              while(mStarted) {
                try{
                  mDispatchThreads.execute(dispatch);
                  break;
                }catch(RejectedExecutionException e){
                  try{Thread.sleep(100);}catch(Exception e1){}
                }

              }
            }
          }
        }
    }

    private class DispatchWorker
        implements Runnable
    {
        Message mMsg;

        public DispatchWorker(Message msg) {
            mMsg = msg;
        }

        public void run() {
            mParent.processMessage(mMsg);
            // If processMessage throws, this notify is skipped, and the receive thread relies on
            // its timed wait instead.
            synchronized(mMessageDone){mMessageDone.notify();}
        }
    }

    private class DispatchWorkerFactory implements ThreadFactory
    {
        public Thread newThread(Runnable r)
        {
          // Every pool thread gets the same name and is a daemon, so the pool never keeps the JVM
          // alive.
          String threadName = "ThreadedMessageDispatcherOpt DispatchWorker " +
                              mParent.getDestinationName();
          Thread thread = new Thread(r,threadName);
          thread.setDaemon(true);
          return thread;
        }
    }
}
