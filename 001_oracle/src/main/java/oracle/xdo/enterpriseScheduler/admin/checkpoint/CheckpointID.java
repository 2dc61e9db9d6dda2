package oracle.xdo.enterpriseScheduler.admin.checkpoint;

import java.io.Serializable;

/**
 * Identifies one checkpoint entry of a job, an output or a delivery. The CPID is the key the
 * checkpoint service stores the entry under.
 */
public abstract class CheckpointID implements Serializable
{
  private String mCPID;
  private long mJobID;

  protected CheckpointID(long jobID)
  {
    mJobID = jobID;
  }

  public String getCPID()
  {
    return mCPID;
  }

  public void setCPID(String cpID)
  {
    mCPID = cpID;
  }

  public long getJobID()
  {
    return mJobID;
  }

  public String toString()
  {
    return getClass().getName() + "[" + mCPID + "]";
  }
}
