package oracle.as.management.rds.common;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.as.management.rds.client.RDSClientException;
import oracle.as.management.rds.client.RDSServiceEndpoint;

/**
 * A collection of methods to merge the old endpoint map with a new list of
 * endpoint changes. Change detection is driven by a combination of changes to
 * the endpoints PID (the component runtime UID) and the endpoint version number.
 * 
 */
public class EndpointMerger
{

    public enum EndpointMergeType
    {
        EndpointDeleted,
        EndpointAdded,
        EndpointNoChange,
        EndpointChanged,
        EndpointStateChanged,
        EndpointChangedWithStateChange,
    }

    
    /**
     * Classifies newEndpoint against the old endpoint with the same id and removes a match from
     * relevantEndpointList, so what remains afterwards are the old endpoints with no new
     * counterpart. Returns true for every change type except EndpointNoChange.
     */
    private static boolean markMergeType(Map<String, RDSServiceEndpoint> relevantEndpointList,
                                         RDSServiceEndpointImpl newEndpoint) 
    {
        RDSServiceEndpointImpl oldEndpoint 
            = (RDSServiceEndpointImpl) relevantEndpointList.get(newEndpoint.getId());
        // Same id but a different process UID is marked EndpointAdded, and the old entry is not
        // removed, so it is later reported as deleted. A null process UID on the old endpoint
        // throws NullPointerException.
        if (oldEndpoint != null && 
            !oldEndpoint.getProcessUID().equals(newEndpoint.getProcessUID()))
                oldEndpoint = null; // Endpoint UID matching but PID diff implies new component instance  
        if (oldEndpoint != null) {
            // in the old snapshot
            if (oldEndpoint.getVersion().equals(newEndpoint.getVersion())) {
                // version is the same
                if (oldEndpoint.getState().equals(newEndpoint.getState())) {
                    // state is the same
                    newEndpoint.setMergeType(EndpointMergeType.EndpointNoChange);
                    // Removed even when nothing changed, so it is not reported as deleted; this
                    // path returns false.
                    relevantEndpointList.remove(newEndpoint.getId());
                } else {
                    // state changed
                    newEndpoint.setMergeType(EndpointMergeType.EndpointStateChanged);
                    relevantEndpointList.remove(newEndpoint.getId());
                    return true;
                }
            } else {
                // version changed
                if (oldEndpoint.getState().equals(newEndpoint.getState())) {
                    // state is the same
                    newEndpoint.setMergeType(EndpointMergeType.EndpointChanged);
                    relevantEndpointList.remove(newEndpoint.getId());
                    return true;
                } else {
                    // state changed
                    newEndpoint.setMergeType(EndpointMergeType.EndpointChangedWithStateChange);
                    relevantEndpointList.remove(newEndpoint.getId());
                    return true;
                }
            }
        } else {
            // brand new endpoint
            newEndpoint.setMergeType(EndpointMergeType.EndpointAdded);
            return true;
        }
        return false;
    }

    
    /*
     * Merges the new endpoints into the old map without change detection.
     */
    public static Map<String, RDSServiceEndpoint>
    mergeServerEndpointMaps(Collection<RDSServiceEndpoint> oldEndpointList, 
                            Collection<RDSServiceEndpoint> newEndpointList,
                            Collection<String> releventComponentUIDList) {

        // An empty UID list gives null, not an empty map.
        if (releventComponentUIDList.size() == 0)
            return null;

        // Old endpoints of relevant components are dropped. Only the others are carried over, as
        // the same objects rather than clones.
        Set<RDSServiceEndpoint> irrelevantEndpoints 
            = new HashSet<RDSServiceEndpoint>();
        Map<String, RDSServiceEndpoint> relevantEndpoints 
            = new HashMap<String, RDSServiceEndpoint>();
        // Partition the old endpoints into those of interest and disinterest
        for (RDSServiceEndpoint endpoint : oldEndpointList) {
            RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl) endpoint;
            if (releventComponentUIDList.contains(ep.getComponentUID()))
                relevantEndpoints.put(ep.getId(),ep);
            else
                irrelevantEndpoints.add(ep);
        }

        // Add the irrelevant endpoints into a result map
        Map<String, RDSServiceEndpoint> result = 
            new HashMap<String, RDSServiceEndpoint>();
        for (RDSServiceEndpoint ep : irrelevantEndpoints)
            result.put(((RDSServiceEndpointImpl) ep).getId(), ep);

        // Put last, so a new endpoint replaces a carried-over one with the same id. No merge type
        // is set here.
        for (RDSServiceEndpoint ep: newEndpointList) 
            result.put(((RDSServiceEndpointImpl) ep).getId(), ep);

        return result;

    }

    
    /**
     * Builds the next endpoint map from the new endpoints plus clones of the old endpoints whose
     * component UID is not in releventComponentUIDList. Each new endpoint gets a merge type, and
     * old relevant endpoints with no new counterpart go to deletedEndpoints. Returns null when the
     * UID list is empty or nothing changed.
     */
    public static Map<String, RDSServiceEndpoint>
    mergeEndpointMaps(Collection<RDSServiceEndpoint> oldEndpointList, 
                      Collection<RDSServiceEndpoint> newEndpointList,
                      Collection<String> releventComponentUIDList,
                      Collection<RDSServiceEndpoint> deletedEndpoints)
                      throws RDSClientException
    {

        boolean needMerge = false;
        if (releventComponentUIDList.size() == 0)
            return null;

        Set<RDSServiceEndpoint> irrelevantEndpoints 
            = new HashSet<RDSServiceEndpoint>();
        Map<String, RDSServiceEndpoint> relevantEndpoints 
            = new HashMap<String, RDSServiceEndpoint>();
        // split the old list into active relevant endpoints and irrelevant endpoints
        for (RDSServiceEndpoint endpoint : oldEndpointList) {
            RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl) endpoint;
            if (releventComponentUIDList.contains(ep.getComponentUID()))
                relevantEndpoints.put(ep.getId(),ep);
            else
                irrelevantEndpoints.add(ep);
        }

        // merge old with the new ones and check for changes
        Map<String, RDSServiceEndpoint> result = 
            new HashMap<String, RDSServiceEndpoint>();
        // Example: the old relevant endpoints are a and b, and the new list holds a with the same
        // PID, version and state. a is marked NoChange and needMerge stays false, but b is left
        // over, so a map is still returned and b is reported deleted.
        for (RDSServiceEndpoint ep: newEndpointList) {
            result.put(((RDSServiceEndpointImpl) ep).getId(), ep);
            // Written as |= so that markMergeType runs for every endpoint; using || would stop
            // marking after the first change.
            needMerge |= 
                markMergeType(relevantEndpoints,(RDSServiceEndpointImpl) ep);
        }

        // if there is absolutely no difference, just return null
        if (!needMerge && relevantEndpoints.size() == 0)
            return null;

        // the irrelevant ones are part of any merged list
        for (RDSServiceEndpoint ep : irrelevantEndpoints) {
            RDSServiceEndpointImpl ep1 = (RDSServiceEndpointImpl) ep;
            try {
                // Cloned, so the result does not share these objects with oldEndpointList. They
                // are put after the new endpoints, so on an id clash they replace the new one.
                result.put(((RDSServiceEndpointImpl) ep).getId(), 
                           (RDSServiceEndpoint) ep1.clone());
            } catch (CloneNotSupportedException e) {
                throw new RDSClientException("cannot clone endpoint", e);
            }
        }
        
        // With a null deletedEndpoints the deletions go unreported, but the deleted endpoints are
        // still left out of the result.
        if (deletedEndpoints != null) {
            // anything remaining in the list is actually deleted
            for (RDSServiceEndpoint ep : relevantEndpoints.values()) {
                deletedEndpoints.add(ep);
            }
        }
        return result;
    }
}
