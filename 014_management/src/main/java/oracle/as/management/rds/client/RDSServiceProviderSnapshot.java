package oracle.as.management.rds.client;

import java.util.Collection;

/**
 * A snapshot of a service's endpoints tagged with a generation number. Callers should be ready for
 * null from the healthy and unhealthy views, since the implementation here returns null from both.
 */
public interface RDSServiceProviderSnapshot {

    /**
     * Find the generation number
     * @return the generation number
     */
    public int getGenerationNumber();

    /**
     * find the endpoints that are part of this snapshot.  Any changes to
     * the values in the collection will not be reported.  The client can choose
     * to inspect all elements of an endpoint, or only a few.
     * @return the endpoints of the snapshot.
     * @throws RDSClientException
     */
    public Collection<RDSServiceEndpoint> getEndpoints()
    throws RDSClientException;

    /**
     * get the unhealthy endpoints, that is the endpoints that have
     * their state as NOT_READY, QUIESCENT or BUSY
     * @return the unhealthy endpoints
     */
    public Collection<RDSServiceEndpoint> getUnhealthyEndpoints()
    throws RDSClientException;

    /**
     * get the healthy endpoints, that is the endpoints that have
     * their state as READY
     * @return the healthy endpoints
     */
    public Collection<RDSServiceEndpoint> getHealthyEndpoints()
    throws RDSClientException;

}
