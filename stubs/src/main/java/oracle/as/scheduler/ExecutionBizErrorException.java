/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * how a job ended other than normally (ExecutionBizErrorException).
 */
package oracle.as.scheduler;

public class ExecutionBizErrorException extends ExecutionErrorException
{
  public ExecutionBizErrorException(Throwable cause)
  {
    super(cause);
  }
}
