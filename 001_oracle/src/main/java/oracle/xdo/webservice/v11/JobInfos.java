package oracle.xdo.webservice.v11;

/**
 * A value object of the web services.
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
