/*
 * Carries one acknowledgement id as an RDS notification. The id is written to a body segment
 * element named ackId after the parent's own content, and read back under the same name. validate
 * runs the parent checks first, then rejects an id that Validator.isBlankOrNull flags.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class AckAckerNotify extends RDSNotify {

    private String ackId;
    
    public AckAckerNotify(String ackId) {        
        this.ackId = ackId;
    }
 
    /**
     * Builds from a received notification through the parent; this constructor does not assign
     * ackId itself.
     */
    public AckAckerNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

    public final String getAckId() {
        return ackId;
    }
    
    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        ackId = bs.getElement("ackId").getValue();
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("ackId", ackId);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (Validator.isBlankOrNull(ackId)) {
            throw new RDSMessageException("empty ackId in AddAckerNotify");
        }
    }
    
}
