package oracle.as.management.rds.client;

import java.util.Collection;
import java.util.Map;

/**
 * Represents a relationship between an accessor and a provider from the perspective 
 * of the accessor.  The properties of a relationship are configuration properties.
 * 
 * @see RDSServiceProvider
 */
public interface RDSRoutingRelationship extends SSLConfigProperties {

    /**
     * Gets the ID of the relationship. This returns a unique String identifying
     * the user of the relationship.
     */
    public String getId();
    
    /**
     * Gets the properties the user has indicated data on which this relationship
     * should be established.  This is opaque to the system.
     */
    public Map<String, String> getProperties();
    
    
    /**
     * Gets clb local affinity for this user
     * @return a Boolean indicating local affinity if known, or null if no preference.
     */
    public Boolean getClbLocalAffinity();
    
    /**
     * CLB algorithm for this user
     */
    public String getClbAlgorithm();
    
    /**
     * Gets the component ID of the accessor which defined the matching 
     * criteria for the relationship.
     */
    public String getUserId();
    
    
    /**
     * Gets the component ID of the provider of the service to which 
     * user is related.
     */
    public String getProviderId();
    
    /**
     * Gets the component TYPE of the accessor which defined the matching
     * criteria for the relationship.
     */
    public String getUserType();
    
    /**
     * Gets the component TYPE of the provider which defined the matching
     * criteria for the relationship.
     */
    public String getProviderType();

    /**
     * Gets the intersection of the EP IDs of the user, provider and 
     * matching endpoints.
     * @return read-only view of the collection of endpoint IDs.
     */
    public Collection<String> getAccessPointIds();
    
    /**
     * Gets the intersection of the application IDs of the user, provider and 
     * matching endpoints.
     */
    public Collection<String> getApplicationIds();
    
}
