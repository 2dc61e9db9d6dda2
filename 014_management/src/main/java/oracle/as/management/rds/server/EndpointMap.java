/*
 * Keeps the server's table of allocated service endpoints keyed by endpoint id, with optional
 * sorted (port, address) indexes that stop two endpoints sharing a port on one address or on the
 * any-local address. One reentrant read/write lock guards the table; compound operations such as
 * reservePort, mergeEndpoints and the sync senders hold the write lock while calling add, remove
 * and the range scans. reservePort turns the indexes into free port gaps, skips ports already
 * tried and adds the first free one. Indexing can only be switched while the map is empty, and
 * modCount advances on each successful add, remove and clear.
 */
package oracle.as.management.rds.server;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;

import oracle.as.management.pcs.agent.module.PCSEndpointManager;
import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.RDSPortAttributesImpl;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.notify.PartialSyncNotify;
import oracle.as.management.rds.message.notify.SyncNotify;
import oracle.as.management.rds.message.rpc.AllocatePortReq;

public class EndpointMap {

  // Master Port List
  // Key = EndpointID
  private final Map<String, RDSServiceEndpointImpl> portList = new TreeMap<String, RDSServiceEndpointImpl>();

  // Secondary Indexes - only present when hasIndexes is set.
  // Tracking Endpoints by Port, then address
  private SortedMap<EndpointLocation, RDSServiceEndpointImpl> indexByPort = null;
  // Tracking Endpoints by address, then Port
  private SortedMap<EndpointLocation, RDSServiceEndpointImpl> indexByAddressPort = null;

  // RW Lock Vars
  private final ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
  /**
   * A thread that holds the write lock may also take this read lock, which is how reservePort can
   * call addAvailablePortRanges.
   */
  private final Lock r = rwl.readLock();
  private final Lock w = rwl.writeLock();

  // Incremented on every add/remove and by clear().
  private long modCount = 0;

  /**
   * Set only by setHasIndexes. When false, both index maps are null and add does no port check, so
   * it simply replaces any entry with the same id.
   */
  private boolean hasIndexes = false;

  public EndpointMap() {
    this(false);
  }

  /**
   * The map is still empty here, so setHasIndexes cannot refuse the requested mode.
   */
  public EndpointMap(boolean hasIndexes) {
    setHasIndexes(hasIndexes);
  }

  /**
   * Returns true when the requested mode is already in effect or has been switched. Returns false
   * when the map holds entries and a change is asked for: turning indexes on after one add returns
   * false and leaves them off. Switching on creates empty index maps; switching off drops them.
   */
  public boolean setHasIndexes(boolean hasIndexes) {
    w.lock();
    try {
      if (hasIndexes == this.hasIndexes) {
        return true;
      } else if (this.portList.size() != 0) {
        // we can't change back and forth once we have content
        return false;
      }

      if (hasIndexes) {
        indexByPort = new TreeMap<EndpointLocation, RDSServiceEndpointImpl>(new ComparatorByPort());
        indexByAddressPort =
            new TreeMap<EndpointLocation, RDSServiceEndpointImpl>(new ComparatorByAddressPort());
      } else {
        indexByPort = null;
        indexByAddressPort = null;
      }
      this.hasIndexes = hasIndexes;
      return true;
    } finally {
      w.unlock();
    }
  }

  // Comparators for sorting by Address & Port
  class ComparatorByPort implements Comparator<EndpointLocation> {
    @Override
    public int compare(EndpointLocation o1, EndpointLocation o2) {
      // Orders by port, then by address string. Because "*" sorts before concrete addresses,
      // (7001, "*") is the first key of port 7001, and add and addExtraCleanRanges use it as a
      // scan start.
      int diff = o1.port - o2.port;
      if (diff == 0) {
        diff = o1.address.compareTo(o2.address);
      }
      return diff;
    }
  }

  // Orders by address first, then by port.
  static class ComparatorByAddressPort implements Comparator<EndpointLocation> {
    @Override
    public int compare(EndpointLocation o1, EndpointLocation o2) {
      int diff = o1.address.compareTo(o2.address);
      if (diff == 0) {
        diff = o1.port - o2.port;
      }
      return diff;
    }
  }

  // Port/address key for the secondary indexes.
  // Any-local (or missing) addresses are stored as "*", which has to sort before
  // every concrete address so that range scans starting at "*" cover a whole port.
  static class EndpointLocation {
    /**
     * Instances serve as TreeMap keys in both indexes, so port and address must not change while a
     * location is stored.
     */
    int port;
    String address;
    boolean isAnyLocalAddress;

    final static String ANY_LOCAL_ADDRESS = "*";

    EndpointLocation(int port, InetAddress ipAddress) {
      init (port, ipAddress);
    }

    // any-local location for the given port
    EndpointLocation(int port) {
      init(port, null);
    }

    EndpointLocation(RDSServiceEndpointImpl endpoint) throws RDSServerException {
      InetAddress ipAddress = endpoint.getInternalInetAddress();
      init(endpoint.getInternalPort(), ipAddress);
    }

    void init(int port, InetAddress ipAddress) {
      this.port = port;
      if (ipAddress == null) {
        isAnyLocalAddress = true;
      } else {
        isAnyLocalAddress = ipAddress.isAnyLocalAddress();
      }
      if (isAnyLocalAddress) {
        address = ANY_LOCAL_ADDRESS;
      } else {
        address = ipAddress.getHostAddress();
      }
    }

    // ensure that "*" sorts as it should do.
    void validateAddress() {

      // Throws when the address string sorts before "*". Textual IPv4 and IPv6 forms start with a
      // digit, hex letter or ':', and all of these sort after it.
      if (ANY_LOCAL_ADDRESS.compareTo(address) > 0) {
        throw new IllegalStateException(String.format("Address {%s} violates internal sorting restrictions.", address));
      }
    }

    int getPort() {
      return port;
    }

    void setPort(int port) {
      this.port = port;
    }

    String getAddress() {
      return address;
    }

    boolean getIsAnyLocalAddress () {
      return isAnyLocalAddress;
    }
  }

  // Read-only views of the indexes.
  final SortedMap<EndpointLocation, ? extends RDSServiceEndpoint> getIndexByPort () {
    // Read-only wrappers over the live indexes, so later changes show through them. Callers
    // wanting a stable view should hold getReadLock() while reading.
    return Collections.unmodifiableSortedMap(indexByPort);
  }

  final SortedMap<EndpointLocation, ? extends RDSServiceEndpoint> getIndexByAddressPort () {
    return Collections.unmodifiableSortedMap(indexByAddressPort);
  }

  //---------------------------------------------------------------------------
  // modCount - for tracking changes
  //---------------------------------------------------------------------------

  public long getModCount() {
    // Read under the read lock, so it is ordered with respect to writers holding the write lock.
    r.lock();
    try {
      return modCount;
    } finally {
      r.unlock();
    }
  }

  //---------------------------------------------------------------------------
  //  Port Manipulation - add, remove & retrieve
  //---------------------------------------------------------------------------

  // return null if we can't allocate a new port
  public RDSServiceEndpointImpl reservePort(NCSPortRangeType rangeType, AllocatePortReq request, String alreadyTriedPortsString,
      Collection<RDSServiceEndpointImpl> takenPorts) throws RDSServerException {

    RDSServiceEndpointImpl endpoint;

    // The whole reservation runs under the write lock, so no other thread can take the chosen port
    // between the scan and the add.
    w.lock();
    try {
      RDSPortAttributesImpl portAttr = rangeType.getPortAttr();
      // When the caller reports a failed port, the entry with the id of an endpoint built for that
      // port is removed first, so the scan below no longer counts it as taken.
      if (request.getFailedPort() != null) {
        endpoint = new RDSServiceEndpointImpl(//
            request.getOwnerId(), //
            request.getProcessUID(), //
            request.getProcessIndex(), //
            request.getComponentUID(), //
            request.getComponentType(), //
            request.getFailedPort().intValue(), //
            portAttr);
        this.remove(endpoint);
      }

      // Loop through all of the port ranges and get the next available port.
      
      TreeSet<Range> availableRanges = new TreeSet<Range>();

      // retrieve all available ports - we need to record them all in a TreeSet
      Collection<Range> allocatedRanges = rangeType.getPortRangeList();
      // Each configured range is reduced to its untaken gaps on the range type's address.
      // takenPorts collects the endpoints found occupying ports in those ranges.
      for (Range portRange : allocatedRanges) {
        addAvailablePortRanges(availableRanges, portAttr.getAddress(), portRange.getLow(), portRange.getHigh(), takenPorts);
      }

      // Did We Find A Port?
      if (availableRanges.isEmpty()) {
        return null;
      }

      // Filter The Failed Ports
      
      String[] alreadyTriedPorts = alreadyTriedPortsString.split(",");
      // Blank items are skipped, so "7001,,7003" yields {7001, 7003}. A non-numeric item makes
      // Integer.parseInt throw NumberFormatException.
      Collection<Integer> triedPorts = new HashSet<Integer>();
      if (alreadyTriedPorts != null) {
        for (String portString : alreadyTriedPorts) {
          if (!Validator.isBlankOrNull(portString)) {
            triedPorts.add(Integer.parseInt(portString));
          }
        }
      }

      Integer chosenPort = null;

      // Takes the first untried port in set order. With gaps 7000-7002 and 7004-7010 and tried
      // ports 7000,7001,7002, the result is 7004.
      for (Range range : availableRanges) {
        for (Integer port = range.getLow(); port <= range.getHigh(); port++) {
          if (! triedPorts.contains(port)) {
            chosenPort = port;
            break;
          }
        }
        if (chosenPort != null) {
          break;
        }
      }

      if (chosenPort == null) {
        // Every free port has already been tried.
        return null;
      }

      // ACTUALLY ASSIGN THE PORT
      
      endpoint = new RDSServiceEndpointImpl(//
              request.getOwnerId(), //
              request.getProcessUID(), //
              request.getProcessIndex(), //
              request.getComponentUID(), //
              request.getComponentType(), //
              chosenPort.intValue(), //
              portAttr);

      // This validates the state again.
      this.add(endpoint);
      
    } finally {
      w.unlock();
    }
    return endpoint;
  }

  /**
   * With indexes, returns false and changes nothing when the id is already present or the port
   * clashes. Without indexes it stores the endpoint, replacing any entry with the same id, and
   * returns true.
   */
  public boolean add(RDSServiceEndpointImpl endpoint) throws RDSServerException {

    EndpointLocation endpointLocation, endpointLocationStop;
    w.lock();
    try {
      if (hasIndexes) {
        String keyId = endpoint.getId();
        endpointLocation = new EndpointLocation(endpoint);
        try {
          // An address that sorts before "*" is rejected as an RDSServerException, because the
          // scans below assume "*" is the lowest address of each port.
          endpointLocation.validateAddress();
        } catch (IllegalStateException e) {
          throw new RDSServerException("Illegal State TODO", e);
        }

        // Enforce ServerUnique Endpoint Validation
        if (portList.containsKey(keyId)) {
          // The endpoint id is already present.
          return false;
        }


        // A wildcard binding clashes with any entry on the same port. The port-index slice from
        // (7001, "*") up to (7002, "*") holds every address bound to 7001.
        if (endpointLocation.getIsAnyLocalAddress()) {
          // Check for the port on ANY address or NO address - we don't care, the port is used.
          // We do not have to check the address.
          endpointLocationStop = new EndpointLocation(endpoint.getInternalPort() + 1);
          if (!indexByPort.subMap(endpointLocation, endpointLocationStop).isEmpty()) {
            return false;
          }
        } else {
          // ENFORCE NON-SERVER-UNIQUE ENDPOINT VALIDATION
          if (indexByAddressPort.containsKey(endpointLocation)) {
            // We have the exact address & port combination in the endpointMap.
            return false;
          }
          // Is the port already taken on the any-local address?
          EndpointLocation endpointLocationAnyLocal = new EndpointLocation(endpoint.getInternalPort());
          // A concrete address clashes with its exact key and with a wildcard binding on the same
          // port. It does not clash with the same port on another concrete address.
          if (indexByAddressPort.containsKey(endpointLocationAnyLocal)) {
            // We have the any address/port combination in the endpointMap.
            return false;
          }
        }

        // Both indexes get the same key and endpoint, so remove can drop both with one rebuilt
        // location.
        indexByPort.put(endpointLocation, endpoint);
        indexByAddressPort.put(endpointLocation, endpoint);
      }

      portList.put(endpoint.getId(), endpoint);
      modCount++;
    } finally {
      w.unlock();
    }
    return true;
  }

  public void remove(RDSServiceEndpointImpl endpoint) throws RDSServerException {

    EndpointLocation endpointLocation;
    w.lock();
    try {
      // Remove the Endpoint From The EndpointMap
      RDSServiceEndpointImpl ep = portList.remove(endpoint.getId());
      // Removal goes by id; an unknown id changes nothing and leaves modCount as it was. The index
      // key is rebuilt from the stored endpoint rather than the argument, whose port or address
      // may differ.
      if (ep != null) {
        if (hasIndexes) {
          endpointLocation = new EndpointLocation(ep);
          indexByPort.remove(endpointLocation);
          indexByAddressPort.remove(endpointLocation);
        }
        modCount++;
      }
    } finally {
      w.unlock();
    }
  }

  public RDSServiceEndpointImpl get(String id) {

    // Rejected before the lock is taken.
    if (id == null) {
      throw new IllegalArgumentException("endpoint id must not be null");
    }

    r.lock();
    try {
      return portList.get(id);
    } finally {
      r.unlock();
    }
  }

  public RDSServiceEndpointImpl setEndpointState(String id, EndpointState state) {
    RDSServiceEndpointImpl ep = null;

    this.w.lock();
    try {
      // get takes the read lock while this thread holds the write lock, which the reentrant lock
      // permits. State is not part of any index key, so the indexes need no update, and modCount
      // does not advance.
      ep = get(id);
      if (ep == null) {
        throw new IllegalArgumentException("unknown endpoint id='" + id + "'");
      }
      ep.setState(state);
      return ep;
    } finally {
      this.w.unlock();
    }
  }

  public RDSServiceEndpointImpl setEndpointProperties(String id, Map<String, String> properties) {
    RDSServiceEndpointImpl ep = null;

    this.w.lock();
    try {
      ep = get(id);

      if (ep == null) {
        throw new IllegalArgumentException("unknown endpoint id:" + id);
      }

      // Properties are set on the stored endpoint in place; as with state, modCount does not
      // change.
      ep.setProperties(properties);

      return ep;
    } finally {
      this.w.unlock();
    }
  }

  public Set<String> getPortIds() {
    this.r.lock();
    try {
      // Returns the TreeMap's live key view, sorted by id. The lock covers only obtaining the
      // view, not later iteration.
      return portList.keySet();
    } finally {
      this.r.unlock();
    }
  }

  public Set<String> getPortIdsDirtyRead() {
    // The same live view, obtained without the lock.
    return portList.keySet();
  }

  /**
   * Look up the endpoint allocated at the given port and address. A null or any-local address is looked up in the
   * port index, any other address in the address/port index.
   */
  public RDSServiceEndpointImpl getEndpoint(int port, java.net.InetAddress address) {

    EndpointLocation endpointLocation;
    // Built outside the lock because it only reads the arguments. The lookups below use the
    // indexes, so this is for maps built with hasIndexes true.
    endpointLocation = new EndpointLocation(port, address);
    this.r.lock();
    try {
      // A wildcard request matches only the entry bound to "*" on that port, not a
      // concrete-address entry on the same port.
      if (endpointLocation.getIsAnyLocalAddress ()) {
        return indexByPort.get(endpointLocation);
      }
      return indexByAddressPort.get(endpointLocation);
    } finally {
      this.r.unlock();
    }
  }

  public RDSServiceEndpointImpl getEndpoint(int port) {
    // Looks up the wildcard binding for the port.
    return getEndpoint(port, null);
  }

  public Collection<RDSServiceEndpointImpl> getEndpoints() {
    this.r.lock();
    try {
      // Live values view, ordered by endpoint id.
      return portList.values();
    } finally {
      this.r.unlock();
    }
  }


  public void clear() {

    this.w.lock();
    try {

      // The index mode is kept. Because the map is now empty, setHasIndexes may switch it
      // afterwards.
      portList.clear();
      if (hasIndexes) {
        indexByPort.clear();
        indexByAddressPort.clear();
      }
      // modCount advances so that readings before and after differ.
      modCount++;

    } finally {
      this.w.unlock();
    }

  }

  public int size() {

    this.r.lock();
    try {
      return portList.size();
    } finally {
      this.r.unlock();
    }
  }

  //---------------------------------------------------------------------------
  //  Port and Cleaned Port Ranges
  //---------------------------------------------------------------------------

  /**
   * This method updates the list of available ranges for port allocation - i.e.
   * given an address and a port range (of interest), which ports in that range are not taken.

   * @param ranges
   * @param address
   * @param lowPort
   * @param highPort
   * @param transferPorts
   */
  protected void addExtraCleanRanges (TreeSet<Range> ranges, InetAddress address, int lowPort, int highPort, Collection<RDSServiceEndpointImpl> transferPorts) {

    // Called by addAvailablePortRanges for each gap that is free on the requested address; it
    // splits that gap further around ports taken elsewhere. It reads the indexes without locking
    // and relies on the caller's lock.
    boolean searchIsBroad = address.isAnyLocalAddress();

    if (searchIsBroad) {

      // Broad search
      EndpointLocation scanLow = new EndpointLocation(lowPort); // address is anyLocalAddress
      EndpointLocation scanStop = new EndpointLocation(highPort + 1); // address is anyLocalAddress
      // A wildcard request conflicts with every address. The port-index slice from (lowPort, "*")
      // to (highPort + 1, "*") returns all entries on those ports, in port order.
      SortedMap<EndpointLocation, RDSServiceEndpointImpl> scanSubmap = indexByPort.subMap(scanLow, scanStop);

      int rangeLow = lowPort;
      for (RDSServiceEndpointImpl scanEndpoint : scanSubmap.values()) {
        int rangePos = scanEndpoint.getInternalPort();
        // Walks the taken ports in order and emits the gap before each. For 7000-7010 with 7003
        // and 7005 taken, it adds 7000-7002 and 7004-7004, then 7006-7010 after the loop. Several
        // addresses on one port just set rangeLow to the same value again.
        if (rangeLow < rangePos) {
          ranges.add(new Range(rangeLow, rangePos - 1));
        }
        rangeLow = rangePos + 1;
        if (transferPorts != null) {
          transferPorts.add(scanEndpoint);
        }
      }

      if (rangeLow <= highPort) {
        ranges.add(new Range(rangeLow, highPort));
      }

    } else {

      // Narrow search - ports taken on the any-local address
      EndpointLocation scanLow = new EndpointLocation(lowPort);
      EndpointLocation scanStop = new EndpointLocation(highPort + 1);
      // A concrete request conflicts only with wildcard bindings. Since the address/port index
      // sorts "*" first, this slice holds exactly the "*" entries for lowPort through highPort.
      SortedMap<EndpointLocation, RDSServiceEndpointImpl> scanSubmap = indexByAddressPort.subMap(scanLow, scanStop);

      int rangeLow = lowPort;
      for (RDSServiceEndpointImpl scanEndpoint : scanSubmap.values()) {
        int rangePos = scanEndpoint.getInternalPort();
        if (rangeLow < rangePos) {
          ranges.add(new Range(rangeLow, rangePos - 1));
        }
        rangeLow = rangePos + 1;
        if (transferPorts != null) {
          transferPorts.add(scanEndpoint);
        }
      }

      if (rangeLow <= highPort) {
        ranges.add(new Range(rangeLow, highPort));
      }
    }
  }

  /**
   * This method updates the list of available ranges for port allocation - i.e.
   * given an address and a port range (of interest), which ports in that range are not taken.
   * 
   * @param ranges
   * @param address
   * @param lowPort
   * @param highPort
   * @param takenPorts
   */
  public void addAvailablePortRanges (TreeSet<Range> ranges, InetAddress address, int lowPort, int highPort, Collection<RDSServiceEndpointImpl> takenPorts) {
    // Without indexes nothing is known about taken ports, so the whole range is offered and
    // takenPorts is left untouched.
    if (! this.hasIndexes) {
      RDSServerLogger.logger.log(Level.FINE, "Unable to determine available port ranges via this non-indexed EndpointMap");
      ranges.add(new Range(lowPort,  highPort));
      return;
    }


    // Ports already taken on this address are collected in takenPorts; the gaps between them
    // are narrowed further by addExtraCleanRanges.

    EndpointLocation scanLow = new EndpointLocation(lowPort, address);
    // Under address/port ordering, the slice from (lowPort, address) to (highPort + 1, address)
    // holds only entries on this exact address within the range.
    EndpointLocation scanStop = new EndpointLocation(highPort + 1, address);
    // The read lock can be taken while the same thread holds the write lock, so reservePort can
    // call this while holding w.
    r.lock();

    try {
      SortedMap<EndpointLocation, RDSServiceEndpointImpl> scanSubmap = indexByAddressPort.subMap(scanLow, scanStop);

      int rangeLow = lowPort;
      for (RDSServiceEndpointImpl scanEndpoint : scanSubmap.values()) {
        int rangePos = scanEndpoint.getInternalPort();
        if (rangeLow < rangePos) {
          // Each gap free on this address is passed on to be split around conflicts on other
          // addresses. For 7000-7010 with 7003 taken here, the gaps 7000-7002 and 7004-7010 are
          // refined separately.
          addExtraCleanRanges(ranges, address, rangeLow, rangePos - 1, takenPorts);
        }
        rangeLow = rangePos + 1;
        if (takenPorts != null) {
          // takenPorts, when not null, receives endpoints from this scan and from the refining
          // scans in addExtraCleanRanges.
          takenPorts.add(scanEndpoint);
        }
      }

      if (rangeLow <= highPort) {
        addExtraCleanRanges(ranges, address, rangeLow, highPort, takenPorts);
      }

    } finally {
      this.r.unlock();
    }
  }

  public Collection<RDSServiceEndpoint> deleteEndpointsByUID(String processUID) throws RDSServerException {
    Collection<RDSServiceEndpoint> deleted = new ArrayList<RDSServiceEndpoint>();
    EndpointLocation endpointLocation;

    this.w.lock();

    try {
      // Remove the Endpoints
      Iterator<RDSServiceEndpointImpl> it = portList.values().iterator();
      while (it.hasNext()) {
        RDSServiceEndpointImpl ep = it.next();
        // Matching uses processUID.equals. Each match is removed through the iterator, which
        // avoids ConcurrentModificationException, and then from both indexes.
        if (ep.getProcessUID().equals(processUID)) {
          deleted.add(ep);
          it.remove();
          if (hasIndexes) {
            endpointLocation = new EndpointLocation(ep);
            indexByPort.remove(endpointLocation);
            indexByAddressPort.remove(endpointLocation);
          }
          RDSServerLogger.logger.log(Level.FINE, "released endpoint id={0} owned by process with UID={1}", new Object[] {
              ep.getId(), processUID });
          // PCS is told of the removal only for endpoints that need PCS notification and are not
          // NOT_READY.
          if (RdsUtil.needToNotifyPCS(ep)) {
            if (ep.getState() != EndpointState.NOT_READY) {
              RDSServerLogger.logger.log(Level.FINE, "notify pcs for endpoint delete(deleteEndpointsByUID): {0}", ep.toString());
              PCSEndpointManager.setEndpointRemoved(ep);
            }
          }
        }
      }

    } finally {
      this.w.unlock();
    }

    // Holds the removed endpoints in id order.
    return deleted;
  }

  public Collection<RDSServiceEndpoint> mergeEndpoints(String componentUID, String processUID,
      Collection<RDSServiceEndpoint> clientSyncEndpoints) throws RDSServerException {
    Collection<RDSServiceEndpoint> cdsAgentSyncEndpointList = new ArrayList<RDSServiceEndpoint>();
    Collection<RDSServiceEndpoint> needToDeleteEndpointList = new ArrayList<RDSServiceEndpoint>();

    this.w.lock();
    try {
      Iterator<RDSServiceEndpointImpl> it = this.portList.values().iterator();

      while (it.hasNext()) {
        RDSServiceEndpointImpl ep = it.next();
        // Only entries of componentUID are considered. Entries of processUID are already known:
        // they are reported if not NOT_READY and are removed from the caller's collection, which
        // is therefore changed. Entries of another process are stale.
        if (ep.getComponentUID().equals(componentUID)) {
          if (ep.getProcessUid().equals(processUID)) {
            // Exact Matches
            if (!ep.getState().equals(EndpointState.NOT_READY)) {
              cdsAgentSyncEndpointList.add(ep);
            }
            clientSyncEndpoints.remove(ep);
          } else {
            // same segment different process
            needToDeleteEndpointList.add(ep);
          }
        }
      }

      // Stale entries are removed after the scan, because remove changes portList while its values
      // iterator is open.
      for (RDSServiceEndpoint ep : needToDeleteEndpointList) {
        remove((RDSServiceEndpointImpl) ep);
      }

      for (RDSServiceEndpoint ep : clientSyncEndpoints) {
        // The remaining client endpoints are added. Ones refused for a duplicate id or port clash,
        // and NOT_READY ones, are left out of the returned list.
        if (add((RDSServiceEndpointImpl) ep) && !ep.getState().equals(EndpointState.NOT_READY)) {
          cdsAgentSyncEndpointList.add(ep);
        }
      }

    } finally {
      this.w.unlock();
    }

    return cdsAgentSyncEndpointList;
  }

  public void sendNCSAgentEndpoints(String componentUID, String processUID) throws RDSServerException {
    RDSManager man = RDSManagerFactory.getInstance();

    Collection<RDSServiceEndpoint> cdsAgentSyncEndpointList = new ArrayList<RDSServiceEndpoint>();
    Collection<RDSServiceEndpoint> needToDeleteEndpointList = new ArrayList<RDSServiceEndpoint>();

    this.w.lock();
    try {
      Iterator<RDSServiceEndpointImpl> it = this.portList.values().iterator();

      while (it.hasNext()) {
        RDSServiceEndpointImpl ep = it.next();
        // The same split as mergeEndpoints but without client input. Entries of this process that
        // are not NOT_READY are collected; entries of other processes for the component are
        // dropped.
        if (ep.getComponentUID().equals(componentUID)) {
          if (ep.getProcessUid().equals(processUID)) {
            if (!ep.getState().equals(EndpointState.NOT_READY)) {
              cdsAgentSyncEndpointList.add(ep);
            }
          } else {
            needToDeleteEndpointList.add(ep);
          }
        }
      }

      for (RDSServiceEndpoint ep : needToDeleteEndpointList) {
        remove((RDSServiceEndpointImpl) ep);
      }

      // The notify pairs the collected endpoints with a componentUID-to-processUID map. It is sent
      // while the write lock is still held, so the table cannot change before the send.
      SyncNotify sync = new PartialSyncNotify(cdsAgentSyncEndpointList, Collections.singletonMap(componentUID, processUID));
      man.sendToLocalCDSAgent(sync, "LocalNCSAgent(RPC:NCSClientSync)");
    } finally {
      this.w.unlock();
    }
  }

  public void sendNCSAgentEndpoints(String componentUID, String processUID, Collection<RDSServiceEndpoint> clientSyncEndpoints)
      throws RDSServerException {
    RDSManager man = RDSManagerFactory.getInstance();
    Collection<RDSServiceEndpoint> cdsAgentSyncEndpointList = new ArrayList<RDSServiceEndpoint>();

    this.w.lock();
    try {
      for (RDSServiceEndpoint ep : clientSyncEndpoints) {
        // Each client endpoint is offered to add. Readiness alone decides whether it is reported
        // and, when PCS must know, signalled as changed.
        add((RDSServiceEndpointImpl) ep);
        if (!ep.getState().equals(EndpointState.NOT_READY)) {
          cdsAgentSyncEndpointList.add(ep);
          if (RdsUtil.needToNotifyPCS(ep)) {
            RDSServerLogger.logger.log(Level.FINE, "notify pcs for endpoint add(sendNCSAgentEndpoints): {0}", ep.toString());
            PCSEndpointManager.setEndpointChanged(ep);
          }
        }
      }
      
      SyncNotify sync = new PartialSyncNotify(cdsAgentSyncEndpointList, Collections.singletonMap(componentUID, processUID));
      man.sendToLocalCDSAgent(sync, "LocalNCSAgent(RPC:NCSClientSync)");
      // The component/process pair is recorded as synced only after the notify has been sent
      // without throwing.
      man.addSyncedComponentUID(componentUID, processUID);
    } finally {
      this.w.unlock();
    }
  }

  public Lock getReadLock() {
    // Exposed so callers can hold a lock across several calls. The write lock is reentrant and
    // also lets its holder take the read lock.
    return this.r;
  }

  public Lock getWriteLock() {
    return this.w;
  }
}
