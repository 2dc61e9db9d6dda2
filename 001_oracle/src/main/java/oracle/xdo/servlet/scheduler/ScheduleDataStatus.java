package oracle.xdo.servlet.scheduler;

/**
 * The status a job ends with once the statuses of its outputs and deliveries are rippled up to
 * it, with the detail text that goes with it.
 */
public class ScheduleDataStatus
{
  private char mStatus;
  private String mStatusDetail;

  public ScheduleDataStatus(char status, String statusDetail)
  {
    mStatus = status;
    mStatusDetail = statusDetail;
  }

  public char getStatus()
  {
    return mStatus;
  }

  public String getStatusDetail()
  {
    return mStatusDetail;
  }
}
