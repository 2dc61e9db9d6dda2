/*
 * Keeps a generation-numbered snapshot of the service endpoints that match a ServiceDescription,
 * and reports each change to an optional event callback. Construction first verifies the
 * description by RPC and seeds any unmanaged endpoints from the reply. It then encodes the
 * description into a subscription string, starts an ONS callback subscriber, and blocks until
 * generation 1 exists. The package-private on*Event methods turn sync and cleanup messages into
 * merges, and the public on*Event methods apply single edits. Each change installs a new snapshot,
 * then calls newGenerationEvent, the per-endpoint events and completeGenerationEvent in that
 * order. The constructing thread and the updating code share currentSnapshot and isReadyCond.
 */
package oracle.as.management.rds.client;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.management.rds.common.EndpointMerger;
import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.SSLConfigPropertiesImpl;
import oracle.as.management.rds.common.UnmanagedEndpoint;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.CompleteSyncNotify;
import oracle.as.management.rds.message.notify.ComponentCleanupNotify;
import oracle.as.management.rds.message.notify.ComponentSyncNotify;
import oracle.as.management.rds.message.notify.InstanceCleanupNotify;
import oracle.as.management.rds.message.notify.InstanceSyncNotify;
import oracle.as.management.rds.message.notify.PartialSyncNotify;
import oracle.as.management.rds.message.rpc.AckStateChangeReq;
import oracle.as.management.rds.message.rpc.VerifyServiceDescriptionReq;
import oracle.as.management.rds.message.rpc.VerifyServiceDescriptionResp;
import oracle.eons.CallBackMode;
import oracle.eons.CallBackSubscriber;
import oracle.eons.MessageNotification;
import oracle.eons.ONSFactory;

/**
 * Snapshots are never edited in place: every update builds a new RDSServiceProviderSnapshotImpl
 * and assigns it to currentSnapshot, so a snapshot handed to the callback keeps its generation
 * number.
 */
class RDSServiceProviderImpl implements RDSServiceProvider
{
  /**
   * When null, no events are raised, and in most constructors the subscription is registered with
   * client kind "Snapshot".
   */
  private final RDSServiceProviderEventCallback callback;
  /**
   * Generation 0 means no data has arrived yet; subscribeService waits on isReadyCond until this
   * becomes nonzero.
   */
  private RDSServiceProviderSnapshotImpl currentSnapshot;
  private RDSCdsCallback cdsCallback;
  private CallBackSubscriber subscriber;
  private final RDSImpl rds;
  /**
   * Set only when serviceOptions maps "AckStateChange" to exactly "TRUE" (case-sensitive). It must
   * be set before subscribeService, because it selects the "SnapshotCallbackAck" client kind and
   * allows ack flags in state change and delete events.
   */
  private boolean isAckRegistered = false;
  /**
   * Filled from the verification reply in subscribeService; until then ssl is null and the SSL
   * getters below cannot be used.
   */
  private SSLConfigPropertiesImpl ssl;
  private String clbAlgorithm = null;
  private Boolean clbLocalAffinity = null;

  /**
   * Monitor that subscribeService waits on and that onSyncEvent notifies when generation 1 is
   * installed.
   */
  private Object isReadyCond = new Object();

  /**
   * Verifies and subscribes without a callback, as a plain "Snapshot" client, against the RDSImpl
   * returned by RDSFactory.
   */
  public RDSServiceProviderImpl(ServiceDescription serviceDescription)
    throws RDSClientException 
  {
    this.cdsCallback = new RDSCdsCallback(this);
    this.callback = null;
    this.currentSnapshot = new RDSServiceProviderSnapshotImpl();
    this.rds = (RDSImpl)RDSFactory.getInstance(); 
    subscribeService(serviceDescription, false);
  }


  /**
   * The subscription is a callback kind only when callback is non-null.
   */
  public RDSServiceProviderImpl(ServiceDescription serviceDescription, RDSServiceProviderEventCallback callback)
    throws RDSClientException
  {
    this.cdsCallback = new RDSCdsCallback(this);
    this.callback = callback;
    this.currentSnapshot = new RDSServiceProviderSnapshotImpl();
    this.rds = (RDSImpl)RDSFactory.getInstance(); 
    subscribeService(serviceDescription, (this.callback != null));
  }


  public RDSServiceProviderImpl(ServiceDescription serviceDescription, String vsclbHostname, Integer vsclbPort, RDSServiceProviderEventCallback callback)
    throws RDSClientException {

    this.cdsCallback = new RDSCdsCallback(this);
    this.callback = callback;
    this.currentSnapshot = new RDSServiceProviderSnapshotImpl();
    this.rds = (RDSImpl)RDSFactory.getInstance();
    //The vsclb parameters are ignored.
    subscribeService(serviceDescription, (this.callback != null));
  }
 

  /**
   * The options loop runs before subscribeService so that isAckRegistered already affects the
   * client kind sent in the subscription.
   */
  public RDSServiceProviderImpl(ServiceDescription serviceDescription, RDSServiceProviderEventCallback callback, Map<String, String> serviceOptions)
    throws RDSClientException
  {
    this.cdsCallback = new RDSCdsCallback(this);
    this.callback = callback;
    this.currentSnapshot = new RDSServiceProviderSnapshotImpl();
    this.rds = (RDSImpl)RDSFactory.getInstance(); 

    if (serviceOptions != null) {
      for (Map.Entry<String, String> entry : serviceOptions.entrySet()) {
        if (entry.getKey().equals("AckStateChange") && entry.getValue().equals("TRUE")) {
          this.isAckRegistered = true;
        }
      }
    }

    subscribeService(serviceDescription, (this.callback != null));
  }


  /**
   * The given RDS is cast to RDSImpl, so passing any other implementation throws
   * ClassCastException before anything is subscribed.
   */
  public RDSServiceProviderImpl(RDS rds, ServiceDescription serviceDescription, RDSServiceProviderEventCallback callback)
    throws RDSClientException
  {
    this.cdsCallback = new RDSCdsCallback(this);
    this.callback = callback;
    this.currentSnapshot = new RDSServiceProviderSnapshotImpl();
    this.rds = (RDSImpl)rds;
    subscribeService(serviceDescription, (this.callback != null));
  }


  /**
   * Passes true although callback is null, so the subscription is sent with client kind
   * "SnapshotCallback" and no events are raised locally.
   */
  public RDSServiceProviderImpl(RDS rds, ServiceDescription serviceDescription)
    throws RDSClientException
  {
    this.cdsCallback = new RDSCdsCallback(this);
    this.callback = null;
    this.currentSnapshot = new RDSServiceProviderSnapshotImpl();
    this.rds = (RDSImpl)rds;
    subscribeService(serviceDescription, true);
  }


  public RDSServiceProviderImpl(RDS rds, ServiceDescription serviceDescription, RDSServiceProviderEventCallback callback, Map<String, String> serviceOptions)
    throws RDSClientException
  {
    this.cdsCallback = new RDSCdsCallback(this);
    this.callback = callback;
    this.currentSnapshot = new RDSServiceProviderSnapshotImpl();
    this.rds = (RDSImpl)rds;

    if (serviceOptions != null) {
      for (Map.Entry<String, String> entry : serviceOptions.entrySet()) {
        if (entry.getKey().equals("AckStateChange") && entry.getValue().equals("TRUE")) {
          this.isAckRegistered = true;
        }
      }
    }

    subscribeService(serviceDescription, (this.callback != null));
  }
  

  /**
   * Runs in every subscribing constructor. It verifies the description by RPC, seeds unmanaged
   * endpoints, and builds and starts the ONS subscriber. It then blocks until a first generation
   * exists and only then adds this provider to the RDS service provider list. Any failure throws
   * RDSClientException, so the constructor never returns a half-built provider.
   */
  private void subscribeService(ServiceDescription serviceDescription, boolean isCallbackSnapshot)
    throws RDSClientException
  {
    String nodeIds[] = serviceDescription.getNodeIds();
    String protocols[] = serviceDescription.getProtocols();
    String services[] = serviceDescription.getServices();
    Map<String, String> properties = serviceDescription.getProperties();
    Map<String, String> options = serviceDescription.getOptions();
    RDSImpl rds = getRdsService();

    VerifyServiceDescriptionReq req = new VerifyServiceDescriptionReq(rds.getComponentPath(),
                                                                      rds.getConfigPath(),
                                                                      (nodeIds == null) ? null : Arrays.asList(nodeIds),
                                                                      (protocols == null) ? null : Arrays.asList(protocols),
                                                                      (services == null) ? null : Arrays.asList(services),
                                                                      serviceDescription.getProperties(),
                                                                      serviceDescription.getOptions());


    VerifyServiceDescriptionResp resp = null;
    try {
      // Any failure, whether in the RPC or in parsing the reply, is logged as MAS-6215 and
      // rethrown. The subscriber has not been created at this point, so there is nothing to close.
      byte[] respBytes = getRdsService().getRpcResult("VerifyServiceDescription", req, -1, null);
      resp = new VerifyServiceDescriptionResp(respBytes);
    } catch (Exception e) {
      RDSClientLogger.log(Level.SEVERE, 
                          "MAS-6215",
                          serviceDescription.toString(),
                          e);
      throw new RDSClientException ("MAS-6215",
                                    serviceDescription.toString(),
                                    e);

    }

   this.ssl = resp.getSSL();
   this.clbAlgorithm = resp.getClbAlgorithm();
   this.clbLocalAffinity = resp.getClbLocalAffinity();


    // Unmanaged endpoints from the reply become generation 1, all in READY state and keyed by id,
    // so a repeated id keeps only the last entry. Because the generation is then nonzero, the wait
    // below is skipped. For example, two unmanaged endpoints give one newGenerationEvent, two
    // addEvent calls and one completeGenerationEvent.
    if (resp.getUMEPList().size() != 0) {
      Map<String, RDSServiceEndpoint> endpointList = new HashMap<String, RDSServiceEndpoint>();


      for (UnmanagedEndpoint umep : resp.getUMEPList()) {

        // These endpoints get the fixed UID and index strings shown instead of values taken from a
        // process.
        RDSServiceEndpointImpl ep = new RDSServiceEndpointImpl(
                                                               umep.getEndpointId(),
		  	                                                     umep.getOwnerId(),
			                                                       umep.getHostname(),
                                                               Integer.valueOf(umep.getPort()),
                                                               "NON_SYSTEM_PROCESS_UID",
                                                               "NON_SYSTEM_PROCESS_INDEX");

        ep.setState(EndpointState.READY);

        endpointList.put(ep.getId(), ep);
      }

      this.currentSnapshot = new RDSServiceProviderSnapshotImpl(1, endpointList);
      if (this.callback != null) {
        this.callback.newGenerationEvent(this, currentSnapshot);
        for (Map.Entry<String, RDSServiceEndpoint> entry : endpointList.entrySet()) {
          RDSClientLogger.logger.log(Level.FINEST, "add unmanged endpoint " + entry.getKey());
          this.callback.addEvent(this, entry.getValue());
        }
        this.callback.completeGenerationEvent(this);
      }
    }
                          


    // Encodes the description as "tag=value;" items: tag 0 for each option as key=value, 1 for
    // node ids, 2 for protocols, 3 for properties as key=value, and 4 for services. For example,
    // options {a=b} and node ids [n1] give "0=a=b;1=n1;". Null parts add nothing, and map order
    // follows the maps' own iteration.
    StringBuilder sb = new StringBuilder();


    if (null != options) {
      for (Map.Entry<String, String> option : options.entrySet()) {
        sb.append("0").append("=").append(option.getKey()).append("=").append(option.getValue()).append(';');
      }
    }


    if (null != nodeIds) {
      for (String nodeId : nodeIds) {
        sb.append("1").append("=").append(nodeId).append(';');
      }
    }
      
    if (null != protocols) {
      for (String protocol : protocols) {
        sb.append("2").append("=").append(protocol).append(';');
      }
    }

    if (null != properties) {
      for (Map.Entry<String, String> property : properties.entrySet()) {
        sb.append("3").append("=").append(property.getKey()).append("=").append(property.getValue()).append(';');
      }
    }

    if (null != services) {
      for (String service : services) {
        sb.append("4").append("=").append(service).append(';');
      }
    }

    // With a callback, the kind is "SnapshotCallbackAck" if ack was requested and
    // "SnapshotCallback" otherwise; without one it is "Snapshot".
    String clientKind = null;

    if (isCallbackSnapshot) {
      if (this.isAckRegistered) {
        clientKind = "SnapshotCallbackAck";
      }
      else {
        clientKind = "SnapshotCallback";
      }
    }
    else {
      clientKind = "Snapshot";
    }
    
    // Five properties describe the subscriber: the encoded subscription, the client kind, the
    // owner and config paths taken from the RDS component, and the instance name.
    HashMap<String, String> props = new HashMap<String, String>(5);
    props.put("/AS/RDS/Subscription", sb.toString());
    props.put("/AS/RDS/ClientKind", clientKind);
    props.put("/AS/RDS/OwnerId", rds.getComponentPath());
    props.put("/AS/RDS/ConfigPath", rds.getConfigPath());
    props.put("/AS/RDS/CDSClientInterest", this.rds.getInstanceName());

    // Subscribes on "/AS/RDS/CDSClient/" followed by the component UID. Messages are delivered to
    // cdsCallback, which was built around this provider, in CallBackMode.SERIAL.
    this.subscriber = ONSFactory.getDefaultONSRuntime().createCallBackSubscriber(null,
                                             "/AS/RDS/CDSClient/" + getRdsService().getComponentUID(), 
                                             null, props, this.cdsCallback, CallBackMode.SERIAL);

    // The subscriber must be started before the wait, because the first generation can only be
    // installed by an incoming sync message reaching onSyncEvent.
    this.subscriber.start();

    // Block until the first generation has been published by onSyncEvent.
    if (this.currentSnapshot.getGenerationNumber() == 0) {
      // The generation is checked again while holding the lock. onSyncEvent assigns the snapshot
      // before notifying under this same monitor, so a generation that arrives between the outer
      // check and the lock is seen here, and no wait starts that could never be woken.
      synchronized (this.isReadyCond) {
        try {
        if (this.currentSnapshot.getGenerationNumber() == 0) 
          this.isReadyCond.wait();
        } catch (InterruptedException e) {
          // On interrupt the subscriber is closed before throwing MAS-6216. The provider was never
          // added to the service provider list, so there is nothing to remove.
          cleanServiceProvider();
          RDSClientLogger.log(Level.SEVERE, 
                      "MAS-6216",
                      this.rds.toString(),
                      e);
	  throw new RDSClientException ("MAS-6216",
                      new String[]{this.rds.toString()},
		      e);
        }
      }
    }


    // Registration happens only after generation 1 exists; release removes the provider from this
    // same list.
    this.rds.getServiceProviderList().add(this);
  }

  private RDSImpl getRdsService() throws RDSClientException {
    return this.rds;
  }


  /**
   * Returns a copy of srcSnapshot with the generation raised by one, for example generation 3
   * becomes generation 4. If cloning is not supported, the copy starts from an empty snapshot but
   * still gets the next generation number. srcSnapshot itself is not modified.
   */
  private RDSServiceProviderSnapshotImpl updateSnapshot(RDSServiceProviderSnapshotImpl srcSnapshot) {
    RDSServiceProviderSnapshotImpl newSnapshot;
    try {
      newSnapshot = (RDSServiceProviderSnapshotImpl)srcSnapshot.clone();

    } catch (CloneNotSupportedException e) {
      newSnapshot = new RDSServiceProviderSnapshotImpl();
    }

    newSnapshot.setGenerationNumber(srcSnapshot.getGenerationNumber()+1);

    return newSnapshot;
  }

  Collection<String>getDeletedComponentList(String instanceName, Collection<String> componentUIDList) 
    throws RDSClientException
  {
    Collection<String> deletedComponentUIDList = new HashSet<String>();

    for (RDSServiceEndpoint ep : this.currentSnapshot.getEndpoints()) {
      String componentUID = ((RDSServiceEndpointImpl)ep).getComponentUID();
      if (ep.getInstanceName().equals(instanceName) 
          && !componentUIDList.contains(componentUID)) {
        deletedComponentUIDList.add(componentUID);
      }
    }

    return deletedComponentUIDList;
  }

  /**
   * Instance sync only removes endpoints: components of the named instance that are missing from
   * the message are passed as the component list, with no new endpoints.
   */
  void onInstanceSyncEvent(MessageNotification message) 
    throws RDSClientException, RDSMessageException
  {
    InstanceSyncNotify notify = new InstanceSyncNotify(message);
      Collection<String> componentUIDList =  notify.getComponentUIDMap().keySet();
      String instanceName = notify.getInstanceName();

      Collection<String> deletedComponentUIDList = getDeletedComponentList(instanceName, componentUIDList);

    List<RDSServiceEndpoint> emptyList = Collections.emptyList();
    onSyncEvent(emptyList, deletedComponentUIDList);
  }

  /**
   * Unlike instance sync, this check is not limited to one instance: every current endpoint whose
   * component is not listed in the message is removed, whatever its instance.
   */
  void onComponentSyncEvent(MessageNotification message)
    throws RDSClientException, RDSMessageException
  {
    ComponentSyncNotify notify = new ComponentSyncNotify(message);

    Collection<String> componentUIDList = notify.getComponentUIDList();
    Collection<String> deletedComponentUIDList = new HashSet<String>();

    for (RDSServiceEndpoint ep : this.currentSnapshot.getEndpoints()) {
      String componentUID = ((RDSServiceEndpointImpl)ep).getComponentUID();
      if (!componentUIDList.contains(componentUID)) {
        deletedComponentUIDList.add(componentUID);
      }
    }

    List<RDSServiceEndpoint> emptyList = Collections.emptyList();
    onSyncEvent(emptyList, deletedComponentUIDList);

  }

  /**
   * Removes every endpoint of the named instance, by passing all the component UIDs that instance
   * currently has.
   */
  void onInstanceCleanupEvent(MessageNotification message)
    throws RDSClientException, RDSMessageException
  {
    InstanceCleanupNotify notify = new InstanceCleanupNotify(message);

    Collection<String> componentUIDSet = new HashSet<String>();
    String instanceName = notify.getInstanceName();

    for (RDSServiceEndpoint ep: this.currentSnapshot.getEndpoints()) {
      if (ep.getInstanceName().equals(instanceName)) {
        componentUIDSet.add(((RDSServiceEndpointImpl)ep).getComponentUID());
      }
    }

    List<RDSServiceEndpoint> emptyList = Collections.emptyList();
    onSyncEvent(emptyList, componentUIDSet);
  }

  /**
   * Removes the endpoints of one component. No new endpoints are supplied, so the callback sees
   * only delete events.
   */
  void onComponentCleanupEvent(MessageNotification message)
    throws RDSClientException, RDSMessageException
  {
    ComponentCleanupNotify notify = new ComponentCleanupNotify(message);
    String componentUID = notify.getComponentUID();

    List<RDSServiceEndpoint> emptyList = Collections.emptyList();
    onSyncEvent(emptyList, Collections.singletonList(componentUID));
  }

  /**
   * Merges the endpoints carried in the message, scoped to the component UIDs that the message
   * names.
   */
  void onPartialSyncEvent(MessageNotification message)
    throws RDSClientException, RDSMessageException
  {
    PartialSyncNotify notify = new PartialSyncNotify(message);
    onSyncEvent(notify.getEndpointList(), notify.getComponentUIDMap().keySet());
  }

  /**
   * The merge scope is the union of the components named in the message and the components of this
   * instance that are no longer present. This lets the merge add or update the former and drop the
   * latter. For example, if the message names {A} and the instance also had B, the scope is {A,
   * B}.
   */
  void onCompleteSyncEvent(MessageNotification message)
    throws RDSClientException, RDSMessageException
  {
    CompleteSyncNotify notify = new CompleteSyncNotify(message);

    Collection<RDSServiceEndpoint> newEndpointList = notify.getEndpointList();
    Collection<String> componentUIDList = new HashSet<String>();
    componentUIDList.addAll(notify.getComponentUIDMap().keySet());
    
    Collection<String> deletedComponentUIDList = getDeletedComponentList(notify.getInstanceName(),
                                                                         componentUIDList);
    componentUIDList.addAll(deletedComponentUIDList);

    onSyncEvent(newEndpointList, componentUIDList);

  }

  /**
   * Hands the merge to EndpointMerger and installs the result as the next generation. Deleted
   * endpoints are only collected when a callback exists; otherwise null is passed. A null result
   * means nothing changed, and the method returns early, except at generation 0. In that case an
   * empty map still becomes generation 1, which releases the waiting constructor.
   */
  private void onSyncEvent(Collection<RDSServiceEndpoint> newEndpointList, 
                           Collection<String> componentUIDList)
    throws RDSClientException
  {

    Collection<RDSServiceEndpoint> deletedEndpointList = null;

    if (this.callback != null) {
      deletedEndpointList = new HashSet<RDSServiceEndpoint>();
    }

    Map<String, RDSServiceEndpoint> result = EndpointMerger.mergeEndpointMaps(currentSnapshot.getEndpoints(),
                                                                              newEndpointList,
                                                                              componentUIDList,
                                                                              deletedEndpointList);
    if (result == null) {
      RDSClientLogger.logger.log(Level.FINEST, "Merge is not needed.");
      if (this.currentSnapshot.getGenerationNumber() != 0) {
        return;
      }
      else {
        RDSClientLogger.logger.log(Level.FINEST, "create the first generation.");
        result = new HashMap<String, RDSServiceEndpoint>();
      }
    }
      
    // Generation numbers rise by exactly one per installed snapshot; 0 becomes 1 on the first
    // sync.
    int newGenerationNumber = this.currentSnapshot.getGenerationNumber()+1;

    this.currentSnapshot = new RDSServiceProviderSnapshotImpl(newGenerationNumber, result);


    // The notify comes after the assignment above, so the waiter's recheck finds a nonzero
    // generation. Later generations have no waiters, so only generation 1 notifies.
    if (newGenerationNumber == 1) {
      synchronized (this.isReadyCond) {
        this.isReadyCond.notifyAll();
      }
    }

    if (this.callback != null) {
      this.callback.newGenerationEvent(this, this.currentSnapshot);

      // Merge deletions are reported before additions and changes, always with reason PROCESS_DIED
      // and with no ack requested.
      for (RDSServiceEndpoint ep : deletedEndpointList) {
        RDSClientLogger.logger.log(Level.FINEST, "merged deleted endpoint " + ((RDSServiceEndpointImpl)ep).getId());
        this.callback.deleteEvent(this, 
                                  ep, 
                                  RDSServiceProviderEventCallback.DeleteEventReason.PROCESS_DIED,
                                  false);
      }

      // Each supplied endpoint's merge type picks its event; a merge type not listed in the switch
      // raises no event. For cleanup and instance sync the list is empty, so only deletes are
      // reported.
      for (RDSServiceEndpoint ep1 : newEndpointList) {
        RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl)ep1;

        switch (ep.getMergeType()) {
        case EndpointAdded:
          RDSClientLogger.logger.log(Level.FINEST, "merged added endpoint " + ep.getId());
          this.callback.addEvent(this, ep);
          break;
        case EndpointStateChanged:
          RDSClientLogger.logger.log(Level.FINEST, "merged state changed endpoint " + ep.getId());
          this.callback.stateChangeEvent(this, ep, false);
          break;
        case EndpointChanged:
          RDSClientLogger.logger.log(Level.FINEST, "merged changed endpoint " + ep.getId());
          this.callback.changeEvent(this, ep);
          break;
        case EndpointChangedWithStateChange:
          RDSClientLogger.logger.log(Level.FINEST, "merged changed and state changed endpoint " + ep.getId());
          this.callback.changeEvent(this, ep);
          this.callback.stateChangeEvent(this, ep, false);
          break;
        }
      }

      this.callback.completeGenerationEvent(this);
    }
  } 

  /**
   * Installs a copy that includes ep. If the id already existed, the callback gets changeEvent
   * instead of addEvent and MAS-6220 is logged as a warning.
   */
  public void onAddEvent(RDSServiceEndpoint ep) {
    RDSServiceProviderSnapshotImpl tempSnapshot = updateSnapshot(this.currentSnapshot);
    RDSServiceEndpoint previous = tempSnapshot.addEndpoint(ep);
    currentSnapshot = tempSnapshot;
    if (callback != null) {
      callback.newGenerationEvent(this, this.currentSnapshot);
      if (previous != null)
        callback.changeEvent(this, ep);
      else
        callback.addEvent(this, ep);
      callback.completeGenerationEvent(this);
    }
    if (previous != null) {
      RDSClientLogger.log(Level.WARNING,
                          "MAS-6220",
                          ((RDSServiceEndpointImpl)ep).getId());
    }
    else {
      RDSClientLogger.logger.log(Level.FINE,
                                 "Endpoint " + ((RDSServiceEndpointImpl)ep).getId() + " has been successfully added.");    
    }
  
  }

  /**
   * An unknown id only logs MAS-6222, and the generation is not advanced. Otherwise the state and
   * ackId are set on a new generation. An ack is flagged only if this provider registered for acks
   * and waitTimeout calls for one.
   */
  public void onStateChangeEvent(String id, EndpointState state, String waitTimeout, String ackId) {
    RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl)this.currentSnapshot.getEndpoint(id);
    if (ep == null) {
      RDSClientLogger.log(Level.WARNING, "MAS-6222", id);
      return;
    }
    RDSServiceProviderSnapshotImpl tempSnapshot = updateSnapshot(this.currentSnapshot);
    // The endpoint is looked up again in the copy, so the state and ackId are set on the endpoint
    // object of the new generation.
    ep = (RDSServiceEndpointImpl)tempSnapshot.getEndpoint(id);
    ep.setAckId(ackId);
    ep.setState(state);
    currentSnapshot = tempSnapshot;

    if (this.callback != null) {
      this.callback.newGenerationEvent(this, this.currentSnapshot);
      callback.stateChangeEvent(this, ep,
                                (this.isAckRegistered ? isAckNeeded(waitTimeout) : false));
      this.callback.completeGenerationEvent(this);
    }
	
    RDSClientLogger.logger.log(Level.FINE,
                               "Endpoint " + id + " state has been to " + state);
  }

  /**
   * This is the mirror of onAddEvent: an id that was not present is added, reported with addEvent
   * and logged as warning MAS-6221. An id that was present is reported with changeEvent.
   */
  public void onChangeEvent(RDSServiceEndpoint ep) {
    RDSServiceProviderSnapshotImpl tempSnapshot = updateSnapshot(this.currentSnapshot);
    RDSServiceEndpoint previous = tempSnapshot.changeEndpoint(ep);
    currentSnapshot = tempSnapshot;
    if (callback != null) {
      callback.newGenerationEvent(this, this.currentSnapshot);
      if (previous != null)
        callback.changeEvent(this, ep);
      else
        callback.addEvent(this, ep);
      callback.completeGenerationEvent(this);
    }
    if (previous != null) {
      RDSClientLogger.logger.log(Level.FINE,
                                 "Endpoint " + ((RDSServiceEndpointImpl)ep).getId() + " has been successfully updated.");
    }
    else {
      RDSClientLogger.log(Level.WARNING,
                          "MAS-6221",
                          ((RDSServiceEndpointImpl)ep).getId());
    }
    
  }

  /**
   * Returns false for null, blank or exactly "0", and true for any other string, even "00" or a
   * value that is not a number.
   */
  private boolean isAckNeeded(String waitTimeout){

    if (Validator.isBlankOrNull(waitTimeout) || waitTimeout.equals("0") ) {
      return false;
    }
    else {
      return true;
    }

  }

  /**
   * An unknown id only logs MAS-6223, with no new generation and no events. Otherwise the endpoint
   * is removed from a copy, and the ackId is recorded on the removed endpoint before it is passed
   * to deleteEvent with the given reason.
   */
  public void onDeleteEvent(String id, 
                            RDSServiceProviderEventCallback.DeleteEventReason reason, 
                            String waitTimeout,
                            String ackId) {
    RDSServiceEndpointImpl previous = (RDSServiceEndpointImpl)currentSnapshot.getEndpoint(id);
    if (previous == null) {
      RDSClientLogger.log(Level.WARNING,
                          "MAS-6223",
                          id);
    }
    else {

      RDSServiceProviderSnapshotImpl tempSnapshot = updateSnapshot(this.currentSnapshot);
      previous = (RDSServiceEndpointImpl)tempSnapshot.deleteEndpoint(id);
      previous.setAckId(ackId);
      currentSnapshot = tempSnapshot;

      if (callback != null) {
        callback.newGenerationEvent(this, this.currentSnapshot);
        callback.deleteEvent(this, previous, reason,
                             (this.isAckRegistered ? isAckNeeded(waitTimeout) : false));
        callback.completeGenerationEvent(this);
      }

    RDSClientLogger.logger.log(Level.FINE,
                               "Endpoint " + id + " has been deleted.");
    }
  }

  @Override
  public final int getCurrentGenerationNumber() {
    return getCurrentSnapshot().getGenerationNumber();
  }
 

  @Override
  public final RDSServiceProviderSnapshot getCurrentSnapshot() {
    return this.currentSnapshot;
  }


  protected final RDSServiceProviderEventCallback getCallback() {
    return this.callback;
  }

  /**
   * ssl is set only by subscribeService, so the SSL getters need a provider built by a subscribing
   * constructor; otherwise ssl is null.
   */
  public String getAuthType() {
    return this.ssl.getAuthType();
  }

  public String[] getCipherSuites() {
    return this.ssl.getCipherSuites();
  }

  public Map<String, String> getSSLDirectives() {
    return this.ssl.getSSLDirectives();
  }

  public String[] getSSLVersion(){
    return this.ssl.getSSLVersion();
  }


  public String getWallet() {
    return this.ssl.getWallet();
  }

  public String getKeyStore() {
    return this.ssl.getWallet();
  }


  public String getTrustStore() {
    return this.ssl.getTrustStore();
  }


  public boolean isSSLOn() {
    return this.ssl.isSSLOn();
  }

  /**
   * Makes no subscription and no RPC: rds, subscriber and ssl stay null and the generation stays
   * 0. Only the on*Event methods and the snapshot getters act on such a provider without touching
   * rds or the subscriber.
   */
  public RDSServiceProviderImpl(RDSServiceProviderEventCallback callback) {
    this.callback = callback;
    this.rds = null;
    this.currentSnapshot = new RDSServiceProviderSnapshotImpl();
  }


  /**
   * A blank or null ackId is ignored. An RPC failure is logged as MAS-6205 and not thrown to the
   * caller.
   */
  public final void acknowledgeStateChange(String ackId) {
    try {
      if (!Validator.isBlankOrNull(ackId)) {
        AckStateChangeReq req = new AckStateChangeReq(ackId);
        this.getRdsService().getRpcResult("AckSetState", req, -1, null);
      }
    } catch (Exception e) {
      RDSClientLogger.log(Level.SEVERE, "MAS-6205", new String[]{ackId}, e);
    }
  }

  /**
   * Closes the ONS subscriber so no more messages reach cdsCallback. subscribeService also calls
   * it when interrupted before registration.
   */
  final void cleanServiceProvider() {
    this.subscriber.close();
  }

  /**
   * Stops the subscription and then removes this provider from the list that subscribeService
   * added it to.
   */
  public final void release() {
    cleanServiceProvider();
    this.rds.getServiceProviderList().remove(this);
  }

  /**
   * Both values come from the verification reply in subscribeService and may be null.
   */
  @Override
  public String getClbAlgorithm() {
    return clbAlgorithm;
  }

  @Override
  public Boolean getClbLocalAffinity() {
    return clbLocalAffinity;
  }
 
}
