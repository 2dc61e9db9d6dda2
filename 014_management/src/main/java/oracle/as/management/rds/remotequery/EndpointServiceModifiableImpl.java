package oracle.as.management.rds.remotequery;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.as.management.utility.jaxb.remotequery.PropertyType;
import oracle.as.management.utility.jaxb.remotequery.SerialEndpointServiceType;

/**
 * Implementation of EndpointService holding its own copy of a service, decoded from the
 * serialized form of a remote query reply.
 */
class EndpointServiceModifiableImpl implements EndpointService
{
  private final String name;
  private final String type;
  private final Set<String> routingRelationships;
  private final Set<String> virtualServers;
  private final Map<String, String> properties;

  /**
   * Copies a service from its serialized form
   * @param src the serialized service
   */
  EndpointServiceModifiableImpl(SerialEndpointServiceType src)
  {
    this.name = src.getName();
    this.type = src.getServiceType();
    this.routingRelationships = new HashSet<String>(src.getRoutingRelationship());
    this.virtualServers = new HashSet<String>(src.getVirtualServer());
    this.properties = new HashMap<String, String>(src.getProperty().size());
    for (PropertyType property : src.getProperty())
    {
      this.properties.put(property.getId(), property.getValue());
    }
  }

  /** {@inheritDoc} */
  public String getName()
  {
    return name;
  }

  /** {@inheritDoc} */
  public String getType()
  {
    return type;
  }

  /** {@inheritDoc} */
  public Set<String> getRoutingRelationships()
  {
    return routingRelationships;
  }

  /** {@inheritDoc} */
  public Set<String> getVirtualServers()
  {
    return virtualServers;
  }

  /** {@inheritDoc} */
  public Map<String, String> getProperties()
  {
    return properties;
  }

  /** {@inheritDoc} */
  public String getProperty(String propertyName)
  {
    return properties.get(propertyName);
  }
}
