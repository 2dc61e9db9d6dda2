/*
 * Binds a single endpoint within a snapshot: identifiers for application, component, process,
 * instance and group, its host, port and protocol, a purpose and state, an SSL flag, plus repeated
 * properties and endpoint services, with the id kept as an attribute. All values are plain strings
 * except port, sslOn and the two lists, and none are parsed or checked here. JAXB uses the fields
 * directly, and child elements are written in propOrder sequence.
 */
package oracle.as.management.utility.jaxb.remotequery;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order on output and must name every element field; the id attribute
 * is left out because attributes carry no order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serialEndpointType", propOrder = {
    "applicationName",
    "componentId",
    "componentType",
    "endpointId",
    "hostname",
    "port",
    "processIndex",
    "processUid",
    "protocol",
    "purpose",
    "property",
    "endpointService",
    "instanceId",
    "groupId",
    "groupEndpointId",
    "state",
    "sslOn"
})
public class SerialEndpointType {

    @XmlElement(required = true)
    protected String applicationName;
    @XmlElement(required = true)
    protected String componentId;
    @XmlElement(required = true)
    protected String componentType;
    @XmlElement(required = true)
    protected String endpointId;
    @XmlElement(required = true)
    protected String hostname;
    // A missing port element leaves 0, so 0 cannot be told apart from an absent value.
    protected int port;
    @XmlElement(required = true)
    protected String processIndex;
    @XmlElement(required = true)
    protected String processUid;
    @XmlElement(required = true)
    protected String protocol;
    @XmlElement(required = true)
    protected String purpose;
    // Optional repeated element; the getter turns an absent list into an empty one.
    protected List<PropertyType> property;
    // Marked required in the schema, yet nothing here enforces it; with no endpointService
    // elements the getter returns an empty list.
    @XmlElement(required = true)
    protected List<SerialEndpointServiceType> endpointService;
    @XmlElement(required = true)
    protected String instanceId;
    @XmlElement(required = true)
    protected String groupId;
    @XmlElement(required = true)
    protected String groupEndpointId;
    @XmlElement(required = true)
    protected String state;
    // Bound as a child element named sslOn that defaults to false; SerialSslConfigType has its own
    // sslOn, carried as an attribute instead.
    protected boolean sslOn;
    // The only attribute of this type, separate from the endpointId element.
    @XmlAttribute(required = true)
    protected String id;

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String value) {
        this.applicationName = value;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String value) {
        this.componentId = value;
    }

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String value) {
        this.componentType = value;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public void setEndpointId(String value) {
        this.endpointId = value;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String value) {
        this.hostname = value;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int value) {
        this.port = value;
    }

    public String getProcessIndex() {
        return processIndex;
    }

    public void setProcessIndex(String value) {
        this.processIndex = value;
    }

    public String getProcessUid() {
        return processUid;
    }

    public void setProcessUid(String value) {
        this.processUid = value;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String value) {
        this.protocol = value;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String value) {
        this.purpose = value;
    }

    // Returns the backing list itself, so edits show up when the object is marshalled; there is no
    // setter for it.
    public List<PropertyType> getProperty() {
        if (property == null) {
            property = new ArrayList<PropertyType>();
        }
        return this.property;
    }

    // Same lazy creation as getProperty, for the endpoint service list.
    public List<SerialEndpointServiceType> getEndpointService() {
        if (endpointService == null) {
            endpointService = new ArrayList<SerialEndpointServiceType>();
        }
        return this.endpointService;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String value) {
        this.instanceId = value;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String value) {
        this.groupId = value;
    }

    public String getGroupEndpointId() {
        return groupEndpointId;
    }

    public void setGroupEndpointId(String value) {
        this.groupEndpointId = value;
    }

    public String getState() {
        return state;
    }

    public void setState(String value) {
        this.state = value;
    }

    public boolean isSslOn() {
        return sslOn;
    }

    public void setSslOn(boolean value) {
        this.sslOn = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
