package oracle.as.management.utility.jaxb.topologyxml;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXBContext.newInstance on this package name loads this registry.
 */
@XmlRegistry
public class ObjectFactory {

    public TopologyXML createTopologyXML() {
        return new TopologyXML();
    }

}
