package oracle.as.management.rds.client;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.Set;

import oracle.as.management.rds.common.EndpointState;

/**
 * Represents a port resource in the runtime dependency service (RDS).
 * The current state can be retrieved with <code>getState()</code> and changed with
 * <code>setState()</code>.  Modifications of the runtime properties and services data
 * are done through the methods for changing or deleting them.  Bulk changes can be done with
 * <code>updateAllRuntimeProperties(Map)</code> or
 * <code>updateAllServices(Set)</code>.
 * 
 * @see RDS
 */
public interface RDSPort extends RDSPortAttributes {
    
    /**
     * Transport protocols of a port.
     */
    public enum TransportProtocol
    {
        /**
         * Unknown endpoint protocol.
         */
        Unknown, 
        
        /**
         * TCP endpoint protocol.
         */
        TCP, 
        
        /**
         * UDP endpoint protocol.
         */
        UDP;
    }

    /**
     * Passed as the timeout, this waits for acknowledgement without limit. setStateRequest sends
     * it as the string "WAIT_FOREVER" and generates an ack id. The callback form of setState also
     * uses it whenever RdsUtil reports that an asynchronous state change is needed. Property and
     * service change requests always run their RPC with this wait time.
     */
    public static final int WAIT_FOREVER = -1;
    /**
     * Passed as the timeout, this asks for no acknowledgement: no wait string and no ack id are
     * sent. The RPC call itself is still issued with WAIT_FOREVER as its wait time.
     * setState(state) always uses this value, and setState(state, timeout) falls back to it when
     * RdsUtil reports that no asynchronous change is needed. In that case the caller's timeout is
     * ignored.
     */
    public static final int NO_WAIT = 0;

    
    /**
     * Gets the port number.  Uniqueness across other ports is not enforced or guaranteed.
     * @return the port number.
     */
    public int getPort();  

    /**
     * Returns the built-in socket, if one was created at port allocation.
     * @return The port's built-in ServerSocket
     */
    public ServerSocket getSocket();
    
    /**
     * Returns the built-in UDP socket, if one was created at port allocation.
     * @return The port's built-in DatagramSocket
     */
    public DatagramSocket getUDPSocket();

    /**
     * Returns the built-in socket, if one was created at port allocation.
     * Cast the returned object to
     * <code>ServerSocket</code> if the port protocol is <code>TCP</code>, or to
     * <code>DatagramSocket</code> if the port protocol is <code>UDP</code>. 
     * @return The port's built-in ServerSocket or DatagramSocket
     */
    public Object getGenericSocket();

    /**
     * Kept for compatibility.  Implementations may ignore the passed socket.
     * @deprecated Use the socket returned by <code>getSocket()</code> instead.
     * @param sock The Service Owner's socket 
     * @throws IOException If the port socket cannot be set up.
     */
    @Deprecated
    public void setSocket(ServerSocket sock) throws IOException;
    
    /**
     * Gets the IP Address. However, if the endpoint is set to a listen on a wildcard address 
     * (rather than a single designated address), this getIPInterface returns all addresses,
     * and so is of no use.
     * @return an <code>InetAddress</code> for the address.
     */
    public InetAddress getIPInterface();

    /**
     * Updates the state of the port.  All other users of the RDS will see it in the given state shortly.
     * @param state the endpoint state you want to set for the endpoint
     * @throws RDSClientException If the state cannot be set.
     */
    public void setState(EndpointState state) throws RDSClientException;

    /**
     * Updates the state of the port, waiting the designated amount of time for acknowledgement.
     * @param state the endpoint state you want to set for the endpoint
     * @param timeoutMillis How long to wait in milliseconds for the states to be propagated and
     * acknowledged.  A value of zero is the same as invoking <code>setState(state)</code>;
     * and a value of -1 waits without limit.
     * @throws RDSClientException If the state cannot be propagated and acknowledged within the 
     * given wait time
     */
    public void setState(EndpointState state, int timeoutMillis) throws RDSClientException;
    
    /**
     * Updates the state of the port executing the passed callback upon acknowledgement.
     * @param state the endpoint state you want to set for the endpoint
     * @param callback the callback that will be invoked when the update is acknowledged.
     */
    public void setState(EndpointState state, SetStateCallback callback) throws RDSClientException;
    
    /**
     * Gets the current state of the port.  
     * @return the state as an <code>EndpointState</code> object.
     */
    public EndpointState getState();
    
    /**
     * Returns a read-only view of the runtime properties set for this port.
     * @return a read-only view of the runtime properties set for this port. 
     */
    public Map<String, String> getRuntimeProperties();

    /**
     * Sets a generic name/value property.
     * @param name Name of the property
     * @param value Value of the property
     */
    public void setRuntimeProperty(String name, String value) throws RDSClientException;

    /**
     * Deletes the runtime property for the indicated <code>name</code>.
     * @param name the property to be deleted
     * @throws RDSClientException if you ask to delete a property
     * that doesn't exist.
     */
    public void deleteRuntimeProperty(String name) throws RDSClientException;

    /**
     * Updates the entire runtime properties collection for this port.
     * Existing properties are removed and only the provided property set is saved.
     * @param props the properties to save
     */
    public void updateAllRuntimeProperties(Map<String, String> props) throws RDSClientException;
 
    /**
     * Retrieves all service information for this port.
     * @return a copy of the services data for this port.
     */
    public Set<ServiceAttributes> getServices();
    
    /**
     * Factory method for service attributes for when adding new services.
     * @param name Name of the service
     * @param type Type of the service
     * @param props a map of properties of the service.
     * @return an object which can subsequently be added for the passed values.
     */
    public ServiceAttributes createServiceAttributes(String name, String type, Map<String, String> props);
    
    /**
     * Adds the service defined by the given ServiceAttributes object.
     * @param service service to be added
     * @throws RDSClientException If a service with the same name exists.
     */
    public void addService(ServiceAttributes service) throws RDSClientException;
    
    
    /**
     * Adds the service defined by the given parameters.
     * @param name service name to be added. Throws exception if there is already a service by this name defined.
     * @param type type of the service
     * @param props properties of the service
     * @return the added service attributes
     * @throws RDSClientException if there is already a service with the given name, or the
     * service cannot be added.
     */
    public ServiceAttributes addService(String name, String type, Map<String, String> props) throws RDSClientException;
    
    /**
     * Updates the service defined by the given ServiceAttributes object.
     * @param service service to be persisted
     * @throws RDSClientException If there is no service with that name defined
     */
    public void updateService(ServiceAttributes service) throws RDSClientException;
    
    
    /**
     * Updates the service defined by the given parameters.  A service by the given
     * name must exist or an exception will be thrown.
     * @param name name of an existing service on this port.
     * @param props the complete properties used to replace the existing properties of the service with the
     * given name.
     * @return the new service attributes
     * @throws RDSClientException if there is no service with the given name, or the
     * service cannot be updated.
     */
    public ServiceAttributes updateService(String name, Map<String, String> props) throws RDSClientException;
    
    /**
     * Deletes the designated service.
     * @param service the service attributes to be deleted
     * @throws RDSClientException If there is no service with that name defined
     */
    public void deleteService(ServiceAttributes service) throws RDSClientException;

    /**
     * Deletes the service with the given name.
     * @param name name of service to be deleted
     * @throws RDSClientException If there is no service with that name defined
     */
    public void deleteService(String name) throws RDSClientException;

    /**
     * Updates all the services on this port, replacing the current collection with the provided one.
     * @param services the set of ServiceAttributes to be persisted on this port.
     * @see #getServices
     * @throws RDSClientException If the services cannot be updated.
     */
    public void updateAllServices(Set<ServiceAttributes> services)  throws RDSClientException;
}
