package oracle.as.management.rds.remotequery;

/**
 * Client load balancer (CLB) which distributes work across a
 * set of QueryEndpoints.
 * 
 * In order to distribute workload across
 * QueryEndpoints, the CLB maintains a QueryEndpointSnapshot obtained
 * through the installed QueryConnection and selects the next
 * QueryEndpoint from it.
 *
 * On a failure to refresh the snapshot, the existing snapshot is
 * used and the failure is counted in the CLB object.
 */
public interface ClientLoadBalancer {
    
  /*
   * Algorithm used for distributing requests across a pool of endpoints.
   */
  public enum Algorithm {
    /** The default algorithm chosen by the system. */
    DEFAULT,
    /** Round robin (rotating sequential) */
    RR,
    /** Random */
    RANDOM,
    /** Weighted Round robin (rotating sequential considering weights) */  
    WRR
  }
  
  /*
   * Return name of the CLB algorithm that is actually in use.
   */
  String getAlgorithmName();
  
  QueryConnection getQueryConnection();
  
  /**
   * Returns the endpoint to use for the next request, chosen by the algorithm in use.
   */
  QueryEndpoint getNextEndpoint();
  
  /**
   * Returns the endpoints in priority order, together with their generation number.
   */
  QueryEndpointSnapshot getCurrentSnapshot();
  
  /**
   * Gets dynamic view of the filter object, for the purpose of
   * changing filter parms.
   * 
   * @return view of EndpointFilter object
   */
  EndpointFilterView getEndpointFilter();
  
}
