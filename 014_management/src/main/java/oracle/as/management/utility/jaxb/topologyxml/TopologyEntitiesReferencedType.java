/*
 * Collects the TopologyNode and Relationship elements that a topology refers to into two lists,
 * each in document order. Both getters create their list on first call, so callers never see null,
 * even when the document has no such elements.
 */
package oracle.as.management.utility.jaxb.topologyxml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The nodes and relationships a topology refers to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "topologyEntitiesReferencedType")
public class TopologyEntitiesReferencedType {

    @XmlElement(name = "TopologyNode")
    protected List<TopologyNodeType> topologyNode;
    @XmlElement(name = "Relationship")
    protected List<RelationshipType> relationship;

    /**
     * Returns the live list itself: entries added through it are marshalled with this object.
     */
    public List<TopologyNodeType> getTopologyNode() {
        if (topologyNode == null) {
            topologyNode = new ArrayList<TopologyNodeType>();
        }
        return topologyNode;
    }

    public List<RelationshipType> getRelationship() {
        if (relationship == null) {
            relationship = new ArrayList<RelationshipType>();
        }
        return relationship;
    }
}
