/*
 * Describes a service address: a generation number, algorithm and filter subject strings, a list
 * of weighted endpoint paths, SSL settings, a local affinity value and instance id, and a list of
 * proxy servers, with an optional id attribute. The endpoint entries here are EndpointWeightType
 * path and weight pairs, not full SerialEndpointType records. Values are stored as given, with no
 * checks.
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
@XmlType(name = "serialServiceAddressInfoType", propOrder = {
    "generationNumber",
    "algorithm",
    "filterSubject",
    "endpoint",
    "sslConfig",
    "localAffinity",
    "localInstanceId",
    "proxyServer"
})
public class SerialServiceAddressInfoType {

    // Primitive, so an absent element reads as 0.
    protected int generationNumber;
    @XmlElement(required = true)
    protected String algorithm;
    @XmlElement(required = true)
    protected String filterSubject;
    // Each entry pairs a path attribute with a weight; the list is created empty on the first
    // getEndpoint call.
    @XmlElement(required = true)
    protected List<EndpointWeightType> endpoint;
    @XmlElement(required = true)
    protected SerialSslConfigType sslConfig;
    // Stored as an int that defaults to 0; no range is enforced.
    protected int localAffinity;
    @XmlElement(required = true)
    protected String localInstanceId;
    @XmlElement(required = true)
    protected List<SerialProxyServerType> proxyServer;
    // Unlike the id attribute of SerialEndpointType, this one is not marked required, so it may be
    // null after unmarshalling.
    @XmlAttribute
    protected String id;

    public int getGenerationNumber() {
        return generationNumber;
    }

    public void setGenerationNumber(int value) {
        this.generationNumber = value;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

    public String getFilterSubject() {
        return filterSubject;
    }

    public void setFilterSubject(String value) {
        this.filterSubject = value;
    }

    public List<EndpointWeightType> getEndpoint() {
        if (endpoint == null) {
            endpoint = new ArrayList<EndpointWeightType>();
        }
        return this.endpoint;
    }

    public SerialSslConfigType getSslConfig() {
        return sslConfig;
    }

    public void setSslConfig(SerialSslConfigType value) {
        this.sslConfig = value;
    }

    public int getLocalAffinity() {
        return localAffinity;
    }

    public void setLocalAffinity(int value) {
        this.localAffinity = value;
    }

    public String getLocalInstanceId() {
        return localInstanceId;
    }

    public void setLocalInstanceId(String value) {
        this.localInstanceId = value;
    }

    // Returns the live proxy server list, never null.
    public List<SerialProxyServerType> getProxyServer() {
        if (proxyServer == null) {
            proxyServer = new ArrayList<SerialProxyServerType>();
        }
        return this.proxyServer;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
