package oracle.xdo.enterpriseScheduler.admin.cluster;

import java.util.Date;

import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;

/**
 * Another scheduler instance of the cluster, as known from its last status message.
 */
class ClusterInstance
{
  private String mInstID;
  private String mInstName;
  private InstanceStatusMessage mStatus;
  private Date mStatusTime;

  ClusterInstance(String instID)
  {
    mInstID = instID;
  }

  String getInstID()
  {
    return mInstID;
  }

  String getInstName()
  {
    return mInstName;
  }

  void setInstName(String instName)
  {
    mInstName = instName;
  }

  InstanceStatusMessage getStatus()
  {
    return mStatus;
  }

  /** Takes the status and the time it arrived. */
  void setStatus(InstanceStatusMessage status)
  {
    mStatus = status;
    mStatusTime = new Date();
  }

  Date getStatusTime()
  {
    return mStatusTime;
  }

  /** True when no status has come within the expiry time of the JMS settings. */
  boolean isStatusExpired()
  {
    return mStatusTime == null
      || new Date().getTime() - mStatusTime.getTime() > JMSContext.get().getInstanceStatusExpire();
  }
}
