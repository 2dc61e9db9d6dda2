package oracle.xdo.enterpriseScheduler.util;

/**
 * Thrown when a scheduled job fires before the server or the scheduler is ready to run it.
 */
public class SchedulerNotReadyException extends Exception
{
  public SchedulerNotReadyException(String message)
  {
    super(message);
  }
}
