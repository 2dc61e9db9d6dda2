/*
 * Tells the other instances that a job was cancelled or has ended, with the job ID, a reason code
 * and a free detail text.
 */
package oracle.xdo.enterpriseScheduler.admin.cluster;

/**
 * A job was cancelled (reasons below 10) or ended (reason 10 and above) on one instance.
 */
class JobMessage extends ClusterMessage
{
  /**
   * Boundary of the reason codes: 9 is a cancel and 10 is an end, and a reason never set stays 0,
   * which counts as a cancel.
   */
  private static final int REASON_END = 10;

  private long mJobID;
  private int mReason;
  private String mDetail;

  JobMessage()
  {
  }

  long getJobID()
  {
    return mJobID;
  }

  void setJobID(long jobID)
  {
    mJobID = jobID;
  }

  int getReason()
  {
    return mReason;
  }

  void setReason(int reason)
  {
    mReason = reason;
  }

  String getDetail()
  {
    return mDetail;
  }

  void setDetail(String detail)
  {
    mDetail = detail;
  }

  boolean isReasonCancel()
  {
    return mReason < REASON_END;
  }

  boolean isReasonEnd()
  {
    return mReason >= REASON_END;
  }
}
