package oracle.xdo.enterpriseScheduler.bursting;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CancelableObject;
import oracle.xdo.servlet.ReportRequest;

/**
 * A running report request of a job, cancelled when the job is cancelled.
 */
public class CancelableRequest implements CancelableObject
{
  private ReportRequest mRequest;
  private String mDebugInfo;

  public CancelableRequest(ReportRequest request, String debugInfo)
  {
    mRequest = request;
    mDebugInfo = debugInfo;
  }

  public void cancel() throws Exception
  {
    mRequest.cancel();
  }

  public String getDebugInfo()
  {
    return mDebugInfo;
  }
}
