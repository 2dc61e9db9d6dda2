/*
 * Supplies the IPP delivery parts. Each create call builds a new IPPDeliveryRequest or
 * IPPDeliveryRequestHandler, and getFactory returns this same instance.
 */
package oracle.xdo.delivery.ipp;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

public class IPPDeliveryRequestFactory implements DeliveryRequestFactory {
    public DeliveryRequest createRequest() {
        return new IPPDeliveryRequest();
    }

    public DeliveryRequestHandler createRequestHandler() {
        return new IPPDeliveryRequestHandler();
    }

    public DeliveryRequestFactory getFactory() {
        return this;
    }
}
