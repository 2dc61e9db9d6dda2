/*
 * Keeps one shared cluster administration object for this scheduler instance. It tracks peer
 * instances from incoming status messages and broadcasts config, job and status messages through a
 * message producer. It also answers for the service, diagnosis and config interfaces by returning
 * itself. The peer list is guarded by mInstancesLock, and the cached own-instance ID by
 * mThisInstanceLock; releaseConfig resets both. A config change that touches the JMS provider
 * type, or the current provider's connection setting, empties the peer list.
 */
package oracle.xdo.enterpriseScheduler.admin.cluster;

import java.util.Vector;

import oracle.xdo.enterpriseScheduler.admin.AdminComponentBase;
import oracle.xdo.enterpriseScheduler.admin.SchedulerAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigInterface;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisInterface;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisItem;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;

public class ClusterAdminWrapper extends AdminComponentBase
    implements ServiceInterface, DiagnosisInterface, ConfigInterface {
  static String JMSCONFIG_TAG_InstanceID = "InstanceID";
  static String JMSCONFIG_TAG_InstanceName = "InstanceName";

  private static ClusterAdminWrapper s_wrapper = null;

  /**
   * Creates the instance on the first call; synchronized so that concurrent first calls all share
   * one object.
   */
  static synchronized public ClusterAdminWrapper get() {
    if (s_wrapper == null) {
      s_wrapper = new ClusterAdminWrapper();
    }
    return s_wrapper;
  }

  private ServiceStatus mStatus;

  private ClusterMessageProducer mMessageProducer;
  private DiagnosisSupport mDiagnosisSupport;
  private ClusterConfig mClusterConfig;

  /**
   * Peers learned from status messages; every read or change goes through mInstancesLock.
   */
  private Vector<ClusterInstance> mInstances;
  private Object mInstancesLock = new Object();

  /**
   * Null means the ID is not loaded yet, or was dropped by releaseConfig.
   */
  private String mThisInstanceIDCached = null;
  private Object mThisInstanceLock = new Object();

  private final static String TRACE_CALLER = "ClusterAdminWrapper";

  /**
   * The constructor is private, so objects come only from get(). The status starts at 0 and
   * becomes 1 if the config check passes, or 101 carrying the exception otherwise. The error is
   * logged and not rethrown, so get() still returns an object whose getServiceStatus reports the
   * failure.
   */
  private ClusterAdminWrapper() {
    mStatus = new ServiceStatus(0);
    setComponentName("Cluster");
    setComponentDescription("Cluster Administration");

    mInstances = new Vector<ClusterInstance>();

    mMessageProducer = new ClusterMessageProducer();
    mDiagnosisSupport = new DiagnosisSupport();
    mClusterConfig = new ClusterConfig();

    mThisInstanceIDCached = null;
    try {
      mClusterConfig.checkAndGetThisInstanceConfig();
      mStatus = new ServiceStatus(1);
    } catch (Exception e) {
      String logMsg =
          ProcessorUtil.errorMessageForLog("ClusterAdminWrapper ClusterConfig.checkAndGetThisInstanceConfig caught error.",
                                           e);
      ProcessorUtil.logException(TRACE_CALLER, logMsg);
      mStatus =
          new ServiceStatus(101, e);
    }
  }

  /**
   * Wraps the config in a change message and hands it to the producer for immediate sending.
   */
  public void broadcastConfigMessage(ConfigItem config) {
    ConfigChangeMessage msg = new ConfigChangeMessage();
    msg.setConfig(config);
    mMessageProducer.sendMessageNow(msg);
  }

  public void broadcastJobMessage(long jobID, int reason, String detail) {
    JobMessage msg = new JobMessage();
    msg.setJobID(jobID);
    msg.setReason(reason);
    msg.setDetail(detail);
    mMessageProducer.sendMessageNow(msg);
  }

  /**
   * Sends nothing here; it only resets the producer's status send time, and the producer does the
   * actual send.
   */
  public void broadcastStatusMessage() {
    mMessageProducer.resetStatusSendTime();
  }

  /**
   * Any exception from the config check is swallowed and null is returned, so callers must handle
   * null.
   */
  public ConfigItem getThisInstanceConfig() {
    synchronized (mThisInstanceLock) {
      try {
        ConfigItem thisConfig = mClusterConfig.checkAndGetThisInstanceConfig();
        return thisConfig;
      } catch (Exception e) {
      }
    }
    return null;
  }

  /**
   * Double-checked caching: the unlocked test skips locking once an ID is cached, and the locked
   * test stops two threads from loading it. Reentering mThisInstanceLock in getThisInstanceConfig
   * is allowed because Java monitors are reentrant. A missing config or item yields "" and is not
   * cached, so the next call tries again.
   */
  public String getThisInstanceID() {
    if (mThisInstanceIDCached == null) {
      synchronized (mThisInstanceLock) {
        if (mThisInstanceIDCached == null) {
          ConfigItem thisConfig = getThisInstanceConfig();
          if (thisConfig != null) {
            ConfigItem itemInstID =
                thisConfig.findItem("Cluster.Inst.JMSCFG.InstID");
            if (itemInstID != null) {
              mThisInstanceIDCached = itemInstID.getValue();
            }
          }
        }
      }
    }
    return mThisInstanceIDCached == null ? "" : mThisInstanceIDCached;
  }


  /**
   * Not cached, so it reads the config on every call and returns "" when the config or item is
   * absent.
   */
  public String getThisInstanceName() {
    ConfigItem thisConfig = getThisInstanceConfig();
    if (thisConfig != null) {
      ConfigItem itemInstID =
          thisConfig.findItem("Cluster.Inst.JMSCFG.InstName");
      if (itemInstID != null) {
        return itemInstID.getValue();
      }
    }

    return "";
  }

  /**
   * Returns a shallow copy made under the lock, so callers can iterate it while messages keep
   * changing the live list.
   */
  Vector getInstances() {
    synchronized (mInstancesLock) {
      return (Vector)mInstances.clone();
    }
  }

  /**
   * Linear scan by ID that returns null on no match. onInstanceStatus calls it while already
   * holding the same lock.
   */
  ClusterInstance getInstance(String sInstID) {
    synchronized (mInstancesLock) {
      for (int index = 0; index < mInstances.size(); index++) {
        ClusterInstance instance = mInstances.get(index);
        if (instance.getInstID().equals(sInstID)) {
          return instance;
        }
      }
    }
    return null;
  }

  void clearInstances() {
    synchronized (mInstancesLock) {
      mInstances.clear();
    }
  }

  /**
   * Drops messages whose sender ID equals this instance's own ID. Otherwise the find-or-add and
   * the name and status update run in one locked block, so two messages from a new sender cannot
   * add it twice.
   */
  void onInstanceStatus(InstanceStatusMessage statusMsg) {
    if (statusMsg.getSenderID().equals(this.get().getThisInstanceID())) {
      return;
    }

    synchronized (mInstancesLock) {
      ClusterInstance instance = getInstance(statusMsg.getSenderID());
      if (instance == null) {
        instance = new ClusterInstance(statusMsg.getSenderID());
        mInstances.add(instance);
      }
      instance.setInstName(statusMsg.getSenderName());
      instance.setStatus(statusMsg);
    }
  }

  /**
   * Ignores this instance's own messages and flags the config as remote before
   * SchedulerAdminWrapper applies it. Failures are only logged, so a bad remote message never
   * reaches the caller.
   */
  void onConfigChange(ConfigChangeMessage configMsg) {
    try {
      if (configMsg.getSenderID().equals(this.get().getThisInstanceID())) {
        return;
      }

      ProcessorUtil.logEvent(TRACE_CALLER,
                              "Received config change from remote instance. Apply change ...");
      ConfigItem config = configMsg.getConfig();
      //Mark this configMsg is from remote instance.
      config.setRemote(true);
      SchedulerAdminWrapper.get().applyConfig(config);
      ProcessorUtil.logEvent(TRACE_CALLER,
                             "Remote config change was successfully applied.");
    } catch (Exception e) {
      String logMsg =
          ProcessorUtil.errorMessageForLog("ClusterAdminWrapper apply remote config change caught error.",
                                           e);
      ProcessorUtil.logException(TRACE_CALLER, logMsg);
    }
  }

  /**
   * Each of the three accessors returns this object, which implements all three interfaces.
   */
  @Override
  public ServiceInterface ServiceInterface() {
    return this;
  }

  @Override
  public DiagnosisInterface DiagnosisInterface() {
    return this;
  }

  @Override
  public ConfigInterface ConfigInterface() {
    return this;
  }

  public ServiceStatus getServiceStatus() {
    return mStatus;
  }

  /**
   * Returns at once if the service is already started. The status moves from 10 to 11; on failure
   * it records 111 with the exception and rethrows.
   */
  public synchronized void start() throws Exception {
    if (mStatus.isStarted()) {
      return;
    }
    String msg;
    try {
      msg = "ClusterAdminWrapper is to start.";
      ProcessorUtil.logEvent(TRACE_CALLER, msg);
      mStatus = new ServiceStatus(10);

      mMessageProducer.start();

      mStatus = new ServiceStatus(11);
      msg = "ClusterAdminWrapper successfully started.";
      ProcessorUtil.logEvent(TRACE_CALLER, msg);

    } catch (Exception e) {
      msg = ProcessorUtil.errorMessageForLog("ClusterAdminWrapper failed to start.", e);
      ProcessorUtil.logException(TRACE_CALLER, msg);
      mStatus = new ServiceStatus(111, e);
      throw e;
    }
  }

  /**
   * Has no already-stopped check, unlike start. The producer stops before the peers are cleared.
   * The status goes from 20 to 21, or to 121 with a rethrow on failure.
   */
  public synchronized void stop() throws Exception {
    String msg;
    try {
      msg = "ClusterAdminWrapper is to stop.";
      ProcessorUtil.logEvent(TRACE_CALLER, msg);
      mStatus = new ServiceStatus(20);

      mMessageProducer.stop();
      clearInstances();

      msg = "ClusterAdminWrapper successfully stopped.";
      ProcessorUtil.logEvent(TRACE_CALLER, msg);
      mStatus = new ServiceStatus(21);
    } catch (Exception e) {
      msg = ProcessorUtil.errorMessageForLog("ClusterAdminWrapper failed to stop.", e);
      ProcessorUtil.logException(TRACE_CALLER, msg);
      mStatus = new ServiceStatus(121, e);
      throw e;
    }
  }

  public DiagnosisItem diagnose() {
    return mDiagnosisSupport.diagnose();
  }

  DiagnosisItem diagnoseThisInstance(boolean trace) throws Exception {
    return mDiagnosisSupport.diagnoseThisInstance(trace);
  }

  public ConfigItem readConfig() {
    return mClusterConfig.readConfig();
  }

  public void writeConfig(ConfigItem configIn) throws Exception {
    mClusterConfig.writeConfig(configIn);
  }

  /**
   * Applies the config first and then clears peers only when needClearInstances reports a JMS
   * change.
   */
  public void applyConfig(ConfigItem configIn) throws Exception {
    mClusterConfig.applyConfig(configIn);

    if (needClearInstances(configIn)) {
      clearInstances();
    }
  }

  /**
   * The cached ID and this instance's config are reset together under the lock, so the next
   * getThisInstanceID reloads both. Peers are cleared after the lock is released.
   */
  public void releaseConfig() {
    synchronized (mThisInstanceLock) {
      mThisInstanceIDCached = null;
      mClusterConfig.resetThisInstanceConfig();
    }
    
    clearInstances();
  }

  /**
   * Returns false when there is no JMS.CCFG section. It returns true if the provider type changed;
   * otherwise only the current provider's connection key is checked. For example, a WebLogic type
   * left unchanged with WL.JNDIURL edited gives true, while any other provider type gives false.
   */
  private boolean needClearInstances(ConfigItem configIn) {
    ConfigItem jmsCfg = configIn.findItem("JMS.CCFG");
    if (jmsCfg == null) {
      return false;
    }

    //Clear managed instances if JMS provider type changed
    if (jmsCfg.checkChildConfigChanged("JMS.CCFG.ProviderType")) {
      return true;
    }

    //Clear managed instances if JMS provider settings changed
    String jmsType = jmsCfg.findItemValue("JMS.CCFG.ProviderType");
    if (JMSContext.isWebLogic(jmsType)) {
      if (jmsCfg.checkChildConfigChanged("JMS.CCFG.WL.JNDIURL")) {
        return true;
      }
    } else if (JMSContext.isOracleAQ(jmsType)) {
      if (jmsCfg.checkChildConfigChanged("JMS.CCFG.AQ.JNDINAME")) {
        return true;
      }
    } else if (JMSContext.isActiveMQ(jmsType)) {
      if (jmsCfg.checkChildConfigChanged("JMS.CCFG.AMQ.URL")) {
        return true;
      }
    }

    return false;
  }
}
