/*
 * Stand-in for the enterprise scheduler of the application server, which is not served: the
 * outcomes an asynchronous job reports.
 */
package oracle.as.scheduler.async;

public enum AsyncStatus
{
  SUCCESS, ERROR
}
