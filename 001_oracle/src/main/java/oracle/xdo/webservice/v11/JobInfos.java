package oracle.xdo.webservice.v11;

/**
 * A bean of the messages of the report web services.
 */
public class JobInfos implements java.io.Serializable
{
  private JobInfo[] listOfJobInfos;

  public JobInfos()
  {
  }

  public JobInfo[] getListOfJobInfos()
  {
    return listOfJobInfos;
  }

  public void setListOfJobInfos(JobInfo[] listOfJobInfos)
  {
    this.listOfJobInfos = listOfJobInfos;
  }
}
