/*
 * Pairs an acknowledger id and a wait time with the endpoint data handled by EndpointNotify. Both
 * values are kept as strings. They are written as elements ackId and waitTime after the parent's
 * content and read back by the same names, so the element names in toBodySegment and
 * fromBodySegment must stay identical.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class AddAckerNotify extends EndpointNotify {

    private String ackId;
    /**
     * Kept as text; this class neither parses nor range-checks it.
     */
    private String waitTime;
    
    public AddAckerNotify(String ackId, String waitTime, RDSServiceEndpointImpl endpoint) {
        super(endpoint);
        this.waitTime = waitTime;
        this.ackId = ackId;
    }
 
    public AddAckerNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

    public final String getWaitTime() {
        return waitTime;
    } 

    public final String getAckId() {
        return ackId;
    }
    
    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        ackId = bs.getElement("ackId").getValue();
        waitTime = bs.getElement("waitTime").getValue();
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("ackId", ackId);
        bs.addNewElement("waitTime", waitTime);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (Validator.isBlankOrNull(ackId)) {
            throw new RDSMessageException("empty ackId in AddAckerNotify");
        }
        // Checked after ackId, so a message missing both values reports only the ackId failure.
        if (Validator.isBlankOrNull(waitTime)) {
            throw new RDSMessageException("empty waitTime in AddAckerNotify");
        }
    }
    
}
