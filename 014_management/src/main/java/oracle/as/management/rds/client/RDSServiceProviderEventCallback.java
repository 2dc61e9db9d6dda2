package oracle.as.management.rds.client;

/**
 * This callback is invoked on attribute change events (add, change and delete)
 * of particular providers and endpoints which affect a ServiceProvider object.
 */
public interface RDSServiceProviderEventCallback {
    /**
     * One reason accompanies each endpoint deletion event.
     */
    static enum DeleteEventReason {   
        // reason given with each endpoint deletion
        NOT_READY,
        PROCESS_DIED, PORT_RELEASED, 
        PROPERTY_DELETED, SERVICE_DELETED,
        IP_UNREACHABLE;
    }
        
     void addEvent(RDSServiceProvider serviceProvider, RDSServiceEndpoint endpoint);
     void changeEvent(RDSServiceProvider serviceProvider, RDSServiceEndpoint endpoint);
     /**
      * When needAcknowledgement is true, the default implementation answers with
      * acknowledgeStateChange and the endpoint's ack id. deleteEvent is handled the same way.
      */
     void stateChangeEvent(RDSServiceProvider serviceProvider, RDSServiceEndpoint endpoint, boolean needAcknowledgement);
     void deleteEvent(RDSServiceProvider serviceProvider, RDSServiceEndpoint endpoint, DeleteEventReason reason, boolean needAcknowledgement);
    
     void newGenerationEvent(RDSServiceProvider serviceProvider, RDSServiceProviderSnapshot snapshot);
     
     /**
      * Signalled after newGenerationEvent, once the generation given by the snapshot is complete.
      */
     void completeGenerationEvent(RDSServiceProvider serviceProvider);
}
