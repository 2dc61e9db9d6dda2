package oracle.as.management.rds.remotequery;

import java.util.Collection;
import java.util.List;

import oracle.as.management.rds.client.RDSClientException;

/**
 * A connection to a RDS server for sending and receiving queries and replies.
 */
public interface QueryConnection {

    /**
     * The proxy service opens its full connection with this URL.
     */
    String INTERNAL_CONNECT_URL = "RDS://internal";
    // RDS://file:/tmp/foe.xml
    String STATIC_CONNECT_URL_PREFIX = "RDS://file";

    /**
     * Must equal QueryConnectionEmpty.CONNECT_URL, which the factory checks to recognise the empty
     * connection.
     */
    String EMPTY_CONNECT_URL = "RDS://empty";

    /**
     * @deprecated Default request path is not meaningful anymore.
     */
    @Deprecated
    String DEFAULT_REQUEST_PATH = "/cdsproxy/remotequery";

    /**
     * @param filter If not null, return endpoints matching filter query 
     * condition.
     * @return The endpoints valid at method execution.
     * @throws oracle.as.management.rds.client.RDSClientException 
     */
    Collection<QueryEndpoint> getEndpoints(EndpointFilter filter)
            throws RDSClientException;

    /**
     * Access and return this connection's identifying information provided
     * at instantiation. The content depends on the type of implementation.
     *
     * @return Connect URL value
     */
    String getConnectUrl();

    /**
     * @param filter If not null, narrow to endpoints matching filter
     * query condition.
     * @return The endpoints including generation number.
     * @throws oracle.as.management.rds.client.RDSClientException 
     */
    QueryEndpointSnapshot getEndpointSnapshot(EndpointFilter filter)
            throws RDSClientException;

    /**
     * @deprecated Use {@link #getEndpointSnapshot(oracle.as.management.rds.remotequery.EndpointFilter) } instead.
     * Note that Filter argument can be chosen to be null (falsey).
     */
    @Deprecated
    SSLClientProperties getSSLConfigProperties(String serviceName)
            throws RDSClientException;

    /**
     * @deprecated Use {@link #getEndpointSnapshot(oracle.as.management.rds.remotequery.EndpointFilter) } instead.
     */
    @Deprecated
    SSLClientProperties getSSLConfigProperties(String serviceName, 
            String serviceAddressId)
            throws RDSClientException;

    /**
     * @deprecated Use {@link #getEndpointSnapshot(oracle.as.management.rds.remotequery.EndpointFilter) } instead.
     */
    @Deprecated
    List<ProxyServerProperties> getProxyServers(String serviceName)
            throws RDSClientException;

    /**
     * Releases the connection. ProxyServiceImpl.destroy() calls this and allows a later init().
     */
    void close();
}
