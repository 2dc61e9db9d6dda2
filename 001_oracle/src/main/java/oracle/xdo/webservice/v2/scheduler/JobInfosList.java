package oracle.xdo.webservice.v2.scheduler;

/**
 * A bean of the messages of the report web services.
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
