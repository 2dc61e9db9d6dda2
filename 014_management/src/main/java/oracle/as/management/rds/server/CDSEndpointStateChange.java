package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.StateChangeEndpointNotify;
import oracle.eons.MessageNotification;

/**
 * CDS endpoint state change message handler.
 */
class CDSEndpointStateChange extends NotificationWorker {

    /**
     * Handle endpoint state change notification.
     */
    @Override
    public void execute(MessageNotification message)
        throws RDSServerException, RDSMessageException {

        RDSManager manager = RDSManagerFactory.getInstance();
        final StateChangeEndpointNotify notify =
                new StateChangeEndpointNotify(message);
        String instanceName = message.getSourceAddr().getInstanceName();
        RdsUtil.logReceiverMessage(notify, instanceName, "CDSAgent");
        // forward the state change endpoint message to other CDS agents
        if (manager.isLocalMessage(message)) {
            // Forwarding comes before the lookup, so peers get the state change even when this
            // agent does not know the id and throws MAS-6114 below.
            manager.sendToPeerCDSAgents(notify);
        }
        // update its state in the discovery endpoint list
        RDSServiceEndpoint ep = notify.getEndpoint();
        updateIPMonState(ep);
        String id = notify.getId();
        RDSServiceEndpoint oldEndpoint = manager.getDiscoveryEndpoint(id);
        if (oldEndpoint == null) {
            // An unknown id stops here, before any local client is notified.
            throw new RDSServerException("MAS-6114", id);
        }
        ((RDSServiceEndpointImpl) oldEndpoint).setState(notify.getState());
        // notify all local clients who are interested in this endpoint
        manager.notifyLocalCdsClients(notify);
        RDSServerLogger.logger.log(Level.FINE,
            "Endpoint {0} state changed to {1}", new Object[]{id,
                                                              notify.getState().toString()});
    }
}
