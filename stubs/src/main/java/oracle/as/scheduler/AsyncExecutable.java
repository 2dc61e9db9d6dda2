/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * a Java job that the scheduler runs.
 */
package oracle.as.scheduler;

public interface AsyncExecutable
{
  public void execute(RequestExecutionContext ctx, RequestParameters params)
    throws ExecutionErrorException, ExecutionPausedException, ExecutionWarningException,
           ExecutionCancelledException;
}
