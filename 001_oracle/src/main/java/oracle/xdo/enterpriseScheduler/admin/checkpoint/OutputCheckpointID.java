/*
 * Adds a sub-job ID and an output ID to the job ID held by the base class.
 */
package oracle.xdo.enterpriseScheduler.admin.checkpoint;

/**
 * The checkpoint of one output of a job.
 */
public class OutputCheckpointID extends CheckpointID
{
  private long mSubJobID;
  private long mOutputID;

  public OutputCheckpointID(long jobID, long subJobID, long outputID)
  {
    super(jobID);
    mSubJobID = subJobID;
    mOutputID = outputID;
  }

  public long getSubJobID()
  {
    return mSubJobID;
  }

  public long getOutputID()
  {
    return mOutputID;
  }

  /**
   * Only this field changes; the CPID stored in the base class is not recomputed.
   */
  public void setOutputID(long outputID)
  {
    mOutputID = outputID;
  }
}
