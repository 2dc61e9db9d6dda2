/*
 * Holds the scheduler cluster's JMS settings as one Properties object per process. get() loads
 * them lazily from the cluster settings file, and reset() or setMyClusterJMSConfigPath() drop the
 * cached instance so the next get() reads the file again. Every getter reads through get(key,
 * def), which trims the value and falls back to a default when the key is absent or blank, so a
 * missing or unreadable file still yields a usable context. Delivery queue names are resolved into
 * DeliveryQueue objects by initDeliveryQueues, which has to run again whenever mProps changes.
 * readConfig exports the settings as a ConfigItem tree, and applyConfig takes changed values back
 * and can store them to the same file.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import oracle.xdo.enterpriseScheduler.GeneralUtility;
import oracle.xdo.enterpriseScheduler.admin.AdminComponentBase;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;

/**
 * The JMS settings of the scheduler cluster, read from jms_cluster_config.properties in the
 * Scheduler folder of the admin configuration: whether JMS is used, the provider (the application server,
 * ActiveMQ or Oracle AQ) and how to reach it, and the names of the topic and queues the
 * scheduler's processors use. A missing file or setting gives the defaults of JMSConstants, with
 * JMS disabled. The same settings are shown and changed as the "JMS.CCFG" configuration item.
 */
public class JMSContext implements JMSConstants
{
  /** A delivery queue: its key (EMAIL, FILE, ...), its configuration item ID and its name. */
  public static class DeliveryQueue
  {
    /**
     * Channel key such as EMAIL; it forms both the property name and the configuration item ID.
     */
    private String mKey;
    /**
     * Resolved queue name; initDeliveryQueues assigns it after construction by writing the field
     * directly from the outer class.
     */
    private String mQueue;

    DeliveryQueue(String key, String queue)
    {
      mKey = key;
      mQueue = queue;
    }

    public String getKey()
    {
      return mKey;
    }

    public String getQueue()
    {
      return mQueue;
    }

    public String getConfigID()
    {
      // For key FTP this gives "JMS.CCFG.DeliveryQueue.FTP", which readConfig uses as the child
      // item's ID.
      return "JMS.CCFG.DeliveryQueue." + mKey;
    }

    String getPropertyName()
    {
      // Key looked up in the cluster settings file for this queue's name.
      return BIP_DELIVERY_QUEUE_NAME_PREFIX + mKey + BIP_DELIVERY_QUEUE_NAME_SUFFIX;
    }
  }

  /**
   * Relative path resolved against the admin configuration folder unless sClusterConfigPath
   * overrides it.
   */
  private static final String CLUSTER_CONFIG_SUBPATH = "/Scheduler/" + JMS_CLUSTER_CONFIG_FILE_NAME;
  /**
   * Each row pairs a key with the queue name used when the file sets none, and the row order is
   * the order of getDeliveryQueues and of the readConfig items. SFTP has no row of its own;
   * getDeliveryQueueByChannel maps it to FTP.
   */
  private static final String[][] DELIVERY_QUEUES = {
    { "EMAIL", DEFAULT_BIP_DELIVERY_EMAIL_QUEUE },
    { "FILE", DEFAULT_BIP_DELIVERY_FILE_QUEUE },
    { "FTP", DEFAULT_BIP_DELIVERY_FTP_QUEUE },
    { "PRINT", DEFAULT_BIP_DELIVERY_PRINT_QUEUE },
    { "WEBDAV", DEFAULT_BIP_DELIVERY_WEBDAV_QUEUE },
    { "FAX", DEFAULT_BIP_DELIVERY_FAX_QUEUE } };

  /**
   * Cached instance; it is read and replaced only under the class lock held by get, reset and
   * setMyClusterJMSConfigPath.
   */
  private static JMSContext sContext = null;
  /**
   * Override path for the settings file; null means the admin configuration path is used.
   */
  private static String sClusterConfigPath = null;

  private Properties mProps = new Properties();
  /**
   * Stays empty unless reading an existing file threw; a missing file leaves it empty.
   */
  private String mErrorDetail = "";
  private DeliveryQueue[] mDeliveryQueues;

  private JMSContext()
  {
    String path = getClusterConfigPath();
    File f = new File(path);
    // A missing file is not an error: mProps stays empty and every getter returns its default.
    if(f.exists())
    {
      InputStream in = null;
      try
      {
        in = new FileInputStream(f);
        mProps.load(in);
      }
      catch(Exception e)
      {
        // The failure is recorded rather than thrown, so get() still returns a context built from
        // whatever mProps holds.
        mErrorDetail = "Error reading " + path + ": " + e.getMessage();
      }
      finally
      {
        // A failure while closing is ignored so that it cannot replace the result of the load.
        try { if(in != null) in.close(); } catch(Exception e) { }
      }
    }
    // Runs after the load so that queue names set in the file override the defaults.
    initDeliveryQueues();
  }

  /**
   * Creation happens under the class lock, so concurrent callers share one instance and the file
   * is read only once until the cache is cleared.
   */
  public static synchronized JMSContext get()
  {
    if(sContext == null)
      sContext = new JMSContext();
    return sContext;
  }

  /** Drops the settings read, so the next get() reads them again. */
  public static synchronized void reset()
  {
    sContext = null;
  }

  /** Reads the cluster settings from this file instead of the admin configuration's. */
  public static synchronized void setMyClusterJMSConfigPath(String path)
  {
    sClusterConfigPath = path;
    // Clearing the cache makes the next get() read the new file; contexts already returned keep
    // their old settings.
    sContext = null;
  }

  private static String getClusterConfigPath()
  {
    return sClusterConfigPath != null ? sClusterConfigPath
      : AdminComponentBase.getAdminConfigPath(CLUSTER_CONFIG_SUBPATH);
  }

  public static boolean isWebLogic(String type)
  {
    return JMS_PROVIDER_TYPE_WEBLOGIC.equalsIgnoreCase(type);
  }

  public static boolean isActiveMQ(String type)
  {
    return JMS_PROVIDER_TYPE_AMQ.equalsIgnoreCase(type);
  }

  public static boolean isOracleAQ(String type)
  {
    return JMS_PROVIDER_TYPE_AQ.equalsIgnoreCase(type);
  }

  /**
   * True when data grouped by the split key is burst in one pass; the system property
   * xdo.jms.optimizeBurst turns it off.
   */
  public static boolean isOptimizeBurstEnabled()
  {
    // An unset property or any value other than "false" (ignoring case) leaves the optimisation
    // on.
    return !"false".equalsIgnoreCase(System.getProperty("xdo.jms.optimizeBurst"));
  }

  private String get(String key, String def)
  {
    String v = mProps.getProperty(key);
    // A value of "  5 " gives "5", and "   " gives def; def itself may be null.
    return (v == null || v.trim().length() == 0) ? def : v.trim();
  }

  private int getInt(String key, int def)
  {
    try
    {
      // The default is turned into text and parsed back, so a stored value such as "abc" throws
      // NumberFormatException and falls back to def.
      return Integer.parseInt(get(key, String.valueOf(def)));
    }
    catch(NumberFormatException e)
    {
      return def;
    }
  }

  private void initDeliveryQueues()
  {
    mDeliveryQueues = new DeliveryQueue[DELIVERY_QUEUES.length];
    for(int i = 0; i < DELIVERY_QUEUES.length; i++)
    {
      // The queue starts as null because the property name depends only on the key; the next line
      // then fills in the file value or the default.
      DeliveryQueue q = new DeliveryQueue(DELIVERY_QUEUES[i][0], null);
      q.mQueue = get(q.getPropertyName(), DELIVERY_QUEUES[i][1]);
      mDeliveryQueues[i] = q;
    }
  }

  public boolean isJMSEnabled()
  {
    // Both conditions must hold. Because the provider type defaults to ActiveMQ, setting only the
    // enable flag to true is enough to enable JMS on ActiveMQ.
    return GeneralUtility.convertBooleanValue(get(ENABLE_JMS, "false"))
      && !JMS_PROVIDER_TYPE_NONE.equalsIgnoreCase(getJMSProviderType());
  }

  public String getJMSDisabledErrorMessage()
  {
    return "JMS is not enabled. Set " + ENABLE_JMS + "=true and " + JMS_PROVIDER_TYPE
      + " in " + getClusterConfigPath() + ".";
  }

  public String getErrorDetail()
  {
    return mErrorDetail;
  }

  public String getJMSProviderType()
  {
    return get(JMS_PROVIDER_TYPE, JMS_PROVIDER_TYPE_AMQ);
  }

  public boolean isWebLogic()
  {
    return isWebLogic(getJMSProviderType());
  }

  public boolean isActiveMQ()
  {
    return isActiveMQ(getJMSProviderType());
  }

  public boolean isOracleAQ()
  {
    return isOracleAQ(getJMSProviderType());
  }

  public String getJMSWebLogicVersion()
  {
    return get(JMS_WEBLOGIC_VERSION, JMS_WEBLOGIC_VERSION_10_3);
  }

  public String getJMSWebLogicJNDIFactory()
  {
    return get(JMS_WEBLOGIC_JNDI_FACTORY, JMS_WEBLOGIC_JNDI_FACTORY_DEFAULT);
  }

  public String getJMSWebLogicJNDIURL()
  {
    return get(JMS_WEBLOGIC_JNDI_URL, null);
  }

  private String getJMSWebLogicSecurityMode()
  {
    return get(JMS_WEBLOGIC_SECURITY_MODE, JMS_WEBLOGIC_SECURITY_MODE_NONE);
  }

  public boolean isJMSWebLogicSecurityModeOBI()
  {
    return JMS_WEBLOGIC_SECURITY_MODE_OBI.equalsIgnoreCase(getJMSWebLogicSecurityMode());
  }

  public boolean isJMSWebLogicSecurityModeWLUser()
  {
    return JMS_WEBLOGIC_SECURITY_MODE_WLUSER.equalsIgnoreCase(getJMSWebLogicSecurityMode());
  }

  public String getJMSWebLogicSecurityModeDisplay()
  {
    if(isJMSWebLogicSecurityModeOBI())
      return JMS_WEBLOGIC_SECURITY_MODE_OBI_DISPLAY;
    if(isJMSWebLogicSecurityModeWLUser())
      return JMS_WEBLOGIC_SECURITY_MODE_WLUSER_DISPLAY;
    // Any mode other than OBI or WLUser, including an unrecognised one, is shown as the NONE
    // constant.
    return JMS_WEBLOGIC_SECURITY_MODE_NONE;
  }

  public String getJMSWebLogicSecWLUserUserName()
  {
    return get(JMS_WEBLOGIC_SECURITY_MODE_WLUSER_USERNAME, null);
  }

  public String getJMSWebLogicSecWLUserPassword()
  {
    return get(JMS_WEBLOGIC_SECURITY_MODE_WLUSER_PASSWORD, null);
  }

  public String getJMSAMQVersion()
  {
    return get(JMS_AMQ_VERSION, JMS_AMQ_VERSION_5_2_0);
  }

  /** The broker URL; the default is a broker inside this JVM. */
  public String getJMSAMQURL()
  {
    return get(JMS_AMQ_URL, "vm://localhost?broker.persistent=false");
  }

  /** True when the broker runs inside this JVM (a vm:// URL, or JMS_AMQ_EMBED=true). */
  public boolean isJMSAMQEmbed()
  {
    return GeneralUtility.convertBooleanValue(get(JMS_AMQ_EMBED, "false"))
      || getJMSAMQURL().startsWith("vm://");
  }

  public String getJMSAMQCFUserName()
  {
    return get(JMS_AMQ_CF_USERNAME, null);
  }

  public String getJMSAMQCFPassword()
  {
    return get(JMS_AMQ_CF_PASSWORD, null);
  }

  public String getJMSAQVersion()
  {
    return get(JMS_AQ_VERSION, "");
  }

  public String getJMSAQJNDIName()
  {
    return get(JMS_AQ_JNDI_NAME, JMS_AQ_DEFAULT_JNDI_NAME);
  }

  public String getAQConnectionFactoryName()
  {
    return get(BIP_AQ_CONNECTION_FACTORY_NAME, DEFAULT_AQ_CONNECTION_FACTORY);
  }

  public String getConnectionFactoryName()
  {
    return get(BIP_CONNECTION_FACTORY_NAME, DEFAULT_BIP_CONNECTION_FACTORY);
  }

  public String getBurstJobQueueName()
  {
    return get(BIP_BURST_JOB_QUEUE_NAME, DEFAULT_BIP_BURST_JOB_QUEUE);
  }

  public String getBurstReportQueueName()
  {
    return get(BIP_BURST_REPORT_QUEUE_NAME, DEFAULT_BIP_BURST_REPORT_QUEUE);
  }

  public String getSystemTopicName()
  {
    return get(BIP_SYSTEM_TOPIC_NAME, DEFAULT_BIP_SYSTEM_TOPIC);
  }

  public DeliveryQueue[] getDeliveryQueues()
  {
    return mDeliveryQueues;
  }

  public DeliveryQueue getDeliveryQueueByKey(String key)
  {
    // A null key skips the loop and returns null; otherwise the first key that matches, ignoring
    // case, wins.
    for(int i = 0; key != null && i < mDeliveryQueues.length; i++)
      if(mDeliveryQueues[i].getKey().equalsIgnoreCase(key))
        return mDeliveryQueues[i];
    return null;
  }

  /** The queue of a delivery channel (EMAIL, FILE, FTP, SFTP, PRINT, WEBDAV, FAX). */
  public DeliveryQueue getDeliveryQueueByChannel(String channel)
  {
    // SFTP delivery shares the FTP queue.
    if("SFTP".equalsIgnoreCase(channel))
      channel = "FTP";
    return getDeliveryQueueByKey(channel);
  }

  public int getThreadsPerListener()
  {
    return getInt(NUMBER_THREADS_PER_PROCESSOR, DEFAULT_THREADS_PER_LISTENER);
  }

  public boolean isProcessorDiagnoseEnabled()
  {
    // A missing or non-numeric level counts as 0 before the comparison with the ON threshold.
    return getInt(PROCESSOR_DIAGNOSE_LEVEL, 0) >= PROCESSOR_DIAGNOSE_LEVEL_ON;
  }

  public int getInstanceStatusInterval()
  {
    return getInt(CLUSTER_INSTANCE_STATUS_INTERVAL_NAME, DEFAULT_CLUSTER_INSTANCE_STATUS_INTERVAL);
  }

  public int getInstanceStatusExpire()
  {
    return getInt(CLUSTER_INSTANCE_STATUS_EXPIRE_NAME, DEFAULT_CLUSTER_INSTANCE_STATUS_EXPIRE);
  }

  public int getInstanceStatusCheck()
  {
    return getInt(CLUSTER_INSTANCE_STATUS_CHECK_NAME, DEFAULT_CLUSTER_INSTANCE_STATUS_CHECK);
  }

  public String getSharedFolder()
  {
    return get(BIP_JMS_SHARED_TEMP_DIRECTORY, "");
  }

  /** This JVM's processor settings (jms_config.xml), beside the cluster settings. */
  public String getJVMSpecificJMSConfigFile()
  {
    String f = System.getProperty("xdo.jms.config.file");
    if(f != null && f.length() > 0)
      return f;
    // A non-empty system property wins. Otherwise the file sits beside the cluster settings file,
    // and if that path has no parent folder, File(null, name) resolves to the bare file name.
    return new File(new File(getClusterConfigPath()).getParentFile(), JMS_CONFIG_FILE_NAME).getPath();
  }

  /** The cluster settings as the "JMS.CCFG" configuration item. */
  public ConfigItem readConfig()
  {
    ConfigItem cfg = new ConfigItem("JMS.CCFG", "JMS Cluster Config");
    // This exports the raw enable flag rather than isJMSEnabled(), so it shows true even when the
    // provider type is NONE.
    cfg.createChildItem("JMS.CCFG.Enable", ENABLE_JMS, get(ENABLE_JMS, "false"), 4);
    cfg.createChildItem("JMS.CCFG.ProviderType", JMS_PROVIDER_TYPE, getJMSProviderType(), 4);
    cfg.createChildItem("JMS.CCFG.WL.Version", JMS_WEBLOGIC_VERSION, getJMSWebLogicVersion(), 4);
    cfg.createChildItem("JMS.CCFG.WL.JNDIFactory", JMS_WEBLOGIC_JNDI_FACTORY, getJMSWebLogicJNDIFactory(), 4);
    cfg.createChildItem("JMS.CCFG.WL.JNDIURL", JMS_WEBLOGIC_JNDI_URL, getJMSWebLogicJNDIURL(), 4);
    cfg.createChildItem("JMS.CCFG.WL.SecurityMode", JMS_WEBLOGIC_SECURITY_MODE, getJMSWebLogicSecurityMode(), 4);
    cfg.createChildItem("JMS.CCFG.AMQ.Version", JMS_AMQ_VERSION, getJMSAMQVersion(), 4);
    cfg.createChildItem("JMS.CCFG.AMQ.URL", JMS_AMQ_URL, getJMSAMQURL(), 4);
    cfg.createChildItem("JMS.CCFG.AQ.Version", JMS_AQ_VERSION, getJMSAQVersion(), 4);
    cfg.createChildItem("JMS.CCFG.AQ.JNDINAME", JMS_AQ_JNDI_NAME, getJMSAQJNDIName(), 4);
    cfg.createChildItem("JMS.CCFG.CF", BIP_CONNECTION_FACTORY_NAME, getConnectionFactoryName(), 4);
    cfg.createChildItem("JMS.CCFG.SystemTopic", BIP_SYSTEM_TOPIC_NAME, getSystemTopicName(), 4);
    cfg.createChildItem("JMS.CCFG.JobQueue", BIP_BURST_JOB_QUEUE_NAME, getBurstJobQueueName(), 4);
    cfg.createChildItem("JMS.CCFG.ReportQueue", BIP_BURST_REPORT_QUEUE_NAME, getBurstReportQueueName(), 4);
    // One child per delivery queue, in DELIVERY_QUEUES order; each carries the queue's property
    // key along with its resolved name.
    for(int i = 0; i < mDeliveryQueues.length; i++)
      cfg.createChildItem(mDeliveryQueues[i].getConfigID(), mDeliveryQueues[i].getPropertyName(),
                          mDeliveryQueues[i].getQueue(), 4);
    // The thread count goes through getInt, so an invalid stored value is exported as the default.
    cfg.createChildItem("JMS.CCFG.ThreadsPerProcessor", NUMBER_THREADS_PER_PROCESSOR,
                        String.valueOf(getThreadsPerListener()), 4);
    cfg.createChildItem("JMS.CCFG.SharedDirectory", BIP_JMS_SHARED_TEMP_DIRECTORY, getSharedFolder(), 1);
    return cfg;
  }

  /**
   * Takes the changed values of a "JMS.CCFG" item as this context's settings and, when save is
   * true, writes them to the cluster settings file.
   */
  public synchronized void applyConfig(ConfigItem jmsCfg, boolean save) throws Exception
  {
    ConfigItem[] items = jmsCfg.getChildItems();
    for(int i = 0; i < items.length; i++)
    {
      // Unchanged children are skipped, so their keys keep their current values in mProps.
      if(!items[i].valueChanged())
        continue;
      // A null value removes the key, which makes its getter fall back to the default again.
      if(items[i].getValue() == null)
        mProps.remove(items[i].getName());
      else
        mProps.setProperty(items[i].getName(), items[i].getValue());
    }
    // Rebuilt so that changed queue names take effect in getDeliveryQueues.
    initDeliveryQueues();
    if(save)
    {
      File f = new File(getClusterConfigPath());
      // Creates any missing folders so that the FileOutputStream can open the file.
      if(f.getParentFile() != null)
        f.getParentFile().mkdirs();
      OutputStream out = new FileOutputStream(f);
      try
      {
        // Writes all of mProps, including keys loaded from the file that the item did not touch.
        mProps.store(out, "Scheduler JMS cluster configuration");
      }
      finally
      {
        // If store throws, the exception propagates after the stream is closed, but the in-memory
        // changes above are already applied.
        out.close();
      }
    }
  }
}
