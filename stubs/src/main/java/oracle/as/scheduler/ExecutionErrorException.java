/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * how a job ended other than normally (ExecutionErrorException).
 */
package oracle.as.scheduler;

public class ExecutionErrorException extends Exception
{
  public ExecutionErrorException(Throwable cause)
  {
    super(cause);
  }
}
