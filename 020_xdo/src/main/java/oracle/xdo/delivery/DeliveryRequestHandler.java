package oracle.xdo.delivery;

/**
 * Sends a request of one channel to its server. The document stands in the
 * request's "CONTENT:InputStream" property while submitRequest runs.
 */
public interface DeliveryRequestHandler
{
  void submitRequest(DeliveryRequest pRequest) throws DeliveryException;

  void updateRequestStatus(DeliveryRequest pRequest) throws DeliveryException;
}
