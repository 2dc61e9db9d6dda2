package oracle.xdo.webservice.v11;

/**
 * A value object of the web services.
 */
public class DeliveryRequest extends oracle.xdo.webservice.v2.scheduler.DeliveryRequest
{

  public DeliveryRequest()
  {
  }
}
