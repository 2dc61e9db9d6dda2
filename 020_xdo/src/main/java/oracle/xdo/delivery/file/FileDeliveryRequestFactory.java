/*
 * Supplies the file delivery type's objects: each createRequest or createRequestHandler call
 * builds a new instance, and getFactory returns this same factory.
 */
package oracle.xdo.delivery.file;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

public class FileDeliveryRequestFactory
    implements DeliveryRequestFactory
{
    public DeliveryRequest createRequest() {
        return new FileDeliveryRequest();
    }

    public DeliveryRequestHandler createRequestHandler() {
        return new FileDeliveryRequestHandler();
    }

    public DeliveryRequestFactory getFactory() {
        return this;
    }
}
