package oracle.as.management.rds.client;

/**
 * Represents the use of a service that maps to a callable endpoint on some process
 * from the perspective of an actual service owner and particular service.
 * <p>
 * The <code>release</code> method deregisters the status change callbacks of endpoints
 * where it was originally registered.
 */
public interface RDSServiceProvider extends SSLConfigProperties {
    
    /**
     * Option key, with the two string values below; option values are strings, so booleans are
     * spelled out.
     */
    public static final String OPTION_REGISTER_ACK = "AckStateChange";
    public static final String OPTION_TRUE = "TRUE";
    public static final String OPTION_FALSE = "FALSE";

    /**
     * Gets the current generation number.
     * @return the generation number
     */
    int getCurrentGenerationNumber() throws RDSClientException;

    
    RDSServiceProviderSnapshot getCurrentSnapshot() throws RDSClientException;

    /**
     * Acknowledges a state change from an event that comes with an ackId.
     * @param ackId an ack ID returned from the endpoint.  
     */
    void  acknowledgeStateChange(String ackId);

    /**
     * Deregisters the status change callbacks of the endpoints where they were registered.
     */
    public void release();
  
    /** Accessor for Rds.ClbLocalAffinity property.
     * @return the property value or null if not set.
     */
    Boolean getClbLocalAffinity();
    
    /**
     * Accessor for the Rds.ClbAlgorithm property.
     * @return the property value or null if not set.
     */
    String getClbAlgorithm();

}
