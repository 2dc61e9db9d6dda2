package oracle.as.management.rds.remotequery;

import java.util.List;
import java.util.Set;

/**
 * Information about a service address.
 *
 */
@Deprecated
public interface ServiceAddressInfo {

    /**
     * Returns the service address ID of this instance.
     *
     * @return the service address ID of this instance.
     */
    public String getServiceAddressId();

    /**
     * Returns the SSL configuration for this instance.
     *
     * @return the SSL configuration for this instance.
     */
    public SSLClientProperties getSSLConfigProperties();

    /**
     * Returns a list of the proxy server objects.
     *
     * @return proxy server objects
     */
    public List<ProxyServerProperties> getProxyServers();

    /**
     * Returns the current generation number of this ServiceAddressInfo.
     *
     * @return generation number
     */
    public int getGenerationNumber();

    /**
     * Returns the default load balancing algorithm.
     *
     * @return algorithm
     */
    public ClientLoadBalancer.Algorithm getDefaultAlgorithm();

    /**
     * Returns the filter subject.
     * 
     * @return filter subject
     */
    public EndpointFilter.FilterSubject getFilterSubject();

    /**
     * Returns the set of filter nodes.
     * 
     * @return filter nodes
     */
    public Set<String> getFilterNodes();

    /**
     * Returns the weight of the specified node (group endpoint id).
     *
     * @param gepId server node
     * @return weight of server
     */
    public int getWeight(String gepId);

    /**
     * Returns the local affinity of the client.
     *
     * @return local affinity of client
     */
    public int getLocalAffinity();

    /**
     * Returns the local instance ID.
     *
     * @return local instance ID
     */
    public String getLocalInstanceId();

}
