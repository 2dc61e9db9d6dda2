/*
 * Holds the SSL settings carried in an RDS message and converts them to and from a BodySegment.
 * The no-argument constructor starts with SSL off, while the BodySegment constructor fills the
 * fields through fromBodySegment. Array and map fields are copied through the RdsUtil clone
 * helpers on every set and get, so a caller's array or map is never the stored one. The "isSSLOn"
 * element gates everything else: the other fields are written and read only when it is true.
 */
package oracle.as.management.rds.common;

import java.util.Map;

import oracle.as.management.rds.client.SSLConfigProperties;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSMessageUtil;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.eons.BodySegment;

public class SSLConfigPropertiesImpl implements SSLConfigProperties, RDSSerializable {
    private Map<String, String> SSLDirectives;
    private String[] SSLVersion;
    private String[] cipherSuites;
    /**
     * Boxed so that validate can detect an unset flag; getSSLOn and isSSLOn unbox it and would
     * throw if it were still null.
     */
    private Boolean SSLOn;
    private String wallet;
    private String trustStore;
    private String authType;

    public SSLConfigPropertiesImpl(){
        SSLOn = false;
    }
    
    public SSLConfigPropertiesImpl(BodySegment bs) throws RDSMessageException {
        fromBodySegment(bs);
    }

    public String getAuthType(){
        return authType;
    }

    /**
     * Returns a copy, so changing the returned array leaves this object unchanged; a null field is
     * returned as null.
     */
    public String[] getCipherSuites(){
        return RdsUtil.stringArrayClone(cipherSuites);
    }
    
    public Map<String, String> getSSLDirectives(){
        return RdsUtil.stringMapClone(SSLDirectives);
    }
    
    public String[] getSSLVersion(){
        return RdsUtil.stringArrayClone(SSLVersion);
    }
    
    public String getWallet(){
        return wallet;
    }

    /**
     * Key store and wallet are one field, so setWallet also changes what this returns.
     */
    public String getKeyStore(){
        return getWallet();
    }

    public String getTrustStore(){
        return trustStore;
    }

    public boolean getSSLOn(){
        return SSLOn.booleanValue();
    }
    
    public void setAuthType(String authType){
        this.authType = authType;
    }

    public void setCipherSuites(String[] cipherSuite){
        this.cipherSuites = RdsUtil.stringArrayClone(cipherSuite);
    }
    
    public void setSSLDirectives(Map<String, String> SSLDirectives){
        this.SSLDirectives = RdsUtil.stringMapClone(SSLDirectives);
    }
    
    public void setSSLVersion(String[] SSLVersion){
        this.SSLVersion = RdsUtil.stringArrayClone(SSLVersion);
    }

    public void setWallet(String wallet){
        this.wallet = wallet;
    }

    public void setTrustStore(String trustStore){
        this.trustStore = trustStore;
    }

    public void setSSLOn(boolean SSLOn) {
        this.SSLOn = SSLOn;
    }
    /**
     * Boolean.valueOf gives true only for "true" in any letter case, so any other value turns SSL
     * off. When SSL is off, the remaining fields are not read and keep whatever values they
     * already had.
     */
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        SSLOn = Boolean.valueOf(bs.getElement("isSSLOn").getValue());
        if (SSLOn){
            wallet = RDSMessageUtil.stringFromBodySegment(bs, "wallet");
            trustStore = RDSMessageUtil.stringFromBodySegment(bs, "trustStore");
            authType = RDSMessageUtil.stringFromBodySegment(bs, "authtype");
            SSLVersion = RDSMessageUtil.stringArrayFromBodySegment(bs.getSegment("versions"));
            SSLDirectives = RDSMessageUtil.mapFromBodySegment(bs.getSegment("directives"));
            cipherSuites = RDSMessageUtil.stringArrayFromBodySegment(bs.getSegment("ciphers"));
        }
    }

    /**
     * The element and segment names here must match those read in fromBodySegment, including the
     * lowercase "authtype", or values will not survive a round trip.
     */
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        bs.addNewElement("isSSLOn", SSLOn.toString());
        if (SSLOn){
            RDSMessageUtil.stringToBodySegment(bs, "wallet", wallet);
            RDSMessageUtil.stringToBodySegment(bs, "trustStore", trustStore);
            RDSMessageUtil.stringToBodySegment(bs, "authtype", authType);
            RDSMessageUtil.stringArrayToBodySegment(bs.addNewSegment("versions"), SSLVersion);
            RDSMessageUtil.mapToBodySegment(bs.addNewSegment("directives"), SSLDirectives);
            RDSMessageUtil.stringArrayToBodySegment(bs.addNewSegment("ciphers"), cipherSuites);

        }
    }

    public void validate() throws RDSMessageException {
        if (SSLOn == null){
            throw new RDSMessageException("empty SSLOn in SSLConfigPropertiesImpl");
        }
    } 
    public boolean isSSLOn(){return SSLOn;}
}
