/*
 * Builds the local delivery pair: each create call returns a new LocalDeliveryRequest, or a new
 * LocalDeliveryRequestHandler that writes the request's content to a file, and getFactory returns
 * this factory.
 */
package oracle.xdo.delivery.local;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

public class LocalDeliveryRequestFactory implements DeliveryRequestFactory {

  public LocalDeliveryRequestFactory() {
    super();
  }

  public DeliveryRequest createRequest() {
    return new LocalDeliveryRequest();
  }

  public DeliveryRequestHandler createRequestHandler() {
    return new LocalDeliveryRequestHandler();
  }

  public DeliveryRequestFactory getFactory() {
    return this;
  }

}
