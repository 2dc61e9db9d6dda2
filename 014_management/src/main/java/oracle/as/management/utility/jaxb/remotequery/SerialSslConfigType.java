/*
 * Binds SSL settings used by both the service address and service application data: an auth type,
 * sslVersion and cypherSuite lists, wallet and trust store paths and values, and extra directives
 * as properties, with an sslOn flag as a required attribute. Fields are stored as given; nothing
 * here reads files or validates the paths.
 */
package oracle.as.management.utility.jaxb.remotequery;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serialSslConfigType", propOrder = {
    "authType",
    "sslVersion",
    "cypherSuite",
    "walletPath",
    "trustStorePath",
    "wallet",
    "trustStore",
    "sslDirective"
})
public class SerialSslConfigType {

    @XmlElement(required = true)
    protected String authType;
    // The two string lists and sslDirective are optional repeated elements, each reached only
    // through a getter that creates the list on first use.
    protected List<String> sslVersion;
    protected List<String> cypherSuite;
    // walletPath and wallet are separate elements; setting one does not fill the other.
    @XmlElement(required = true)
    protected String walletPath;
    @XmlElement(required = true)
    protected String trustStorePath;
    @XmlElement(required = true)
    protected String wallet;
    @XmlElement(required = true)
    protected String trustStore;
    protected List<PropertyType> sslDirective;
    // A primitive boolean, so an absent attribute reads as false instead of failing.
    @XmlAttribute(required = true)
    protected boolean sslOn;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String value) {
        this.authType = value;
    }

    // Returns the backing list itself; adding to it changes what is marshalled.
    public List<String> getSslVersion() {
        if (sslVersion == null) {
            sslVersion = new ArrayList<String>();
        }
        return this.sslVersion;
    }

    public List<String> getCypherSuite() {
        if (cypherSuite == null) {
            cypherSuite = new ArrayList<String>();
        }
        return this.cypherSuite;
    }

    public String getWalletPath() {
        return walletPath;
    }

    public void setWalletPath(String value) {
        this.walletPath = value;
    }

    public String getTrustStorePath() {
        return trustStorePath;
    }

    public void setTrustStorePath(String value) {
        this.trustStorePath = value;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String value) {
        this.wallet = value;
    }

    public String getTrustStore() {
        return trustStore;
    }

    public void setTrustStore(String value) {
        this.trustStore = value;
    }

    // Directives reuse PropertyType and are created empty on first access.
    public List<PropertyType> getSslDirective() {
        if (sslDirective == null) {
            sslDirective = new ArrayList<PropertyType>();
        }
        return this.sslDirective;
    }

    public boolean isSslOn() {
        return sslOn;
    }

    public void setSslOn(boolean value) {
        this.sslOn = value;
    }

}
