/*
 * Has no fields of its own; the endpoint carried by EndpointNotify is its whole content, and its
 * class is the only thing marking this kind of change.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.MessageNotification;

public class ChangeEndpointNotify extends EndpointNotify {

    public ChangeEndpointNotify(RDSServiceEndpointImpl endpoint) {
        super(endpoint);
    }

    public ChangeEndpointNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

}
