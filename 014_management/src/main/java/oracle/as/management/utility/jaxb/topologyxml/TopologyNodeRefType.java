package oracle.as.management.utility.jaxb.topologyxml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A reference to a topology node: its id and the Java interface it exposes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "topologyNodeRefType")
public class TopologyNodeRefType {

    @XmlAttribute
    protected String dpsId;
    @XmlAttribute
    protected String javaInterfaceToExpose;

    public String getDpsId() {
        return dpsId;
    }

    public String getJavaInterfaceToExpose() {
        return javaInterfaceToExpose;
    }
}
