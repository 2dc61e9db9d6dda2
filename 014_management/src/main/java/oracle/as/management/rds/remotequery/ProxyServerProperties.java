package oracle.as.management.rds.remotequery;

/**
 * <code>ProxyServerProperties</code> defines the properties for the RDSProxy server (CDSProxy),
 * used by remote document retrieval API.
 */
@Deprecated
public interface ProxyServerProperties {
    
    /**
     * Returns the host for the CDSProxy server.
     * 
     * @return the host
     */
    public String getHost();
    
    
    /**
     * Returns the port for the CDSProxy server.
     * 
     * @return the port
     */
    public int getPort();
    
    
    /**
     * Returns the credential key for the CDSProxy server.
     * 
     * @return the credential key
     */
    public String getCredentialKey();
    
}
