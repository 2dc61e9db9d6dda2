/*
 * Creates the printer request and its handler as a matching pair. Each call returns a new object,
 * and the factory keeps no state of its own.
 */
package oracle.xdo.delivery.printer;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

/**
 * <p>
 * Delivery request factory for Printer. 
 * </p>
 */

public class PrinterDeliveryRequestFactory  implements DeliveryRequestFactory {
  public PrinterDeliveryRequestFactory() {
  }
    
  /**
   * {@inheritDoc}
   * 
   * @return PrinterDeliveryRequest
   */
  public DeliveryRequest createRequest() {
      return new PrinterDeliveryRequest();
  }
    
  /**
   * {@inheritDoc}
   * 
   * @return PrinterDeliveryRequestHandler
   */
  public DeliveryRequestHandler createRequestHandler() {
    return new PrinterDeliveryRequestHandler();
  }
    
  /**
   * Returns this instance, since the factory holds no state.
   */
  public DeliveryRequestFactory getFactory() {
    return this;
  }

}
