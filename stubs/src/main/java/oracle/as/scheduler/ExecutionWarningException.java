/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * how a job ended other than normally (ExecutionWarningException).
 */
package oracle.as.scheduler;

public class ExecutionWarningException extends Exception
{
  public ExecutionWarningException(Throwable cause)
  {
    super(cause);
  }
}
