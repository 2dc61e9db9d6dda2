/*
 * Supplies the external delivery type's objects: each createRequest or createRequestHandler call
 * builds a new instance, and getFactory returns this same factory rather than a new one.
 */
package oracle.xdo.delivery.external;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

public class ExternalDeliveryRequestFactory
    implements DeliveryRequestFactory
{
    public DeliveryRequest createRequest() {
        return new ExternalDeliveryRequest();
    }

    public DeliveryRequestHandler createRequestHandler() {
        return new ExternalDeliveryRequestHandler();
    }

    public DeliveryRequestFactory getFactory() {
        return this;
    }
}
