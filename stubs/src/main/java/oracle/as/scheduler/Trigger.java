/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * an event that starts a request.
 */
package oracle.as.scheduler;

public class Trigger
{
  public Trigger()
  {
  }
}
