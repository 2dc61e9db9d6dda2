/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * a failure of the scheduler runtime.
 */
package oracle.as.scheduler;

public class RuntimeServiceException extends Exception
{
  public RuntimeServiceException(String message)
  {
    super(message);
  }
}
