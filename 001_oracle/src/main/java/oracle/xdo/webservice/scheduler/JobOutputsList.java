package oracle.xdo.webservice.scheduler;

/**
 * A value object of the web services.
 */
public class JobOutputsList implements java.io.Serializable
{
  private JobOutput[] jobOutputList;

  public JobOutputsList()
  {
  }

  public JobOutput[] getJobOutputList()
  {
    return jobOutputList;
  }

  public void setJobOutputList(JobOutput[] jobOutputList)
  {
    this.jobOutputList = jobOutputList;
  }
}
