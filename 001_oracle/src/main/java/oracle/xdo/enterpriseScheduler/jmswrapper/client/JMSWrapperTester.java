/*
 * Runs a manual end-to-end check. It builds three clients, each with one listener on the same
 * queue, and registers them with the JMSWrapper singleton. It starts them all, sends 100 ReportJob
 * objects through the first client, and waits until the shared finished counter reaches 100. It
 * then prints each consumer's counters and stops the wrapper. Any exception ends the run and is
 * printed.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

import javax.jms.DeliveryMode;
import javax.jms.Message;
import javax.jms.ObjectMessage;

import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.util.TimeCounter;

/**
 * Manual test for JMSWrapper: several clients consume jobs sent to a test queue.
 */
public class JMSWrapperTester
{
  /**
   * Shared by every ReportJob, so 100 jobs get the indexes 1 to 100.
   */
  private static AtomicLong        s_JobIndex     = new AtomicLong(0);
  
  static final String              s_TestQueue    = "BIP.Delivery.Fax.Q";
  static final int                 s_NumberClients  = 3;
  static final int                 s_NumberThreads  = 5;
  static final long                s_NumberJobs     = 100;
  /**
   * Each job sleeps this long, so 100 jobs add up to 10 seconds of listener work across all
   * threads.
   */
  static final int                 s_JobProcessTimeMS  = 100;
  
  static class ReportJob implements Serializable
  {
    private static final long serialVersionUID = 1;
    
    public String                  mJobName;
    public long                    mJobIndex;
    public String                  mDataFile;
    public String                  mTemplateFormat;
    public String                  mTemplateFile;
    public int                     mOutputFormat;
    public String                  mOutputFile;
    
    public ReportJob()
    {
      // The listener never reads these fields; only the object's type decides whether it counts a
      // job.
      String sWorldSalesPath  = "\\\\fileserver.example\\public\\BIPREPO\\WorldSales\\";
      int FORMAT_PDF          = 1;
      mJobName                = "WorldSales Report";
      mJobIndex               = s_JobIndex.incrementAndGet();
      mTemplateFormat         = "xsl";
      mTemplateFile           = sWorldSalesPath + "WorldSales.xsl";
      mDataFile               = sWorldSalesPath + "WorldSales.xml";
      mOutputFile             = sWorldSalesPath + "output\\WorldSales.pdf";
      mOutputFormat           = FORMAT_PDF;
    }
    
    public String toString()
    {
      return mJobName + " " + mJobIndex;
    }
  }
  
  static class ReportJobListener extends CommonMessageListener
  {
    public String getName()
    {
      return "JMSWrapperTester.ReportJobListener";
    }

    public void onMessage(Message message) 
      throws Exception
    {
      // Messages that are not an ObjectMessage holding a ReportJob return without error, so the
      // consumer still counts them as processed, but they never advance s_FinishedJobs.
      if(message instanceof ObjectMessage)
      {
        ObjectMessage msg = (ObjectMessage)message;
        Serializable obj = msg.getObject();
        if(obj instanceof ReportJob)
        {
          ReportJob job = (ReportJob)obj;
          Thread.sleep(s_JobProcessTimeMS);
          // Static and shared by all three listeners and their threads, so done() sees the total
          // over every client.
          s_FinishedJobs.incrementAndGet();
          // The counter is read again here, so under concurrency the printed count is whatever the
          // value is at this read, for example 10 or 20.
          if((s_FinishedJobs.get() % 10) == 0)
          {
            System.out.println("JMSClient finished to consume : " + s_FinishedJobs + " jobs. ThreadID: " + Thread.currentThread().getId());
          }
        }
      }
    }
  }

  static AtomicLong s_FinishedJobs = new AtomicLong(0);
  static boolean done(){return (s_FinishedJobs.get() >= s_NumberJobs);}

  public static void main(String[] args)
  {
    try
    {
      TimeCounter time = new TimeCounter();

      System.out.println("JMSWrapperTester started ...");
      
      // Must come before anything else, since both JMSContext.get() and the MessageListenerOptions
      // constructor read the JMS context.
      JMSContext.setMyClusterJMSConfigPath("D:/EclipseWS/xmlpserverJms11g_mydev/jms_cluster_config_test.properties");
      JMSContext jmsCtx = JMSContext.get();
      System.out.println("JMSContext checked. JMS Provider type: " + jmsCtx.getJMSProviderType());
      
      JMSClient[] jmsClients = new JMSClient[s_NumberClients];
      // One options object serves all three registrations; setNumberThreads(5) replaces the
      // per-listener default taken from JMSContext.
      MessageListenerOptions listenerOptions = new MessageListenerOptions();
      listenerOptions.setNumberThreads(s_NumberThreads);
      for(int i=0; i<s_NumberClients; i++)
      {
        jmsClients[i] = new JMSClient("jmsclient_tester " + i);
        ReportJobListener jobListener = new ReportJobListener();
        jmsClients[i].registerMessageListener(s_TestQueue, 1, jobListener, listenerOptions);
        JMSWrapper.get().registerClient(jmsClients[i]);
      }
      System.out.println(s_NumberClients + " JMSClients created. " + listenerOptions.getNumberThreads() + " Thread per Listener.");
      
      // Started only after all three clients are registered, so the wrapper starts them all in one
      // call.
      JMSWrapper.get().start(); //JMSWrapper will start all JMS clients.
      System.out.println("JMSWrapper started.");

      // All jobs go through client 0, and the listeners of all three clients compete for them on
      // the same queue.
      JMSClient jmsClient = jmsClients[0];
      SendMessageOptions msgOptions = new SendMessageOptions();
      msgOptions.setDeliveryMode(DeliveryMode.PERSISTENT);
      // The time-to-live is 10,000 ms, and JMS may discard a job that is not consumed within that
      // time.
      msgOptions.setTimeToLive(10 * 1000);
      Serializable jobToSend = null;
      for(int i=0; i<s_NumberJobs; i++)
      {
        jobToSend = new ReportJob();
        jmsClient.sendMessage(s_TestQueue, 1, jobToSend, msgOptions);
      }
      System.out.println("JMSClient finished to produce " + s_NumberJobs + " jobs.");
      // This wait has no timeout. It ends only when the shared counter reaches s_NumberJobs,
      // checked every 100 ms.
      while(!done())
      {
        Thread.sleep(100);
      }
      System.out.println("JMSClient finished to process " + s_NumberJobs + " jobs.");
      
      int size = 0;
      JMSMessageConsumer consumer = null;
      for(int i=0; i<s_NumberClients; i++)
      {
        jmsClient = jmsClients[i];
        System.out.println("  JMSClient " + i + " statistics:");
        // Reads the package-private counters of each consumer directly, so each line shows
        // received, processed and failed for one listener.
        size = jmsClient.mConsumers.size();
        for(int j=0; j<size; j++)
        {
          consumer = jmsClient.mConsumers.get(j);
          System.out.println("    JMSMessageConsumer " + j + " received: " + consumer.mMsgsReceived.get() + ", processed: " + consumer.mMsgsProcessed.get() + ", failed: " + consumer.mMsgsProcessFailed.get());
        }
      }

      // This also empties the wrapper's client list and releases ServiceFactory.
      JMSWrapper.get().stop();
      System.out.println("JMSWrapper stopped.");

      System.out.println("JMSWrapperTester finished test. Time: " + time.getElapseSecondsFormated() + ", Status: OK");
    }
    catch(Exception ex)
    {
      System.out.println("JMSWrapperTester caught exception: " + ex.getMessage());
      ex.printStackTrace();
    }
  }
}
