/*
 * Stands for a connection with no endpoints: the constructor builds one snapshot holding an empty
 * endpoint set at generation 0, and each snapshot request returns that same object. Opening and
 * closing do nothing, and routing is NONE.
 */
package oracle.as.management.rds.remotequery;

import java.util.Collection;
import java.util.Collections;

import oracle.as.management.rds.client.RDSClientException;

class QueryConnectionEmpty extends QueryConnectionImpl {

    static final String CONNECT_URL = "RDS://empty";

    QueryEndpointSnapshot snapshot;

    /**
     * Tell if input is valid connect URL
     * @param connectUrl connect URL matching one of QueryConnectionFactory
     * creation operations
     * @return true if it is the empty connect URL
     */
    static boolean isEmptyConnectUrl(String connectUrl) {
        // Exact, case-sensitive match; a null input gives false rather than an exception.
        return CONNECT_URL.equals(connectUrl);
    }

    QueryConnectionEmpty(String connectUrl) {
        super(connectUrl);
        final Collection<QueryEndpoint> endpoints = Collections.emptySet();
        // Built once per instance, so every caller shares this snapshot object.
        snapshot = new QueryEndpointSnapshot(endpoints, 0);
    }

    @Override
    protected QueryConnectionImpl.Routing getRouting() {
        return QueryConnectionImpl.Routing.NONE;
    }

    @Override
    void open() {
        return;
    }

    @Override
    public void close() {
        return;
    }

    @Override
    protected long getCacheAgeLimitMillis() {
        return -1;
    }

    /**
     * The filter is ignored, since there are no endpoints to narrow.
     */
    @Override
    QueryEndpointSnapshot getEndpointSnapshot_(EndpointFilter filter)
            throws RDSClientException, EqaInternalException {
        return snapshot;
    }

    @Override
    protected String sayConnectUrl() {
        return "Empty";
    }

}
