package oracle.as.management.rds.server;

import java.util.Set;

/**
 * This is the read-only access to the management reporting implementation.
 * 
 */
public interface ManagementReport {

  // basic endpoint retrieval
  
  public Set<EndpointReport> getEndpointList ();

  public Set<EndpointReport> getEndpointsForInstance (String instanceName);

  public Set<EndpointReport> getEndpointsForComponent (String componentName);

  public Set<EndpointReport> getEndpoint (String endpointId);

  // advanced endpoint retrieval
  
  public Set<EndpointReport> getEndpointList (Set<String> endpointIds);

  /**
   * Keyed by process UIDs, the value EndpointReportImpl reports as getPcsID.
   */
  public Set<EndpointReport> getProcessEndpointList (Set<String> processUids);
}
