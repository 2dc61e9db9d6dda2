package oracle.xdo.webservice.v2.scheduler;

/**
 * A value object of the web services.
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
