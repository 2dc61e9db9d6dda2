/*
 * Carries a cleanup notice for one instance name. The name is written as element instanceName
 * after the parent's content and read back under the same name.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class InstanceCleanupNotify extends RDSNotify {

    private String instanceName;

    public InstanceCleanupNotify(String instanceName) {
        this.instanceName = instanceName;
    }

    /**
     * Passes the caller's notifyId to RDSNotify; the single-argument form leaves the parent to its
     * no-argument constructor.
     */
    public InstanceCleanupNotify(String notifyId, String instanceName) {
        super(notifyId);
        this.instanceName = instanceName;
    }

    /**
     * Builds from a received notification through the parent; instanceName is not assigned in this
     * constructor.
     */
    public InstanceCleanupNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

    public String getInstanceName() {
        return instanceName;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        instanceName = bs.getElement("instanceName").getValue();
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("instanceName", instanceName);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        // Rejects null only; an empty name still validates.
        if (instanceName == null) {
            throw new RDSMessageException("empty instanceName in InstanceCleanupNotify");
        }
    }
}
