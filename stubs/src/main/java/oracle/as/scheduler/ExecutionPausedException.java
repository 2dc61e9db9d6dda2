/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * how a job ended other than normally (ExecutionPausedException).
 */
package oracle.as.scheduler;

public class ExecutionPausedException extends Exception
{
  public ExecutionPausedException(Throwable cause)
  {
    super(cause);
  }
}
