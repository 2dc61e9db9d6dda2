/*
 * Binds a relationship whose required Group child is itself a node descriptor, so group
 * relationships can nest through TopologyNodeDescriptorType.
 */
package oracle.as.management.utility.jaxb.topologyxml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A relationship to a group of nodes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relationshipToGroupType")
public class RelationshipToGroupType {

    @XmlElement(name = "Group", required = true)
    protected TopologyNodeDescriptorType group;

    /**
     * Null if the element had no Group child, since JAXB does not enforce required without schema
     * validation.
     */
    public TopologyNodeDescriptorType getGroup() {
        return group;
    }
}
