/*
 * Implements the RDS client. Each instance takes a component identity from system properties,
 * explicit arguments or the running PCS agent, bootstraps ONS, and talks to the single RDS RPC
 * server named after the ONS instance. init records the identity and creates the RpcClient; unless
 * in standalone mode, it also syncs with the agent and subscribes for NCS callbacks before marking
 * the client ready. Port allocation asks the server for a proposed port, binds it locally, asks
 * again when a non-fixed bind fails, and records the bound port in portList. Registered services
 * are kept in saMap and pushed to allocated ports, optionally filtered by SSL state, while release
 * and shutdown send RPCs, drop ports from portList and close their sockets.
 */
package oracle.as.management.rds.client;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.DatagramSocketImplFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketImplFactory;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import oracle.as.management.pcs.agent.core.PcsAgentFactory;
import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.IPMONState;
import oracle.as.management.rds.common.RDSPortAttributesImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.common.ServiceAttributesImpl;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSRpcReqMessage;
import oracle.as.management.rds.message.rpc.AllocatePortReq;
import oracle.as.management.rds.message.rpc.AllocatePortResp;
import oracle.as.management.rds.message.rpc.GetPortIdsReq;
import oracle.as.management.rds.message.rpc.GetPortIdsResp;
import oracle.as.management.rds.message.rpc.GetPortRangeReq;
import oracle.as.management.rds.message.rpc.GetPortRangeResp;
import oracle.as.management.rds.message.rpc.GetRoutingRelationshipReq;
import oracle.as.management.rds.message.rpc.GetRoutingRelationshipResp;
import oracle.as.management.rds.message.rpc.IPMONStateChangeReq;
import oracle.as.management.rds.message.rpc.NCSClientSyncReq;
import oracle.as.management.rds.message.rpc.RdsComponentRpcReq;
import oracle.as.management.rds.message.rpc.ReleasePortsReq;
import oracle.as.management.rds.server.NCSPortRangeType;
import oracle.as.management.rds.server.RDSManagerFactory;
import oracle.as.management.rds.server.Range;
import oracle.eons.BodyBlock;
import oracle.eons.CallBackMode;
import oracle.eons.CallBackSubscriber;
import oracle.eons.LogicalAddress;
import oracle.eons.ONS;
import oracle.eons.ONSFactory;
import oracle.eons.rpc.RpcClient;
import oracle.eons.rpc.RpcDownException;
import oracle.eons.rpc.RpcInvocation;
import oracle.eons.rpc.RpcNoFuncException;
import oracle.eons.rpc.RpcResponse;
import oracle.eons.rpc.RpcServerException;

/**
 * State is split between identity fields set by init, the ports this client holds in portList, and
 * the services in saMap. The add, delete and update service methods lock saMap first and portList
 * inside it; allocatePort locks only saMap and internalReleasePorts only portList.
 */
class RDSImpl implements RDS {
    /**
     * Placeholder process identity used when the system-property constructor runs in standalone
     * mode; toString leaves out the process fields when processUID equals it.
     */
    private final static String NOT_DEFINED = "N/A";
    /**
     * Pause in milliseconds before retrying when the RPC server is down. These retries have no
     * count limit; only an interrupt during the sleep ends them.
     */
    private final static int RPC_DOWN_SLEEP_TIME = 1000; // 1 second
    /**
     * Pause in milliseconds between attempts when the server answers with code 901.
     */
    private final static int RPC_RETRY_SLEEP_TIME = 1000; // 1 second
    /**
     * After this many consecutive 901 answers, getRpcResult sets the force-register flag on the
     * request. Retrying continues afterwards, and the flag stays set for every later attempt.
     */
    private final static int RPC_TOTAL_RETRY = 30;

    static final ReentrantLock clientLock = new ReentrantLock();

    /**
     * Ports allocated by this client and not yet released. The wrapper locks on the list itself,
     * so loops over it run inside synchronized (portList) blocks to keep them consistent with
     * concurrent adds and removes.
     */
    List<RDSPort> portList = Collections.synchronizedList(new ArrayList<RDSPort>());
    /**
     * shutdown casts each entry to RDSServiceProviderImpl, calls cleanServiceProvider on it and
     * then empties the list, all under the list's lock.
     */
    List<RDSServiceProvider> serviceProviderList = 
            Collections.synchronizedList(new ArrayList<RDSServiceProvider>());
    
    private String processUID;        //identity passed from agent
    private String processIndex;      //identity passed from agent 
    /**
     * Taken from the bootstrapped ONS, not from the constructor arguments. It names the RPC server
     * and the ONS interest, so it must be set before either is built.
     */
    private String instanceName;
    /**
     * The canonical path passed to init. It is sent in every request and forms the RPC client name
     * /AS/RDS/RPCClient/<path>.
     */
    private String componentPath; 
    private String configPath;
    private String componentType;     //passed from processes
    /**
     * Bootstrapped in init, and shut down both by shutdown and by an init whose agent sync fails.
     */
    private ONS ons = null;
    /**
     * Created only by subToOns, which init calls only outside standalone mode; closeSub repeats
     * that mode check before closing it.
     */
    private CallBackSubscriber sub;
    private RDSNcsCallback ncsCallback;
    /**
     * Set true at the end of a successful init and false by shutdown; setIsReady can change it
     * directly. isAvailable reports it.
     */
    private boolean isReady = false;
    private RpcClient rpcClient = null;
    /**
     * Cleared after a successful port range fetch, and set back to true by shutdown and
     * resetRdsConfig.
     */
    private boolean isFirstAllocation = true;
    /**
     * Derived by RdsUtil.generateComponentUID from the canonical path and process index. Requests
     * and the ONS subscriber name both carry it.
     */
    private String componentUID;
    private boolean isStandalone = false;

    /**
     * Registration record for one service. needMatchSecure says whether the service was added with
     * an isSecure flag; if so, isSecure is compared with each port's isSSLOn to decide whether
     * that port receives the service.
     */
    static class internalSA {
        ServiceAttributes sa;
        boolean needMatchSecure;
        boolean isSecure;

        internalSA (ServiceAttributes sa, boolean needMatchSecure, boolean isSecure) {
            this.sa = sa;
            this.needMatchSecure = needMatchSecure;
            this.isSecure = isSecure;
        }
    }

    /**
     * Keyed by service name, so each name is registered once: the add methods reject a name
     * already present, and update and delete reject a missing one.
     */
    Map<String, internalSA> saMap = Collections.synchronizedMap(new HashMap<String, internalSA>());

    //identity is read from system properties
    RDSImpl() {
        // A blank or absent oracle.process.uid selects standalone mode, where both process fields
        // become NOT_DEFINED. The canonical path, component type and system path are required
        // properties in both branches.
        if(isStandAloneMode())
            init (NOT_DEFINED, NOT_DEFINED, 
                  Validator.readRequiredSystemProperty("oracle.canonical.path"),
                  Validator.readRequiredSystemProperty("oracle.component.type"),
                  Validator.readRequiredSystemProperty("oracle.component.systempath"));
        else
            init (Validator.readRequiredSystemProperty("oracle.process.uid"),  
                  Validator.readRequiredSystemProperty("oracle.process.index"),
                  Validator.readRequiredSystemProperty("oracle.canonical.path"),
                  Validator.readRequiredSystemProperty("oracle.component.type"),
                  Validator.readRequiredSystemProperty("oracle.component.systempath"));
    }

    //standalone client with an explicit RDS config path
    RDSImpl (String rdsConfigFullPath) {
        // Only the config path comes from the caller; the other identity fields get fixed strings.
        // Whether init syncs with the agent still depends on isStandAloneMode, which reads
        // oracle.process.uid, not on this flag.
        isStandalone = true;
        init ("RDS-standalone-processUID", "0", "RDS-standalone-canonicalPath", 
              "RDS-standalone-componentType", rdsConfigFullPath);
    }

    /**
     * Creates a client with an explicitly given identity.
     */
    RDSImpl(String processUID, String processIndex, String canonicalPath, 
             String componentType, String configPath) {
        init (processUID, processIndex, canonicalPath, componentType, configPath);
    }

    //paths are derived from the running PCS agent
    RDSImpl (String componentType, String componentName) {
        // Checks the agent first, since the farm name, instance name and instance path are all
        // read from it.
        if (!RdsUtil.isPCSAgentRunning())
            throw new IllegalArgumentException("Can not start RDS because PCS agent is not running");

        String farmName = PcsAgentFactory.getPcsAgent().getFarmName();
        String instanceName = PcsAgentFactory.getPcsAgent().getInstanceName();
        String instancePath = PcsAgentFactory.getPcsAgent().getOracleInstance();

        // Each value must be non-null and non-blank, otherwise IllegalArgumentException names the
        // offending value.
        validateString("componentType", componentType);
        validateString("componentName", componentName);
        validateString("farmName", farmName);
        validateString("instanceName", instanceName);
        validateString("instancePath", instancePath);

        // Example: farm f1, instance inst1 and component c1 give /f1_FarmRoot/f1/inst1/c1.
        String canonicalPath = "/" + farmName +"_FarmRoot/" + farmName + "/" + instanceName + "/" + componentName;
        // Example: instance path /u/inst, type t and name c1 give /u/inst/config/t/c1 with the
        // Unix separator.
        String systemPath = instancePath + File.separator + "config" + 
              File.separator + componentType + File.separator + componentName;

        // Fixed process UID and index strings are passed. Because this constructor does not read
        // oracle.process.uid, init still syncs and subscribes unless that property is blank.
        init ("NON_SYSTEM_PROCESS_UID", "NON_SYSTEM_PROCESS_INDEX", canonicalPath, componentType, systemPath);
    }

    static RdsSocket getSocketInstance (RDSPort.TransportProtocol type) 
            throws IOException {
        // Unknown is served by a TCP socket. The default branch is reached only by a protocol
        // value not listed in this switch.
        switch (type) {
        case UDP:
            return new UdpSocketImpl();
        case TCP:
        case Unknown:
            return new TcpSocketImpl();
        default:
            throw new IllegalArgumentException("cannot set socket for TransportProtocol='" 
                +type+"'");
        }
    }

    /**
     * Standalone mode when oracle.process.uid is not set.
     */
    final static Boolean isStandAloneMode () {
        // A blank value counts the same as an absent one. The property is read on every call, so
        // its current value decides closeSub, shutdown, init and the standalone flag sent in port
        // requests.
        return Validator.isBlankOrNull(System.getProperty("oracle.process.uid"));
    }

  /**
   * Validate for not blank and not null
   */
  private static void validateString(String name, String value) {
      if (Validator.isBlankOrNull(value)) 
          throw new IllegalArgumentException("invalid "+name);        
  }

    /**
     * Subscribes to ONS callbacks addressed to /AS/RDS/NCSClient/<componentUID>. The properties
     * carry the instance name, process UID and component UID.
     */
    private void subToOns() {
        HashMap<String, String> props = new HashMap<String, String> (1);
        props.put("/AS/RDS/NCSClientInterest", getInstanceName());
        props.put("/AS/RDS/NCSClientProcessUID", processUID);
        props.put("/AS/RDS/NCSClientComponentUID", componentUID);

        // Example: instance inst1 gives the interest string
        // ("/AS/RDS/CDSAgentLocalInterest=inst1").
        String groupInterest = "(\"/AS/RDS/CDSAgentLocalInterest="
            + getInstanceName() +"\")";

        // A new callback object is made on each subscribe, so after processLeaveGroup
        // getNcsCallback returns the new one.
        ncsCallback = new RDSNcsCallback (this);
        // The subscriber is created in SERIAL callback mode and started at once.
        sub = ONSFactory.getDefaultONSRuntime().createCallBackSubscriber(null,
                "/AS/RDS/NCSClient/"+componentUID, groupInterest, props,
                ncsCallback, CallBackMode.SERIAL, true);
        sub.start();
    }

    void closeSub() {
        if (!isStandAloneMode())
            sub.close();
    }

    /**
     * Replaces the subscription. The old subscriber is closed before a new one with a new callback
     * is created.
     */
    void processLeaveGroup () {
        closeSub();
        subToOns();
    }

    /**
     * Order matters here. ons must be bootstrapped before instanceName is read, instanceName must
     * be set before getRpcServerName builds the server name for the RpcClient, and componentUID
     * must exist before syncWithAgent and subToOns send it.
     */
    void init (String processUID, String processIndex, String canonicalPath, 
            String componentType, String configPath) {

        this.processUID = processUID;
        this.processIndex = processIndex;
        this.componentPath = canonicalPath;
        ons = ONSFactory.bootstrapONS();
        this.instanceName = ons.getInstanceName();
        this.componentType = componentType;
        this.configPath = configPath;
        componentUID = RdsUtil.generateComponentUID(canonicalPath, this.processIndex);

        rpcClient = ons.createRpcClient(getRpcServerName(),  
                "/AS/RDS/RPCClient/" + componentPath);
        // When called from a constructor, portList is still empty, so the sync reports no ports.
        // On any failure, the RPC client and ONS are shut down before IllegalStateException aborts
        // construction, and isReady stays false.
        if (!isStandAloneMode()) { 
            try {
                syncWithAgent();
            }
            catch (Exception e) {
                RDSClientLogger.log(Level.SEVERE, "MAS-6240", e);
                rpcClient.shutdown();
                ons.shutdown();
                throw new IllegalStateException("RDS service failed to start, unable to contact RDS agent.");
            }

            subToOns();
        }
        // Reached only after the sync and subscription succeed, or directly in standalone mode,
        // where no agent is contacted.
        isReady = true;
        
        // for logging
        RDSClientLogger.logger.log(Level.FINE, "RDS client started: {0}", toString());
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("instance = "); sb.append(instanceName);
        sb.append(", componentId = ");sb.append(componentPath);
        sb.append(", componentType = ");sb.append(componentType);
        sb.append(", configPath = ");sb.append(configPath);
        // The process UID and index are shown only for identities other than the standalone
        // NOT_DEFINED one.
        if (!NOT_DEFINED.equals(processUID)) {
            sb.append(", processUID = ");sb.append(processUID);
            sb.append("[");sb.append(processIndex);sb.append("]");
        }

        return sb.toString();
    }

    final String getProcessIndex () {
        return processIndex;
    }
    
    @Deprecated
    final String getDpsEntityId () {
        return componentPath;
    }
    
    final String getProcessUID () {
        return processUID;
    }
    
    final String getInstanceName() {
        return instanceName;
    }
    
    private String getRpcServerName() {
        // Example: instance inst1 gives /AS/RDS/RPCServer/inst1. getRpcInvocation requires exactly
        // one server registered under this name.
        return "/AS/RDS/RPCServer/" + instanceName;
    }


    public static String AGENT_ERROR_MESSAGE_ID = "MAS-6100";
    
    /**
    * Process the RpcException and convert it to proper RDSClientException
    */
    private RDSClientException processRPCException(String rpcName, 
            RDSRpcReqMessage req, RpcServerException e) {

        // The server message is split by RdsUtil.parseRPCErrorMsg. The mapped codes read tokens by
        // position starting at index 1, while the generic message uses tokens[0] as its second
        // argument array.
        String[] tokens =  RdsUtil.parseRPCErrorMsg (e.getMessage());
        // Codes 1001 to 1003 and any unlisted code give MAS-6248 with the RPC name; each remaining
        // listed code maps to its own message ID.
        switch (e.getMsgCode()) {
        case 1001:
        case 1002: 
        case 1003:
            return new RDSClientException ("MAS-6248", 
                    new String[] {rpcName} , new String[] {tokens[0]});
        case 1004:
            return new RDSClientException ("MAS-6139", 
                    new String[] {tokens[1]});
        case 1005:
            return new RDSClientException ("MAS-6138", 
                    new String[] {tokens[1], tokens[2], tokens[3]});
        case 1006:
            return new RDSClientException ("MAS-6136", 
                    new String[] {tokens[1], tokens[2], tokens[3]});
        case 1007:
            return new RDSClientException ("MAS-6137", 
                    new String[]{tokens[1], tokens[2]});
        case 1013:
            return new RDSClientException ("MAS-6128", 
                    new String[]{tokens[1], tokens[2]});
        case 1014:
            return new RDSClientException ("MAS-6129", 
                    new String[]{tokens[1], tokens[2]});
        default:
            return new RDSClientException ("MAS-6248", 
                    new String[] {rpcName} , new String[] {tokens[0]});

        }
    }
    
    /**
     * Sends one RPC and returns the raw response bytes. A waitTimeout of -1 blocks until a
     * response arrives; any other value is taken as seconds. With a callback the call is
     * asynchronous and null is returned right after sending.
     */
    byte[] getRpcResult(String rpcName, RDSRpcReqMessage req, int waitTimeout, 
           SetStateResponseListener callback) throws RDSClientException {

        byte[] body;
        try {
            // Serialized once up front; it is rebuilt on each attempt only after forceRegister has
            // been set.
            body = req.toRpcRequest();
        } catch (RDSMessageException e) {
            throw new RDSClientException ("MAS-6247", e);
        }

        int rpcDownRetryCount = 0;
        boolean tryAgain = false;
        int needRetryRetryCount = 0;
        boolean forceRegister = false;

        do {
            tryAgain = false;

            // The cast requires every request that reaches the force-register path to be an
            // RdsComponentRpcReq. The flag is set on the request and the body re-serialized so the
            // server sees it.
            if (forceRegister) {
                RdsComponentRpcReq componentReq = (RdsComponentRpcReq) req;
                componentReq.setForceRegister(Boolean.TRUE);
                try {
                    body = req.toRpcRequest();
                } catch (RDSMessageException e) {
                    throw new RDSClientException (
                            "MAS-6247", e);
                }
            }

            try {
                RpcInvocation inv = getRpcInvocation(rpcName, body, callback);

                // Asynchronous path: the response goes to the callback. The retry handling below
                // then covers only errors raised while sending.
                if (callback != null) 
                    return null;
                
                RpcResponse rpcResponse;
                if (waitTimeout == -1) {
                    rpcResponse = inv.getResponse(true);
                    // A blocking wait that still yields no response fails with MAS-6237 naming the
                    // RPC.
                    if (rpcResponse == null) {
                        throw new RDSClientException ("MAS-6237", rpcName);
                    }
                } 
                else {
                    // Example: a waitTimeout of 5 waits 5000 ms. A null response after that
                    // becomes RDSClientException(903).
                    rpcResponse = inv.getResponse(waitTimeout * 1000L);
                    if (rpcResponse == null) {
                        throw new RDSClientException (903);
                    }
                }
                
                if (rpcDownRetryCount > 0) 
                    RDSClientLogger.logger.log(Level.FINE, "RPC server becomes available after " + rpcDownRetryCount + " retries.");
                if (needRetryRetryCount > 0) 
                    RDSClientLogger.logger.log(Level.FINE, "RPC call succeeded after " + needRetryRetryCount + " retries.");
                
                return rpcResponse.getResponseBytes();
            } catch (RpcDownException e) {
                RDSClientLogger.log(Level.WARNING, "MAS-6231", e);
                try {
                    Thread.sleep(RPC_DOWN_SLEEP_TIME);
                    rpcDownRetryCount++;
                    tryAgain = true;
                } catch (InterruptedException e1) {
                    throw new RDSClientException ("MAS-6232", e1);                    
                }
            } catch (RpcServerException e) {
                int errorCode = e.getMsgCode();
                switch (errorCode) {
                // Example: on the 31st consecutive 901 the count is already 30, so forceRegister
                // is set and the next attempt carries it. An interrupt during the pause ends the
                // call with MAS-6235.
                case 901:
                    // server asks for a retry; force registration after too many retries
                    if (needRetryRetryCount >= RPC_TOTAL_RETRY) {
                        forceRegister = true;
                        RDSClientLogger.log(Level.WARNING, "MAS-6234");
                    }
                    RDSClientLogger.log(Level.WARNING, "MAS-6233");
                    try {
                        Thread.sleep(RPC_RETRY_SLEEP_TIME);
                        needRetryRetryCount++;
                        tryAgain = true;
                    } catch (InterruptedException e1) {
                        throw new RDSClientException ("MAS-6235", e1);
                    }
                    break;
                // Codes above 1000 are translated by processRPCException; lower codes are thrown
                // as a numeric RDSClientException.
                default:
                    // pass down the error code
                    if (errorCode > 1000) 
                        throw processRPCException(rpcName, req, e);
                    else 
                        throw new RDSClientException (errorCode);
                }
            } catch (RpcNoFuncException e) {
                throw new RDSClientException (
                        "MAS-6236", rpcName, e);
            }
        } while (tryAgain);
        
        return null;
    }

    private RpcInvocation getRpcInvocation(String rpcName, byte[] body, 
            SetStateResponseListener callback) throws RDSClientException {

        // Looks up the servers under this instance's server name. More than one raises MAS-6238
        // and none raises MAS-6239, so an invocation always targets exactly one server.
        List<LogicalAddress> servers = rpcClient.getServers(getRpcServerName());

        if (servers.size() > 1)
            throw new RDSClientException (
                    "MAS-6238", getRpcServerName());
        else if (servers.size() == 0)
            throw new RDSClientException (
                    "MAS-6239", getRpcServerName());

        // With a callback, invoke hands the result to it and null is returned; getRpcResult checks
        // the callback before it touches the invocation.
        if (callback == null) {
            RpcInvocation inv = rpcClient.invoke(rpcName, servers, body);
            return inv;
        } else {
            rpcClient.invoke(rpcName, servers, body, callback);
            return null;
        }
    }

    /**
     * Both helpers log at SEVERE and return, rather than throw, the exception, so callers write
     * throw helper(...). The tokens include this client's toString, so the message names the
     * component.
     */
    private RDSClientException logAndCreateRdsClientException (String func, String id, Exception e) {
        String[] tokens = new String[] {func, id, this.toString()};
        RDSClientLogger.log(Level.SEVERE, "MAS-6200", tokens, e);
        return new RDSClientException ("MAS-6200", tokens, e);
    }
    
    private RDSClientException logAndCreateRdsClientException2 (String func, Exception e) {
        String[] tokens = new String[] { func, this.toString() };
        RDSClientLogger.log(Level.SEVERE, "MAS-6201", tokens, e);
        return new RDSClientException ("MAS-6201", tokens, e);
    }
    
    /**
     * The public allocate methods wrap every failure, including RDSClientException, into MAS-6200
     * with the method name and the port id.
     */
    public final RDSPort allocateTCPPort(String id) throws RDSClientException {
        try {
            return allocatePort(id, RDSPort.TransportProtocol.TCP, null);
        } catch (Exception e) {
            throw logAndCreateRdsClientException ("allocateTCPPort", id, e);
        }
    }
    
    public final RDSPort allocateUDPPort(String id) throws RDSClientException {
        try {
            return allocatePort(id, RDSPort.TransportProtocol.UDP, null);
        } catch (Exception e) {
            throw logAndCreateRdsClientException ("allocateUDPPort", id, e);
        }
    }
    
    @Deprecated
    public RDSPort allocatePort(String id) throws RDSClientException {
        try {
            return allocatePort(id, RDSPort.TransportProtocol.Unknown, null);
        } catch (Exception e) {
            throw logAndCreateRdsClientException ("allocatePort", id, e);
        }
    }
  
  /**
   * Always fails with IllegalArgumentException, which is not wrapped into an RDSClientException.
   */
  @Deprecated
  public RDSPort allocateSSLPort(String id) throws RDSClientException {
      throw new java.lang.IllegalArgumentException("method not supported");
  }
    
    /**
     * Uses protocol Unknown with the allocator creating the socket. Unlike the allocator-free
     * Unknown case, the socket stays open in the returned port.
     */
    public RDSPort allocatePort(String id, PortAllocator allocator) throws RDSClientException {
        try {
            return allocatePort(id, RDSPort.TransportProtocol.Unknown, allocator);
        } catch (Exception e) {
            throw logAndCreateRdsClientException ("allocatePort", id, e);
        }
    }

    /**
     * Asks the server for the configured range of port id without binding anything. A response
     * that cannot be parsed is reported under MAS-6228 with its BodyBlock rendering.
     */
    private GetPortRangeResp getPortRange (String id) throws RDSClientException {
        GetPortRangeReq req = new GetPortRangeReq(componentPath, processIndex,
                processUID, componentUID, componentType, id, configPath, isStandAloneMode());

        byte[] response = getRpcResult("GetPortRange", req, -1, null);
        GetPortRangeResp resp = null;
        
        try {
            resp = new GetPortRangeResp(response);
        } catch (RDSMessageException e) {
            BodyBlock bb = ONSFactory.generateBodyBlock(response);
            throw new RDSClientException (
                    "MAS-6228", bb.toString(), e);
        }
        
        // Cleared only after the response parsed successfully.
        isFirstAllocation = false;

        return resp;
    }
    
    public RDSPortAttributesImpl getPortAttributes (String id) throws RDSClientException {
        try {
            // Only the range's attributes are returned; the range values themselves are dropped.
            NCSPortRangeType portRangeType = getPortRange (id).getRange();
            return portRangeType.getPortAttr();
        } catch (Exception e) {
            throw logAndCreateRdsClientException ("getPortAttributes", id, e);
        }
    }

    /**
     * Builds a port at the low end of the first range returned by the server, without binding a
     * socket. The port stays NOT_READY and is not added to portList, so releasePort would log it
     * as unknown.
     */
    private RDSPort getUnreservedPort (String id) throws RDSClientException {

        NCSPortRangeType portRange = getPortRange(id).getRange();
        // Needs at least one range in the list; an empty list makes next() throw
        // NoSuchElementException, which the public callers wrap into MAS-6200.
        Range r = portRange.getPortRangeList().iterator().next();

        InetAddress addr = null;
        try {
            addr = RdsUtil.getNormalizedInetAddress(portRange.getPortAttr().getHostname());
        } catch (UnknownHostException e) {
            throw new RDSClientException (
                    "MAS-6243", 
                    portRange.getPortAttr().getHostname(), e);
        }

            return new RDSPortImpl (portRange.getPortAttr(), r.getLow(), addr, 
                    EndpointState.NOT_READY, 
                    portRange.getPortAttr().getTransportProtocol(), this);
    }

    /**
     * retrievePortConfiguration and allocateUnreservedPort do the same work and differ only in the
     * method name put into the error.
     */
    public RDSPort retrievePortConfiguration(String id) throws RDSClientException {
        try {
            return getUnreservedPort (id);
        } catch (Exception e) {
            throw logAndCreateRdsClientException ("retrievePortConfiguration", id, e);
        }
    }
    
    public RDSPort allocateUnreservedPort (String id) throws RDSClientException {
        try {
            return getUnreservedPort (id);
        } catch (Exception e) {
            throw logAndCreateRdsClientException ("allocateUnreservedPort", id, e);
        }
    }

    /**
     * Without an allocator, binds an RdsSocket of the requested protocol to addr:port and stores
     * it in the port. With an allocator, doAllocatePort returns a socket object of any type,
     * stored as the generic socket. A bind IOException propagates so allocatePort can retry with
     * another port.
     */
    private RDSPortImpl bind (RDSPortAttributesImpl portAttr, 
            int port, RDSPort.TransportProtocol portType, PortAllocator allocator, InetAddress addr) 
            throws RDSClientException, IOException {
        
        if (allocator == null) {
            SocketAddress sa = new InetSocketAddress(addr, port);
            RdsSocket sock = null;
            try {
                sock = getSocketInstance(portType);
            } catch (IOException e) {
                throw new RDSClientException ("MAS-6244", 
                        portType.name(), e);
            }
            try {
                sock.bind(sa);
            } catch (IOException e) {
                // A UDP socket that fails to bind is never opened, so only a TCP one is closed.
                if (portType != RDSPort.TransportProtocol.UDP)
                    sock.close();
                throw e;
            }
            
            RDSPortImpl ret  = new RDSPortImpl (portAttr, port, addr, 
                    EndpointState.NOT_READY, portType, this);
            ret.setSocket(sock);
            return ret;
        } 
        else {
            Object genericSock = null;
            
            // Nothing the allocator throws is caught here.
            genericSock = allocator.doAllocatePort(addr, port);

            RDSPortImpl ret  = new RDSPortImpl (portAttr, port, addr, 
                    EndpointState.NOT_READY, portType, this);
            ret.setGenericSocket(genericSock);
            return ret;
        }
    }

    /**
     * Loops until a bind succeeds. Each round sends AllocatePort with the last failed port,
     * resolves the returned host name and binds the proposed port. A failed bind on a fixed port
     * ends with MAS-6251; on a non-fixed port it logs MAS-6264 and asks the server again.
     */
    private RDSPort allocatePort(String id, RDSPort.TransportProtocol portType, PortAllocator allocator) 
            throws RDSClientException, RDSMessageException {
        RDSPortImpl port = null;
        String alreadyTriedPorts = "";
        Integer failedPort = null;
        
        // Example: the server proposes 7001 and the bind fails, so failedPort becomes 7001 and the
        // next request carries it. If the server then proposes 7002 and that binds, the loop ends.
        do {
            AllocatePortReq req = new AllocatePortReq(componentPath, processIndex, 
                    processUID, componentUID, componentType, id, configPath, isStandAloneMode(), failedPort, alreadyTriedPorts);
        
            byte[] response = getRpcResult("AllocatePort", req, -1, null);
        
            AllocatePortResp resp = null;
        
            try {
                resp = new AllocatePortResp(response);
            } catch (RDSMessageException e) {
                BodyBlock bb = ONSFactory.generateBodyBlock(response);
                throw new RDSClientException (
                        "MAS-6228", bb.toString(), e);
            }
        
            //now need to bind
            RDSPortAttributesImpl portAttr = resp.getPortAttr();
        
            InetAddress addr = null;
            try {
                // A host name that cannot be resolved ends allocation at once with MAS-6243, in
                // any round.
                addr = RdsUtil.getNormalizedInetAddress(portAttr.getHostname());
            } catch (UnknownHostException e) {
                throw new RDSClientException (
                        "MAS-6243", 
                        resp.getPortAttr().getHostname(), e);
            }

            try {
                port = bind (portAttr, resp.getProposedPort(), 
                        portType, allocator, addr);
            } catch (IOException e) {
                if (resp.getIsFixedPort()) {
                    String[] tokens = new String[]
                          {id, Integer.toString(resp.getProposedPort()), portAttr.getHostname()};
                    String [] actionTokens = null;
                    throw new RDSClientException ("MAS-6251", 
                            tokens, actionTokens, e);
                } 
                else {
                    String[] tokens = new String[]
                          {Integer.toString(resp.getProposedPort()), id, portAttr.getHostname()};
                    RDSClientLogger.log(Level.WARNING, "MAS-6264", tokens, e);
                    failedPort = resp.getProposedPort();
                }
            }
        } while (port == null);

        // Only a port whose bind succeeded reaches portList.
        portList.add(port);
        
        // For Unknown without an allocator, the bound socket is closed at once, yet the port stays
        // recorded in portList. A close failure is only logged under MAS-6245.
        if (portType == RDSPort.TransportProtocol.Unknown && allocator == null) {
            try {
                port.getRdsSocket().close();
            } catch (IOException e) {
                RDSClientLogger.log(Level.SEVERE, "MAS-6245", port.getEndpointId(), e);
            }
        }

        // Attaches every registered service to the new port. Services added with an isSecure flag
        // are attached only when it equals the port's isSSLOn; the rest are attached
        // unconditionally.
        synchronized (saMap) {
            //check services
            for (internalSA isa: saMap.values()) {
                 if (isa.needMatchSecure) {
                     if (isa.isSecure == port.isSSLOn())
                         port.addService(isa.sa);
                 }
  	         else 
                     port.addService(isa.sa);
             }
        }

        RDSClientLogger.logger.log(Level.FINE, "Allocated port {0}", port);
        
        return port;
    }

    /**
     * Read-only view backed by the live list, not a snapshot. Iterating it while other threads
     * allocate or release needs the portList lock.
     */
    public final Collection<RDSPort> getAllocatedPorts() {
        return Collections.unmodifiableCollection(portList);
    }

    public final boolean isAvailable() {
        return isReady;
    }
    
    /**
     * Picks the close call by protocol. Unknown ports are left alone here, whether their socket
     * came from an allocator or was already closed at allocation.
     */
    private void closeRDSSocket (RDSPort rdsport) throws IOException {
        if (rdsport.getTransportProtocol().equals(RDSPort.TransportProtocol.TCP))
            rdsport.getSocket().close();
        else if (rdsport.getTransportProtocol().equals(RDSPort.TransportProtocol.UDP))
            rdsport.getUDPSocket().close();
        else
            RDSClientLogger.logger.log(Level.FINE, "generic socket will not be closed by RDS");
    }

    /**
     * Wraps the single port in a one-element list and reports any failure under MAS-6200 with its
     * endpoint id.
     */
    public void releasePort(RDSPort rdsport) throws RDSClientException {
        Collection<RDSPort> ports = new ArrayList<RDSPort>(1);
        ports.add (rdsport);
        try {
            internalReleasePorts (ports);
        } catch (Exception e) {
            throw logAndCreateRdsClientException ("releasePort", rdsport.getEndpointId(), e);
        }
    }
    
    public void releasePorts(Collection<RDSPort> ports) throws RDSClientException {

        // An empty collection returns at once without sending an RPC.
        if (ports.size() == 0) return;
        
        // release ports
        try {
            internalReleasePorts (ports);
        } catch (Exception e) {
            // Joins the endpoint ids with commas for the error. Example: ports a, b and c give
            // "a,b,c".
            String allPorts = null;
            for (RDSPort port: ports) {
                if (allPorts != null)
                    allPorts += ",";
                else
                    allPorts = "";
                
                allPorts += port.getEndpointId();
            }
            
            throw logAndCreateRdsClientException ("releasePorts", allPorts, e);
        }
    }

    /**
     * Only ports found in portList are released; any others are logged with MAS-6206 and skipped.
     * The ReleasePort RPC carries the ids of the known ports. If it fails, the error is logged and
     * the ports are still removed locally, so a release never throws for a server error.
     */
    private void internalReleasePorts(Collection<RDSPort> ports) throws RDSClientException {
        String nonexistPorts = null;
        String releasedPorts = "";
        String badSocketPorts = null;
        
        ArrayList<String> idList = new ArrayList<String>(ports.size());
        List<RDSPort> rdsports = new ArrayList<RDSPort>();
        
        synchronized (portList) {
            for (RDSPort port: ports) {
                if (portList.contains(port)) {
                    rdsports.add(port);
                    releasedPorts += port + ", ";
                    // The cast requires each known port to be an RDSPortImpl. The id sent is its
                    // getId, not its endpoint id.
                    idList.add(((RDSPortImpl)port).getId());
                } 
                else {
                    nonexistPorts += port + ", ";
                    RDSClientLogger.log(Level.WARNING, "MAS-6206", port.getEndpointId());
                }
            }
            
            // When none of the given ports is known, no RPC is sent and nothing is closed.
            if (rdsports.size() == 0) 
                return; //all ports don't exist 
            
            try {
                ReleasePortsReq req = new ReleasePortsReq (componentPath, processIndex, 
                        processUID, componentUID, componentType, idList);
                getRpcResult("ReleasePort", req, -1, null);
            } catch (RDSClientException e) {
                RDSClientLogger.log(Level.SEVERE, "MAS-6207", releasedPorts, e);
            }
            
            // Removed while still holding the lock, so no other thread sees a port that is
            // released on the server but still listed.
            portList.removeAll(rdsports);
        } 

        // Sockets are closed after the lock is dropped. A close failure is logged per port and
        // does not stop the remaining closes.
        for (RDSPort port: rdsports) {
            try {
                closeRDSSocket (port);
            } catch (IOException e) {
                RDSClientLogger.log(Level.SEVERE, "MAS-6245", port.getEndpointId(), e);
                badSocketPorts += port + ", ";
            }
        }
        
        RDSClientLogger.logger.log(Level.FINE, "Released port(s) " + releasedPorts);
    }

    /**
     * The method is not supported by RDS; always returns null.
     */
    public final RDSPort getVirtualServerPort(String id) throws RDSClientException {
        return null;
    }

    /**
     * Releases a copy of portList, because the release removes entries from portList while it
     * runs. It then cleans the service providers, stops the standalone manager if needed, and
     * shuts down the RPC client, subscriber and ONS in that order. On a client that is not ready
     * it only logs a warning and carries on.
     */
    public synchronized void shutdown() {
        if (!isReady) {
            RDSClientLogger.log(Level.WARNING, "MAS-6241");
        }

        // Shutdown the RDS clients ports
        try {
            releasePorts(new ArrayList<RDSPort>(portList));
        } catch (RDSClientException e) {
            RDSClientLogger.log(Level.SEVERE, "MAS-6207", e);
        }

        // Shutdown the Service Providers
        synchronized (serviceProviderList) {
            for (RDSServiceProvider sp: serviceProviderList) {
                ((RDSServiceProviderImpl)sp).cleanServiceProvider() ;
            }
            serviceProviderList.clear();
        }
        
        // In standalone mode this client also shuts down the RDSManagerFactory instance.
        if (isStandAloneMode())
            RDSManagerFactory.getInstance().shutdown();

        isReady = false;

        rpcClient.shutdown();
        closeSub();
        ons.shutdown();
        // Reset so that a later allocation counts as the first again.
        isFirstAllocation = true;

        RDSClientLogger.logger.log(Level.FINE, "RDS client is shut down.");
    }

    public final String getComponentPath() {
        return componentPath;
    }

    public final String getComponentType() {
        return componentType;
    }
    
    public final String getConfigPath() {
        return configPath;
    }

    final void releaseAllPorts() throws RDSClientException {
        // Passes the live list. internalReleasePorts finishes iterating it before removing
        // entries, all under the portList lock.
        releasePorts(portList);
    }

    /**
     * Validates before any RPC. A null host or state, and the wildcard host * together with
     * IP_NOT_REACHABLE, are rejected with IllegalArgumentException.
     */
    public void ipmonSetState (String host, IPMONState state) 
            throws RDSClientException, IllegalArgumentException {
        
        // validate parameters
        if (host == null) {
            throw new IllegalArgumentException("Host parameter can not be null");
        }
        if (state == null) {
            throw new IllegalArgumentException("IPMONState parameter can not be null");
        }
        if (host.equals("*") && state == IPMONState.IP_NOT_REACHABLE) {
            throw new IllegalArgumentException("All Hosts can not be set to the IP_NOT_REACHABLE state");
        }

        // have the OS determine what the caller's host name is
        String normalizedHostName = host;
        // A host other than * is resolved and replaced by its canonical host name, so an IP
        // address is sent as whatever name the resolver returns. An unresolvable host becomes
        // IllegalArgumentException.
        if (!host.equals("*")) {
            try {
                InetAddress address = InetAddress.getByName(host);
                normalizedHostName = address.getCanonicalHostName();
            } catch (UnknownHostException unknownHostException) {
                throw new IllegalArgumentException(host + " is not a valid host name or IP address");
            }
        }

        // Any failure in building or sending the request is wrapped as MAS-6200 with the host
        // string as given.
        try {
            IPMONStateChangeReq req = new IPMONStateChangeReq(normalizedHostName, state);
            getRpcResult("UpdateIPMONState", req, -1, null);

        } catch (Exception e) {
            throw logAndCreateRdsClientException ("ipmonSetState", host, e);
        }
    }

    public void resetRdsConfig () {
    	isFirstAllocation = true;
    }

    /**
     * Changes only the flag; it neither starts nor stops the RPC client or the subscription.
     */
    public void setIsReady(boolean isReady) {
    	this.isReady = isReady;
    }

    public String getComponentUID () {
        return componentUID;
    }

    /**
     * Replaces the reference outright. Ports in the old list are neither released nor closed.
     */
    void setPortList (List<RDSPort> portList) {
        this.portList = portList;
    }

    /**
     * Returns the live list, not a copy.
     */
    List<RDSPort> returnPortList () {
        return portList;
    }

    List<RDSServiceProvider> getServiceProviderList() {
        return serviceProviderList;
    }

    /**
     * Registers the service with needMatchSecure false, so it goes to every current port and to
     * every port allocated later. A duplicate name is rejected with MAS-6209 before anything
     * changes. If a port fails to take it, the failure becomes MAS-6201, while the map entry and
     * the ports already updated keep the change.
     */
    public void addService(ServiceAttributes service) throws RDSClientException {
        synchronized (saMap) {
            if (saMap.containsKey(service.getName())) {
              String [] tokens = new String[] {"addService", service.getName()};
              RDSClientLogger.log(Level.SEVERE, "MAS-6209", tokens);
              throw new RDSClientException("MAS-6209", tokens);
            }
            saMap.put(service.getName(), new internalSA(service, false, false));
            synchronized (portList) {
                for (RDSPort port : portList) {
                    try {
                        port.addService(service);
                    } 
                    catch (Exception e) {
                        throw logAndCreateRdsClientException2 ("addService", e);
                    }
                }
            }
        }
    }

    public ServiceAttributes addService(String name, String type, Map<String, String> props) throws RDSClientException {
        ServiceAttributes service = new ServiceAttributesImpl(name, type, props);
        addService(service);
        return service;
    }

    /**
     * Builds the attributes without registering them anywhere.
     */
    public ServiceAttributes createServiceAttributes(String name, String type, Map<String, String> props) {
        return new ServiceAttributesImpl(name, type, props);
    }

    /**
     * A missing name fails with MAS-6210. Otherwise the entry is removed, and every current port,
     * whatever its SSL state, is asked to delete the given service object.
     */
    public void deleteService(ServiceAttributes service) throws RDSClientException {
        synchronized (saMap) {
            if (!saMap.containsKey(service.getName())) {
              String [] tokens = new String[] {"deleteService", service.getName()};
              RDSClientLogger.log(Level.SEVERE, "MAS-6210", tokens);
              throw new RDSClientException("MAS-6210", tokens);
            }
            saMap.remove(service.getName());
            synchronized (portList) {
                for (RDSPort port : portList) {
                    try {
                        port.deleteService(service);
                    } 
                    catch (Exception e) {
                        throw logAndCreateRdsClientException2 ("deleteService", e);
                    }
                }
            }
        }
    }

    public void deleteService(String name) throws RDSClientException {
        // A name-only object is enough for the lookup because saMap is keyed by name; the ports
        // then receive this name-only object.
        ServiceAttributesImpl service = new ServiceAttributesImpl(name);
        deleteService(service);
    }

    /**
     * Builds a new HashSet under the saMap lock, so changing the result does not change the
     * registrations.
     */
    public Set<ServiceAttributes> getServices() {
        Set<ServiceAttributes> services = new HashSet<ServiceAttributes> ();
        synchronized (saMap) {
            for (internalSA isa: saMap.values())  
                services.add(isa.sa);
        }

        return services;
    }

    /**
     * Updates one service at a time. The first failure stops the loop, and services updated before
     * it keep their new values.
     */
    public void updateAllServices(Set<ServiceAttributes> services) throws RDSClientException {
        for (ServiceAttributes service: services) {
            updateService(service);
        }
    }

    /**
     * A missing name fails with MAS-6210. The record is rewritten with needMatchSecure false, so
     * later allocations attach the service regardless of SSL, and every current port receives
     * updateService.
     */
    public void updateService(ServiceAttributes service) throws RDSClientException {
        synchronized(saMap) {
            if (!saMap.containsKey(service.getName())) {
              String [] tokens = new String[] {"updateService", service.getName()};
              RDSClientLogger.log(Level.SEVERE, "MAS-6210", tokens);
              throw new RDSClientException("MAS-6210", tokens);
            }
            saMap.put(service.getName(), new internalSA(service, false, false));
            synchronized (portList) {
                for (RDSPort port : portList) {
                    try {
                        port.updateService(service);
                    } catch (Exception e) {
                        throw logAndCreateRdsClientException2 ("updateService", e);
                    }
                }
            }
        }
    }

    public ServiceAttributes updateService(String name, Map<String, String> props) 
            throws RDSClientException {
        ServiceAttributesImpl service = new ServiceAttributesImpl (name, props);
        updateService (service);
        return service;
    }

    /**
     * Registers with needMatchSecure true. Only current ports whose isSSLOn equals isSecure
     * receive the service now, and allocatePort applies the same test to new ports.
     */
    public void addService(ServiceAttributes service, boolean isSecure) 
            throws RDSClientException {
        synchronized (saMap) {
             if (saMap.containsKey(service.getName())) {
                 String [] tokens = new String[] {"addService", service.getName()};
                 RDSClientLogger.log(Level.SEVERE, "MAS-6209", tokens);
                 throw new RDSClientException("MAS-6209", tokens);
             }
             saMap.put(service.getName(), new internalSA(service, true, isSecure));
             synchronized (portList) {
                  for (RDSPort port : portList) {
                       if (port.isSSLOn() == isSecure) {
                            try {
                                port.addService(service);
                            }
                            catch (Exception e) {
                                throw logAndCreateRdsClientException2 ("addService", e);
                            }
                       }            
                  }
             }
        }
    }

    public ServiceAttributes addService(String name, String type, Map<String, String> props, boolean isSecure) 
            throws RDSClientException {
        ServiceAttributes service = new ServiceAttributesImpl(name, type, props);
        addService(service, isSecure);
        return service;
    }

    /**
     * The map entry is removed whatever flag it was recorded with, but only ports whose SSL state
     * equals isSecure are asked to delete the service.
     */
    public void deleteService(ServiceAttributes service, boolean isSecure) 
           throws RDSClientException {
        synchronized (saMap) {
            if (!saMap.containsKey(service.getName())) {
                String [] tokens = new String[] {"deleteService", service.getName()};
                RDSClientLogger.log(Level.SEVERE, "MAS-6210", tokens);
                throw new RDSClientException("MAS-6210", tokens);
            }
            saMap.remove(service.getName());
            synchronized (portList) {
                for (RDSPort port : portList) {
                    if (port.isSSLOn() == isSecure) {
                        try {
                            port.deleteService(service);
                        } 
                        catch (Exception e) {
                            throw logAndCreateRdsClientException2 ("deleteService", e);
                        }
                    }
                }
            }
        }
    }

    public void deleteService(String name, boolean isSecure) 
            throws RDSClientException {
        ServiceAttributesImpl service = new ServiceAttributesImpl(name);
        deleteService(service, isSecure);
    }

    public void updateAllServices(Set<ServiceAttributes> services, boolean isSecure) 
            throws RDSClientException {
        for (ServiceAttributes service: services) {
            updateService(service, isSecure);
        }
    }

    /**
     * Rewrites the record with the given isSecure, so later allocations filter on the new flag.
     * Only current ports with a matching SSL state are updated.
     */
    public void updateService(ServiceAttributes service, boolean isSecure) 
            throws RDSClientException {
        synchronized (saMap) {
            if (!saMap.containsKey(service.getName())) {
                String [] tokens = new String[] {"updateService", service.getName()};
                RDSClientLogger.log(Level.SEVERE, "MAS-6210", tokens);
                throw new RDSClientException("MAS-6210", tokens);
            }
            saMap.put(service.getName(), new internalSA(service, true, isSecure));
            synchronized (portList) {
                for (RDSPort port : portList) {
                    if (port.isSSLOn() == isSecure) {
                        try {
                            port.updateService(service);
                        } 
                        catch (Exception e) {
                            throw logAndCreateRdsClientException2 ("updateService", e);
                        }
                    }
                }
            }
        }
    }

    public ServiceAttributes updateService(String name, Map<String, String> props, boolean isSecure) 
            throws RDSClientException {
        ServiceAttributesImpl service = new ServiceAttributesImpl (name, props);
        updateService (service, isSecure);
        return service;
    }

    /**
     * Sends NCSClientSync with this client's identity and its current allocated ports. The body is
     * serialized once for the FINEST log before the call and again by getRpcResult. init calls
     * this outside standalone mode, and a failure there aborts construction.
     */
    public void syncWithAgent() throws RDSMessageException, RDSClientException {
        Collection<RDSPort> allocatedPorts = getAllocatedPorts();
        NCSClientSyncReq req = new NCSClientSyncReq (getComponentPath(), 
            getProcessIndex(), getProcessUID(), getComponentUID(), 
            getComponentType(), getConfigPath(), allocatedPorts);
        RDSClientLogger.logger.log(Level.FINEST, 
                "NCS client {0} send the following client sync request {1}",
                new String[]{getComponentUID(), 
                    ONSFactory.generateBodyBlock(req.toRpcRequest()).toString()});

        getRpcResult("NCSClientSync", req, -1, null);

        RDSClientLogger.logger.log(Level.FINEST, 
                "NCSClient sync complete");
    }

	/**
	 * Returns the callback of the latest subscription. It is null until subToOns runs, and init
	 * does not run subToOns in standalone mode.
	 */
	public RDSNcsCallback getNcsCallback() {
	    return ncsCallback;
   }

    /**
     * Any failure, including a response that cannot be parsed, becomes MAS-6201.
     */
    public Collection<RDSRoutingRelationship> getRoutingRelationships()
            throws RDSClientException {
         
        GetRoutingRelationshipReq req = new GetRoutingRelationshipReq(componentPath, processIndex,
                processUID, componentUID, componentType, configPath);
        
        try{
            byte[] response = getRpcResult("GetRoutingRelationship", req, -1, null);
            GetRoutingRelationshipResp resp = new GetRoutingRelationshipResp (response);
            return resp.getRrs();
        }
        catch (Exception e) {
            throw logAndCreateRdsClientException2 ("getRoutingRelationships", e);
        }
    }

    /**
     * Fetches the ids from the server rather than reading portList; any failure becomes MAS-6201.
     */
    public Collection<String> getRDSPortIds() 
    throws RDSClientException {
        
        GetPortIdsReq req = new GetPortIdsReq(componentPath, processIndex,
                processUID, componentUID, componentType, configPath);
        
        try{
            byte[] response = getRpcResult("GetPortIds", req, -1, null);
            GetPortIdsResp resp = new GetPortIdsResp (response);
            return resp.getIds();
        }
        catch (Exception e) {
            throw logAndCreateRdsClientException2 ("getRDSPortIds", e);
        }
    }

    /**
     * Sets the JDK's factory for all DatagramSocket instances in the process. It can be set only
     * once, and a second call throws SocketException.
     */
    public void setSocketFactory(DatagramSocketImplFactory socketFactory) 
            throws IOException {
        DatagramSocket.setDatagramSocketImplFactory(socketFactory);
    }

    public void setSocketFactory(SocketImplFactory socketFactory) 
            throws IOException {
        // Sets the JDK's factory for all client Socket instances in the process. It can be set
        // only once, and a second call throws SocketException.
        Socket.setSocketImplFactory(socketFactory);
    }
}
