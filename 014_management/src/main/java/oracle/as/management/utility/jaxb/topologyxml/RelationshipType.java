/*
 * Binds one relationship of the topology by its dpsId and canonical path attributes and a required
 * Type reference to a node type; all three are read-only and are filled by unmarshalling.
 */
package oracle.as.management.utility.jaxb.topologyxml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A relationship of the topology, such as a routing relationship.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relationshipType")
public class RelationshipType {

    @XmlAttribute
    protected String dpsId;
    @XmlAttribute
    protected String canonicalPath;
    @XmlElement(name = "Type", required = true)
    protected TopologyNodeRefType type;

    public String getDpsId() {
        return dpsId;
    }

    public String getCanonicalPath() {
        return canonicalPath;
    }

    /**
     * Null if the element had no Type child, as JAXB does not check required without schema
     * validation.
     */
    public TopologyNodeRefType getType() {
        return type;
    }
}
