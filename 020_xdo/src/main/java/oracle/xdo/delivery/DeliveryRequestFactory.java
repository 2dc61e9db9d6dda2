package oracle.xdo.delivery;

/**
 * Creates the requests and handlers of one channel. DeliveryManager keeps one
 * instance per registered request type.
 */
public interface DeliveryRequestFactory
{
  DeliveryRequest createRequest();

  DeliveryRequestHandler createRequestHandler();

  DeliveryRequestFactory getFactory();
}
