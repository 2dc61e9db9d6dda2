package oracle.xdo.enterpriseScheduler.admin.checkpoint;

/**
 * Running work of a job that can be stopped when the job is cancelled.
 */
public interface CancelableObject
{
  public void cancel() throws Exception;

  public String getDebugInfo();
}
