package oracle.as.management.rds.server;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.as.management.rds.common.RDSServiceEndpointImpl;

/**
 * Read-only reports built from the allocated-port list kept in the server's memory. Every method
 * re-reads that list from the manager and returns a new HashSet, so changing a result does not
 * change the stored endpoints.
 */
public class ManagementReportImpl implements ManagementReport {
  
  public ManagementReportImpl() {
    super();
  }


  @Override
  public Set<EndpointReport> getEndpointList(Set<String> dpsIDs) {
    // Selects endpoints by endpoint id. An empty dpsIDs gives an empty set.
    EndpointMap epList = RDSManagerFactory.getInstance().getAllocatedPortList();    
    Set<EndpointReport> results = new HashSet<EndpointReport>();     
    for (RDSServiceEndpointImpl ep : epList.getEndpoints()) {    
      if (dpsIDs.contains(ep.getEndpointId())) results.add(new EndpointReportImpl(ep));      
    }
    return results;
  }


  /**
   * Get the ports for a list of pcsIDs
   * @param pcsIDs Process UIDs whose endpoints need to be retrieved.
   * @return A set of EndpointReport containing the port information.
   */
  @Override
  public Set<EndpointReport> getProcessEndpointList(Set<String> pcsIDs) {
    EndpointMap epList = RDSManagerFactory.getInstance().getAllocatedPortList();   
    Set<EndpointReport> results = new HashSet<EndpointReport>();     
    for (RDSServiceEndpointImpl ep : epList.getEndpoints()) {    
      // Selects by process UID rather than endpoint id, so one entry in pcsIDs can return several
      // endpoints.
      if (pcsIDs.contains(ep.getProcessUID())) results.add(new EndpointReportImpl(ep));      
    }
    return results;    
  }

  @Override
  public Set<EndpointReport> getEndpointList() {
    EndpointMap epList = RDSManagerFactory.getInstance().getAllocatedPortList();    
    Set<EndpointReport> results = new HashSet<EndpointReport>();     
    for (RDSServiceEndpointImpl ep : epList.getEndpoints()) {    
        results.add(new EndpointReportImpl(ep));      
    }
    return results;
  }

  /**
   * Get the ports allocated with the server. The ports are only available in the server's memory.
   * @param path CanonicalPath of the Oracle Instance
   * @return A set of EndpointReport containing the ports that are allocated for the instance
   */
  @Override
  public Set<EndpointReport> getEndpointsForInstance(String path) {
    EndpointMap epList = RDSManagerFactory.getInstance().getAllocatedPortList();
    Set<EndpointReport> results = new HashSet<EndpointReport>();
    for (RDSServiceEndpointImpl ep : epList.getEndpoints()) {
      // The endpoint's instance id is the receiver of equals, so a null path matches nothing, but
      // every endpoint must carry a non-null instance id.
      if (ep.getInstanceId().equals(path)) results.add(new EndpointReportImpl(ep));
    }
    return results;
  }

  /**
   * Get the ports allocated with the server. The ports are only available in the server's memory.
   * @param path CanonicalPath of the component for which the ports need to be retrieved.
   * @return A set of EndpointReport containing the ports that are allocated for the component
   * including the endpoints whose group ids contain the path
   */
  @Override
  public Set<EndpointReport> getEndpointsForComponent(String path) {
    EndpointMap epList = RDSManagerFactory.getInstance().getAllocatedPortList();
    Set<EndpointReport> results = new HashSet<EndpointReport>();
    for (RDSServiceEndpointImpl ep : epList.getEndpoints()) {
      // An endpoint is included if the component owns it or lists the path among its group ids, so
      // a parent component also gets its children's endpoints. The || short-circuits, so an
      // endpoint matching both is added only once.
      if (ep.getOwnerId().equals(path) || isParentGroup(ep, path)) {
        results.add(new EndpointReportImpl(ep));
      }
    }
    return results;
  }
  
  /**
   * Checks whether the given path is one of the group ids of the endpoint.
   * @param ep EndpointInstance of the COmponent whose ports need to be checked.
   * @param path Canonical Path of the component who may be the parent of the component
   * represented by ep.
   * @return true if path matches one of the endpoint's group ids
   */
  private boolean isParentGroup(RDSServiceEndpointImpl ep, String path) {
    // A null group-id collection means the endpoint has no parent groups. Matching uses exact
    // string equality, so a path that is only a prefix does not count.
    Collection<String> groupids = ep.getGroupIds();
    if (groupids == null) return false;
    Iterator it = groupids.iterator();
    while (it.hasNext()) {
      String id = (String) it.next();
      if (id.equals(path)) return true;
    }
    return false;
  }

  /**
   * Get the ports allocated with the server. The ports are only available in the server's memory.
   * @param path EndpointId of the Endpoint that needs to be retrieved
   * @return A set of EndpointReport containing the port allocated to the mentioned endpoint id.
   */
  @Override
  public Set<EndpointReport> getEndpoint(String path) {
    EndpointMap epList = RDSManagerFactory.getInstance().getAllocatedPortList();
    Set<EndpointReport> results = new HashSet<EndpointReport>();
    for (RDSServiceEndpointImpl ep : epList.getEndpoints()) {
      // Returns a set rather than a single report. It is empty when no endpoint has the given id.
      if (ep.getEndpointId().equals(path)) results.add(new EndpointReportImpl(ep));
    }
    return results;
  }
  
}
