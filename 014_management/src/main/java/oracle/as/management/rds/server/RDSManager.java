package oracle.as.management.rds.server;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import oracle.as.management.pcs.agent.core.PcsAgent;
import oracle.as.management.pcs.agent.core.PcsAgentFactory;
import oracle.as.management.pcs.agent.exception.PcsAgentException;
import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.common.IPMONState;
import oracle.as.management.rds.common.PortConfiguration;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.EndpointNotify;
import oracle.as.management.rds.message.notify.ProcessExitedActionNotify;
import oracle.as.management.rds.message.notify.RDSNotify;
import oracle.as.management.rds.message.rpc.RdsComponentRpcReq;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.eons.BodyBlock;
import oracle.eons.CallBackMode;
import oracle.eons.CallBackSubscriber;
import oracle.eons.LogicalAddress;
import oracle.eons.MessageNotification;
import oracle.eons.ONS;
import oracle.eons.ONSFactory;
import oracle.eons.Publisher;
import oracle.eons.rpc.RpcRequest;
import oracle.eons.rpc.RpcRequestListener;
import oracle.eons.rpc.RpcServer;
import oracle.eons.rpc.RpcServerException;

/**
 * This class manages all the RDS data for the local instance
 */
public class RDSManager implements OpmManager {
  private Boolean isStandalone;

  private ONS ons = null;

  private String instanceName;

  private String instanceHome;

  /**
   * Subscriber receiving the messages addressed to this agent
   */
  private CallBackSubscriber agentSub;

  /**
   * agentPub is used to send messages to peer agents and local clients
   */
  private Publisher agentPub;

  /**
   * shows whether manager is started
   */
  private static AtomicBoolean isStarted = new AtomicBoolean(false);

  private RpcServer rpcServer = null;

  /**
   * endpoints allocated by this instance
   */
  private EndpointMap allocatedPortList = new EndpointMap(true);

  /**
   * holds a mapping between endpoint id and discovered endpoint
   */
  private Map<String, RDSServiceEndpoint> discoveryEndpointMap = new HashMap<String, RDSServiceEndpoint>();

  /**
   * Table shows the IP reachability for a host. Only non-reachable states are
   * kept in this table. Reachable state is the default value.
   */
  private Map<String, IPMONState> ipmonHostState = new HashMap<String, IPMONState>();

  /**
   * list of all local client info
   */
  private CDSClientInfoMap cdsClientInfoList = new CDSClientInfoMap();

  /**
   * list of all local CDS clients
   */
  private List<LogicalAddress> cdsClientList = new ArrayList<LogicalAddress>();

  /**
   * list of all local NCS clients
   */
  private List<LogicalAddress> ncsClientList = new ArrayList<LogicalAddress>();

  /**
   * list of all CDS peers
   */
  private List<LogicalAddress> agentList = new ArrayList<LogicalAddress>();

  private PortConfiguration portConfiguration = new PortConfiguration();

  private RDSAckCollector<RDSAgentAcker> agentAckCollector = new RDSAckCollector<RDSAgentAcker>();

  private RDSAckCollector<RDSClientAcker> clientAckCollector = new RDSAckCollector<RDSClientAcker>();

  private RDSSyncTimers syncTimers = new RDSSyncTimers(this);

  /**
   * It is false after an unclean shutdown or a leave group notification, and
   * true when the agent is known to be in sync
   */
  private boolean isLocallySynced = false;

  /**
   * Generation number, incremented each time the ONS group is left
   */
  private int generationNumber = 1;

  /**
   * Confirmed components of this agent. Underlying map contains KEY =
   * component UID, VALUE = processUID
   */
  private Map<String, String> confirmedComponentUIDMap = new HashMap<String, String>();

  /**
   * Represents the synced component UID with KEY = componentUID, VALUE =
   * processUID
   */
  private Map<String, String> syncedComponentUIDMap = new HashMap<String, String>();

  private boolean maintenanceMode = false;

  /**
   * Clean shutdown name is ".rdsagent", it is useful to check whether RDSAgent
   * was stopped cleanly last time
   */
  public static final String CLEAN_SHUTDOWN_FILE_NAME = ".rdsagent";

  RDSManager() {
    // do nothing
  }

  /**
   * 
   * @return A Collection of all endpoints allocated by this instance
   */
  public final Collection<RDSServiceEndpointImpl> getAllocatedEndpoints() {
    return allocatedPortList.getEndpoints();
  }

  /**
   * 
   * @return the allocation list
   * 
   * Caution: there might be concurrency issue in the application if it does any
   * kind of modification on the Object
   */
  public final EndpointMap getAllocatedPortList() {
    return allocatedPortList;
  }

  /**
   * Starts the agent in non-standalone mode.
   * 
   * @throws PcsAgentException
   *           any PcsAgentException
   */
  public final synchronized void start() throws PcsAgentException {
    try {
      start(false);
    } catch (RDSServerException e) {
      // Only RDSServerException is wrapped. The IllegalStateException from the standalone path
      // cannot occur here because isStandalone is false.
      throw new PcsAgentException("MAS-6107", e);
    }
  }

  /**
   * Starts the agent in maintenance mode
   * 
   * @throws PcsAgentException
   *           exception from PCS agent
   */
  public final synchronized void maintenanceStart() throws PcsAgentException {
    try {
      // The flag is set only when the agent is not running yet, and is cleared again if the start
      // does not complete or on shutdown.
      if (!isStarted.get())
        maintenanceMode = true;
      start(false);
    } catch (RDSServerException e) {
      throw new PcsAgentException("MAS-6107", e);
    } finally {
      if (!isStarted.get())
        maintenanceMode = false;
    }
  }

  private void subToOns() {
    // Filtering parameters
    HashMap<String, String> props = new HashMap<String, String>();
    props.put("/AS/RDS/CDSAgentRemoteInterest", "/AS/RDS/CDSAgent");
    props.put("/AS/RDS/CDSAgentLocalInterest", instanceName);

    StringBuilder sb = new StringBuilder();
    sb.append("(");
    RdsUtil.appendClause(sb, "/AS/RDS/CDSAgentRemoteInterest", "/AS/RDS/CDSAgent");
    sb.append("|");
    RdsUtil.appendClause(sb, "/AS/RDS/NCSClientInterest", instanceName);
    sb.append("|");
    RdsUtil.appendClause(sb, "/AS/RDS/CDSClientInterest", instanceName);
    sb.append(")");

    String componentName = "/AS/RDS/Agent/"
        + ons.getInstanceName();

    // SERIAL mode delivers subscriber callbacks one at a time. The filter matches messages for any
    // of the three interests, the peer-agent clause or either client clause naming this instance.
    agentSub = ons.createCallBackSubscriber(null, componentName, sb.toString(),
        props,
        new AgentOnsCallback(), CallBackMode.SERIAL, true);

    // Messages published here carry the subscriber's address as their source, which is what
    // isLocalMessage() compares against.
    agentPub = agentSub.getPublisher();

    // The subscriber is started only after agentPub has been taken from it, so callbacks that
    // publish find the publisher already set.
    agentSub.start();
  }

  /**
   * This method is called when the RDS agent starts up.
   * 
   * @throws RDSServerException
   *           any exception causing startup failure
   */
  public final synchronized void start(boolean isStandalone)
      throws RDSServerException {
    // isStarted is static, so this guard covers every RDSManager in the JVM, not just this one.
    if (isStarted.get()) {
      RDSServerLogger.logger.log(Level.WARNING, "MAS-6102");
      return;
    }

    // This must be assigned before updateFreePortRanges() and the other methods that read it. It
    // stays null until start, so methods that unbox it throw NullPointerException if called
    // earlier.
    this.isStandalone = isStandalone;

    if (isStandalone) {
      if (ONSFactory.getDefaultONSRuntime() != null)
        throw new IllegalStateException(
            "ONS already initialized.  This location must be first caller");

      // The booter property must be set before bootstrapONS(), which is why ONS must not have been
      // initialized by anyone else first.
      System
          .setProperty("oracle.eons.Booter",
              "oracle.as.management.rds.server.RDSStandAloneBooter");

      ons = ONSFactory.bootstrapONS();

    } else {
      instanceHome = System.getProperty("oracle.instance");

      // In non-standalone mode the oracle.instance system property must be non-blank, or the start
      // fails before ONS is touched.
      if (Validator.isBlankOrNull(instanceHome))
        throw new RDSServerException("MAS-6104", "oracle.instance");

      // get ONS instance
      ons = ONSFactory.bootstrapONS();
      instanceName = ons.getInstanceName();

      // This runs after instanceHome is validated, because the port configuration is loaded from
      // instanceHome.
      updateFreePortRanges();

      /*
       * Create a clean_shutdown file to record whether RDSAgent was stopped
       * cleanly last time
       */
      boolean wasShutdownProperly = checkAndCreateCleanShutdownFile();

      // A clean previous run means the agent is marked synced without waiting for the startup
      // timer.
      if (wasShutdownProperly) {
        this.isLocallySynced = true;
      } else {
        RDSServerLogger.logger.log(Level.FINE,
            "RDS manager was not cleanly shutdown last time.");
        // if it is not a clean shutdown, need to sync up with allocated port
        // list
        // with pcs
        this.isLocallySynced = false;
        syncTimers.addAgentStartupTimer();
      }

      subToOns();
    }

    createRpcServer(ons);

    isStarted.set(true);

    if (isStandalone)
      RDSServerLogger.logger.log(Level.FINE,
          "RDS Agent is started (standalone).");
    else
      RDSServerLogger.logger.log(Level.FINE, "RDS Agent is started.");
  }

  /**
   * Method clear the Manager data and recreates the subscription. Called for
   * processing ONS leave group notification.
   */

  public final synchronized void processLeaveGroupNotification() {
    // getAndSet(false) lets only one caller proceed and drops notifications that arrive before
    // start or during shutdown. isStarted is set back to true at the end.
    if (!isStarted.getAndSet(false))
      return;

    if (!isStandalone) {
      this.syncTimers.cancelAll();
      agentSub.close();
      agentSub = null;
      this.agentPub = null;
    }

    // Discovered endpoints, client and peer lists, ackers and confirmed UIDs are dropped.
    // allocatedPortList, the IPMON table, syncedComponentUIDMap and portConfiguration are kept
    // across a leave-group event.
    this.discoveryEndpointMap.clear();

    this.cdsClientInfoList.clear();

    this.cdsClientList.clear();
    this.ncsClientList.clear();
    this.agentList.clear();

    agentAckCollector = new RDSAckCollector<RDSAgentAcker>();
    clientAckCollector = new RDSAckCollector<RDSClientAcker>();

    confirmedComponentUIDMap.clear();

    // Incremented once per processed leave-group notification, starting from 1.
    generationNumber++;

    if (!isStandalone) {
      this.isLocallySynced = false;
      this.syncTimers.addAgentStartupTimer();
      subToOns();
    }

    isStarted.set(true);
    RDSServerLogger.logger.log(Level.FINE,
        "Successfully processed ONS leave group notification.");
  }

  @Override
  public String toString() {
    return "Instance: " + ons.getInstanceName() + "\n" + "instance home: "
        + this.instanceHome + "\n";
  }

  /**
   * Create RPC server
   * 
   * @param ons
   *          the ONS object
   */
  private void createRpcServer(ONS ons) {
    // Register listener objects for the RPC server
    //
    // RPC Server name
    String serverName = "/AS/RDS/RPCServer/"
        + ons.getInstanceName();
    // PARALLEL mode lets RPC listeners run on several threads at once. The synchronized blocks on
    // syncedComponentUIDMap rely on this.
    this.rpcServer = ons.createRpcServer(serverName, ons.getInstanceName(),
        CallBackMode.PARALLEL);

    RpcRequestListener listenerBB = new BodyBlockRequestListener();
    this.rpcServer.addRequestListener("GetPortRange",
        listenerBB);
    this.rpcServer.addRequestListener("AllocatePort", listenerBB);
    this.rpcServer.addRequestListener("SetPortState",
        listenerBB);
    this.rpcServer.addRequestListener("ReleasePort", listenerBB);
    this.rpcServer.addRequestListener(
        "VerifyServiceDescription", listenerBB);
    this.rpcServer.addRequestListener("AckSetState",
        listenerBB);
    this.rpcServer.addRequestListener("ChangePortProperty",
        listenerBB);
    this.rpcServer.addRequestListener("ChangePortService",
        listenerBB);
    this.rpcServer.addRequestListener("UpdateIPMONState",
        listenerBB);
    this.rpcServer.addRequestListener(
        "GetRoutingRelationship", listenerBB);
    this.rpcServer.addRequestListener(
        "GetPortIds", listenerBB);
    this.rpcServer.addRequestListener(
        "NCSClientSync", listenerBB);

    RpcRequestListener listenerObj = new ObjectRequestListener();
    this.rpcServer.addRequestListener("GetPortRequest", listenerObj);
    this.rpcServer.addRequestListener(
        "GetPortAvailabilityRequest", listenerObj);
    this.rpcServer.addRequestListener(
        "RDSMaintenance", listenerObj);
    this.rpcServer.addRequestListener(
        "GetComponentProcesses", listenerObj);

    // All listeners are registered before launch, so no request can arrive for an RPC name that
    // has no listener yet.
    this.rpcServer.launch();

    RDSServerLogger.logger.log(Level.FINE, "created RPC server: {0}",
        serverName);
  }

  private void clearManager() {
    ons = null;

    agentSub = null;
    agentPub = null;

    isStarted.set(false);

    rpcServer = null;
    allocatedPortList.clear();

    discoveryEndpointMap.clear();

    ipmonHostState.clear();
    cdsClientInfoList.clear();
    cdsClientList.clear();
    ncsClientList.clear();
    agentList.clear();

    portConfiguration = new PortConfiguration();

    agentAckCollector = new RDSAckCollector<RDSAgentAcker>();
    clientAckCollector = new RDSAckCollector<RDSClientAcker>();

    confirmedComponentUIDMap.clear();

    // The synced map is cleared here, on full shutdown, and not on a leave-group notification.
    clearSyncedComponentUID();

    maintenanceMode = false;
  }

  /**
   * shut down the ONS and the manager
   */
  public final synchronized void shutdown() {
    if (!isStarted.get()) {
      RDSServerLogger.logger.log(Level.WARNING, "MAS-6103");
      return;
    }

    // The flag is cleared first so that a concurrent leave-group notification returns at once.
    isStarted.set(false);

    if (!isStandalone())
      syncTimers.cancelAll();

    // Shutdown order: timers, RPC server, subscriber, then ONS, so no new work is accepted while
    // ONS is going down.
    rpcServer.shutdown();

    if (!isStandalone())
      agentSub.close();

    if (ons != null) {
      ons.shutdown();
    }

    // The marker is deleted only when no endpoints remain allocated. A run that stops while
    // holding allocations leaves the file in place, so the next start reports "not cleanly
    // shutdown" and adds the agent startup timer. This check must stay before clearManager(),
    // which empties allocatedPortList.
    if (!isStandalone() && allocatedPortList.size() == 0) {
      // now we can safely delete the file
      deleteCleanShutdownFile();
    }

    clearManager();

    RDSServerLogger.logger.log(Level.FINE, "RDS Agent is shut down");
  }

  /**
   * This method is invoked by a pcs block when a process exits
   * 
   * @param processUID
   *          process UID
   * @param componentID
   *          component ID
   * @param processIndex
   *          index of process instance
   */
  public final void handleProcessExited(String processUID, String componentID,
      int processIndex) {
    RDSServerLogger.logger.log(
        Level.FINE,
        "PCS call handleProcessExited with processUID = {0}, "
            + "componentUID = {1}, processIndex = {2}", 
        new Object[] {processUID, componentID, Integer.toString(processIndex)});
    try {
      String componentUID = RdsUtil.generateComponentUID(componentID,
          Integer.toString(processIndex));

      // Allocations are released and the synced entry removed before the notification is sent. A
      // later registration from a new process must then resync, or force registration, before its
      // RPCs are accepted.
      allocatedPortList.deleteEndpointsByUID(processUID);

      removeSyncedComponentUID(componentUID);

      ProcessExitedActionNotify notify = new ProcessExitedActionNotify(
          componentUID, processUID);
      sendToLocalCDSAgent(notify, "PCS");
    } catch (Exception e) {
      // Failures are logged and not thrown, so the PCS caller is never interrupted.
      RDSServerLogger.logger.log(Level.SEVERE, "MAS-6108" + processUID, e);
    }
  }

  /**
   * Notifies the local CDS agent that an old process of the component has
   * exited.
   * 
   * @param processUID
   *          - Old process UID
   * @param componentID
   *          - component ID
   * @param processIndex
   *          - index of process instance
   */
  public void handleOldProcessExited(String processUID, String componentID,
      int processIndex) {
    RDSServerLogger.logger.log(
        Level.FINE,
        "PCS call handleOldProcessExited with processUID = {0}, "
            + "componentUID = {1}, processIndex = {2}", new Object[] {processUID,
            componentID, Integer.toString(processIndex)});
    String componentUID = RdsUtil.generateComponentUID(componentID,
        Integer.toString(processIndex));

    try {
      ProcessExitedActionNotify notify = new ProcessExitedActionNotify(
          componentUID, processUID);
      // Unlike handleProcessExited, this leaves allocations and the synced map untouched and only
      // notifies the local agent.
      sendToLocalCDSAgent(notify, "PCS(after restart)");
    } catch (Exception e) {
      RDSServerLogger.logger.log(Level.SEVERE, "MAS-6108" + processUID, e);
    }
  }

  final Publisher getAgentPub() {
    return agentPub;
  }

  final CallBackSubscriber getAgentSub() {
    return agentSub;
  }

  /**
   * 
   * @return discovery endpoint list
   */
  public final Map<String, RDSServiceEndpoint> getDiscoveryEndpointMap() {
    return discoveryEndpointMap;
  }

  /**
   * replace discoveryEndpointMap with the given map.
   * 
   * @param discoveryEndpointList
   *          discoveryEndpointList
   */
  final void setDiscoveryEndpointMap(
      Map<String, RDSServiceEndpoint> discoveryEndpointList) {
    this.discoveryEndpointMap = discoveryEndpointList;
  }

  final RDSServiceEndpoint getDiscoveryEndpoint(String id) {
    return this.discoveryEndpointMap.get(id);
  }

  public final RDSAckCollector<RDSAgentAcker> getAgentAckCollector() {
    return agentAckCollector;
  }

  public final RDSAckCollector<RDSClientAcker> getClientAckCollector() {
    return clientAckCollector;
  }

  final Boolean isStandalone() {
    return isStandalone;
  }

  public CDSClientInfoMap getCdsClientInfoList() {
    return this.cdsClientInfoList;
  }

  public List<LogicalAddress> getCdsClientList() {
    return cdsClientList;
  }

  public List<LogicalAddress> getNcsClientList() {
    return ncsClientList;
  }

  public List<LogicalAddress> getAgentList() {
    return agentList;
  }

  /*
   * Set the IPMON state of a host. Reachable hosts are removed from the table.
   */
  void setIPMONStateForHost(String hostName, IPMONState newHostState) {
    // Only non-reachable states are stored, so a reachable update deletes the entry. A null state
    // throws NullPointerException here.
    if (newHostState.equals(IPMONState.IP_REACHABLE))
      this.ipmonHostState.remove(hostName);
    else
      this.ipmonHostState.put(hostName, newHostState);
  }

  /*
   * Return the IPMON state of the host. If it is not found, then assume it is
   * reachable
   */
  IPMONState getIPMONStateForHost(String host) {
    // A host missing from the table counts as reachable.
    if (ipmonHostState.containsKey(host))
      return ipmonHostState.get(host);
    else
      return IPMONState.IP_REACHABLE;
  }

  void clearIPMONHostState() {
    ipmonHostState.clear();
  }

  Map<String, IPMONState> getIPMONStateTable() {
    return this.ipmonHostState;
  }

  public Map<String, String> getConfirmedComponentUIDMap() {
    return confirmedComponentUIDMap;
  }

  public String getInstanceName() {
    return instanceName;
  }

  public String getInstanceHome() {
    return instanceHome;
  }

  public static AtomicBoolean getIsStarted() {
    return isStarted;
  }

  public PortConfiguration getPortConfiguration() {
    return portConfiguration;
  }

  /**
   * reload the port configuration of the instance if it needs an update
   */
  public synchronized void updateFreePortRanges()
      throws RDSServerException {
    // Standalone mode keeps the default port configuration. Otherwise the configuration is
    // replaced only when needUpdate reports a change.
    if (!isStandalone) {
      if (this.portConfiguration.needUpdate(instanceHome)) {
        RDSServerLogger.logger.log(Level.FINE, "update free port ranges");
        this.portConfiguration = new PortConfiguration(instanceHome);
      } else {
        RDSServerLogger.logger.log(Level.FINER,
            "there is no need to update free port ranges");
      }
    }
  }

  /**
   * 
   * @return an RDSAgent internal data report
   */
  public synchronized String generateReport() {
    StringBuilder sb = new StringBuilder();

    if (this.isStandalone)
      sb.append("this is a standalone server \n");

    sb.append("------ allocation port list ------\n");
    sb.append("size = " + allocatedPortList.size() + "\n");
    for (Iterator endpointIter = allocatedPortList.getEndpoints().iterator();
        endpointIter.hasNext();) {
      RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl) endpointIter.next();
      sb.append("\n" + ep.toString() + "\n");
    }

    sb.append("------ discovery endpoint list ------\n");
    sb.append("size = " + discoveryEndpointMap.size() + "\n");
    for (RDSServiceEndpoint ep : discoveryEndpointMap.values()) {
      sb.append("\n" + ep.toString() + "\n");
    }

    sb.append("------ confirmedComponentUIDMap ------\n");
    sb.append("size = " + confirmedComponentUIDMap.size() + "\n(");
    for (String componentUID : confirmedComponentUIDMap.keySet()) {
      sb.append(componentUID + ":"
          + confirmedComponentUIDMap.get(componentUID) + ";");
    }
    sb.append(")\n");

    sb.append("------ syncedComponentUIDMap ------\n");
    sb.append("size = " + syncedComponentUIDMap.size() + "\n(");
    for (String componentUID : syncedComponentUIDMap.keySet()) {
      sb.append(componentUID + ":" + syncedComponentUIDMap.get(componentUID)
          + ";");
    }
    sb.append(")\n");

    sb.append("------ RDSAgentAckers ------\n");
    sb.append(agentAckCollector);
    sb.append("\n");

    sb.append("------ RDSClientAckers ------\n");
    sb.append(clientAckCollector);
    sb.append("\n");

    sb.append("------ IPMON table ------\n");

    for (String host : ipmonHostState.keySet()) {
      sb.append("hostname = " + host + "; ipmon state = "
          + ipmonHostState.get(host) + "\n");
    }

    sb.append("------ agent peer list ------\n");
    sb.append("size = " + agentList.size() + "\n");
    for (LogicalAddress la : agentList) {
      sb.append("\n" + la.toString() + "\n");
    }

    sb.append("------ local NCS client list ------\n");
    sb.append("size = " + ncsClientList.size() + "\n");
    for (LogicalAddress la : ncsClientList) {
      sb.append("\n" + la.toString() + "\n");
    }

    sb.append("------ local CDS client list ------\n");
    sb.append("size = " + cdsClientList.size() + "\n");
    for (LogicalAddress la : cdsClientList) {
      sb.append("\n" + la.toString() + "\n");
    }

    sb.append("------ local CDS client subscription list ------\n");
    sb.append("size = " + cdsClientInfoList.size() + "\n");
    for (CDSClientInfo ci : cdsClientInfoList.getValues()) {
      sb.append("\n" + ci.toString() + "\n");
    }

    sb.append("------ port configuration ------\n");
    sb.append(this.portConfiguration + "\n");
    sb.append(" isLocallySynced = ");
    sb.append(Boolean.toString(this.isLocallySynced));
    sb.append("\n");
    sb.append(" generationNumber = ");
    sb.append(Integer.toString(this.generationNumber));
    sb.append("\n");

    RDSServerLogger.logger.log(Level.FINEST, "RDS agent internal report:\n"
        + sb.toString());

    return sb.toString();
  }

  private static class ObjectRequestListener implements RpcRequestListener {
    /**
     * Entry method for handling RPC calls carrying serialized objects
     * 
     * @param request
     *          - RPC request
     * @throws RpcServerException
     *           - any exception
     */
    @Override
    public void onRequest(RpcRequest request) throws RpcServerException {
      String funcName = request.getRpcName();

      RDSServerLogger.logger.log(Level.FINE, "received RPC call " + funcName);

      RPCWorker worker = RDSWorkerFactory.getRPCWorker(request);

      if (worker == null) {
        RDSServerLogger.logger.log(Level.SEVERE, "MAS-6116", funcName);

        // A request name with no worker is rejected as code 1001 before any argument is read.
        throw new RpcServerException(1001, "Unknown"
            + " RPC worker " + funcName);
      }

      try {
        // de-serialize request object from bytes to object
        Serializable object = request.getArgObject();
        Serializable result = worker.execute(object);

        request.sendResult(result);

        RDSServerLogger.logger.log(Level.FINE,
            "sent RPC call response back: " + funcName);
      } catch (Exception e) {
        // Every failure here, whatever its cause, is reported to the caller as code 1001 with the
        // exception's message.
        throw new RpcServerException(1001,
            e.getMessage());
      }
    }
  }

  /**
   * This is the listener dispatching the RPC calls to different RPC workers.
   * also do the following: - pass the RPC request to worker.execute(request)
   * - marshall worker.execute response object back
   */
  private static class BodyBlockRequestListener implements RpcRequestListener {
    /**
     * Entry method for handling RPC call
     * 
     * @param request
     *          - RPC request
     * @throws RpcServerException
     *           - any exception
     */
    @Override
    public void onRequest(RpcRequest request) throws RpcServerException {
      String funcName = request.getRpcName();
      RDSServerLogger.logger.log(Level.FINE, "received RPC call " + funcName);

      RPCWorker worker = RDSWorkerFactory.getRPCWorker(request);

      if (worker == null) {
        RDSServerLogger.logger.log(Level.SEVERE, "MAS-6116", funcName);

        throw new RpcServerException(1001, "");
      }

      try {
        // Bodies are decoded only when FINEST is enabled, so the extra parsing is skipped in
        // normal operation.
        if (RDSServerLogger.logger.isLoggable(Level.FINEST)) {
          BodyBlock bb = ONSFactory.generateBodyBlock(request.getArgBytes());

          RDSServerLogger.logger.log(Level.FINEST,
              "Received RPC call {0} request body = \n{1}", 
              new Object[]{funcName, bb.toString()});
        }

        RdsRpcResponse resp = worker.execute(request);
        byte[] respBody = null;

        try {
          respBody = resp.toRpcResponse();
          request.sendResult(respBody);
        } catch (RDSMessageException e) {
          // Wrapping the serialization failure in RDSServerException makes it leave through
          // processRPCException with code MAS-6118 rather than the generic 1080 path.
          throw new RDSServerException("MAS-6118", e);
        }

        RDSServerLogger.logger.log(Level.FINE,
            "sent RPC call response back: " + funcName);

        if (RDSServerLogger.logger.isLoggable(Level.FINEST)) {
          BodyBlock bb = ONSFactory.generateBodyBlock(respBody);

          RDSServerLogger.logger.log(Level.FINEST,
              "Send RPC call {0} response body = \n{1}", 
              new Object[]{funcName, bb.toString()});
        }
      } catch (Throwable e) {
        // Anything other than an RDSServerException, including Errors, is logged and reported as
        // code 1080. Only RDSServerException reaches processRPCException with its own code.
        if (!(e instanceof RDSServerException)) {
          RDSServerLogger.log(Level.SEVERE, "MAS-6262", e);
          throw new RpcServerException(1080, 
              "MAS-6262");
        }

        processRPCException((RDSServerException) e, funcName, request);
      }
    }
  }

  /**
   * 
   * @param e
   *          exception from worker.execute()
   * @param funcName
   *          function name
   * @param request
   *          RPC request
   * @throws RpcServerException
   *           exception will be thrown out
   */
  private static void processRPCException(RDSServerException e,
      String funcName, RpcRequest request) throws RpcServerException {
    // Codes above 1000 are logged with the RPC name and sent with a generated message. Codes of
    // 1000 or less are expected RDS outcomes, such as 901 for retry, and go back unlogged with a
    // placeholder message.
    if (e.getRdsCode() > 1000) {
      // logged here because the rpc function name is known here
      RDSServerLogger.log(Level.SEVERE, "MAS-6100", funcName, e);

      throw new RpcServerException(e.getRdsCode(),
          RdsUtil.generateRPCErrorMsg(e));
    } else {
      // RDS specific errors are not logged
      throw new RpcServerException(e.getRdsCode(), "dummy");
    }
  }

  public boolean isLocallySynced() {
    return isLocallySynced;
  }

  public void setLocallySynced(boolean isLocallySynced) {
    this.isLocallySynced = isLocallySynced;
  }

  public LogicalAddress getLocalLogicalAddress() {
    // agentPub is set only in non-standalone mode while started, so this and the send methods need
    // that state.
    return agentPub.getAddr();
  }

  /**
   * Method for checking if the given message is sent by local Agent
   * 
   * @param message
   *          - notification
   * @return true if the message is sent by local Agent, false otherwise
   */
  public boolean isLocalMessage(MessageNotification message) {
    // checking if source address equal to local CDS manager address
    return message.getSourceAddr().equals(getLocalLogicalAddress());
  }

  // notify the local CDS clients interested in this endpoint
  public void notifyLocalCdsClients(EndpointNotify notify)
      throws RDSMessageException {
    Collection<LogicalAddress> destList = getCdsClientInfoList()
        .getInterestedLogicalAddresses(notify.getEndpoint());

    MessageNotification message = notify.toMessageNotification();

    message.setDestinationAddrs(destList);

    agentPub.publish(message);

    RdsUtil.logSenderMessage(notify, "Local CDS clients:", destList);
  }

  public void sendToLocalCdsClients(RDSNotify notify) throws RDSMessageException {
    MessageNotification message = notify.toMessageNotification();
    message.setDestinationAddrs(getCdsClientList());
    agentPub.publish(message);

    RdsUtil.logSenderMessage(notify, "Local CDS clients:", getCdsClientList());
  }

  public void sendToPeerCDSAgents(RDSNotify notify) throws RDSMessageException {
    MessageNotification message = notify.toMessageNotification();
    message.setDestinationAddrs(getAgentList());
    getAgentPub().publish(message);

    RdsUtil.logSenderMessage(notify, "Peer CDS Agents:", getAgentList());
  }

  public void sendToLocalCDSAgent(RDSNotify notify, String sender)
      throws RDSServerException {
    try {
      MessageNotification message = notify.toMessageNotification();

      // The message is addressed to this agent's own subscriber, so it is handled by the local
      // callback like any received message.
      message.setDestinationAddr(getLocalLogicalAddress());

      getAgentPub().publish(message);
      RdsUtil.logOriginatorMessage(notify, sender);
    } catch (RDSMessageException e) {
      throw new RDSServerException("MAS-6115", e);
    }
  }

  public void send(RDSNotify notify, String kind,
      Collection<LogicalAddress> dests) throws RDSMessageException {
    MessageNotification message = notify.toMessageNotification();
    message.setDestinationAddrs(dests);
    getAgentPub().publish(message);
    RdsUtil.logSenderMessage(notify, kind, dests);
  }

  public void send(RDSNotify notify, String kind, LogicalAddress dest)
      throws RDSMessageException {
    MessageNotification message = notify.toMessageNotification();
    message.setDestinationAddr(dest);
    getAgentPub().publish(message);
    RdsUtil.logSenderMessage(notify, "LocalCDSAgent", kind
        + dest.getComponent());
  }

  public void originateMessage(RDSNotify notify, String kind, LogicalAddress dest)
      throws RDSMessageException {
    MessageNotification message = notify.toMessageNotification();
    message.setDestinationAddr(dest);
    getAgentPub().publish(message);
    RdsUtil.logOriginatorMessage(notify, "Local CDS Agent (MembershipNotificationHandler)", kind
        + dest.getComponent());
  }

  /**
   * Get the full name of clean_shutdown file
   * 
   * @return a full name of a file
   */
  private File getCleanShutdownFile() {
    // With no PCS agent (embedded mode) the marker goes in java.io.tmpdir and is named after the
    // instance, e.g. instance "inst1" gives ".inst1.rds". Otherwise it is ".rdsagent" in the PCS
    // log directory.
    PcsAgent pcsAgent = PcsAgentFactory.getPcsAgent();

    String fileName = CLEAN_SHUTDOWN_FILE_NAME;
    String logDir = null;

    if (pcsAgent == null) { // it is embedded mode
      logDir = System.getProperty("java.io.tmpdir");
      fileName = "." + instanceName + ".rds";
    } else {
      logDir = pcsAgent.getLogDirectory();
    }

    return new File(logDir, fileName);
  }

  /**
   * Check whether previous shutdown is clean, and create the clean_shutdown
   * file if it does not exist yet
   * 
   * @return true if last shutdown is clean, false otherwise
   */
  private boolean checkAndCreateCleanShutdownFile() {
    // A return of true means the marker file was absent, so the previous run deleted it in
    // shutdown(). A file left behind means the last run ended without shutdown() or still held
    // allocated endpoints, and start() then schedules a resync. If creating the file fails, only a
    // warning is logged, so the next start again sees no file and treats the last run as clean.
    File file = getCleanShutdownFile();
    boolean existed = file.exists();

    if (!existed) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        RDSServerLogger.log(Level.WARNING, "MAS-6105",
            file.getAbsolutePath(), e);
      }
    }

    return !existed;
  }

  /**
   * delete the clean_shutdown file
   */
  private void deleteCleanShutdownFile() {
    File file = getCleanShutdownFile();
    file.delete();
  }

  /**
   * Start an agent deletion timer
   * 
   * @param instanceName
   *          the deleted agent
   */
  public void startPeerAgentDeletedTimer(String instanceName) {
    // The cleanup always runs. The timer is skipped only when this agent is locally synced and no
    // endpoints of the instance were found.
    boolean needTimer = instanceCleanup(instanceName);

    if (this.isLocallySynced && !needTimer) {
      RDSServerLogger.logger.log(
          Level.FINE,
          "Confirmed instance leave : " + instanceName);
      // there is no need to start the timer
    } else {
      syncTimers.addAgentDeletedTimer(instanceName);
      RDSServerLogger.logger.log(Level.FINE,
          "Start instance leave timing of : " + instanceName);
    }
  }

  /**
   * Clean endpoints and componentUIDMap of a component
   * 
   * @param componentUID
   * @return true if the component has endpoints
   */
  public boolean componentCleanup(String componentUID) {
    Iterator<RDSServiceEndpoint> it =
        getDiscoveryEndpointMap().values().iterator();
    boolean hasEndpoints = false;

    while (it.hasNext()) {
      // The cast requires every discovered endpoint to be an RDSServiceEndpointImpl. Removal goes
      // through the iterator so the map can be changed while it is being walked.
      RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl) it.next();
      if (ep.getComponentUID().equals(componentUID)) {
        it.remove();
        hasEndpoints = true;
      }
    }

    // The confirmed entry is removed even when no endpoints matched, and the return value reports
    // only endpoints.
    confirmedComponentUIDMap.remove(componentUID);

    return hasEndpoints;
  }

  /**
   * Sync the given componentUIDMap based on the remote agent's componentUIDMap
   * and return true if there are changes
   * 
   * @param instanceName
   *          the instance to be compared
   * @param componentUIDMap
   *          the given map
   * @return true if there are changes after sync
   */
  public boolean instanceSync(String instanceName,
      Map<String, String> componentUIDMap) {
    boolean hasChange = false;
    Iterator<RDSServiceEndpoint> it =
        getDiscoveryEndpointMap().values().iterator();

    while (it.hasNext()) {
      RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl) it.next();
      String componentUID = ep.getComponentUID();

      // An endpoint is removed only if it belongs to the given instance and its component UID is
      // absent from the remote map. Confirmed entries for that instance that have no endpoint here
      // are not removed.
      if (ep.getInstanceName().equals(instanceName)
          && (componentUIDMap.get(componentUID) == null)) {
        it.remove();
        getConfirmedComponentUIDMap().remove(componentUID);
        hasChange = true;
      }
    }

    // Remote entries overwrite local ones for the same component UID, so their processUIDs replace
    // the local values.
    getConfirmedComponentUIDMap().putAll(componentUIDMap);
    return hasChange;
  }

  /**
   * remove all discovery endpoints and confirmed component UIDs associated
   * with the given instance
   * 
   * @param instanceName
   *          the instance name
   * @return true if the instance had discovery endpoints
   */
  public boolean instanceCleanup(String instanceName) {
    Iterator<RDSServiceEndpoint> it =
        getDiscoveryEndpointMap().values().iterator();
    boolean needTimer = false;

    while (it.hasNext()) {
      RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl) it.next();
      // The return value reflects only discovered endpoints, not confirmed component UIDs.
      if (ep.getInstanceName().equals(instanceName)) {
        it.remove();
        needTimer = true;
      }
    }

    // clean up confirmedComponentUIDMap
    Iterator<String> it2 = getConfirmedComponentUIDMap().keySet().iterator();
    while (it2.hasNext()) {
      String componentUID = it2.next();
      // Confirmed UIDs are matched to the instance through componentBelongsToInstance, not through
      // endpoints, so entries without endpoints are removed too.
      if (RdsUtil.componentBelongsToInstance(componentUID, instanceName)) {
        it2.remove();
      }
    }

    return needTimer;
  }

  public void publish(MessageNotification msg) {
    agentPub.publish(msg);
  }

  public int getGenerationNumber() {
    return generationNumber;
  }

  /**
   * 
   * @param instanceName
   *          specified instance name
   * @return confirmed componentUIDMap in the specified instance
   */
  public Map<String, String> getConfirmedComponentUIDMap(String instanceName) {
    // The result is a new map, so changing it does not change confirmedComponentUIDMap.
    Map<String, String> relevantComponentUIDMap =
        new HashMap<String, String>();
    for (Map.Entry<String, String> entry :
        getConfirmedComponentUIDMap().entrySet()) {
      String componentUID = entry.getKey();
      if (RdsUtil.componentBelongsToInstance(componentUID, instanceName)) {
        relevantComponentUIDMap.put(componentUID, entry.getValue());
      }
    }
    return relevantComponentUIDMap;
  }

  /**
   * add a componentUID to the syncedComponentUIDMap
   * 
   * @param componentUID
   * @param processUID
   */
  public void addSyncedComponentUID(String componentUID, String processUID) {
    // syncedComponentUIDMap is guarded by its own monitor because RPC workers run in parallel and
    // call these methods.
    synchronized (syncedComponentUIDMap) {
      syncedComponentUIDMap.put(componentUID, processUID);
    }
  }

  /**
   * remove a componentUID from syncedComponentUIDMap
   * 
   * @param componentUID
   */
  public void removeSyncedComponentUID(String componentUID) {
    if (this.isStandalone)
      return;

    synchronized (syncedComponentUIDMap) {
      syncedComponentUIDMap.remove(componentUID);
    }
  }

  /**
   * make sure the given componentUID is synced with the given processUID
   * 
   * @param componentUID
   *          the component
   * @param processUID
   *          the new registered processUID of the component
   * @return true if componentUID is synced with processUID
   */
  public boolean isComponentSynced(String componentUID, String processUID) {
    // In standalone mode every component counts as synced, and removeSyncedComponentUID does
    // nothing.
    if (this.isStandalone)
      return true;

    // A component is synced only when its stored processUID equals the given one. A missing entry
    // and a different processUID both return false.
    synchronized (syncedComponentUIDMap) {
      String syncedProcessUID = syncedComponentUIDMap.get(componentUID);
      if (syncedProcessUID != null) {
        if (syncedProcessUID.equals(processUID)) {
          return true;
        } else {
          return false; // componentUID is synced with another ProcessUID
        }
      } else {
        return false; // componentUID is not synced yet
      }
    }
  }

  /**
   * clear all entries in syncedComponentUIDMap
   */
  public void clearSyncedComponentUID() {
    synchronized (syncedComponentUIDMap) {
      syncedComponentUIDMap.clear();
    }
  }

  /**
   * check whether the Agent is in maintenance mode
   * 
   * @return true if Agent is in maintenance mode
   */
  public boolean isMaintenanceMode() {
    return maintenanceMode;
  }

  /**
   * Checks that the component of the request is synced with its processUID.
   * A forced registration marks the component as synced; otherwise an
   * unsynced component makes the client retry.
   * 
   * @param request
   *          clients request
   * @throws RDSServerException
   *           RDS server exception
   */
  public void checkRPCWorkerNeedRetry(RdsComponentRpcReq request)
      throws RDSServerException {
    String componentUID = request.getComponentUID();
    String processUID = request.getProcessUID();
    // getForceRegister() must not be null. A forced request is accepted and records this
    // processUID as synced for the component, replacing any other.
    if (request.getForceRegister().equals(Boolean.TRUE)) {
      if (!isComponentSynced(request.getComponentUID(), request.getProcessUID())) {
        RDSServerLogger.log(Level.WARNING, "MAS-6119",
            "Component(processUID) = " + componentUID + "(" + processUID
            + ").");

        addSyncedComponentUID(componentUID, processUID);
      }
    } else {
      if (!isComponentSynced(request.getComponentUID(), request.getProcessUID())) {
        RDSServerLogger.log(Level.WARNING, "MAS-6120",
            "Component(processUID) = " + componentUID + "(" + processUID
            + ").");

        // Code 901 is at or below 1000, so processRPCException returns it unlogged and the client
        // retries.
        throw new RDSServerException(901);
      }
    }
  }
}
