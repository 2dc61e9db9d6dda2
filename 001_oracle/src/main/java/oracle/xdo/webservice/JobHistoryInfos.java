package oracle.xdo.webservice;

/**
 * A value object of the web services.
 */
public class JobHistoryInfos implements java.io.Serializable
{
  private JobHistoryInfo[] listOfJobHistoryInfos;

  public JobHistoryInfos()
  {
  }

  public JobHistoryInfo[] getListOfJobHistoryInfos()
  {
    return listOfJobHistoryInfos;
  }

  public void setListOfJobHistoryInfos(JobHistoryInfo[] listOfJobHistoryInfos)
  {
    this.listOfJobHistoryInfos = listOfJobHistoryInfos;
  }
}
