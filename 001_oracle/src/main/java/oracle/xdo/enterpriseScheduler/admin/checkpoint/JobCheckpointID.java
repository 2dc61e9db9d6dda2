package oracle.xdo.enterpriseScheduler.admin.checkpoint;

/**
 * The checkpoint of a whole job.
 */
public class JobCheckpointID extends CheckpointID
{
  public JobCheckpointID(long jobID)
  {
    super(jobID);
  }
}
