/*
 * Snapshot of endpoints: a generation number followed by the repeated endpoint elements, each
 * bound to SerialEndpointType.
 */
package oracle.as.management.utility.jaxb.remotequery;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serialEndpointSnapshotType", propOrder = {
    "generationNumber",
    "endpoint"
})
public class SerialEndpointSnapshotType {

    // Defaults to 0 when absent, since it is a primitive int.
    protected int generationNumber;
    @XmlElement(required = true)
    protected List<SerialEndpointType> endpoint;

    public int getGenerationNumber() {
        return generationNumber;
    }

    public void setGenerationNumber(int value) {
        this.generationNumber = value;
    }

    // Creates the list on first call so callers can append endpoints without a setter; on a new
    // instance the field is null.
    public List<SerialEndpointType> getEndpoint() {
        if (endpoint == null) {
            endpoint = new ArrayList<SerialEndpointType>();
        }
        return this.endpoint;
    }

}
