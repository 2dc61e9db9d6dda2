package oracle.as.management.rds.client;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import oracle.as.management.rds.common.EndpointState;

/**
 * Attributes of an endpoint representing an instance of an owner, relating the endpoint
 * to an instance of a provider.
 */
public interface RDSServiceEndpoint {
   
    /**
     * @return ip or resolved hostname of endpoint.
     */
    String getHostname();
    
    /**
     * 
     * @return the port number
     */
    int getPort(); 
    /**
     * @return unique OS process identifier.
     */
    String getProcessUid();  
    /**
     * 
     * @return properties configured on the endpoint
     */
    Map<String, String> getProperties();
    /**
     * 
     * @param name
     * @return the single property or null if the name is missing.
     */
    String getProperty(String name);
    /**
     * Set a complete set of properties.
     */
    @Deprecated
    public void setProperties(Map<String, String> properties);
    /**
     * Sets the property for the name in this endpoint.
     * @param name the property name
     * @param value the property value.
     */
    @Deprecated
    public void setProperty(String name, String value);

    /**
     * @return the protocol of the endpoint.
     */
    String getProtocol();
    
    /**
     * The PATH name of the component plus the port name of the endpoint on the component.
     */
    @Deprecated
    String getId();
    /**
     * The endpoint ID of this endpoint.
     */
    String getEndpointId();
    
    /**
     * @return the owner identifier of the endpoint.
     */
    @Deprecated
    String getOwnerId();
    
    /**
     * The component ID of the endpoint.
     */
     String getComponentId();

    /**
     * The component type of the endpoint.
     */
    String getComponentType();
     public String getProcessIndex();
    /**
     * State of the endpoint.
     */
    EndpointState getState();
    
    /**
     * @param unhealthy set to true if you want to remove it from the health relationship 
     * between this endpoint and the assignment that defined it. 
     * @deprecated
     */
    @Deprecated
    public void setUnhealthy(boolean unhealthy);
    
    /**
     * the purpose of this endpoint.
     */
    public String getPurpose();
    
    /**
     * @return the acknowledgement ID sent to clients when events are communicated.
     */
    String getAckId();

    /**
     * @return the services of the endpoint.
     */
    Set<ServiceAttributesView> getServices();

    boolean isSSLOn();

 
    /**
     * @return the instanceID of this endpoint.
     */
    String getInstanceId();
    
    String getEndpointName();
    
    /**
     * Single-group accessors. getGroupIds and getGroupNames report every group the endpoint is a
     * member of.
     */
    @Deprecated
    String getGroupId();
    
    @Deprecated
    String getGroupName();
    
    /**
     * Identifiers of all groups this endpoint is a member of, alongside getGroupNames.
     */
    Collection<String>getGroupIds();
    // get the names of the groups of which this endpoint is a member.
    Collection<String>getGroupNames();

    /**
     * Names for the instance and component; the ids come from getInstanceId and getComponentId.
     */
    String getInstanceName();
    String getComponentName();

    /**
     * Gets the clb weight associated with the endpoint if part of a group.
     * @return the clb weight, or null if not part of a group.
     */    
    Integer getClbWeight();
    
    /**
     * Failures while producing the raw data are reported as RDSClientException.
     */
    byte[] toRdsRawData() throws RDSClientException;

}
