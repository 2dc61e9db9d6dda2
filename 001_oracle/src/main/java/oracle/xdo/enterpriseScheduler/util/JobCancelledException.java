package oracle.xdo.enterpriseScheduler.util;

/**
 * Thrown inside a job's processing when the job has been cancelled.
 */
public class JobCancelledException extends Exception
{
  public JobCancelledException()
  {
    super("Job has been cancelled.");
  }

  public JobCancelledException(String message)
  {
    super(message);
  }
}
