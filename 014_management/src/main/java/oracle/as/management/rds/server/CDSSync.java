package oracle.as.management.rds.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.common.EndpointMerger;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.CompleteSyncNotify;
import oracle.as.management.rds.message.notify.PartialSyncNotify;
import oracle.as.management.rds.message.notify.SyncNotify;
import oracle.eons.MessageNotification;

/**
 * CDS sync message handler.
 */
class CDSSync extends NotificationWorker {
    
    /**
     * Decide if we are dealing with easy sync, which is when
     * the registry notification is empty and
     * there is no component alive event.
     */
    private boolean isEasySync(RDSManager manager, String instanceName,
                               Map<String, String> confirmedComponentMap,
                               Collection<RDSServiceEndpoint> newEndpoints) {
        // A complete sync (non-null instance name) is never easy.
        if (instanceName!=null) {
            return false;
        }
        
        // The sync is not easy if any incoming component already has a confirmed process UID here.
        // Easy means all components are new, or there are none, and no endpoints come with them.
        for (Map.Entry<String, String> entry :
            confirmedComponentMap.entrySet()) {
            String processUID =
                manager.getConfirmedComponentUIDMap().get(entry.getKey());
            if (processUID!=null) {
                return false;
            }
        }
        return (newEndpoints.isEmpty());
    }
    
    /**
     * Perform sync action.
     * @param manager The RDS manager.
     * @param instanceName The instance name from a complete sync notification
     * 
     * @param confirmedComponentMap The updated component UID map. If the value is non-null, we will
     * put this value to the confirmedComponentUIDMap; 
     * otherwise, we will clean up the endpoints associated with the component key.
     * @param newEndpoints List of new endpoints.
     * @return a boolean flag to indicate if we need to send a sync
     * notification to ourselves and local CDS clients.
     * We return false if the sync is empty and we are locally synced.
     */
    public boolean sync(RDSManager manager, String instanceName,
                           Map<String, String> confirmedComponentMap,
                           Collection<RDSServiceEndpoint> newEndpoints) {
        
        // First deal with the easy sync case
        if(isEasySync(manager, instanceName,
                      confirmedComponentMap, newEndpoints)) {
            // update the confirmed component UID map
            manager.getConfirmedComponentUIDMap().
                putAll(confirmedComponentMap);
            // Only the UID map is merged. Clients are notified only if this agent has not synced
            // yet, so repeated empty syncs are silent.
            return !manager.isLocallySynced();
        }
        
        // Full featured sync
        boolean hasChange = true;
        if (instanceName!=null) {
            // For a complete sync, instanceSync reports whether local state changed.
            hasChange =
                manager.instanceSync(instanceName, confirmedComponentMap);
        }
        //it is the sync notification from the CDS Agent
        if (confirmedComponentMap.size()!=0) {
            // update the confirmed component UID map
            manager.getConfirmedComponentUIDMap().
                putAll(confirmedComponentMap);
            // update the endpoint map
            Map<String, RDSServiceEndpoint> discoveryList =
                manager.getDiscoveryEndpointMap();
            // The merge gets the current endpoints, the incoming ones and the incoming component
            // keys. A null result leaves the current map in place, and clients are still notified.
            Map<String, RDSServiceEndpoint> result =
                EndpointMerger.mergeServerEndpointMaps(discoveryList.values(),
                                                       newEndpoints,
                                                       confirmedComponentMap.
                                                               keySet());
            if (result == null) { //no need to update
                return true;
            }
            manager.setDiscoveryEndpointMap(result);
            return true;
        }
        // Reached only with an empty component map. A partial sync always notifies here, because
        // hasChange stays true. A complete sync notifies only if something changed or this agent
        // is not synced yet.
        return hasChange || !manager.isLocallySynced();
    }
    
    @Override
    public void execute(MessageNotification message)
        throws RDSServerException, RDSMessageException {

        RDSManager manager = RDSManagerFactory.getInstance();
        SyncNotify sync = null;
        String instanceName = null;

        // Any type other than "PartialSyncNotify" is handled as a complete sync.
        if (message.getType().equals("PartialSyncNotify")) {
            sync = new PartialSyncNotify(message);
        } else {
            // Complete sync
            sync = new CompleteSyncNotify(message);
            instanceName = ((CompleteSyncNotify) sync).getInstanceName();
        }

        // get the endpoint info and the component UID map from the notify
        // message
        Collection<RDSServiceEndpoint> newEndpoints = sync.getEndpointList();
        Map<String, String> confirmedComponentMap =
            sync.getComponentUIDMap();

        RdsUtil.logReceiverMessage(sync,
                                   message.getSourceAddr().getInstanceName(),
                                   "CDSAgent");
        // forward the message
        if (manager.isLocalMessage(message)) {
            // Peers get the message before it is applied and whatever the suppression check below
            // decides.
            manager.sendToPeerCDSAgents(sync);
        }

        //Perform the sync
        boolean needNotifyLocalClients = 
                sync(manager, instanceName,
                     confirmedComponentMap, newEndpoints);

        if (!needNotifyLocalClients) {
            RDSServerLogger.logger.log(Level.FINEST,
                                       "Ignore sending the empty sync to cds clients.");
            return;
        }

        // get all the cds client
        CDSClientInfoMap clientInfoMap = manager.getCdsClientInfoList();
        Collection<CDSClientInfo> clients = clientInfoMap.getValues();
        Iterator<CDSClientInfo> iter = clients.iterator();
        //send all CDS clients
        while (iter.hasNext()) {
            CDSClientInfo client = iter.next();

            // for each CDS client side, find out all the endpoints that
            // clinet is interested in, and send the interesting endpoint
            // to CDS client
            Collection<RDSServiceEndpoint> interestingEndpoints =
                new ArrayList<RDSServiceEndpoint>();
            // Filtering uses the endpoints carried in this message, not the merged map. A client
            // with no matching endpoint still gets a sync with an empty list, and the component
            // UID map always goes unfiltered.
            Iterator<RDSServiceEndpoint> iterator =
                sync.getEndpointList().iterator();
            while (iterator.hasNext()) {
                RDSServiceEndpoint endpoint = iterator.next();
                if (client.getSubscription().hasInterest(endpoint)) {
                    interestingEndpoints.add(endpoint);
                }
            }

            SyncNotify clientSync = null;

            // Each client gets the same kind of sync as received. Only the complete form carries
            // the instance name.
            if (sync instanceof PartialSyncNotify) {
                clientSync = new PartialSyncNotify(sync.getNotifyId(),
                                                   interestingEndpoints,
                                                   sync.getComponentUIDMap());
            } else {
                clientSync =
                        new CompleteSyncNotify(sync.getNotifyId(), instanceName,
                                               interestingEndpoints,
                                               sync.getComponentUIDMap());
            }

            // send the interesting endpoint to CDS client
            manager.send(clientSync, "Local CDS Client:",
                         client.getLogicalAddress());
        }
    }

}
