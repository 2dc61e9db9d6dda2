package oracle.as.management.rds.server;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.eons.LogicalAddress;

/**
 * Map for CDSClientInfo.
 *
 */
class CDSClientInfoMap  {
    /**
     * Keyed by client id. Every change goes through the write lock, so the containsKey and put in
     * add cannot interleave with another writer.
     */
    private Hashtable<String, CDSClientInfo> cdsClientInfoTable = 
      new Hashtable<String, CDSClientInfo>();


    /**
     * The read lock lets lookups scan the table together while add, remove and clear exclude them.
     * A Hashtable iterator fails fast if the table changes during iteration.
     */
    private final ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    private final Lock r = rwl.readLock();
    private final Lock w = rwl.writeLock();   
    
    /**
     * Returns unmodifiable set of keys.
     * @return key set of CDSClientInfo
     */
    Set<String> getKeySet() {
        // The view is live: it shows later adds and removes, but callers cannot modify the table
        // through it.
        return Collections.unmodifiableSet(cdsClientInfoTable.keySet());
    }

    /**
     * Returns unmodifiable collection of values
     * @return collection of CdsClientInfos
     */
    public Collection<CDSClientInfo> getValues() { 
        // Live, read-only view of the stored infos. It follows later changes to the table.
        return Collections.unmodifiableCollection(cdsClientInfoTable.values());
    }

    /**
     * Safely adds a cds client info into the map.
     * @param cdsClientInfo cdsClientInfo
     * @return id of cdsClientInfo. null is returned if a CdsClientInfo
     * with the same id has already existed in the map.
     */
    public String add(CDSClientInfo cdsClientInfo)  {
        // Holding the write lock across both the check and the put makes insert-if-absent atomic.
        // Of two clients with the same id, only the first is stored.
        w.lock();
        try {
            String id = cdsClientInfo.getId();
            if (cdsClientInfoTable.containsKey(id)) {
                // The existing entry is kept unchanged, so callers must treat null as "duplicate
                // id".
                return null;
            } else {
                cdsClientInfoTable.put(id, cdsClientInfo);
                return id;
            }
            
        } finally {
            w.unlock();
        }
    }

    /**
     * Safely removes the cds client info identified by the specified id.
     * @param id id
     */
    public void remove(String id) {
        w.lock();
        try {
            // Removing an id that is not present leaves the table unchanged.
            cdsClientInfoTable.remove(id);
        } finally {
            w.unlock();
        }
    }
    
    /**
     * Safely clears the cds client info.
     */
    public void clear() {
        w.lock();
        try {
            cdsClientInfoTable.clear();
        } finally {
            w.unlock();
        }
    }   
    
    /**
     * Returns the cds client info.
     * @param id id
     * @return CDSClientInfo with the specified id. null is returned
     * if this id doesn't represent any cds client.
     */
    CDSClientInfo get(String id) {
        return cdsClientInfoTable.get(id);
    }
     
    /**
     * Locates the CDS client id for the specified logical address.
     * @param logicalAddress logicalAddress
     * @return CDS client id. null is returned if the logical address
     * doesn't represent a CDS client.
     */
    public String getId(LogicalAddress logicalAddress) {
        // A null address matches no client and is answered without taking the lock.
        if (logicalAddress == null) {
            return null;
        }
        
        r.lock();
        try {
            // Linear scan in Hashtable order. If several clients share an address, which id comes
            // back depends on that order.
            for (Iterator i = cdsClientInfoTable.keySet().iterator(); i.hasNext();) {
                String id = (String)i.next();
                CDSClientInfo cdsClient = cdsClientInfoTable.get(id);
                // Calling equals on the argument means a client with no stored address simply does
                // not match.
                if (logicalAddress.equals(cdsClient.getLogicalAddress())) {
                    return id;
                }
            }
        } finally {
            r.unlock();
        }
        return null;
    }
    
    /**
     * Returns size of the map.
     * @return size of the map.
     */
    public int size() {
        return cdsClientInfoTable.size();
    }    

    /**
     * Get the number of callback subscribers in the cds client info map for
     * a given endpoint.
     * @param ep endpoint
     * @return number of CDS subscribers in the map for the endpoint
     */
    public int getCallbackSubscriberCount(RDSServiceEndpoint ep) {
        int num = 0;
        r.lock();
        try {
            Collection<CDSClientInfo> c = cdsClientInfoTable.values();
            for (CDSClientInfo client : c) {
                // Only active clients flagged as callback-ack clients are counted, even if others
                // subscribe to the endpoint.
                if (client.getIsCallbackAckClient() && client.isActive()) {
                    CDSClientSubscription subscription = client.getSubscription();
                    if (subscription.hasInterest(ep)) {
                        num++;
                    }
                }
            }
        } finally {
            r.unlock();
        }
        return num;
    }
    
    /**
     * Returns a list of logical addresses of clients interested in an endpoint.
     * @param ep endpoint
     * @return list of logical addresses of clients interested in a given endpoint.
     */
    public Collection<LogicalAddress> getInterestedLogicalAddresses(
            RDSServiceEndpoint ep) {
         // A new list is built under the read lock and handed to the caller, so later table
         // changes do not affect it. Clients sharing an address each add an entry.
         Collection<LogicalAddress> logicalAddresses = 
             new LinkedList<LogicalAddress>();
         r.lock();
         try {
             Collection<CDSClientInfo> cdsClients = cdsClientInfoTable.values();
                for (CDSClientInfo client : cdsClients) {
                if (client.isActive()) {
                    CDSClientSubscription subscription = client.getSubscription();
                    if (subscription.hasInterest(ep)) {
                        RDSServerLogger.logger.log(Level.FINEST, "add {0} to the "
                                + "interesting list for those are interested in "
                                + "{1}", new Object[]{client.getLogicalAddress(),
                                    ep.toString()});
                        logicalAddresses.add(client.getLogicalAddress());
                    }
                }
            }
            
        } finally {
            r.unlock();
        }
        return logicalAddresses;
    }

    /**
     * Returns a list of logical addresses of clients interested in an endpoint
     * id.
     * @param endpointId endpoint id
     * @return list of logical addresses of clients interested in an endpoint
     * id.
     */
    public Collection<LogicalAddress> getInterestedLogicalAddresses(
            String endpointId) {
         // This overload tests only the subscribed endpoint ids. Component, instance, group,
         // protocol, property and service filters are not applied.
         Collection<LogicalAddress> logicalAddresses = 
             new LinkedList<LogicalAddress>();
         r.lock();
         try {
             Collection<CDSClientInfo> cdsClients = cdsClientInfoTable.values();
                for (CDSClientInfo client : cdsClients) {
                if (client.isActive()) {
                    CDSClientSubscription subscription = client.getSubscription();
                    if (subscription.hasInterest(endpointId)) {
                        RDSServerLogger.logger.log(Level.FINEST, "add {0} to the "
                                + "interesting list for those are interested in "
                                + "{1}", new Object[]{client.getLogicalAddress(),
                                    endpointId});
                        logicalAddresses.add(client.getLogicalAddress());
                    }
                }
            }
            
        } finally {
            r.unlock();
        }
        return logicalAddresses;
    }
   
}
