package oracle.xdo.service.scheduling;

/**
 * The state of a scheduled job: 0 none, 1 scheduled, 3 completed, 4 suspended, 5 error.
 */
public interface Status
{
  public String getJobId();

  public String getJobGroup();

  public int getStatus();

  public String getMessage();

  public boolean isRecurringJob();
}
