package oracle.as.management.rds.client;

import java.io.IOException;
import java.net.DatagramSocketImplFactory;
import java.net.SocketImplFactory;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import oracle.as.management.rds.common.IPMONState;

/**
 * Client entry point for ports, routing relationships and service records, obtained through
 * RDSFactory. isAvailable, shutdown, resetRdsConfig, getServices and createServiceAttributes
 * declare no RDSClientException. Every other method may throw it, and setSocketFactory throws
 * IOException instead.
 */
public interface RDS
{
  /**
   * Special string denoting all hosts, which is '*'.
   */
  String IPMON_ALL_HOSTS = "*";
  /**
   * Allocates a TCP port cluster-wide
   * 
   * @param serviceName
   *          the name of the service (port) to allocate
   * @return the RDSTcpPort handle
   * @throws RDSClientException
   */
  RDSPort allocateTCPPort(String serviceName) throws RDSClientException;

  /**
   * Allocates a UDP port cluster-wide
   * 
   * @param serviceName
   *          the name of the service (port) to allocate
   * @return the RDSUdpPort handle
   * @throws RDSClientException
   */
  RDSPort allocateUDPPort(String serviceName) throws RDSClientException;

  /**
   * Allocates a SSL port cluster-wide
   * 
   * @param serviceName
   *          the name of the service (port) to allocate
   * @return the RDSTcpPort handle
   * @throws RDSClientException
   */
  @Deprecated
  RDSPort allocateSSLPort(String serviceName) throws RDSClientException;

  /**
   * Allocates an unreserved port cluster-wide, the steps are: 1. check whether there is any rds unreserved port that
   * matches the given serviceName. If yes, this method returns the RDSUnreservedPort instance for the associated
   * information. 2. If the given serviceName does not match any, just picks the first one. 3. If there is no unreserved
   * port at all, returns null.
   * 
   * @param serviceName
   *          the name of the service (port) to allocate
   * @return the RDSPort handle
   * @throws RDSClientException
   */
  @Deprecated
  RDSPort allocateUnreservedPort(String serviceName) throws RDSClientException;

  /**
   * Retrieve the RDSPort associated with provided portId
   * 
   * @param portId
   *          the portId to retrieve
   * @return the RDSPort handle
   * @throws RDSClientException
   */
  RDSPort retrievePortConfiguration(String portId) throws RDSClientException;

  /**
   * Retrieve the RDSPortAttributes associated with provided portId
   * 
   * @param portId
   *          the portId to retrieve
   * @return the RDSPortAttributes
   * @throws RDSClientException
   */
  RDSPortAttributes getPortAttributes(String portId) throws RDSClientException;

  /**
   * Retrieve the list of routed RDSRoutingRelationship handles
   * 
   * @return a collection of RDSRoutingRelationship
   * @throws RDSClientException
   */
  Collection<RDSRoutingRelationship> getRoutingRelationships() throws RDSClientException;

  /**
   * Retrieve the list of rds port IDs in the port configuration.
   * 
   * @return a collection of IDs for all RDS ports
   * @throws RDSClientException
   */
  Collection<String> getRDSPortIds() throws RDSClientException;

  /**
   * Allocates a Port based on the specification defined by portId. The allocation blocks this method until either the
   * allocation succeeds or fails.
   * 
   * @param portId
   *          the portId to allocate.
   * @return the RDSPort that is allocated.
   * @throws RDSClientException
   */
  @Deprecated
  RDSPort allocatePort(String portId) throws RDSClientException;

  /**
   * Allocates a Port based on the specification defined by portId. The allocation blocks this method until the
   * allocator returns a successful result.
   * 
   * @param portId
   *          the portId to allocate.
   * @param allocator
   *          The allocator that will be used to perform the actual allocation of a port.
   * @return the RDSPort that is allocated.
   * @throws RDSClientException
   */
  RDSPort allocatePort(String portId, PortAllocator allocator) throws RDSClientException;

  /**
   * Method returns an instance of the RDSPort associated with the VS Port GUID provided.
   * 
   * @param vsPortGuid
   *          the VS Port GUID
   * @return The instance of RDSPort
   */
  @Deprecated
  RDSPort getVirtualServerPort(String vsPortGuid) throws RDSClientException;

  /**
   * Gets the list of RDSPort allocated by this RDS instance
   * 
   * @return all allocated RDS ports
   * @throws RDSClientException
   */
  Collection<RDSPort> getAllocatedPorts() throws RDSClientException;

  /**
   * releasePort() - releases the previously allocated port.
   * 
   * @param portId
   *          the handle to the allocated port
   * @throws RDSClientException
   */
  void releasePort(RDSPort portId) throws RDSClientException;

  /**
   * Releases the previously allocated ports.
   * 
   * @param ports
   *          The ports to be released.
   * @throws RDSClientException
   */
  void releasePorts(Collection<RDSPort> ports) throws RDSClientException;

  /**
   * Check if this RDS instance is available to use.
   * 
   * @return true if RDS is available
   */
  boolean isAvailable();

  /**
   * Shutdown this RDS instance. Applications should call this method during shutdown.
   */
  void shutdown();

  /**
   * Allow the client to specify the DatagramSocketImplFactory that will be used by the caller.
   * 
   * @param factory
   *          The datagram socket impl factory
   * @throws IOException
   */
  void setSocketFactory(DatagramSocketImplFactory factory) throws IOException;

  /**
   * Allow the client to specify the SocketImplFactory that will be used by the caller.
   * 
   * @param factory
   *          The socket impl factory
   * @throws IOException
   */
  public void setSocketFactory(SocketImplFactory factory) throws IOException;

  /**
   * Set iPMON state for hostname.
   * 
   * @param hostname
   * @param state
   * @throws RDSClientException
   * @throws IllegalArgumentException
   */
  void ipmonSetState(String hostname, IPMONState state) throws RDSClientException, IllegalArgumentException;

  /**
   * Reset RDS client after the RDS configuration has been updated.
   */
  void resetRdsConfig();
  
  /**
   * Returns the current service records as a set, so equality follows ServiceAttributes.
   */
  Set<ServiceAttributes> getServices();
  
  /**
   * Declares no RDSClientException, unlike the methods that add, update or delete services.
   */
  ServiceAttributes createServiceAttributes(String name, String description, Map<String, String> attrs);

  /**
   * Takes an already built record.
   */
  void addService(ServiceAttributes service) throws RDSClientException;
  /**
   * Builds the record from name, description and attrs, and returns it.
   */
  ServiceAttributes addService(String name, String description, Map<String, String> attrs) throws RDSClientException;
  
  /**
   * Takes an already built record.
   */
  void updateService(ServiceAttributes service) throws RDSClientException;
  /**
   * Identifies the service by name and passes only attributes. The description is not part of this
   * form.
   */
  ServiceAttributes updateService(String name, Map<String, String> attrs) throws RDSClientException;

  /**
   * Identifies the service by its record.
   */
  void deleteService(ServiceAttributes service) throws RDSClientException;
  /**
   * Identifies the service by name alone.
   */
  void deleteService(String name) throws RDSClientException;
  
  /**
   * Takes the whole set of services in one call.
   */
  void updateAllServices(Set<ServiceAttributes> services) throws RDSClientException;
  
  /**
   * Same as addService(ServiceAttributes) with an explicit overWrite flag.
   */
  void addService(ServiceAttributes service, boolean overWrite) throws RDSClientException;
  /**
   * Same as the name-based addService with an explicit overWrite flag.
   */
  ServiceAttributes addService(String name, String description, Map<String, String> attrs, boolean overWrite) throws RDSClientException;
  
  /**
   * Same as updateService(ServiceAttributes) with an explicit createIfMissing flag.
   */
  void updateService(ServiceAttributes service, boolean createIfMissing) throws RDSClientException;
  /**
   * Same as the name-based updateService with an explicit createIfMissing flag.
   */
  ServiceAttributes updateService(String name, Map<String, String> attrs, boolean createIfMissing) throws RDSClientException;
  
  /**
   * Same as deleteService(ServiceAttributes) with an explicit ignoreAbsent flag.
   */
  void deleteService(ServiceAttributes service, boolean ignoreAbsent) throws RDSClientException;
  /**
   * Same as deleteService(String) with an explicit ignoreAbsent flag.
   */
  void deleteService(String name, boolean ignoreAbsent) throws RDSClientException;
  
  /**
   * Same as updateAllServices(Set) with an explicit replaceExisting flag.
   */
  void updateAllServices(Set<ServiceAttributes> services, boolean replaceExisting) throws RDSClientException;
}
