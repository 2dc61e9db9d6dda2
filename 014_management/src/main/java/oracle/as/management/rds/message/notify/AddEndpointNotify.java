/*
 * Declares no fields, so its body segment holds exactly what EndpointNotify writes for the
 * endpoint, and only the class tells it apart.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.MessageNotification;

public class AddEndpointNotify extends EndpointNotify {

    public AddEndpointNotify(RDSServiceEndpointImpl endpoint) {
        super(endpoint);
    }

    public AddEndpointNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

}
