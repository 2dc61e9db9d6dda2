/*
 * Binds one topology node, which has dpsId and canonical path attributes, a required Type
 * reference and any number of Properties groups. Only the properties list can be changed by
 * callers; the other values come from unmarshalling.
 */
package oracle.as.management.utility.jaxb.topologyxml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A node of the topology, such as a virtual server.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "topologyNodeType")
public class TopologyNodeType {

    @XmlAttribute
    protected String dpsId;
    @XmlAttribute
    protected String canonicalPath;
    /**
     * Marked required for schema generation, but a node unmarshalled without validation may still
     * leave it null.
     */
    @XmlElement(name = "Type", required = true)
    protected TopologyNodeRefType type;
    @XmlElement(name = "Properties")
    protected List<PropertiesType> properties;

    public String getDpsId() {
        return dpsId;
    }

    public String getCanonicalPath() {
        return canonicalPath;
    }

    public TopologyNodeRefType getType() {
        return type;
    }

    /**
     * Created on first call, so a node without Properties elements gives an empty list rather than
     * null.
     */
    public List<PropertiesType> getProperties() {
        if (properties == null) {
            properties = new ArrayList<PropertiesType>();
        }
        return properties;
    }
}
