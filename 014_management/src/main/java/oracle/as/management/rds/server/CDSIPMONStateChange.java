/*
 * Applies a reachability change for one host, or a reset for all hosts, to the endpoints in the
 * RDS manager's discovery map, and tells local CDS clients about endpoints that become visible or
 * hidden as a result. A host name of "*" clears the stored per-host states and makes every hidden
 * endpoint visible again. For a named host, the stored state is compared with the new one, and
 * that host's endpoints are touched only when the two differ. Each endpoint's reachable flag makes
 * sure a client gets one delete or add per transition rather than repeats.
 */
package oracle.as.management.rds.server;

import java.util.Collection;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.client.RDSServiceProviderEventCallback;
import oracle.as.management.rds.common.IPMONState;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.AddEndpointNotify;
import oracle.as.management.rds.message.notify.DeleteEndpointNotify;
import oracle.as.management.rds.message.notify.IPMONStateChangeNotify;
import oracle.eons.MessageNotification;

/**
 * CDS IPMON state change message handler.
 * 
 */
class CDSIPMONStateChange extends NotificationWorker {

    /**
     * Handle IPMON state change notification.
     */
    @Override
    public void execute(MessageNotification message)
        throws RDSServerException, RDSMessageException {

        RDSManager rdsManager = RDSManagerFactory.getInstance();
        final IPMONStateChangeNotify notify =
                new IPMONStateChangeNotify(message);
        // get the IPMON state from notify message.
        IPMONState newHostState = notify.getIPMONState();
        // get all current registered endpoints.
        Collection<RDSServiceEndpoint> endpoints =
                rdsManager.getDiscoveryEndpointMap().values();
        // get the host name
        String hostname = notify.getHostname();
        //Check whether it is clear IPMON state.For clear state,reset state map
        // and make all endpoints access.
        if (hostname.equals("*")) {
            // Only the per-host state map is reset here; the endpoints keep their own flags, so
            // the loop below must restore each one.
            rdsManager.clearIPMONHostState();
            for (RDSServiceEndpoint endpoint : endpoints) {
                RDSServiceEndpointImpl ep =
                    (RDSServiceEndpointImpl) endpoint;
                // Endpoints that are already reachable get no add notice, so clients see no
                // duplicate adds after a reset.
                if (!ep.isIpmonReachable()) {
                    ep.setIpmonReachable(true);
                    AddEndpointNotify addNotify =
                        new AddEndpointNotify(ep);
                    rdsManager.notifyLocalCdsClients(addNotify);
                }
            }
        } else {
            IPMONState oldState =
                rdsManager.getIPMONStateForHost(hostname);
            // When the stored state equals the new one, nothing is sent, so a repeated identical
            // notice has no effect.
            if (newHostState != oldState) {
                rdsManager.setIPMONStateForHost(hostname,
                                                          newHostState);
                for (RDSServiceEndpoint endpoint : endpoints) {
                    // Endpoints are matched by exact equality of the host name string.
                    if (hostname.equals(endpoint.getHostname())) {
                        RDSServiceEndpointImpl ep =
                            (RDSServiceEndpointImpl) endpoint;
                        //ip not reachable.
                        if (newHostState ==
                            IPMONState.IP_NOT_REACHABLE) {
                            //if originally alive,then endpoint delete first.
                            if (ep.isIpmonReachable()) {
                                // The endpoint stays in the discovery map. Clients are only told
                                // it is gone, with IP_UNREACHABLE as the reason and null for the
                                // last two arguments.
                                DeleteEndpointNotify deleteEndpointNotify =
                                    new DeleteEndpointNotify(ep,
                                                             RDSServiceProviderEventCallback.DeleteEventReason.IP_UNREACHABLE,
                                                             null,
                                                             null);
                                // Clients are notified before the flag is cleared. A later
                                // unreachable notice finds the flag false and sends no second
                                // delete.
                                rdsManager.notifyLocalCdsClients(deleteEndpointNotify);
                                //set endpoints not accessable.
                                ep.setIpmonReachable(false);
                            }
                            //ip reachable,add endpoints.
                        } else {
                           // Every state other than IP_NOT_REACHABLE counts as reachable. An
                           // endpoint that was already reachable gets no add notice.
                           if (!ep.isIpmonReachable()) {
                                AddEndpointNotify addNotify =
                                    new AddEndpointNotify(ep);
                                ep.setIpmonReachable(true);
                                rdsManager.notifyLocalCdsClients(addNotify);
                            }
                        }
                    }
                }
            }
        }
    }
}
