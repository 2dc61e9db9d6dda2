package oracle.xdo.delivery.ssh2.hmac;

import java.util.List;

/**
 * Source of SSH MAC implementations, keyed by method name, that also checks server host key
 * signatures. The names from getSupportedMacs are the ones newInstance accepts. An unsupported
 * name is reported by an exception rather than a null result.
 */
public interface HMACFactory
{
    /**
     * This method is used to return the name of the factory. This name
     * is used for logging purposes only.
     *
     * @return name of the HMAC factory as String.
     */
     String getFactoryName();
    
    /**
     * Initializes the SSHHMACFactory object.
     */
     void initialize();
    
    /**
     * This method returns the default HMAC method as specified by
     * the HMAC factory.
     *
     * @return Default HMAC method.
     */
     String getDefaultHmac();
    
    /**
     * This method returns the list of all methods supported by this
     * HMACFactory
     *
     * @return List of method names.
     */
     List getSupportedMacs();
    
    /**
     * This method creates a new instance of a SshHmac object.
     *
     * @param pMethodName Name of the HMAC method requested
     *
     * @return SshHmac object
     *
     * @exception java.lang.Exception if the
     * required method is not supported by this factory.
     */
     SshHmac newInstance( String pMethodName)
        throws Exception;
    
    /**
     * This method will verify the signature specified for the public key
     * and signature data specified.
     *
     * @param pKey Public key
     * @param pSig signature
     * @param pSigdata Signature data
     *
     * @return true if the signature is verfied. Otherwise false.
     *
     * @exception java.lang.Exception If the key is not found, the
     * signature is not found, or algorithm not found.
     */
     boolean verifyHostKey( byte[] pKey, byte[] pSig, byte[] pSigdata)
        throws Exception;
}
