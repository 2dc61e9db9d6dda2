package oracle.xdo.enterpriseScheduler.admin.cluster;

import java.io.Serializable;

/**
 * A message one scheduler instance sends to the others on the system topic. It carries the ID
 * and name of the instance that sent it.
 */
abstract class ClusterMessage implements Serializable
{
  private String mSenderID;
  private String mSenderName;

  ClusterMessage()
  {
    mSenderID = ClusterAdminWrapper.get().getThisInstanceID();
    mSenderName = ClusterAdminWrapper.get().getThisInstanceName();
  }

  String getSenderID()
  {
    return mSenderID;
  }

  String getSenderName()
  {
    return mSenderName;
  }
}
