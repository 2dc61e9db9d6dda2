/*
 * Carries one instance's diagnosis tree and configuration tree to the other instances; the base
 * constructor fills in the sender's ID and name.
 */
package oracle.xdo.enterpriseScheduler.admin.cluster;

import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisItem;

/**
 * The periodic status of an instance: its diagnosis and its configuration.
 */
class InstanceStatusMessage extends ClusterMessage
{
  private DiagnosisItem mDiagnosis;
  private ConfigItem mConfig;

  /**
   * Both trees stay null until their setters are called.
   */
  InstanceStatusMessage()
  {
  }

  DiagnosisItem getDiagnosis()
  {
    return mDiagnosis;
  }

  void setDiagnosis(DiagnosisItem diagnosis)
  {
    mDiagnosis = diagnosis;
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
