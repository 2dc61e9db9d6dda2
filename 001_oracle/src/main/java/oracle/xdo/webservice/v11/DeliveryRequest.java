package oracle.xdo.webservice.v11;

/**
 * A bean of the messages of the report web services.
 */
public class DeliveryRequest extends oracle.xdo.webservice.v2.scheduler.DeliveryRequest
{

  public DeliveryRequest()
  {
  }
}
