package oracle.as.management.rds.client;

/**
 * Asynchronous callback interface for setState() method in RDSClient
 * 
 */
public interface SetStateCallback {
    /**
     * Receives the port that was given to the listener when a response to the setState request
     * arrives.
     */
    public void setStateCompleteEvent(RDSPort port);
}
