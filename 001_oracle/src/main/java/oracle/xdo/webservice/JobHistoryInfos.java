package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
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
