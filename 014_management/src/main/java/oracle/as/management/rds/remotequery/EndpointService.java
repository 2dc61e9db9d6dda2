package oracle.as.management.rds.remotequery;

import java.util.Map;
import java.util.Set;

/**
 * Information about a service endpoint that may serve as a target of remote query.
 */
public interface EndpointService
{
    /**
     * The name of the service (for example: jpqs).
     * Fixed-field attribute. Always returns a non-null, non-zero length reference.
     *
     * @return Name of the service
     */
    String getName();
    /**
     * The type of the service (for example: JPQS_1.0).
     * Fixed-field attribute. Always returns a non-null, non-zero length reference.
     *
     * @return Type of the service
     */
    String getType();
    /**
     * The set of routing relationships for this service. Logical names enabling a specified connector to identify this service endpoint.
     * Fixed-field attribute. Always returns a non-null, non-zero length reference.
     *
     * @return Routing names of the service.
     */
    Set<String> getRoutingRelationships();
    /**
     * Host and port numbers of the virtual servers which listen for service requests.
     * Fixed-field attribute. Always returns a non-null, non-zero length reference.
     *
     * @return Virtual servers through which this service may be accessed.
     */
    Set<String> getVirtualServers();
    /**
     * The level of service as has been designated for this service.
     * Each service has a set of (String-valued) property name-value pairs.
     * The properties describe service level.
     * Fixed-field attribute. Always returns a non-null, non-zero length reference.
     *
     * @return Service level designations for the service.
     */
    Map<String, String> getProperties();
    /**
     * A particular service property value associated with this service endpoint.
     *
     * @param propertyName name of the property to retrieve
     * @return Value of the property, or null if the property name cannot be located.
     */
    String getProperty(String propertyName);

}
