/*
 * Adds an instance name to the sync notification carried by SyncNotify. The endpoint list, the
 * component UID map and an optional notify id are handed to SyncNotify. This class only adds
 * element instanceName after the parent's content and reads it back under the same name. validate
 * runs the parent checks before rejecting a null instance name.
 */
package oracle.as.management.rds.message.notify;

import java.util.Collection;
import java.util.Map;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class CompleteSyncNotify extends SyncNotify {

    private String instanceName;

    /**
     * Same as the next constructor, but also forwards a caller-supplied notifyId to SyncNotify.
     */
    public CompleteSyncNotify(String notifyId, String instanceName, Collection<RDSServiceEndpoint> endpointList, Map<String, String> componentUIDMap) {
        super(notifyId, endpointList, componentUIDMap);
        this.instanceName = instanceName;
    }

    public CompleteSyncNotify(String instanceName, Collection<RDSServiceEndpoint> endpointList, Map<String, String> componentUIDMap) {
        super(endpointList, componentUIDMap);
        this.instanceName = instanceName;
    }

    public CompleteSyncNotify(MessageNotification msg) throws RDSMessageException {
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
        // An empty string passes; only null is refused.
        if (instanceName == null) {
            throw new RDSMessageException("empty instanceName in CompleteSyncNotify");
        }
    }
}
