/*
 * Lazily created singleton that presents the JMS component to admin code as a service, a diagnosis
 * source and a configuration source. start reads this instance's JMS config and registers a system
 * client listening on the system topic, plus a producer client. It then attaches each enabled
 * processor entry to a shared schedule or delivery client before starting JMSWrapper. Each state
 * change replaces mStatus with a new ServiceStatus: 10 then 11 for start, 20 then 21 for stop, and
 * 111 or 121 on failure. Config changes go through JMSContext, and applyConfig restarts the
 * component when the change's impact code is 4.
 */
package oracle.xdo.enterpriseScheduler.admin.cluster;

import oracle.xdo.enterpriseScheduler.GeneralUtility;
import oracle.xdo.enterpriseScheduler.admin.AdminComponentBase;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigInterface;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisInterface;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisItem;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;
import oracle.xdo.enterpriseScheduler.bursting.BurstingJobProcessor;
import oracle.xdo.enterpriseScheduler.bursting.BurstingReportProcessor;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSClient;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSMessageListener;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSWrapper;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.MessageListenerOptions;
import oracle.xdo.enterpriseScheduler.util.GenericDeliveryListener;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;

public class JMSAdminWrapper 
  extends AdminComponentBase 
  implements ServiceInterface, DiagnosisInterface, ConfigInterface 
{
  /**
   * Created on the first get() call; get is synchronized so concurrent first callers share one
   * instance.
   */
  private static JMSAdminWrapper    s_wrapper = null;
  
  /**
   * Replaced rather than mutated on every transition; it holds code 0 until start or stop runs.
   */
  private ServiceStatus             mStatus;
  private oracle.xdo.enterpriseScheduler.jmswrapper.client.DiagnosisSupport
                                    mDiagnosisSupport;
  
  public synchronized static JMSAdminWrapper get()
  {
    if (s_wrapper == null)
    {
      s_wrapper = new JMSAdminWrapper();
    }
    
    return s_wrapper;
  }
  
  private JMSAdminWrapper()
  {
    mStatus = new ServiceStatus(0);
    setComponentName("JMS");
    setComponentDescription("JMS Component Administration");
    mDiagnosisSupport = new oracle.xdo.enterpriseScheduler.jmswrapper.client.DiagnosisSupport();
  }
  
  /**
   * This and the next two accessors each return this object typed as the requested interface.
   */
  public ServiceInterface ServiceInterface()
  {
    return this;
  }

  public DiagnosisInterface DiagnosisInterface()
  {
    return this;
  }

  public ConfigInterface ConfigInterface()
  {
    return this;
  }
 
  public ServiceStatus getServiceStatus()
  {
    return mStatus;
  }

  
  /**
   * Picks the listener and queue by the config item's name. JobProcessor and ReportProcessor map
   * to the bursting processors and their queues. Any other name gets a GenericDeliveryListener
   * whose implementation and queue key come from the item's own child values.
   */
  public static void registerProcessor(ConfigItem procItem, JMSClient jmsClient)
    throws Exception
  {
    JMSMessageListener listener;
    String             queue;

    String listenerName = procItem.getName();
    
    if ("JobProcessor".equals(listenerName))
    {
      listener = new BurstingJobProcessor();
      queue    = JMSContext.get().getBurstJobQueueName();
    }
    else
    if ("ReportProcessor".equals(listenerName))
    {
      listener = new BurstingReportProcessor();
      queue    = JMSContext.get().getBurstReportQueueName();
    }
    else
    {
      listener = new GenericDeliveryListener(listenerName, 
                                             procItem.findItemValue(ConfigItem.getJMSProcImplConfigID(listenerName)));
      String queueKey = procItem.findItemValue(ConfigItem.getJMSProcQueueConfigID(listenerName));
      JMSContext.DeliveryQueue queueDel = JMSContext.get().getDeliveryQueueByKey(queueKey);
      // A queue key with no matching delivery queue leaves queue null, and the registration below
      // is then skipped without an error.
      queue = (queueDel != null ? queueDel.getQueue() : null);
    }
    
    MessageListenerOptions options = new MessageListenerOptions();
    
    String selector = procItem.findItemValue(ConfigItem.getJMSProcSelectorConfigID(procItem.getName()));
    
    // A null or empty selector leaves the options without a message selector.
    if ((selector != null) && (selector.length() > 0))
    {
      options.setMessageSelector(selector);
    }
    
    try
    {
      String threads = procItem.findItemValue(ConfigItem.getJMSProcThreadsConfigID(procItem.getName()));
      
      if ((threads != null) && (threads.length() > 0))
      {
        // For example, "4" sets four threads; a value that fails to parse is caught below and
        // leaves the thread count as MessageListenerOptions sets it.
        int numberThreads = Integer.parseInt(threads);
        options.setNumberThreads(numberThreads);
      }
    }
    catch (Exception ex)
    {}

    // Register as a queue listener
    if ((queue != null) && (queue.trim().length() > 0))
      jmsClient.registerMessageListener(queue, 1, listener, options);
  }

  public void start() throws Exception
  {
    // Returns early when already started, or when JMS is disabled, leaving mStatus as it was.
    if (mStatus.isStarted())
      return;
    
    JMSContext context = JMSContext.get();
    
    if (!context.isJMSEnabled())
      return;
    
    try
    {
      // Set before any work so that any failure below replaces it with 111.
      mStatus = new ServiceStatus(10);
      
      /////////////////////////////////////////////
      // Locate this instance's JMS configuration
      /////////////////////////////////////////////
      ConfigItem       thisCfg = ClusterAdminWrapper.get().getThisInstanceConfig();
      ConfigItem       jmsCfg  = thisCfg.findItem("Cluster.Inst.JMSCFG");
      String           msg;
      
      msg = "JMSAdminWrapper is to start JMSWrapper on instance: "+
            jmsCfg.findItemValue("Cluster.Inst.JMSCFG.InstName") +
            ", ID: " +
            jmsCfg.findItemValue("Cluster.Inst.JMSCFG.InstID");
      ProcessorUtil.logEvent("JMSAdminWrapper", msg);
      
      MessageListenerOptions options  = null;

      JMSWrapper jmsWrapper = JMSWrapper.get();
      
      JMSClient  system = new JMSClient("system");
      jmsWrapper.registerClient(system);

      // Register as a topic listener
      options = new MessageListenerOptions();
      options.setNumberThreads(1);
      // A single thread runs the ClusterMessageListener on the system topic.
      system.registerMessageListener(context.getSystemTopicName(), 2, 
                                     new ClusterMessageListener(), options);

      // The producer client is registered with no listeners.
      JMSClient  producer = new JMSClient("jmsclient_producer");
      jmsWrapper.registerClient(producer);
      JMSClient  scheduler = null;
      JMSClient  deliverer = null;

      // Children that are not processor configs, or that are disabled, are skipped. JobProcessor
      // and ReportProcessor share "jmsclient_schedule", and all others share "jmsclient_delivery".
      // Each shared client is created on first need, so it exists only if an enabled processor
      // uses it.
      ConfigItem procItems[] = jmsCfg.getChildItems();
      
      for (int i = 0; i < procItems.length; i++)
      {
        ConfigItem procItem = procItems[i];
        if (!ConfigItem.isJMSProcConfig(procItem))
          continue;

        String listenerName = procItem.getName();
        
        boolean enabled = GeneralUtility.convertBooleanValue(procItem.findItemValue(ConfigItem.getJMSProcEnableConfigID(listenerName)));
        
        if (!enabled)
          continue;
        
        JMSClient client;

        if ("JobProcessor".equals(listenerName) ||
            "ReportProcessor".equals(listenerName))
        {
          if (scheduler == null)
          {
            scheduler = new JMSClient("jmsclient_schedule");
            jmsWrapper.registerClient(scheduler);
          }
          
          client = scheduler;
        }
        else
        {
          if (deliverer == null)
          {
            deliverer = new JMSClient("jmsclient_delivery");
            jmsWrapper.registerClient(deliverer);
          }
          
          client = deliverer;
        }
        
        // An exception here propagates to the catch block, so jmsWrapper.start is not reached and
        // the status becomes 111.
        registerProcessor(procItem, client);
      }

      // Called only after every client and listener has been registered.
      jmsWrapper.start();
      
      mStatus = new ServiceStatus(11);
      
      msg = "JMSAdminWrapper successfully started JMSWrapper.";
      ProcessorUtil.logEvent("JMSAdminWrapper", msg);
    }
    catch (Exception ex)
    {
      String msg = "JMSAdminWrapper failed to start JMSWrapper.";
      msg = ProcessorUtil.errorMessageForLog(msg, ex);
      ProcessorUtil.logException("JMSAdminWrapper", msg);
      
      mStatus = new ServiceStatus(111, 
                                  "JMSAdminWrapper failed to start JMSWrapper, " + ex);
      // Rethrown after logging so callers such as applyConfig see the failure.
      throw ex;
    }
  }

  /**
   * No started check: stop logs, sets 20 and calls JMSWrapper.stop whatever the current status is.
   */
  public void stop() throws Exception
  {
    try
    {
      String msg = "JMSAdminWrapper is to stop JMSWrapper.";
      ProcessorUtil.logEvent("JMSAdminWrapper", msg);
      
      mStatus = new ServiceStatus(20);
      
      JMSWrapper jmsWrapper = JMSWrapper.get();
      
      jmsWrapper.stop();
      
      mStatus = new ServiceStatus(21);
      
      msg = "JMSAdminWrapper successfully stopped JMSWrapper.";
      ProcessorUtil.logEvent("JMSAdminWrapper", msg);
    }
    catch (Exception ex)
    {
      String msg = "JMSAdminWrapper failed to stop JMSWrapper.";
      msg = ProcessorUtil.errorMessageForLog(msg, ex);
      ProcessorUtil.logException("JMSAdminWrapper", msg);
      
      mStatus = new ServiceStatus(121, ex);
      throw ex;
    }
  }

  public DiagnosisItem diagnose()
  {
    // Delegates to the cluster-level JMS diagnosis held since construction.
    return mDiagnosisSupport.diagnoseCluster();
  }
  
  public ConfigItem readConfig()
  {
    return JMSContext.get().readConfig();
  }

  /**
   * Applies the JMS.CCFG section only when it is present and changed, passing true for local
   * config and false for remote config. Unlike applyConfig, it never restarts.
   */
  public void writeConfig(ConfigItem configIn) throws Exception
  {
    ConfigItem jmsCfg = configIn.findItem("JMS.CCFG");
    
    if ((jmsCfg == null) || !jmsCfg.checkConfigChanged())
    {
      return;
    }
    
    JMSContext.get().applyConfig(jmsCfg, !configIn.isRemote());
  }


  public void applyConfig(ConfigItem configIn) throws Exception
  {
    ConfigItem jmsCfg = configIn.findItem("JMS.CCFG");

    if ((jmsCfg == null) || !jmsCfg.checkConfigChanged())
    {
      return;
    }

    JMSContext.get().applyConfig(jmsCfg, !configIn.isRemote());

    // Restart when the change requires it
    if (jmsCfg.checkRuntimeInpact() == 4)
    {
      // stop runs first so that mStatus is replaced before start checks isStarted.
      stop();
      start();
    }
  }

  public void releaseConfig()
  {
    JMSContext.reset();
  }
  
  /**
   * Mirrors applyConfig's restart condition without applying anything. For example, a changed
   * JMS.CCFG with impact 4 returns true, and a config lacking JMS.CCFG returns false.
   */
  public boolean willRestart(ConfigItem configIn)
  {
    ConfigItem jmsCfg = configIn.findItem("JMS.CCFG");

    return ((jmsCfg != null) && 
             jmsCfg.checkConfigChanged() &&
            (jmsCfg.checkRuntimeInpact() == 4));
  }
}
