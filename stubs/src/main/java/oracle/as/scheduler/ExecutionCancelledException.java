/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * how a job ended other than normally (ExecutionCancelledException).
 */
package oracle.as.scheduler;

public class ExecutionCancelledException extends Exception
{
  public ExecutionCancelledException(Throwable cause)
  {
    super(cause);
  }
}
