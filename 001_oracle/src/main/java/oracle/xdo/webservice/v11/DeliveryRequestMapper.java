package oracle.xdo.webservice.v11;

/**
 * Hands a delivery request of the v11 service to the scheduling service, which takes the v2
 * request: the v11 request is one.
 */
public class DeliveryRequestMapper
{
  public oracle.xdo.webservice.v2.scheduler.DeliveryRequest getDeliveryRequest(DeliveryRequest request)
  {
    return request;
  }
}
