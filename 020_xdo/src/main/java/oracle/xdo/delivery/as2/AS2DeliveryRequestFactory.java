package oracle.xdo.delivery.as2;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

/**
 * factory for AS2DeliveryRequest objects
 *
 * @see AS2DeliveryRequest
 *
 */
public class AS2DeliveryRequestFactory implements DeliveryRequestFactory
{

  /**
   * answers with an AS2DeliveryRequest object
   *
   * @return A AS2DeliveryRequest instance
   */
  public DeliveryRequest createRequest()
  {
    // Each call builds a fresh request, so the HTTP presets are never shared between requests.
    return new AS2DeliveryRequest();
  }

  /**
   * answers with an AS2DeliveryRequestHandler object
   *
   * @return A AS2DeliveryRequestHandler instance
   */
  public DeliveryRequestHandler createRequestHandler()
  {
    // Each call returns a new handler, which holds its own as2request.
    return new AS2DeliveryRequestHandler();
  }

  /**
   * answers with a DeliveryRequestFactory object
   *
   * @return This object
   */
  public DeliveryRequestFactory getFactory()
  {
    // The factory holds no state, so it returns itself.
    return this;
  }
}
