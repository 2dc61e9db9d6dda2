/*
 * Carries a cleanup notice for one component UID. The UID is written as element componentUID after
 * the parent's content and read back under that name.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class ComponentCleanupNotify extends RDSNotify {

    private String componentUID;

    public ComponentCleanupNotify(String componentUID) {
        this.componentUID = componentUID;
    }

    /**
     * Forwards an explicit notifyId to RDSNotify; the one-argument constructor leaves that to the
     * parent's no-argument constructor.
     */
    public ComponentCleanupNotify(String notifyId, String componentUID) {
        super(notifyId);
        this.componentUID = componentUID;
    }

    /**
     * Builds from a received notification through the parent; componentUID is not assigned here.
     */
    public ComponentCleanupNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

    public String getComponentUID() {
        return componentUID;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        componentUID = bs.getElement("componentUID").getValue();
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("componentUID", componentUID);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        // Null is the only value rejected; an empty UID is still accepted.
        if (componentUID == null) {
            throw new RDSMessageException("empty componentUID in ComponentCleanupNotify");
        }
    }
}
