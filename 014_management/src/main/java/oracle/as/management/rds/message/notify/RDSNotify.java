/*
 * Base for notifications that travel as ONS message notifications, carrying a notify id as the
 * "notify-id" element of a single segment named "BodySegment". toMessageNotification creates the
 * body block, lets the toBodySegment override chain fill the segment, validates, and then wraps
 * the block with getType() as the notification type. fromMessageNotification runs the reverse
 * path, reading through fromBodySegment and then validating. Subclasses extend fromBodySegment,
 * toBodySegment and validate, and call super first.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSNotifyMessage;
import oracle.eons.BodyBlock;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;
import oracle.eons.ONSFactory;

public abstract class RDSNotify implements RDSNotifyMessage {

    private String notifyId;

    public RDSNotify() {
        // The default id comes from the clock through generateNotifyId, not from a counter.
        notifyId = generateNotifyId();
    }

    public RDSNotify(String notifyId) {
        this.notifyId = notifyId;
    }

    public RDSNotify(MessageNotification msg) throws RDSMessageException {
        // Every field is filled by the fromBodySegment override chain, and then validate runs, so
        // an invalid message makes this constructor throw.
        fromMessageNotification(msg);
    }

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public String getType() {
        // The notification type is the runtime class's simple name, for example
        // "StateChangeEndpointNotify", so renaming a subclass changes the type sent.
        return getClass().getSimpleName();
    }
    
    public void fromMessageNotification(MessageNotification notify) throws RDSMessageException {
        BodyBlock bb = notify.getBodyBlock();
        BodySegment bs = bb.getSegment("BodySegment");
        fromBodySegment(bs);
        // Checks run after reading, so a required value that the segment lacks is reported as an
        // RDSMessageException.
        validate();        
    }

    public MessageNotification toMessageNotification() throws RDSMessageException {
        BodyBlock bb = ONSFactory.createBodyBlock();
        BodySegment bs = bb.addNewSegment("BodySegment");
        toBodySegment(bs);
        // Validation follows serialization; if it throws, the filled block is dropped and no
        // notification is created.
        validate();        
        MessageNotification message = ONSFactory.createNotification(getType(), bb);
        return message;
    }
    
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        // Overwrites any id set by a constructor.
        notifyId = bs.getElement("notify-id").getValue();
    }

    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        bs.addNewElement("notify-id", getNotifyId());
    }

    public void validate() throws RDSMessageException {
        if (notifyId == null) {
            throw new RDSMessageException("empty notifyId in RDSNotify");
        }
    }
    
    private String generateNotifyId() {
        // The id is the millisecond clock in lowercase hex; for example, 255000 ms gives "3e418".
        String id = Long.toHexString(System.currentTimeMillis());
        return id;
    }

    @Override
    public String toString() {
        // Renders only the body segment and skips validate, so incomplete objects can still be
        // printed; a serialization failure returns the exception text instead.
        BodyBlock bb = ONSFactory.createBodyBlock();
        BodySegment bs = bb.addNewSegment("BodySegment");
        try {
            toBodySegment(bs);
        } catch (RDSMessageException e) {
            return e.toString();
        }

        return bs.toString();
    }
    
}
