/*
 * Describes a topology node by its relationships to groups and to providers. A group relationship
 * points back to this type through its Group child, so descriptors can nest to any depth. Each
 * list keeps document order and is created on first access.
 */
package oracle.as.management.utility.jaxb.topologyxml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The description of a node: its relationships to groups and to providers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "topologyNodeDescriptorType")
public class TopologyNodeDescriptorType {

    @XmlElement(name = "RelationshipToGroup")
    protected List<RelationshipToGroupType> relationshipToGroup;
    @XmlElement(name = "RelationshipToProvider")
    protected List<RelationshipToProviderType> relationshipToProvider;

    /**
     * Never null: an element without RelationshipToGroup children gives an empty, modifiable list.
     */
    public List<RelationshipToGroupType> getRelationshipToGroup() {
        if (relationshipToGroup == null) {
            relationshipToGroup = new ArrayList<RelationshipToGroupType>();
        }
        return relationshipToGroup;
    }

    public List<RelationshipToProviderType> getRelationshipToProvider() {
        if (relationshipToProvider == null) {
            relationshipToProvider = new ArrayList<RelationshipToProviderType>();
        }
        return relationshipToProvider;
    }
}
