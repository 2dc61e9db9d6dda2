package oracle.xdo.webservice.scheduler;

/**
 * A bean of the messages of the report web services.
 */
public class JobOutputDeliverysList implements java.io.Serializable
{
  private JobOutputDelivery[] jobOutputDeliveryList;

  public JobOutputDeliverysList()
  {
  }

  public JobOutputDelivery[] getJobOutputDeliveryList()
  {
    return jobOutputDeliveryList;
  }

  public void setJobOutputDeliveryList(JobOutputDelivery[] jobOutputDeliveryList)
  {
    this.jobOutputDeliveryList = jobOutputDeliveryList;
  }
}
