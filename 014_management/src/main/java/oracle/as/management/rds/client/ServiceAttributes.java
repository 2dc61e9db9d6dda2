package oracle.as.management.rds.client;

import java.util.Map;

/**
 * External view of the attributes of a service.
 * 
 */
public interface ServiceAttributes extends ServiceAttributesView
{
    /**
     * Set the attributes of the service to be exactly the provided properties.
     * @param properties
     */
    public void setProperties(Map<String, String> properties);
    /**
     * Set the value of a particular service attribute to the given value.
     * The name must not be null. If the value is null, remove the property.
     * @param name
     * @param value
     */
    public void setProperty(String name, String value);
}
