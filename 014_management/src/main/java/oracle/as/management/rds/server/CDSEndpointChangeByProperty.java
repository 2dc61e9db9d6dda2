package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.ChangeEndpointByPropertyNotify;
import oracle.as.management.rds.message.notify.EndpointNotify;
import oracle.eons.MessageNotification;

/**
 * This class is a message handler that processes ChangeEndpointByPropertyNotify message.
 *
 */
class  CDSEndpointChangeByProperty extends NotificationWorker {  
    
    /**
     * Executes the notification.
     * @param message message
     * @throws RDSServerException if an error occurs
     */
    @Override
    public void execute(MessageNotification message) throws RDSServerException, RDSMessageException {
        EndpointNotify notify = new ChangeEndpointByPropertyNotify(message);

        RdsUtil.logReceiverMessage(notify,
                message.getSourceAddr().getInstanceName(),
                "CDSAgent");
        RDSManager manager = RDSManagerFactory.getInstance();
        // Only locally originated messages go to peer agents. Copies received from peers are
        // handled here but not forwarded.
        if (manager.isLocalMessage(message)) {
            manager.sendToPeerCDSAgents(notify);
        }
        // The notification carries the endpoint whose properties changed.
        RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl)notify.getEndpoint();
        //update the IPMonState
        updateIPMonState(ep);
        // IPMon state is refreshed first, so clients matched during the update see the current
        // reachability.
        updateAttributes(ep, true);  // update only properties
        RDSServerLogger.logger.log(Level.FINE, "Endpoint properties changed: {0}", ep.toString());
     }
}
