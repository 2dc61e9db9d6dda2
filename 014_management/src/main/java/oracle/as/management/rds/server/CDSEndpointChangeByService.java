package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.ChangeEndpointByServiceNotify;
import oracle.as.management.rds.message.notify.EndpointNotify;
import oracle.eons.MessageNotification;

/**
 * This class is a message handler that processes a ChangeEndpointByServiceNotify
 * message.
 *
 */
class  CDSEndpointChangeByService  extends NotificationWorker {  

    /**
     * This method executes handling logic.
     * @param message message
     * @throws RDSServerException if an error occurs
     */
    @Override
    public void execute(MessageNotification message) throws RDSServerException, RDSMessageException 
    {

        
        EndpointNotify notify = new ChangeEndpointByServiceNotify(message);
        RdsUtil.logReceiverMessage(notify,
                message.getSourceAddr().getInstanceName(),
                "CDSAgent");
        RDSManager manager = RDSManagerFactory.getInstance(); 
        // Only locally originated messages go to peer agents. Copies received from peers are
        // handled here but not forwarded.
        if (manager.isLocalMessage(message)) {
            manager.sendToPeerCDSAgents(notify);
        }
        
        // The notification carries the endpoint whose services changed.
        RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl)notify.getEndpoint();
        //update the IPMonState
        updateIPMonState(ep);
        // IPMon state is refreshed first, so clients matched during the update see the current
        // reachability.
        updateAttributes(ep, false);  // update only services
        RDSServerLogger.logger.log(Level.FINE, "Endpoint services changed: {0}", ep.toString());
    }       
}
