/*
 * Describes one named service offered by an endpoint: its service type, any routing relationships
 * and virtual servers, and extra properties, with the name carried as an XML attribute.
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
@XmlType(name = "serialEndpointServiceType", propOrder = {
    "serviceType",
    "routingRelationship",
    "virtualServer",
    "property"
})
public class SerialEndpointServiceType {

    @XmlElement(required = true)
    protected String serviceType;
    // These three lists are optional repeated elements written in propOrder sequence; each has
    // only a getter, which creates an empty ArrayList on first call.
    protected List<String> routingRelationship;
    protected List<String> virtualServer;
    protected List<PropertyType> property;
    @XmlAttribute(required = true)
    protected String name;

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String value) {
        this.serviceType = value;
    }

    // Returns the live list, so callers add or remove items on it directly, and it never returns
    // null.
    public List<String> getRoutingRelationship() {
        if (routingRelationship == null) {
            routingRelationship = new ArrayList<String>();
        }
        return this.routingRelationship;
    }

    public List<String> getVirtualServer() {
        if (virtualServer == null) {
            virtualServer = new ArrayList<String>();
        }
        return this.virtualServer;
    }

    public List<PropertyType> getProperty() {
        if (property == null) {
            property = new ArrayList<PropertyType>();
        }
        return this.property;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
