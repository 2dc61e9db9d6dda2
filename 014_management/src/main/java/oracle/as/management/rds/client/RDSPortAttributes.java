package oracle.as.management.rds.client;

import java.util.Collection;
import java.util.Map;

/**
 * An <code>RDSPortAttributes</code> instance represents the properties of a Service Owner. 
 * This interface is intended to allow the definition of common port properties.
 * 
 * @see RDS
 */
public interface RDSPortAttributes extends SSLConfigProperties
{
    
    /**
     * Gets the endpoint ID for the port.
     * @return the endpoint ID as a string.
     */
    public String getEndpointId();
    
    
    /**
     * Gets the protocol as a string.  
     * @return protocol as it was given in the template creation
     */
    public String getProtocol();

    /**
     * Gets the enum for the transport protocol. Addresses the case where protocol
     * is "other" than TCP or UDP.
     * @return transport protocol.
     */
    public RDSPort.TransportProtocol getTransportProtocol();
    
    /**
     * Gets the purpose string for this port.
     * @return the purpose of this port instance.
     */
    String getPurpose();
 
    /**
     * @deprecated Group membership is now in the group information structure.
     * @return the group identifier of the group to which this port belongs.  Null if it doesn't belong to one.
     */
    @Deprecated
    public String getGroupId();
    
    /**
     * @deprecated This information is now in the {@link #getSynchronizedGroup() }
     * @return the group endpoint identifier
     */
    @Deprecated
    public String getGroupEndpointId();
    
    
    /**
     * Gets the clb weight associated with the endpoint if part of a group.
     * @return the clb weight, or null if not part of a group. 
     */
    Integer getClbWeight();
    
    /**
     * Gets the hostname which is part of the health key of the endpoint.
     * @return the hostname
     */
    String getHostname();
    
    /**
     * Gets the <code>VirtualServer</code> objects.  A virtual server is part of the health key of the endpoint.
     * @return the set of virtual servers defining this port's membership.
     */
    Collection<VirtualServer> getVirtualServers();
    
    /**
     * Retrieve the property from the template used to allocate the port.
     * @param name of the property
     * @return the value of the property, or null if not set.  Keys are case-sensitive.
     */
    public String getProperty(String name);

    /**
     *  Gets the properties as a map with non-discovery properties allowed in iteration. 
     */
    public Map<String, String> getProperties();

    /**
     * Gets the discovery properties for this port as a Map.
     * @return a Map of only discovery properties provided when requiring
     * the port.
     */
    public Map<String, String> getDiscoveryProperties();
    
    /**
     * IP address of the endpoint.
     * @return the IP address associated with this endpoint, if any else null.
     */
    String getIpAddress();
    
    /**
     * Retrieves the synchronized group to which this endpoint belongs.
     * @return the group membership information, or null if not part of a group.
     */
    public Group getSynchronizedGroup();
    
    /**
     * Retrieves the groups this endpoint is a member of.
     * @return the group memberships.
     */
    public Collection<Group> getGroups();
    
}
