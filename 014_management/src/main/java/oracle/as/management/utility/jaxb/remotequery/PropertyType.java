/*
 * Binds one id/value pair to the attributes of its XML element through JAXB field access; the
 * setters build a property for marshalling, and the getters read one that was unmarshalled.
 */
package oracle.as.management.utility.jaxb.remotequery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One named property, written as the attributes id and value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "propertyType")
public class PropertyType {

    /**
     * Both attributes are marked required for the schema the binding describes, but the setters
     * still accept null.
     */
    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute(required = true)
    protected String value;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
