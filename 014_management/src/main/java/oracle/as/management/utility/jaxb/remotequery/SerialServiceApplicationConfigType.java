/*
 * Holds service application settings: SSL configuration and a list of proxy servers as child
 * elements, plus two optional hyphenated attributes holding a service address id and a service
 * application id.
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
@XmlType(name = "serialServiceApplicationConfigType", propOrder = {
    "sslConfig",
    "proxyServer"
})
public class SerialServiceApplicationConfigType {

    @XmlElement(required = true)
    protected SerialSslConfigType sslConfig;
    @XmlElement(required = true)
    protected List<SerialProxyServerType> proxyServer;
    // Neither attribute is marked required, so either may be null; their XML names use hyphens
    // while the fields use camel case.
    @XmlAttribute(name = "service-address-id")
    protected String serviceAddressId;
    @XmlAttribute(name = "service-application-id")
    protected String serviceApplicationId;

    public SerialSslConfigType getSslConfig() {
        return sslConfig;
    }

    public void setSslConfig(SerialSslConfigType value) {
        this.sslConfig = value;
    }

    // Creates an empty list on first call so callers can add proxy servers directly; there is no
    // setter.
    public List<SerialProxyServerType> getProxyServer() {
        if (proxyServer == null) {
            proxyServer = new ArrayList<SerialProxyServerType>();
        }
        return this.proxyServer;
    }

    public String getServiceAddressId() {
        return serviceAddressId;
    }

    public void setServiceAddressId(String value) {
        this.serviceAddressId = value;
    }

    public String getServiceApplicationId() {
        return serviceApplicationId;
    }

    public void setServiceApplicationId(String value) {
        this.serviceApplicationId = value;
    }

}
