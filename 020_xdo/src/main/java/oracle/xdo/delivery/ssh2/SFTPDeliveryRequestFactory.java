/*
 * Creates an SFTP request and its handler as a matched pair. That pairing lets a request's
 * progress query cast its handler to SFTPDeliveryRequestHandler.
 */
package oracle.xdo.delivery.ssh2;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

public class SFTPDeliveryRequestFactory implements DeliveryRequestFactory {

    /**
     * Constructor for SFTPDeliveryRequestFactory.
     */
    public SFTPDeliveryRequestFactory() {
        super();
    }

    /**
     * @see oracle.xdo.delivery.DeliveryRequestFactory#createRequest()
     */
    public DeliveryRequest createRequest() {
        return new SFTPDeliveryRequest();
    }

    /**
     * @see oracle.xdo.delivery.DeliveryRequestFactory#createRequestHandler()
     */
    public DeliveryRequestHandler createRequestHandler() {
        // Each call returns a new handler, because a handler keeps the transport and SFTP client
        // of the request it submits in its fields.
        return new SFTPDeliveryRequestHandler();
    }

    /**
     * @see oracle.xdo.delivery.DeliveryRequestFactory#getFactory()
     */
    public DeliveryRequestFactory getFactory() {
        return this;
    }
}
