package oracle.xdo.template;

import java.util.Properties;

import oracle.xdo.common.config.ConfigLocation;
import oracle.xdo.common.config.ConfigReader;
import oracle.xdo.common.log.Logger;

/**
 * The properties an engine runs with: those of the core configuration file
 * (xdo.cfg under XDO_TOP), overridden by the configuration given to it.
 */
public class PropertyManager
{
  private Properties mConfig;

  public void setConfig(Properties config)
  {
    mConfig = config;
  }

  /** The merged properties; system-temp-dir is always set. */
  public Properties getRuntimeProperties()
  {
    Properties props = new Properties();
    String path = ConfigLocation.getPath(0);
    if (path != null)
    {
      try
      {
        props.putAll(ConfigReader.read(path, null));
      }
      catch (Exception e)
      {
        Logger.log(this, "Cannot read the configuration " + path + ": " + e, Logger.EXCEPTION);
      }
    }
    if (mConfig != null)
      props.putAll(mConfig);
    if (props.getProperty("system-temp-dir") == null)
      props.setProperty("system-temp-dir", System.getProperty("java.io.tmpdir"));
    return props;
  }
}
