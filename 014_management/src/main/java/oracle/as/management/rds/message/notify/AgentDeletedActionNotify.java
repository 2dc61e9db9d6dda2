/*
 * Announces an agent deletion action carrying one instance name. The name is stored in element
 * instanceName after the parent's content and read back under the same name.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class AgentDeletedActionNotify extends RDSNotify {

    private String instanceName;

    public AgentDeletedActionNotify(String instanceName) {
        this.instanceName = instanceName;
    }

    /**
     * Builds from a received notification through the parent; instanceName is not assigned in this
     * constructor.
     */
    public AgentDeletedActionNotify(MessageNotification msg) throws RDSMessageException {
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
        // Only null is rejected here; an empty or blank name passes, unlike the isBlankOrNull
        // checks used by the acker notifications.
        if (instanceName == null) {
            throw new RDSMessageException("empty instanceName in AgentDeletedActionNotify");
        }
    }
}
