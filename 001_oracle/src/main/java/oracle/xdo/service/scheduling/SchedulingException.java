package oracle.xdo.service.scheduling;

/**
 * Thrown by the scheduling service when a job cannot be scheduled, changed or read.
 */
public class SchedulingException extends Exception
{
  public SchedulingException()
  {
    super();
  }

  public SchedulingException(String pMessage)
  {
    super(pMessage);
  }

  public SchedulingException(Throwable pCause)
  {
    super(pCause);
  }

  public SchedulingException(String pMessage, Throwable pCause)
  {
    super(pMessage, pCause);
  }
}
