package oracle.as.management.rds.client;

import java.util.Map;
import java.util.Set;

/**
 * View of the description, without any setters.
 * 
 */
public interface ServiceAttributesView
{
    /**
     * Get the name of the service
     * @return name of the service
     */
    public String getName();
    /**
     * Get the type of the service
     * @return the type of the service
     */
    public String getType();
    /**
     * Get the routing relationships that define the service.
     * @return routing relationship
     */
    public Set<String> getRoutingRelationships();
    /**
     * Get the virtual servers that define the service.
     * @return virtual servers
     */
    public Set<String> getVirtualServers();
    /**
     * Get the properties that define the service.
     * @return properties
     */
    public Map<String, String> getProperties();
    /**
     * Get a particular property value that defines the service.
     * @param name
     * @return the service property value
     */
    public String getProperty(String name);
}
