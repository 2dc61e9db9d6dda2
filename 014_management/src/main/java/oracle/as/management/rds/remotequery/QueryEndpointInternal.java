package oracle.as.management.rds.remotequery;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.as.management.rds.client.Group;
import oracle.as.management.rds.client.GroupImpl;
import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.client.ServiceAttributesView;
import oracle.as.management.rds.common.ClbConfig;
import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;

/**
 * {@link QueryEndpoint} backed by an {@link RDSServiceEndpoint}.
 * <p>
 * Public methods are thread-safe for multiple calls that may build up caches where warranted.  Once these caches are built,
 * they are immutable.
 *
 */
@SuppressWarnings("deprecation")
class QueryEndpointInternal extends QueryEndpointImpl {

  /**
   * Null when built by the no-argument constructor. Every delegating getter below dereferences it.
   */
  private RDSServiceEndpoint endpoint;

  private Map<String, String> properties;

  private Set<EndpointService> endpointServices;

  private ClbInfo clbInfo;


  protected void init(RDSServiceEndpoint endpoint) {
    this.endpoint = endpoint;
    // Caches are filled on first request
    this.properties = null;
    this.endpointServices = null;
    // A missing endpoint gives no group IDs, so groupIds becomes an empty set.
    Collection<String> epGroupIds = endpoint == null ? null : endpoint.getGroupIds();
    this.initGroups(epGroupIds, null);
  }
  
  /**
   * Creates an endpoint without an {@link RDSServiceEndpoint}.
   */
  protected QueryEndpointInternal() {
    init(null);
  }

  public QueryEndpointInternal(RDSServiceEndpoint endpoint) {
    init(endpoint);
  }

  @Override
  public String getHostname() {
    return endpoint.getHostname();
  }

  @Override
  public int getPort() {
    return endpoint.getPort();
  }

  @Override
  public String getProcessUid() {
    return endpoint.getProcessUid();
  }

  @Override
  public String getProperty(String name) {
    return endpoint.getProperty(name);
  }

  synchronized void obtainProperties() {
    // Rechecked under the lock because getProperties tests the field without it. This way the
    // cached map is built only once.
    if (this.properties == null) {
      if (endpoint.getProperties() == null)
        this.properties = Collections.emptyMap();
      else
        this.properties = Collections.unmodifiableMap(endpoint.getProperties());
    }
  }


  @Override
  public Map<String, String> getProperties() {
    if (this.properties == null) {
      obtainProperties();
    }
    return this.properties;
  }


  /**
   * Application name is not available for this endpoint.
   */
  @Override
  @Deprecated
  public String getApplicationName() {
    // Returns an empty string rather than null.
    return "";
  }

  @Override
  public String getProtocol() {
    return endpoint.getProtocol();
  }

  @Override
  public String getId() {
    return endpoint.getId();
  }

  @Override
  public String getEndpointId() {
    return endpoint.getEndpointId();
  }

  /**
   * @return unique id of the Component of which this endpoint is an interface.
   */
  @Override
  public String getComponentId() {
    return endpoint.getComponentId();
  }

  @Override
  public String getProcessIndex() {
    return endpoint.getProcessIndex();
  }

  @Override
  public EndpointState getState() {
    return endpoint.getState();
  }

  @Override
  public String getPurpose() {
    return endpoint.getPurpose();
  }

  @Override
  public String getComponentType() {
    return endpoint.getComponentType();
  }

  synchronized void obtainEndpointServices() {
    if (endpointServices == null) {
      Set<EndpointService> epServices;
      if (endpoint.getServices() == null)
        // empty
        epServices = Collections.emptySet();
      else {
        int serviceCount = endpoint.getServices().size();
        // Services whose EndpointServiceImpl wrappers are equal collapse into one set entry.
        epServices = new HashSet<EndpointService>(serviceCount);
        for (ServiceAttributesView service : endpoint.getServices()) {
          EndpointService es = new EndpointServiceImpl(service);
          epServices.add(es);
        }
      }
      // Read-only once built. Callers cannot change the cached set.
      endpointServices = Collections.unmodifiableSet(epServices);
    }
  }


  @Override
  public Set<EndpointService> getEndpointServices() {
    if (endpointServices == null) {
      obtainEndpointServices();
    }
    return endpointServices;
  }

  @Override
  public String getInstanceId() {
    return endpoint.getInstanceId();
  }

  @Override
  public boolean isSSLOn() {
    return endpoint.isSSLOn();
  }

  /**
   * Group-level endpoint ID, e.g.
   *    /group/myGroupName/groupLevelConfiguration/WebServerProcessA
   * @return null if there is no group, else the group endpoint ID for this endpoint
   */
  @Override
  public String getGroupEndpointId() {
    String value = null;
    String groupId = getGroupId();
    if (groupId != null) {
      // For example, group /group/myGroupName and endpoint name WebServerProcessA give
      // /group/myGroupName/groupLevelConfiguration/WebServerProcessA. Only the first group ID is
      // used.
      value = groupId + "/groupLevelConfiguration/" + getEndpointName();
    }
    return value;
  }

  /**
   * Create a non-null instance of ClbInfo.
   *
   * @param ep instance of {@link RDSServiceEndpointImpl}
   * @return non-null instance (which may be empty)
   */
  protected ClbInfo createClbInfo(RDSServiceEndpointImpl ep)
  {
    ClbInfo value = new ClbInfo();

    // Add Endpoint Weight
    Integer clbWeight = ep.getClbWeight();
    // The weight is copied as given and may be null.
    value.setClbWeight(clbWeight);
    // Add Group-specific Configurations, if any
    for (Group group : ep.getGroups()) {
      String groupName = group.getName();
      ClbConfig clbConfig;
      if (group instanceof GroupImpl) {
        clbConfig = ((GroupImpl) group).getClbConfig();
        // Missing settings on a GroupImpl's config are filled in with defaults: algorithm
        // RoundRobin and local affinity false.
        if (clbConfig.getAlgorithm() == null)
          clbConfig.setAlgorithm("RoundRobin");
        if (clbConfig.getLocalAffinity()==null)
          clbConfig.setLocalAffinity(Boolean.FALSE);
      }
      else
        clbConfig = new ClbConfig(ClientLoadBalancerImpl.DEFAULT_LOCAL_AFFINITY, "RoundRobin");

      value.put(groupName, clbConfig);
    }

    return value;
  }

  @Override
  public synchronized ClbInfo getClbInfo() {
    ClbInfo value = this.clbInfo;
    // Built once under the lock and then cached. Endpoints that are not RDSServiceEndpointImpl get
    // ClbInfo.EMPTY.
    if (value == null) {
      if (endpoint instanceof RDSServiceEndpointImpl) {
        RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl) endpoint;
        value = createClbInfo(ep);
      } else {
        value = super.getClbInfo();
      }
      this.clbInfo = value;
    }
    return value;
  }

}
