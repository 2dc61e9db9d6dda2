package oracle.as.management.rds.remotequery;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import oracle.as.management.rds.common.EndpointState;

/**
 * This class represents a serialized {@link RDSServiceEndpoint}.
 *
 */
public interface QueryEndpoint {
  /**
   * 
   * @return hostname that process instance resides on
   */
  public String getHostname();

  /**
   * 
   * @return port
   */
  public int getPort();

  /**
   * 
   * @return unique id from the process that is running
   */
  public String getProcessUid();

  /**
   * 
   * @param name
   * @return property value of this endpoint
   */
  public String getProperty(String name);

  /**
   * Get the properties of this endpoint.
   *
   * @return Map
   */
  public Map<String, String> getProperties();

  /**
   * 
   * @return protocol for this instance
   */
  public String getProtocol();

  /**
   * Get endpoint id. May be used interchangeably with {@link #getEndpointId()}
   * 
   * @return unique id
   */
  public String getId();

  /**
   * Get endpoint id. May be used interchangeably with {@link #getId()}
   * 
   * @return unique id
   */
  public String getEndpointId();

  /**
   * Endpoint name is the final /component in the endpoint XPath.
   * 
   * @return endpoint name part of endpoint path
   */
  public String getEndpointName();

  /**
   * @deprecated Use equivalent {@link #getComponentId()} instead.
   * 
   * @return id of owner
   */
  @Deprecated
  public String getOwnerId();

  /**
   * @return id of endpoint's Component
   */
  public String getComponentId();

  /**
   * 
   * @return process identifier
   */
  public String getProcessIndex();

  /**
   * 
   * @return endpoint state
   */
  public EndpointState getState();

  /**
   * 
   * @return endpoint purpose
   */
  public String getPurpose();

  /**
   * @deprecated Use {@link #getComponentType()}
   * @see #getComponentType()
   */
  @Deprecated
  public String getOwnerComponentType();

  /**
   * @return Component Type of component that this endpoint belongs to
   */
  public String getComponentType();

  /**
   * @deprecated Application name is not available for endpoints.
   * @return application name
   */
  @Deprecated
  public String getApplicationName();

  /**
   * @return name of component to which this endpoint belongs, the last XPath element of its component id
   */
  public String getComponentName();

  /**
   * 
   * @param name
   * @return EndpointService by name
   */
  public EndpointService getEndpointService(String name);

  /**
   * 
   * @return all EndpointServices for this QueryEndpoint
   */
  public Set<EndpointService> getEndpointServices();

  /**
   * @return ID of the instance of which this endpoint is an object, or null
   */
  public String getInstanceId();


  /**
   * @deprecated Use {@link #getGroupIds()}.
   * @return first group ID of this endpoint, or null
   */
  @Deprecated
  public String getGroupId();

  /**
   * @return collection of group IDs under which this endpoint's component resides
   */
  public Collection<String> getGroupIds();

  /**
   * 
   * @return the final segment of this component Group ID
   */
  @Deprecated
  public String getGroupName();

  /**
   * Each name is the final XPath segment of an ID from getGroupIds(). For example, group ID
   * /group/myGroupName gives myGroupName. In QueryEndpointImpl the result is empty when there are
   * no group IDs; otherwise names are compared case-insensitively, so names that differ only in
   * case appear once.
   */
  public Collection<String> getGroupNames();

  /**
   * Group-level endpoint ID: group ID + "/groupLevelConfiguration/" + endpoint name.
   * 
   * @return group-level endpoint ID
   */
  @Deprecated
  public String getGroupEndpointId();

  /**
   * 
   * @return true if SSL is switched on
   */
  public boolean isSSLOn();
}
