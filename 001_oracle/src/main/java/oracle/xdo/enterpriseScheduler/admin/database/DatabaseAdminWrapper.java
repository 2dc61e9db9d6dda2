package oracle.xdo.enterpriseScheduler.admin.database;

import java.io.InputStream;

import oracle.xdo.enterpriseScheduler.admin.AdminComponentBase;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.config.delivery.QuartzConfig;

/**
 * The scheduler's database: the Quartz settings kept in the repository as
 * Scheduler/quartz-config.properties, which name the job store and its data source.
 */
public class DatabaseAdminWrapper extends AdminComponentBase
{
  private static final String QUARTZ_CONFIG = "Scheduler/quartz-config.properties";

  private static DatabaseAdminWrapper sInstance = null;

  private DatabaseAdminWrapper()
  {
    setComponentName("Database");
    setComponentDescription("Scheduler Database");
  }

  public static synchronized DatabaseAdminWrapper get()
  {
    if(sInstance == null)
      sInstance = new DatabaseAdminWrapper();
    return sInstance;
  }

  /**
   * True when the repository holds the Quartz settings; otherwise Quartz starts with its own
   * defaults.
   */
  public boolean isDatabaseConfigured()
  {
    InputStream in = null;
    try
    {
      in = GlobalContext.getConfigProvider().getConfigInputStream(QUARTZ_CONFIG);
      return in != null;
    }
    catch(Exception e)
    {
      return false;
    }
    finally
    {
      try { if(in != null) in.close(); } catch(Exception e) { }
    }
  }

  /** The Quartz settings, read from the repository now. */
  public QuartzConfig getQuartzConfig()
  {
    QuartzConfig config = new QuartzConfig();
    config.load();
    return config;
  }
}
