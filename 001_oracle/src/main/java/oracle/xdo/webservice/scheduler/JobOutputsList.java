package oracle.xdo.webservice.scheduler;

/**
 * A bean of the messages of the report web services.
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
