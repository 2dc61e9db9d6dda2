package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class JobStatusInfos implements java.io.Serializable
{
  private JobStatus[] listOfJobStatusInfos;

  public JobStatusInfos()
  {
  }

  public JobStatus[] getListOfJobStatusInfos()
  {
    return listOfJobStatusInfos;
  }

  public void setListOfJobStatusInfos(JobStatus[] listOfJobStatusInfos)
  {
    this.listOfJobStatusInfos = listOfJobStatusInfos;
  }
}
