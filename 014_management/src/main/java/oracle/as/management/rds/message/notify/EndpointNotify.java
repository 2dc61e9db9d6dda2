/*
 * Abstract base for notifications about one service endpoint. The endpoint goes into a nested
 * segment named Endpoint, after the parent's content in both directions. It is written by the
 * endpoint's own toBodySegment and rebuilt by constructing RDSServiceEndpointImpl from that
 * segment. validate delegates to the endpoint, so the endpoint must be non-null.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

abstract public class EndpointNotify extends RDSNotify {

    protected RDSServiceEndpointImpl endpoint;
    
    public EndpointNotify(RDSServiceEndpointImpl endpoint) {
        this.endpoint = endpoint;
    }
 
    public EndpointNotify(MessageNotification msg) throws RDSMessageException  {
        super(msg);
    }

    /**
     * Returns the implementation through the RDSServiceEndpoint interface type.
     */
    public RDSServiceEndpoint getEndpoint() {
        return endpoint;
    }
    
    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        BodySegment epbs = bs.getSegment("Endpoint");
        endpoint = new RDSServiceEndpointImpl(epbs);
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        BodySegment epbs = bs.addNewSegment("Endpoint");
        endpoint.toBodySegment(epbs);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        endpoint.validate();
    }    
}
