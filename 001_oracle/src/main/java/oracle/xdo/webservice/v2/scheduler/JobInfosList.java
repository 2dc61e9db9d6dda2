package oracle.xdo.webservice.v2.scheduler;

/**
 * A value object of the web services.
 */
public class JobInfosList implements java.io.Serializable
{
  private JobInfo[] jobInfoList;

  public JobInfosList()
  {
  }

  public JobInfo[] getJobInfoList()
  {
    return jobInfoList;
  }

  public void setJobInfoList(JobInfo[] jobInfoList)
  {
    this.jobInfoList = jobInfoList;
  }
}
