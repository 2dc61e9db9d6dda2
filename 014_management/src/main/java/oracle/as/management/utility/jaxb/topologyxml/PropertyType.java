/*
 * Reads one name/value attribute pair of a topology node; with no setters, both values come only
 * from unmarshalling.
 */
package oracle.as.management.utility.jaxb.topologyxml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One named property of a topology node.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "propertyType")
public class PropertyType {

    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String value;

    public String getName() {
        return name;
    }

    /**
     * Returns the value, not the name, so concatenating a property into a string yields its value;
     * null when the attribute is absent.
     */
    @Override
    public String toString() {
        return value;
    }
}
