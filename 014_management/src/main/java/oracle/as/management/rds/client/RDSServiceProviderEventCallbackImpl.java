/*
 * Implements RDSServiceProviderEventCallback so that add, change and generation events are dropped
 * while acknowledgements are still sent: when an event needs one, the endpoint's ack ID goes back
 * to the service provider. The class is not final, so a subclass can handle some events and keep
 * this acknowledgement behaviour for the rest.
 */
package oracle.as.management.rds.client;

// default callback: ignores events and acknowledges state changes and deletions when requested.
public class RDSServiceProviderEventCallbackImpl  implements RDSServiceProviderEventCallback {

    public RDSServiceProviderEventCallbackImpl() {
       
    }

    @Override
    public void addEvent(RDSServiceProvider serviceProvider, RDSServiceEndpoint endpoint) {
    }

    @Override
    public void changeEvent(RDSServiceProvider serviceProvider, RDSServiceEndpoint endpoint) {
      
    }

    /*
     * Acknowledges the state change if an acknowledgement is needed.
     */
    @Override
    public void stateChangeEvent(RDSServiceProvider serviceProvider, RDSServiceEndpoint endpoint, boolean needAcknowledgement) {
       if (needAcknowledgement) {
            serviceProvider.acknowledgeStateChange(endpoint.getAckId());
       }
    }

    @Override
    public void deleteEvent(RDSServiceProvider serviceProvider, RDSServiceEndpoint endpoint, DeleteEventReason reason, boolean needAcknowledgement) {
        // A deletion is acknowledged through acknowledgeStateChange, the same call as a state
        // change, whatever the delete reason.
        if (needAcknowledgement) {
            serviceProvider.acknowledgeStateChange(endpoint.getAckId());
        }
    }

    @Override
    public void newGenerationEvent(RDSServiceProvider serviceProvider, RDSServiceProviderSnapshot snapshot) {

    }

    @Override
    public void completeGenerationEvent(RDSServiceProvider serviceProvider) {
    }
    
}
