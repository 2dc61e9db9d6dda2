/*
 * A SyncNotify subtype that adds no fields. Its constructors only forward to SyncNotify, including
 * one that takes a single component UID and process UID. Its body segment methods simply call the
 * parent, so the wire format is exactly SyncNotify's.
 */
package oracle.as.management.rds.message.notify;

import java.util.Collection;
import java.util.Map;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class PartialSyncNotify extends SyncNotify {

    public PartialSyncNotify(Collection<RDSServiceEndpoint> endpointList, Map<String, String> componentUIDMap) {
        super(endpointList, componentUIDMap);
    }

    public PartialSyncNotify(String notifyId, Collection<RDSServiceEndpoint> endpointList, Map<String, String> componentUIDMap) {
        super(notifyId, endpointList, componentUIDMap);
    }

    /**
     * Takes one component UID and one process UID instead of a map; SyncNotify decides how they
     * are stored.
     */
    public PartialSyncNotify(Collection<RDSServiceEndpoint> endpointList, String componentUID, String processUID) {
        super(endpointList, componentUID, processUID);
    }

    public PartialSyncNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
    }
}
