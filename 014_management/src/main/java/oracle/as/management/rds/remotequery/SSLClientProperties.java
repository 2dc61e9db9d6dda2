package oracle.as.management.rds.remotequery;

import java.util.Map;

import oracle.as.management.rds.client.SSLConfigProperties;

/**
 * Interface defining the SSL client properties.
 */
@Deprecated
public interface SSLClientProperties extends SSLConfigProperties
{
    /**
     * Returns whether SSL is used.
     *
     * @return {@code true} if SSL is used.
     */
    @Deprecated
    public boolean isSSLOn();

    /**
     * Gets the supported SSL protocol versions for the target.
     *
     * @return the supported SSL protocol versions.
     */
    public String[] getSSLVersion();
    
    /**
     * Gets the cipher suites for the target. Like getSSLVersion, it returns an array of names and
     * carries no deprecation.
     */
    public String[] getCipherSuites();

    /**
     * Gets the authentication type.
     *
     * @return the authentication type.
     */
    @Deprecated
    public String getAuthType();

    /**
     * Gets the configured Oracle Identity Wallet path.
     *
     * @return the path.
     */
    public String getWalletPath();

    /**
     * Gets the configured Java keystore path of the trusted CA certificates.
     *
     * @return the truststore path.
     */
    public String getTrustStorePath();

    /**
     * Gets the configured identity Java keystore path.
     *
     * @return the keystore path.
     */
    public String getKeyStorePath();

    /**
     * Gets the Oracle Identity Wallet password.
     *
     * @return the password.
     */
    public String getWallet();

    /**
     * Gets the Java keystore password of the identity keystore.
     *
     * @return the password.
     */
    public String getKeyStore();

    /**
     * Gets the Java keystore password of the truststore.
     *
     * @return the password.
     */
    public String getTrustStore();
    
    /**
     * A map of additional SSL directives
     * 
     * @return map
     */
    public Map<String,String>getSSLDirectives();
}
