/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * reports the outcome of an asynchronous job back to the scheduler.
 */
package oracle.as.scheduler;

import oracle.as.scheduler.async.AsyncStatus;

public interface AsyncRequestBeanRemote
{
  public RequestExecutionContext getContextFromString(String context) throws Exception;

  public void setRequestStatus(RequestExecutionContext context, AsyncStatus status, String message)
    throws Exception;
}
