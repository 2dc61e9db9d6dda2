/*
 * Static entry points that build a ClientLoadBalancerImpl for a connect URL and endpoint filter.
 * The constructor opens the query connection, so connection failures surface here as
 * RDSClientException.
 */
package oracle.as.management.rds.remotequery;

import oracle.as.management.rds.client.RDSClientException;

public class ClientLoadBalancerFactory {

  public static ClientLoadBalancer getInstance(String connectUrl, 
                                        EndpointFilter filter) 
                                        throws RDSClientException {
    return getInstance(connectUrl, filter, ClientLoadBalancer.Algorithm.DEFAULT);
  }
  
  public static ClientLoadBalancer getInstance(String connectUrl, 
                                        EndpointFilter filter, 
                                        ClientLoadBalancer.Algorithm algorithm)
                                        throws RDSClientException {
    return new ClientLoadBalancerImpl(connectUrl, filter, algorithm);
  }
  
  /**
   * The custom algorithm object is not read; this overload always builds a weighted round robin
   * balancer.
   */
  public static ClientLoadBalancer getInstance(String connectUrl, 
                                        EndpointFilter filter, 
                                        CLBCustomAlgorithm algorithm)
                                        throws RDSClientException {
    return new ClientLoadBalancerImpl(connectUrl, filter, ClientLoadBalancer.Algorithm.WRR);
  }  
}
