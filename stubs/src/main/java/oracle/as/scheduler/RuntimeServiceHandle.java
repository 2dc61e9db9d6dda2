/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * an open connection to the scheduler runtime.
 */
package oracle.as.scheduler;

public class RuntimeServiceHandle
{
  public RuntimeServiceHandle()
  {
  }
}
