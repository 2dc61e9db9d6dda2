/*
 * Adds nothing to EndpointNotify, so the endpoint is written, read and validated by the parent
 * alone; receivers tell this notification apart only by its class.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.MessageNotification;

public class ChangeEndpointByServiceNotify extends EndpointNotify {

    public ChangeEndpointByServiceNotify(RDSServiceEndpointImpl endpoint) {
        super(endpoint);
    }

    public ChangeEndpointByServiceNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

}
