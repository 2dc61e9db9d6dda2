package oracle.xdo.enterpriseScheduler.admin.cluster;

import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;

/**
 * A configuration changed on one instance, for the others to apply.
 */
class ConfigChangeMessage extends ClusterMessage
{
  private ConfigItem mConfig;

  ConfigChangeMessage()
  {
  }

  ConfigItem getConfig()
  {
    return mConfig;
  }

  void setConfig(ConfigItem config)
  {
    mConfig = config;
  }
}
