package oracle.xdo.enterpriseScheduler.admin.config;

/**
 * A scheduler component whose configuration can be read, saved and applied.
 */
public interface ConfigInterface
{
  public ConfigItem readConfig() throws Exception;

  public void writeConfig(ConfigItem configIn) throws Exception;

  public void applyConfig(ConfigItem configIn) throws Exception;

  public void releaseConfig();
}
