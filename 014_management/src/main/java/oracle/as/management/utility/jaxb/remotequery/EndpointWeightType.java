/*
 * Binds one weighted endpoint entry: a weight child element paired with a required path attribute,
 * used as the items of the endpoint list in SerialServiceAddressInfoType.
 */
package oracle.as.management.utility.jaxb.remotequery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "endpointWeightType", propOrder = {
    "weight"
})
public class EndpointWeightType {

    // Primitive int, so a missing weight element leaves 0 rather than null.
    protected int weight;
    @XmlAttribute(required = true)
    protected String path;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int value) {
        this.weight = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

}
