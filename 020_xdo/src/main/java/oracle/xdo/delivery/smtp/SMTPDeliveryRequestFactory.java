package oracle.xdo.delivery.smtp;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

/**
 * The SMTP implementation of the <tt>DeliveryRequestFactory</tt> interface
 */
public class SMTPDeliveryRequestFactory
  implements DeliveryRequestFactory
{

  /* 
   * @return DeliveryRequestFactory
   * 
   * @see oracle.xdo.delivery.DeliveryRequestFactory#getFactory()
   */
  public DeliveryRequestFactory getFactory()
  {
    // The factory serves as its own provider, so no separate instance is created.
    return this;
  }

  /* 
   * Creates a new <tt>SMTPDeliveryRequest</tt> object
   * @return DeliveryRequest
   * 
   * @see oracle.xdo.delivery.DeliveryRequestFactory#createRequest()
   */
  public DeliveryRequest createRequest()
  {
    // Each call returns a fresh request carrying the constructor defaults.
    return new SMTPDeliveryRequest();
  }

  /* 
   * Creates the <tt>SMTPDeliveryRequestHandler</tt> that will process the <tt>SMTPDeliveryRequest</tt>
   * @return DeliveryRequestHandler
   * 
   * @see oracle.xdo.delivery.DeliveryRequestFactory#createRequestHandler()
   */
  public DeliveryRequestHandler createRequestHandler()
  {
    // Each call returns a new handler, so this factory shares no handler state between requests.
    return new SMTPDeliveryRequestHandler();
  }

}
