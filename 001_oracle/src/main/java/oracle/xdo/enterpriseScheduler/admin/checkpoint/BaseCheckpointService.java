package oracle.xdo.enterpriseScheduler.admin.checkpoint;

/**
 * Base of the checkpoint services; a service stores the checkpoints in its own medium.
 */
public abstract class BaseCheckpointService implements CheckpointService
{
  protected BaseCheckpointService()
  {
  }
}
