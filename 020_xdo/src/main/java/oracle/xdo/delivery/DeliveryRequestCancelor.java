package oracle.xdo.delivery;

/**
 * A request handler that can cancel a request it has submitted.
 */
public interface DeliveryRequestCancelor
{
  void cancelRequest(DeliveryRequest pRequest) throws DeliveryException;
}
