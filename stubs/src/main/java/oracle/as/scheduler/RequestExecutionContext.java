/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * the request a running job belongs to.
 */
package oracle.as.scheduler;

import java.io.Serializable;

public class RequestExecutionContext implements Serializable
{
  private long mRequestId;

  public RequestExecutionContext(long requestId)
  {
    mRequestId = requestId;
  }

  public long getRequestId()
  {
    return mRequestId;
  }

  public String toString()
  {
    return "request:" + mRequestId;
  }
}
