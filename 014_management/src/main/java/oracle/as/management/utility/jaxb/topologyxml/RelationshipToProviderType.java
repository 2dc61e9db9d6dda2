/*
 * Binds a provider relationship that extends a node reference, so it carries its own dpsId and
 * javaInterfaceToExpose. It adds an optional Provider reference and any number of nested
 * RelationshipToProvider elements, which forms a recursive chain. Values come only from
 * unmarshalling, as there are no setters.
 */
package oracle.as.management.utility.jaxb.topologyxml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A relationship to a provider node, which may hold further relationships.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "relationshipToProviderType")
public class RelationshipToProviderType extends TopologyNodeRefType {

    @XmlElement(name = "Provider")
    protected TopologyNodeRefType provider;
    @XmlElement(name = "RelationshipToProvider")
    protected List<RelationshipToProviderType> relationshipToProvider;

    public TopologyNodeRefType getProvider() {
        return provider;
    }

    /**
     * Created on first call, so this getter never returns null; an element with no nested
     * relationships gives an empty, modifiable list.
     */
    public List<RelationshipToProviderType> getRelationshipToProvider() {
        if (relationshipToProvider == null) {
            relationshipToProvider = new ArrayList<RelationshipToProviderType>();
        }
        return relationshipToProvider;
    }
}
