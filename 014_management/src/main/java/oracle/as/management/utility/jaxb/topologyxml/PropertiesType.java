/*
 * Binds a group of properties that can hold nested groups as well as single properties, so a tree
 * of any depth maps onto PropertiesType and PropertyType objects.
 */
package oracle.as.management.utility.jaxb.topologyxml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A nested group of properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "propertiesType")
public class PropertiesType {

    @XmlElement(name = "Properties")
    protected List<PropertiesType> properties;
    @XmlElement(name = "Property")
    protected List<PropertyType> property;

    /**
     * Creates the list on first call, so callers always get a live list; adding to it changes what
     * is marshalled, and an element with no Properties children gives an empty list.
     */
    public List<PropertiesType> getProperties() {
        if (properties == null) {
            properties = new ArrayList<PropertiesType>();
        }
        return properties;
    }

    public List<PropertyType> getProperty() {
        if (property == null) {
            property = new ArrayList<PropertyType>();
        }
        return property;
    }
}
