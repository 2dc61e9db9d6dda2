/*
 * Factory for the HTTP delivery channel, pairing HTTPDeliveryRequest with
 * HTTPDeliveryRequestHandler. Each create call returns a new instance, and getFactory returns this
 * factory itself.
 */
package oracle.xdo.delivery.http;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

public class HTTPDeliveryRequestFactory implements DeliveryRequestFactory
{
  public HTTPDeliveryRequestFactory()
  {
  }

  public DeliveryRequest createRequest()
  {
    return new HTTPDeliveryRequest();
  }
  
  public DeliveryRequestHandler createRequestHandler()
  {
    return new HTTPDeliveryRequestHandler();
  }

  public DeliveryRequestFactory getFactory()
  {
    return this;
  }
}
