package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.DeleteEndpointNotify;
import oracle.eons.MessageNotification;

/**
 * CDS endpoint delete message handler.
 */
class CDSEndpointDelete extends NotificationWorker {
    
    /**
     * Handle endpoint delete notification.
     */
    @Override
    public void execute(MessageNotification message)
        throws RDSServerException, RDSMessageException {

        RDSManager manager = RDSManagerFactory.getInstance();
        final DeleteEndpointNotify notify = new DeleteEndpointNotify(message);
        String instanceName = message.getSourceAddr().getInstanceName();
        RdsUtil.logReceiverMessage(notify, instanceName, "CDSAgent");

        // forward the delete endpoint message to other CDS agents
        if (manager.isLocalMessage(message)) {
            // Forwarding happens before the local lookup, so peers get the delete even when this
            // agent does not know the id and throws MAS-6113 below.
            manager.sendToPeerCDSAgents(notify);
        }
        // remove it from the discovery endpoint list
        RDSServiceEndpoint ep = notify.getEndpoint();
        updateIPMonState(ep);
        String id = notify.getId();
        RDSServiceEndpoint oldEndpoint =
                manager.getDiscoveryEndpointMap().remove(id);
        if (oldEndpoint == null) {
            // An unknown id stops here: local clients are never notified, but the peer forward
            // above has already gone out.
            throw new RDSServerException("MAS-6113", id);
        }
        // notify all the client who has interest in this endpoint
        manager.notifyLocalCdsClients(notify);
        RDSServerLogger.logger.log(Level.FINE, "Endpoint {0} removed", id);
    }
}
