/*
 * Base type for workers that handle incoming notifications, giving them two shared helpers.
 * updateIPMonState clears an endpoint's reachable flag when the manager reports its host
 * unreachable. updateAttributes replaces the properties or services of an endpoint in the
 * discovery endpoint map. It then tells each active CDS client whether the endpoint was added,
 * changed or deleted from that client's point of view, by testing the client's subscription
 * against both the stored and the incoming endpoint.
 */
package oracle.as.management.rds.server;

import java.util.Collection;
import java.util.LinkedList;
import java.util.logging.Level;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.client.RDSServiceProviderEventCallback;
import oracle.as.management.rds.common.IPMONState;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.AddEndpointNotify;
import oracle.as.management.rds.message.notify.ChangeEndpointNotify;
import oracle.as.management.rds.message.notify.DeleteEndpointNotify;
import oracle.as.management.rds.message.notify.RDSNotify;
import oracle.eons.LogicalAddress;
import oracle.eons.MessageNotification;

/**
 * An abstract notification worker.
 * It provides a consistent interface for
 * all worker to proceed worker.
 *
 */
abstract class NotificationWorker
{
        //The main workhorse for the notification worker
        public abstract void execute(MessageNotification messageNotify) throws RDSServerException, RDSMessageException;


        protected void updateIPMonState(RDSServiceEndpoint ep)
        {
	    // Only RDSServiceEndpointImpl carries the reachable flag; other endpoint types are left as
	    // they are.
	    if (ep instanceof RDSServiceEndpointImpl) {

		//If this EP is in the ping state update the state based on its host 
		RDSManager manager = RDSManagerFactory.getInstance();
		// The flag is only turned off here, never back on: a reachable endpoint on a host the
		// manager lists as IP_NOT_REACHABLE becomes unreachable.
		if (((RDSServiceEndpointImpl)ep).isIpmonReachable() && manager.getIPMONStateForHost(ep.getHostname())
		    == IPMONState.IP_NOT_REACHABLE){
			((RDSServiceEndpointImpl)ep).setIpmonReachable(false);
		}
	    }
        }

        
	//update/set attributes to endpoints
	//Re-writes the attributes of the matching endpoint
	//in the default endpoint map
	protected void updateAttributes(RDSServiceEndpointImpl newEndpoint, 
					 boolean isProperty) 
	    throws RDSServerException, RDSMessageException {
	    RDSManager manager = RDSManagerFactory.getInstance();
	    String id = newEndpoint.getId();
	    RDSServiceEndpointImpl oldEndpoint =
		(RDSServiceEndpointImpl)manager.getDiscoveryEndpointMap().get(id);
	    // The endpoint must already be known; an id missing from the discovery map fails with
	    // MAS-6114 before any client is notified.
	    if (oldEndpoint == null) {
		throw new RDSServerException("MAS-6114", id);
	    }
	    // Each list stays null until some client needs that event, so a null list means no send,
	    // and every non-empty list goes out in one send to all its clients.
	    Collection<LogicalAddress> changeList = null;
	    Collection<LogicalAddress> deleteList = null;
	    Collection<LogicalAddress> addList = null;

	    //see who is interested in the new attributes for this endpoint
	    for(CDSClientInfo client : manager.getCdsClientInfoList().getValues()) {
		if (client.isActive()) {
		    // Interest is tested against the stored endpoint before its attributes are overwritten
		    // below; doing the rewrite first would make both tests see the same attributes, and no
		    // add or delete would ever be sent.
		    boolean wasInterested = client.getSubscription().hasInterest(oldEndpoint);
		    boolean isInterested = client.getSubscription().hasInterest(newEndpoint);
		    if (wasInterested) {
			if (isInterested) {
			    //change event
			    RDSServerLogger.logger.log(Level.FINEST, "issue change event to client {0}", 
							       client.getLogicalAddress());
			    if (changeList == null) {
				changeList = new LinkedList<LogicalAddress>();
			    }
			    changeList.add(client.getLogicalAddress());
			}
			else {
			    //interest in only the old service, so delete it
			    RDSServerLogger.logger.log(Level.FINEST, "issue delete event to client {0}", 
						       client.getLogicalAddress());
			    if (deleteList == null) {
				deleteList = new LinkedList<LogicalAddress>();
			    }
			    deleteList.add(client.getLogicalAddress());
			}
		    }
		    else {
			if (isInterested) {
			    //add event
			    RDSServerLogger.logger.log(Level.FINEST, "issue add event to client {0}", 
						       client.getLogicalAddress());
			    if (addList == null) {
				addList = new LinkedList<LogicalAddress>();
			    }
			    addList.add(client.getLogicalAddress());
			}
			else {
			    RDSServerLogger.logger.log(Level.FINEST, "issue no event to client {0}", 
						       client.getLogicalAddress());
			}
		    }
		}
		else {
		    RDSServerLogger.logger.log(Level.FINEST, "client {0} has not join the group yet", 
					       client.getId());
		}
	    }
	
	    //send out the events
	    if (changeList != null) {
		RDSNotify notify = new ChangeEndpointNotify(newEndpoint);
		manager.send(notify, "Local CDS clients: ", changeList);
	    }
	    if (deleteList != null) {
		// The delete reason tells clients whether a property change or a service change made the
		// endpoint fall out of their subscription.
		RDSServiceProviderEventCallback.DeleteEventReason deleteReason = isProperty 
		    ? RDSServiceProviderEventCallback.DeleteEventReason.PROPERTY_DELETED
		    : RDSServiceProviderEventCallback.DeleteEventReason.SERVICE_DELETED;

		RDSNotify notify = new DeleteEndpointNotify(newEndpoint, deleteReason, null, null);
		    manager.send(notify, "Local CDS clients: ", deleteList);
	    }
	    if (addList != null) {
		RDSNotify notify = new AddEndpointNotify(newEndpoint);
		manager.send(notify, "Local CDS clients: ", addList);
	    }
	    

	    //re-write attributes to default endpoint map
	    if (isProperty){
		// Only one part is replaced per call, chosen by isProperty; the version is copied in both
		// cases.
		oldEndpoint.setProperties(newEndpoint.getProperties());
	    }
	    else {
		oldEndpoint.setServices(newEndpoint.getServiceMap());	
	    }
            oldEndpoint.setVersion(newEndpoint.getVersion());
	}

}
