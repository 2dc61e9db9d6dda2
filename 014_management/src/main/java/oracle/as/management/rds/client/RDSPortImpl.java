/*
 * Keeps the client-side view of one RDS port, that is its runtime state, runtime properties,
 * services and a version counter, and pushes each change to the RDS server as an RPC through the
 * owning RDSImpl before taking it on locally. Each state, property and service change runs under
 * the port's lock, builds a full candidate (new state, property map or service map), sends it with
 * getRpcResult, and only then replaces the field. A failed request therefore leaves local data
 * unchanged, except that a state request failing with RDS code 903 still updates the local state.
 * Property and service changes share one version string, proposed as the current value plus one
 * and committed with the data. Configuration such as protocol, discovery properties, SSL settings
 * and groups is read straight from the RDSPortAttributesImpl.
 */
package oracle.as.management.rds.client;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.RDSPortAttributesImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.common.ServiceAttributesImpl;
import oracle.as.management.rds.message.rpc.ChangePortPropertyReq;
import oracle.as.management.rds.message.rpc.ChangePortServiceReq;
import oracle.as.management.rds.message.rpc.SetPortStateReq;

/**
 * Implements a port of the component and process of the owning RDS.
 * Configuration attributes are delegated to the port's <code>RDSPortAttributesImpl</code>.
 */
public class RDSPortImpl implements RDSPort {
    // unique identifier of a port
    private String id;
    
    /**
     * Version of the port's properties and services as a decimal string; it starts at "0" and
     * advances by one on each accepted property or service change, never on a state change.
     */
    private String version;
    
    private Integer port = null;
    /**
     * Built-in socket wrapper; null until setSocket(RdsSocket) or the deprecated
     * setSocket(ServerSocket) assigns it, and getSocket and getUDPSocket read through it.
     */
    private RdsSocket socket = null;
    private TransportProtocol transportProtocol;
    private InetAddress ipInterface;
    /**
     * Set only through setGenericSocket and kept apart from socket, so nothing here ties it to
     * what getSocket returns.
     */
    private Object genericSocket = null;  // either a datagram socket or a ServerSocket
    /**
     * Never edited in place by the change methods: after each successful change the field is
     * replaced by the map that was sent.
     */
    private Map<String, String> rtProps = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Keyed by service name, which is the only thing add, update and delete check for existence;
     * replaced wholesale the same way as rtProps.
     */
    private Map<String, ServiceAttributes> services = Collections.synchronizedMap(new HashMap<String, ServiceAttributes>());
    /**
     * Last state sent to the server (or set by setTestState); each setState compares against it to
     * skip a repeated request.
     */
    private EndpointState state;
    private RDSImpl rds;
    
    private RDSPortAttributesImpl configAttr;
 
    // package local constructor takes a definition and initializes runtime attributes
    RDSPortImpl(RDSPortAttributesImpl configAttr,
            Integer port,
            InetAddress ipInterface, EndpointState state, TransportProtocol transportProtocol,
            RDS rds) {
        super();
        
        this.configAttr = configAttr;
        // The id combines the template endpoint id with the port number; equals, hashCode and
        // every request use it, while toString and getEndpointId return the endpoint id alone.
        this.id = RdsUtil.generateEndpointId( this.configAttr.getEndpointId(), port);
        this.version = "0";
        this.port = port;
        this.transportProtocol = transportProtocol;
        this.ipInterface = ipInterface;
        this.state = state;
        // The request methods are called on RDSImpl, so the passed client must be an RDSImpl or
        // this cast throws ClassCastException.
        this.rds = (RDSImpl) rds;
    }
    
    public final InetAddress getIPInterface() {
        return this.ipInterface;
    }
    
    public final int getPort() {
        // Unboxes the Integer field, so it needs a non-null port from the constructor or setPort.
        return this.port;
    }
    
    final void setPort(int port) {
        this.port = port;
    }
    
    public final String getVersion() {
        return this.version;
    }
    
    public final ServerSocket getSocket() {
        // Reads through the RdsSocket wrapper, so socket must have been set first; getUDPSocket
        // has the same precondition.
        return this.socket.getSocket();
    }
    
    final void setSocket(RdsSocket sock) {
        this.socket = sock;
    }
    
    public final RdsSocket getRdsSocket() {
        return this.socket;
    }
    
    public final Object getGenericSocket() {
        return this.genericSocket;
    }
    
    final void setGenericSocket(Object genericSocket) {
        this.genericSocket = genericSocket;
    }

    @Override    
    public boolean equals(Object obj) {
        // Equality and hashCode both depend only on id, so two port objects with the same
        // generated id act as the same key.
        if (obj == null) { return false; }
        if (!(obj instanceof RDSPortImpl)) {
            return false;
        }
        // ports are equal when their ids are equal
        if (this.id.equals(((RDSPortImpl)obj).id)) { return true; }
        return false;
    }

    @Override    
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override    
    public String toString() {
        // Returns the configured endpoint id, not the generated id used by equals.
        return this.getEndpointId();
    }
    
    /**
     * Logs at SEVERE as MAS-6200 with the method name, endpoint id and client, and returns the
     * exception so callers write throw at the call site. The change methods catch Exception, so an
     * RDSClientException from the RPC is wrapped again with the original as its cause.
     */
    private RDSClientException logAndCreateRdsClientException(String func, Exception e) {
        // takes unlogged server exception, logs, and converts to RDSClientException and returns it.
        String[] tokens = new String[]{func, getEndpointId(), rds.toString()} ;
        RDSClientLogger.log(Level.SEVERE, "MAS-6200", tokens, e);
        final RDSClientException rdsClientException = new RDSClientException("MAS-6200", tokens, e);
        return rdsClientException;
    }
    
    /**
     * Sends with NO_WAIT, which setStateRequest turns into a request without an acknowledgement
     * id; asking for the current state again only logs warning MAS-6214.
     */
    public final synchronized void setState(EndpointState state) throws RDSClientException {
        // only issue a request when the state actually changes
        if (state != this.state) {
            // no waiting.
            try {   
                setStateRequest(state, NO_WAIT, null);
            } catch (Exception e) {
                throw logAndCreateRdsClientException("setState", e);
            }
        } else {
            RDSClientLogger.log(Level.WARNING, "MAS-6214", new String[]{"setState", getEndpointId(), state.toString()});
        }
    }
    
    public final synchronized void setState(EndpointState state, int waitTimeout) throws RDSClientException {
        if (state != this.state) {
            try { 
                // only wait for acknowledgement when an asynchronous state change is needed
                if (!RdsUtil.isAsyncSetStateNecessary(this.state, state)) {
                    setStateRequest(state, NO_WAIT, null);
                } else {
                    setStateRequest(state, waitTimeout, null);
                }
            } catch (Exception e) {
                throw logAndCreateRdsClientException("setState(async)", e);
            }
        } else {
            RDSClientLogger.log(Level.WARNING, "MAS-6214", new String[]{"setState", getEndpointId(), state.toString()});
        }
        
    }
    
    public final synchronized void setState(EndpointState state, SetStateCallback callback) throws RDSClientException {

        if (state != this.state) {
            try {   
                // The listener pairs the caller's callback with this port and goes to getRpcResult
                // in both branches; the asynchronous branch waits without limit.
                SetStateResponseListener setStateResponseListener = new SetStateResponseListener(callback, this);
                // only wait for acknowledgement when an asynchronous state change is needed
                if (!RdsUtil.isAsyncSetStateNecessary(this.state, state)) {
                    setStateRequest(state, NO_WAIT, setStateResponseListener);
                } else {
                    setStateRequest(state, WAIT_FOREVER, setStateResponseListener);
                }
            } catch (Exception e) {
                throw logAndCreateRdsClientException("setState(callback)", e);
            }
        } else {
            RDSClientLogger.log(Level.WARNING, "MAS-6214", new String[]{"setState", getEndpointId(), state.toString()});
        }
    }
 
    /**
     * Turns waitTime into the wire form: WAIT_FOREVER gives "WAIT_FOREVER", any value other than
     * NO_WAIT gives its decimal string (2000 gives "2000"), and NO_WAIT gives null. Only a
     * non-null wait string gets an acknowledgement id.
     */
    private void setStateRequest(EndpointState state, int waitTime, SetStateResponseListener callback) throws RDSClientException {
        String strWaitTime = null;
        String ackId = null;
        if (waitTime == WAIT_FOREVER) {
            strWaitTime = "WAIT_FOREVER";
        } else if (waitTime != NO_WAIT) {
            strWaitTime = Integer.toString(waitTime);
        } else {
            // NO WAIT, async
            waitTime = WAIT_FOREVER;
        }
        
        if (strWaitTime != null) {
            ackId = RdsUtil.generateAckId(getId());
        }
        
        SetPortStateReq req = new SetPortStateReq(
        rds.getComponentPath(),
        rds.getProcessIndex(),
        rds.getProcessUID(),
        rds.getComponentUID(),
        rds.getComponentType(),
        getId(),
        strWaitTime,
        ackId,
        state);
        try {
            // getRpcResult gets the numeric wait, which is WAIT_FOREVER for NO_WAIT requests too,
            // and a listener that is null except in the callback form of setState.
            rds.getRpcResult("SetPortState", req, waitTime, callback);
        }  catch (RDSClientException e) {
            if (e.getRdsCode() != 903) {      // 903 is only logged as a warning
                throw e;
            } else {
                // After this warning execution falls through, so the local state is still updated
                // as if the request had succeeded; any other error leaves it unchanged.
                RDSClientLogger.log(Level.WARNING, "MAS-6213", this.getEndpointId());
            }
        }
        // update the local state.
        this.state = state;
        
    }

    @Deprecated
    public void setSocket(ServerSocket socket) throws IOException
    {
        // Ignores the passed socket and replaces the built-in one with a new instance for
        // configAttr's transport protocol.
        this.socket = RDSImpl.getSocketInstance(this.configAttr.getTransportProtocol());
    }

    public DatagramSocket getUDPSocket()
    {
        return this.socket.getUDPSocket();
    }

    
    public final synchronized EndpointState getState() {
        return this.state;
    }
    
    public Map<String, String> getRuntimeProperties() {
        // The view wraps the map held at call time; since changes replace rtProps rather than edit
        // it, a view taken before a change keeps showing the earlier properties.
        return Collections.unmodifiableMap(this.rtProps);
    }
    
    public Set<ServiceAttributes> getServices() {
        // Copies the values into a new set, so callers can add to or remove from the result
        // without touching this port's services.
        Set<ServiceAttributes> ret = new HashSet<ServiceAttributes>();
        ret.addAll(this.services.values());
        return ret;
    }
    
    /**
     * Returns the underlying map.  It's for use in processing the
     * changed data.  <code>getServices</code> returns a copy of this data.
     * @return the underlying services map
     */
    public Map<String, ServiceAttributes> getServicesMap() {
        // Because each service change swaps in a new map, a reference kept from here stops
        // reflecting later changes.
        return this.services;
    }
 
    // the issuer of all property changes to endpoints
    private void issueChangePropertyEvent(Map<String, String> tempRtProps) throws RDSClientException {
        Map<String, String> newProps =  new HashMap<String, String>();
        // Proposes the next version without storing it. Example: version "4" sends "5"; if
        // getRpcResult throws, version stays "4" and rtProps is unchanged.
        String proposedNewVerion = updateVersion(this.version);
        // send both discovery and runtime properties
        newProps.putAll(this.getDiscoveryProperties());
        // Runtime properties go in last, so on a shared key the runtime value is sent: discovery
        // {a=1} with runtime {a=2, b=3} sends {a=2, b=3}. Only the runtime part is kept in
        // rtProps.
        newProps.putAll(tempRtProps);
        
        ChangePortPropertyReq req = new ChangePortPropertyReq(
        rds.getComponentPath(),
        rds.getProcessIndex(),
        rds.getProcessUID(),
        rds.getComponentUID(),
        rds.getComponentType(),
        getId(),
        proposedNewVerion,
        newProps);
        // Called with WAIT_FOREVER and no listener.
        rds.getRpcResult("ChangePortProperty", req, WAIT_FOREVER, null);
        // only update the local data after the request succeeded.
        this.rtProps = tempRtProps;
        this.version = proposedNewVerion;
        if (RDSClientLogger.logger.isLoggable(Level.FINEST)) {
        RDSClientLogger.logger.log(Level.FINEST, "changed port properties for {0}", getId());
        }
    }
    
    private void issueChangeServiceEvent(Map<String, ServiceAttributes> tempServices) throws RDSClientException {
        // send the changed services of this port.
        String proposedNewVerion = updateVersion(this.version);
         ChangePortServiceReq req = new ChangePortServiceReq(
         rds.getComponentPath(),
         rds.getProcessIndex(),
         rds.getProcessUID(),
         rds.getComponentUID(),
         rds.getComponentType(),
         getId(),
         proposedNewVerion,
         rds.getConfigPath(),
         tempServices);
        rds.getRpcResult("ChangePortService", req, WAIT_FOREVER, null);
        this.services = tempServices;
        this.version = proposedNewVerion;
        if (RDSClientLogger.logger.isLoggable(Level.FINEST)) {
           RDSClientLogger.logger.log(Level.FINEST, "changed port services for {0}", getId());
        }
    }
    
    public final synchronized void setRuntimeProperty(String name, String value)  throws RDSClientException{
        // Copy, modify and send: the live map is untouched until the server accepts the whole new
        // map. A name already present is overwritten.
        Map<String, String> tempRtProps = new HashMap<String, String>();
        tempRtProps.putAll(rtProps);
        tempRtProps.put(name, value);
        try {
            issueChangePropertyEvent(tempRtProps);
        } catch (Exception e) {
            throw logAndCreateRdsClientException("setRuntimeProperty" , e);
        } 
    }
    
    public final synchronized void deleteRuntimeProperty(String name) throws RDSClientException {
        // Existence is judged by a non-null value, so a name mapped to null counts as missing and
        // raises MAS-6212.
        String oldValue = rtProps.get(name);
        if (oldValue != null) {
            Map<String, String> tempRtProps = new HashMap<String, String>();
            tempRtProps.putAll(rtProps);
            tempRtProps.remove(name); 
            try {
                issueChangePropertyEvent(tempRtProps);
            } catch (Exception e) {
                throw logAndCreateRdsClientException("deleteRuntimeProperty" , e);
            }
        } else {
            //log an error
            String[] tokens = new String[]{"deleteRuntimeProperty", name};
            RDSClientLogger.log(Level.SEVERE, "MAS-6212", tokens);
            // Thrown directly rather than through logAndCreateRdsClientException, so it is not
            // wrapped as MAS-6200.
            throw new RDSClientException("MAS-6212", tokens);
        }
    }
            
    public final synchronized void updateAllRuntimeProperties(Map<String, String> props) throws RDSClientException {
        // The map returned by RdsUtil.cloneProperties is sent and, on success, becomes rtProps,
        // dropping every property not in props.
        Map<String, String> tempRtProps = RdsUtil.cloneProperties(props);
        try {
            issueChangePropertyEvent(tempRtProps);
        } catch (Exception e) {
            throw logAndCreateRdsClientException("updateAllRuntimeProperties" , e);
        }     
    }
       
    public final ServiceAttributes createServiceAttributes(String name, String type, Map<String, String> props) {
        // Only builds the object; nothing is sent until it is passed to addService or
        // updateService.
        return new ServiceAttributesImpl(name, type, props);
    }
    
    public final synchronized void addService(ServiceAttributes service) throws RDSClientException {
        // The check and the copy run under the port's lock, so two threads adding the same name
        // cannot both pass it. The MAS-6209 error is thrown unwrapped.
        if (this.services.containsKey(service.getName())) {
           String[] tokens = new String[]{"addService", service.getName()};
           RDSClientLogger.log(Level.SEVERE, "MAS-6209", tokens);
           throw new RDSClientException("MAS-6209", tokens);
       }
        Map<String, ServiceAttributes> tempServices = new HashMap<String, ServiceAttributes>();
        tempServices.putAll(this.services);
        tempServices.put(service.getName(), service);
        try {
            issueChangeServiceEvent(tempServices);
        } catch (Exception e) {
            throw logAndCreateRdsClientException("addService" , e);
        }
    }
    
    /**
     * Not synchronized itself; locking and the duplicate check happen in
     * addService(ServiceAttributes). The new object is returned only when the add succeeded.
     */
    public final ServiceAttributes addService(String name, String type, Map<String, String> props) throws RDSClientException {
        ServiceAttributesImpl service = new ServiceAttributesImpl(name, type, props);
        addService((ServiceAttributes) service);
        return service;
    }
    
    public final synchronized void updateService(ServiceAttributes service) throws RDSClientException {
        // An update must target an existing name (MAS-6210); put then replaces the stored entry
        // for that name.
        if (!this.services.containsKey(service.getName())) {
           String[] tokens = new String[]{"updateService", service.getName()};
           RDSClientLogger.log(Level.SEVERE, "MAS-6210", tokens);
           throw new RDSClientException("MAS-6210", tokens);
        }
        Map<String, ServiceAttributes> tempServices = new HashMap<String, ServiceAttributes>();
        tempServices.putAll(this.services);
        tempServices.put(service.getName(), service);
        try {
            issueChangeServiceEvent(tempServices);
        } catch (Exception e) {
            throw logAndCreateRdsClientException("updateService" , e);
        }     
    }
    
    public final ServiceAttributes updateService(String name, Map<String, String> props) throws RDSClientException {
        // No type is passed to the constructor here, unlike addService(name, type, props).
        ServiceAttributesImpl service = new ServiceAttributesImpl(name, props);
        updateService((ServiceAttributes) service);
        return service;
    }
 
    public final synchronized void deleteService(ServiceAttributes service) throws RDSClientException {
        // Only the name is used, for the existence check and for the removal, so the argument's
        // other attributes do not matter.
        if (! this.services.containsKey(service.getName())) {
           String[] tokens = new String[]{"deleteService", service.getName()};
           RDSClientLogger.log(Level.SEVERE, "MAS-6210", tokens);
           throw new RDSClientException("MAS-6210", tokens);
        }
        Map<String, ServiceAttributes> tempServices = new HashMap<String, ServiceAttributes>();
        tempServices.putAll(this.services);
        tempServices.remove(service.getName());
        try {
            issueChangeServiceEvent(tempServices);
        } catch (Exception e) {
            throw logAndCreateRdsClientException("deleteService" , e);
        }
    }
    
    public final void deleteService(String name) throws RDSClientException {
        // A name-only ServiceAttributesImpl is enough because deleteService(ServiceAttributes)
        // looks at the name alone.
        ServiceAttributesImpl service = new ServiceAttributesImpl(name);
        deleteService((ServiceAttributes) service);
    }
    
    public final synchronized void updateAllServices(Set<ServiceAttributes> services) throws RDSClientException {
        Map<String, ServiceAttributes> temp = new HashMap<String, ServiceAttributes>();
        // Keyed by name, so elements sharing a name collapse to the one iterated last. No
        // existence or duplicate checks run, and on success the result replaces all services.
        for (ServiceAttributes sa : services) {
            temp.put(sa.getName(), sa);
        }
        Map<String, ServiceAttributes> tempServices = RdsUtil.cloneServices(temp);
        try {
            issueChangeServiceEvent(tempServices);
        } catch (Exception e) {
            throw logAndCreateRdsClientException("updateAllServices" , e);
        }
    }
    
    public void setId(String id) {
        // Changes the value equals and hashCode use, so a port must not have its id changed while
        // it sits in a hash-based collection.
        this.id = id;
    }

    // just the id 
    public String getId() {
        return this.id;
    }

////////////////////////////////////////////////////////////////////////////////
// Unit Test methods
////////////////////////////////////////////////////////////////////////////////

    // only used by the unit test whitebox.
    void setTestState(EndpointState state) {
        // Sets state without any request, so server and local state can differ afterwards.
        this.state = state;
    }
    
    // unit test whitebox
    Map<String, String> getUnitTestProperties() {
        return this.rtProps;
    }
    
    void setVersion(String version) {
        // Must be a decimal integer string, since updateVersion parses it on the next property or
        // service change.
        this.version = version;
    }
    private String updateVersion(String version) {
        // Parses and adds one: "0" gives "1". A non-numeric version throws NumberFormatException,
        // which the change methods wrap as MAS-6200.
        return Integer.toString( Integer.parseInt(version) + 1);
    }
    /////////// protocol methods delegated to configAttr
    
    
    // endpoint info
    public String getProtocol()               { return this.configAttr.getProtocol(); };
    public String getPurpose()                { return this.configAttr.getPurpose(); }
    public String getHostname()               { return this.configAttr.getHostname(); }
    public String getIpAddress()              { return this.configAttr.getIpAddress(); }

    // Properties
    public Map<String, String> getProperties()  { return this.configAttr.getProperties(); }
    /**
     * These are the properties issueChangePropertyEvent sends beneath the runtime properties on
     * every property change.
     */
    public Map<String, String> getDiscoveryProperties() { return this.configAttr.getDiscoveryProperties(); }
    public Map<String, String> getNotDiscoveryProperties() { return this.configAttr.getNotDiscoveryProperties(); }
    public String getProperty(String name)    { return this.configAttr.getProperty(name); }

    // VirtualServers
    public Collection<VirtualServer> getVirtualServers() { return this.configAttr.getVirtualServers(); }

    // SSLConfigProperties
    public String getAuthType()               { return this.configAttr.getAuthType(); }
    public String[] getCipherSuites()         { return this.configAttr.getCipherSuites(); }
    public Map<String, String> getSSLDirectives() { return this.configAttr.getSSLDirectives(); }
    public String[] getSSLVersion()           { return this.configAttr.getSSLVersion(); }
    public String getWallet()                 { return this.configAttr.getWallet(); }
    public String getKeyStore()               {return this.configAttr.getKeyStore(); }
    public String getTrustStore()             { return this.configAttr.getTrustStore(); }
    public boolean isSSLOn()                  { return this.configAttr.isSSLOn(); }

    @Override
    public String getEndpointId() { 
        return this.configAttr.getEndpointId();
    }
    
    @Override
    public TransportProtocol getTransportProtocol() {
       // Returns the protocol given to the constructor rather than configAttr's, which is the one
       // the deprecated setSocket uses.
       return this.transportProtocol;
    }
    
    public RDSPortAttributesImpl getConfigAttr() {
        return configAttr;
    }

    /**
     * @deprecated 
     */
    @Override
    @Deprecated
    public String getGroupEndpointId() {
        return this.configAttr.getGroupEndpointId();
    }

    @Override
    @Deprecated
    public String getGroupId() {
        return this.configAttr.getGroupId();
    }
    
    public String getDiscoveryHost() {
        return this.configAttr.getDiscoveryHost();
    }
    public String getDiscoveryPort() {
        return this.configAttr.getDiscoveryPort();
    }

    public GroupInfo getGroupInfo() {
        return this.configAttr.getGroupInfo();
    }

    @Override
    public Group getSynchronizedGroup() {
        return this.configAttr.getSynchronizedGroup();
    }

    @Override
    public Collection<Group> getGroups() {
        return this.configAttr.getGroups();
    }

    @Override
    public Integer getClbWeight() {
        // Reads the weight from configAttr's group info rather than from getSynchronizedGroup.
        return this.configAttr.getGroupInfo().getClbWeight();
    }
    
}
