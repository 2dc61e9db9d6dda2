/*
 * Maps the TopologyXML root element. Its two required children hold the node descriptor tree and
 * the nodes and relationships the topology refers to. A reader unmarshals into this class and then
 * descends through the two getters.
 */
package oracle.as.management.utility.jaxb.topologyxml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root of a topology.xml file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TopologyXML")
@XmlType(name = "")
public class TopologyXML {

    @XmlElement(name = "TopologyNodeDescriptor", required = true)
    protected TopologyNodeDescriptorType topologyNodeDescriptor;
    @XmlElement(name = "TopologyEntitiesReferenced", required = true)
    protected TopologyEntitiesReferencedType topologyEntitiesReferenced;

    /**
     * Returns null if the element is missing, since required is not checked when unmarshalling
     * without a schema.
     */
    public TopologyNodeDescriptorType getTopologyNodeDescriptor() {
        return topologyNodeDescriptor;
    }

    public TopologyEntitiesReferencedType getTopologyEntitiesReferenced() {
        return topologyEntitiesReferenced;
    }
}
