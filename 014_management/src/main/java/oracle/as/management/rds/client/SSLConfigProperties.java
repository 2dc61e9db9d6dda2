package oracle.as.management.rds.client;

import java.util.Map;

/**
 * Retrieve options for secure communications between the client and the
 * Location Service
 * 
 */
public interface SSLConfigProperties 
{
    /**
     * Check to see if the SSL options are enabled
     * @return true if we run in SSL mode or false otherwise
     */
    public boolean isSSLOn();

    /**
     * Find all the possible SSL versions that we can work with.
     * This can look like: SSLv3, TLSv1.  Other values are possible
     * @return the SSL versions that we can work with
     */
    public String[] getSSLVersion();
    
    /**
     * Find all the cipher suites that we can work with
     * @return the list of cipher suites we can chose from
     */
    public String[] getCipherSuites();
    
    /**
     * retrieve the client authentication type, that is, whether the client
     * needs some credentials or not
     * @return the authentication type
     */
    public String getAuthType();
    
    /**
     * Find the wallet location, it contains client private key
     * @return the wallet location
     */
    public String getWallet();

    /**
     * Find the shared keystore location, it contains service public key
     * @return the trust store location
     */
    public String getKeyStore();
    
    /**
     * Find the default trustStore
     * @return the trustStore location or null
     */
    public String getTrustStore();
    
    /**
     * retrieve a name-value pair map of SSL-related directives as they appear
     * in the configuration file
     * @return a non-null set of directives
     */
    public Map<String,String> getSSLDirectives();
}
