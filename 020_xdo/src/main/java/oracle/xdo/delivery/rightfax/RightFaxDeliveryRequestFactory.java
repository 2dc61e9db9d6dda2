/*
 * Supplies the RightFax channel's parts: each create call makes a new request or handler, and
 * getFactory returns this factory.
 */
package oracle.xdo.delivery.rightfax;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

public class RightFaxDeliveryRequestFactory implements DeliveryRequestFactory
{
  public DeliveryRequest createRequest()
  {
    return new RightFaxDeliveryRequest();
  }

  public DeliveryRequestHandler createRequestHandler()
  {
    return new RightFaxDeliveryRequestHandler();
  }

  public DeliveryRequestFactory getFactory()
  {
    return this;
  }
}
