package oracle.as.management.rds.remotequery;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import oracle.as.management.rds.client.ServiceAttributesView;

/**
 * Implementation of EndpointService. Wraps a ServiceAttributesView, which is
 * decoded from a response received from an RDS server.
 */
class EndpointServiceImpl implements EndpointService
{
  /** The contained ServiceAttributesView */
  ServiceAttributesView endpointService;

  /**
   * Constructs a service object
   * @param serviceAttributesView the view object held by this EndpointService
   */
  EndpointServiceImpl(ServiceAttributesView serviceAttributesView)
  {
    endpointService = serviceAttributesView;
  }
  /** {@inheritDoc} */
  public String getName()
  {
    return endpointService.getName();
  }

  /** {@inheritDoc} */
  public Map<String, String> getProperties()
  {
    // The wrapper stops callers from changing the view's properties. It is a live view, not a
    // copy.
    Map<String, String> properties = Collections.unmodifiableMap(endpointService.getProperties());
    return properties;
  }

  /** {@inheritDoc} */
  public String getProperty(String name)
  {
    return endpointService.getProperty(name);
  }

  /** {@inheritDoc} */
  public Set<String> getRoutingRelationships()
  {
    // Read-only live view. Later changes in the wrapped view still show through.
    return Collections.unmodifiableSet(endpointService.getRoutingRelationships());
  }

  /** {@inheritDoc} */
  public String getType()
  {
    return endpointService.getType();
  }

  /** {@inheritDoc} */
  public Set<String> getVirtualServers()
  {
    // Read-only live view. Later changes in the wrapped view still show through.
    return Collections.unmodifiableSet(endpointService.getVirtualServers());
  }

}
