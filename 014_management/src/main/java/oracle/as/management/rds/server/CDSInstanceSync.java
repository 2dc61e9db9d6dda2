package oracle.as.management.rds.server;

import java.util.Map;

import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.InstanceSyncNotify;
import oracle.eons.MessageNotification;

/**
 * CDS instance sync message handler.
 */
class CDSInstanceSync extends NotificationWorker {
    
    /**
     * Applies a peer's component UID map for one instance to local state, then always relays the
     * notification unchanged to local clients.
     */
    @Override
    public void execute(MessageNotification message)
        throws RDSServerException, RDSMessageException {

        InstanceSyncNotify instanceSyncNotify =
            new InstanceSyncNotify(message);
        String source = message.getSourceInstanceName();
        RdsUtil.logReceiverMessage(instanceSyncNotify, "PeerCDSAgent:" + source,
                                   "CDSAgent");
        // do instance sync locally maintained state
        RDSManager manager = RDSManagerFactory.getInstance();
        String instanceName = instanceSyncNotify.getInstanceName();
        Map<String, String> componentUIDMap =
            instanceSyncNotify.getComponentUIDMap();
        // The change flag returned by instanceSync is not used here; see the comment below.
        manager.instanceSync(instanceName, componentUIDMap);
        // send sync notification to all clients

        // Always forward the sync notification regardless
        // whether the map changed.
        // Because for the first time, if the notification
        // is empty, we still need to notify local clients that
        // the CDS agent is synced
        // The client can use the sync notification to
        // set the availability of the RDS client.
        manager.sendToLocalCdsClients(instanceSyncNotify);
    }
}
