/*
 * Handles an add-endpoint notification by decoding it, logging receipt, forwarding locally
 * originated messages to peer CDS agents, and refreshing the endpoint's IPMon state. It then
 * stores the endpoint in the discovery endpoint map under its id and notifies local CDS clients.
 */
package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.AddEndpointNotify;
import oracle.eons.MessageNotification;

/**
 * This is the message handler for AddEndpointNotify message.
 */
class CDSEndpointAdd extends NotificationWorker{

    /**
     * Executes the notification task.
     * @param message message
     * @throws RDSServerException if an error occurs
     */
    @Override
    public void execute(MessageNotification message) throws RDSServerException, RDSMessageException 
    {
        RDSManager manager = RDSManagerFactory.getInstance();
        AddEndpointNotify notify = new AddEndpointNotify(message);
        RdsUtil.logReceiverMessage(notify,
                message.getSourceAddr().getInstanceName(), "CDSAgent");
        
        // Forwarding happens before the duplicate-id check, so peers receive the notification even
        // when this agent then rejects it.
        if (manager.isLocalMessage(message)) {
            manager.sendToPeerCDSAgents(notify);
        }
        RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl)notify.getEndpoint();
 
        //update the IPMonState
        updateIPMonState(ep);
        String id = ep.getId();
        
        RDSServiceEndpoint oldEndpoint = manager.getDiscoveryEndpointMap().get(id);
        // A duplicate id aborts with MAS-6112, leaving the stored endpoint unchanged and local
        // clients unnotified.
        if (oldEndpoint != null) {
            //endpoint with the same canonical path exists already
            throw new RDSServerException("MAS-6112", id);
        }        
        manager.getDiscoveryEndpointMap().put(ep.getId(), ep);
        // Clients are notified only after the put, so the endpoint is already in the map when they
        // receive it.
        manager.notifyLocalCdsClients(notify);                                 
        RDSServerLogger.logger.log(Level.FINE, "Endpoint added: {0} ", ep.toString());
    }                         
}
