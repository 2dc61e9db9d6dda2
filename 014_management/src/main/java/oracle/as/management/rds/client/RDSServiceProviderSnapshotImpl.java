package oracle.as.management.rds.client;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import oracle.as.management.rds.common.RDSServiceEndpointImpl;

/**
 * Snapshot of a service.
 * 
 */
class RDSServiceProviderSnapshotImpl
implements RDSServiceProviderSnapshot, Cloneable
{

    private int         generation;
    /** All endpoints. */
    private Map<String, RDSServiceEndpoint> endpointList;

    public RDSServiceProviderSnapshotImpl()
    {
        generation = 0;
        endpointList = new HashMap<String, RDSServiceEndpoint>();
    }

    public RDSServiceProviderSnapshotImpl(int generation,
                                          Map<String, RDSServiceEndpoint> endpointList)
    {
        this.generation = generation;
        // The map is stored as given, so later changes the caller makes to it show through this
        // snapshot, and changes made here reach the caller's map.
        this.endpointList = endpointList;
    }

    /**
     * Find the generation number
     * @return the generation number
     */
    public int getGenerationNumber()
    {
        return generation;
    }

    public void setGenerationNumber(int generation)
    {
        this.generation = generation;
    }

    /**
     * find the endpoints that are part of this snapshot.  Any changes to
     * the values in the collection will not be reported.  The client can choose
     * to inspect all elements of an endpoint, or only a few.
     * @return the endpoints of the snapshot.
     * @throws RDSClientException
     */
    public Collection<RDSServiceEndpoint> getEndpoints()
    throws RDSClientException
    {
        // Returns the map's values view rather than a copy, so later add or delete calls on this
        // snapshot show up in a collection already handed out.
        return endpointList.values();
    }

    /**
     * Not implemented.
     * @return always null
     */
    public Collection<RDSServiceEndpoint> getUnhealthyEndpoints()
    throws RDSClientException
    {
        return null;
    }

    /**
     * Not implemented.
     * @return always null
     */
    public Collection<RDSServiceEndpoint> getHealthyEndpoints()
    throws RDSClientException
    {
        return null;
    }


    public RDSServiceEndpoint addEndpoint(RDSServiceEndpoint ep)
    {
        // Keyed by endpoint id, so an endpoint whose id is already present replaces the old one,
        // which is returned; null is returned for a new id. Endpoints of any other class throw
        // ClassCastException.
        return endpointList.put(((RDSServiceEndpointImpl) ep).getId(), ep);
    }

    public RDSServiceEndpoint deleteEndpoint(String id) {
        return endpointList.remove(id);
    }

    public RDSServiceEndpoint getEndpoint(String id) {
        return endpointList.get(id);
    }

    public RDSServiceEndpoint changeEndpoint(RDSServiceEndpoint ep) {
        // Does the same as addEndpoint: put by id, returning the replaced endpoint or null.
        return endpointList.put(((RDSServiceEndpointImpl) ep).getId(), ep);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        RDSServiceProviderSnapshotImpl ret =
            (RDSServiceProviderSnapshotImpl) super.clone();
        // super.clone() leaves both snapshots sharing one map, so a fresh map with cloned
        // endpoints is built; edits to the copy then do not reach this snapshot's endpoints.
        ret.endpointList = new HashMap<String, RDSServiceEndpoint>();
        for (RDSServiceEndpoint ep : endpointList.values()) {
            RDSServiceEndpointImpl ep1 = (RDSServiceEndpointImpl) ep;
            ret.endpointList.put(((RDSServiceEndpointImpl) ep).getId(),
                                 (RDSServiceEndpoint) ep1.clone());
        }
        return ret;
    }

    @Override
    public String toString() {
        String ret = "";
        int i = 0;
        for (RDSServiceEndpoint ep : endpointList.values()) {
            // The numbers follow HashMap iteration order, so one endpoint can get a different
            // number after the map changes.
            ret += "Endpoint " + i++ + "\n";
            ret += ep + "\n";
        }
        return ret;
    }

}
