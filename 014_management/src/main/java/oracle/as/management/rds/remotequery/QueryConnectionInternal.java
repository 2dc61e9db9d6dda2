package oracle.as.management.rds.remotequery;

import static oracle.as.management.rds.remotequery.QueryConnectionLogger.logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.as.management.rds.client.RDSClientException;
import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.client.RDSServiceProvider;
import oracle.as.management.rds.client.RDSServiceProviderFactory;
import oracle.as.management.rds.client.RDSServiceProviderSnapshot;
import oracle.as.management.rds.client.ServiceDescription;

/**
 * This class implements {@link QueryConnection} for an in-process,
 * or "internal", environment. It does not involve SSL or support
 * load-balancing failover.
 */
class QueryConnectionInternal extends QueryConnectionImpl {
  /** after this number of milliseconds, snapshot is considered expired and must be updated */
  static final int SA_CONFIG_EXPIRATION = 60000;

  static final String GROUP_CLASS_NAME = "oracle.as.management.topology.Group";

  /** snapshot supplier, obtained in {@link #open} */
  protected RDSServiceProvider serviceProvider;

  /**
   * Cached conversion of the provider's snapshot. It starts as an empty placeholder with
   * generation 0 and is rebuilt only when the provider reports a different generation number.
   */
  protected QueryEndpointSnapshot fullSnapshot; 

  /**
   * Cleared by close().
   */
  protected final Map<String, EndpointFilter> saFilters
            = Collections.synchronizedMap(new HashMap<String, EndpointFilter>());

  boolean saFailoverIsLogged = false;
  
  public QueryConnectionInternal(String connectUrl) {
    super(connectUrl);

    // No provider subscription is made until open() is called.
    serviceProvider = null; // Defer until open is called
    
    Collection<QueryEndpoint> zeroEndpoints = Collections.emptyList();
    // Empty placeholder with generation 0. The first real snapshot is obtained only after the
    // provider reports a nonzero generation.
    fullSnapshot = new QueryEndpointSnapshot(zeroEndpoints, 0);
    
    logger.log(Level.FINEST, String.format("Internal QueryConnection object created for %s", connectUrl));
  }
  
  
  /**
   * Verifies that this is the internal or "in-process" connectionUrl format
   * @param connectionUrl  {@link QueryConnection#getConnectUrl()}
   * @return {@code true} iff "internal" or "in-process" connection format.
   *      This is the format with no hostname or port.
   */
  static boolean isInternalConnectUrl(String connectionUrl) {
    // Exact, case-sensitive match. A trailing slash or different case does not count as internal.
    return "RDS://internal".equals(connectionUrl);
  }

  /** Report connectUrl "type", as requested by {@link QueryConnectionImpl} */
  @Override
  protected Routing getRouting() {
    return Routing.INTERNAL;
  }


  /**  Report connectUrl annotation, as requested by {@link QueryConnectionImpl} */
  @Override
  protected String sayConnectUrl() {
    return "RDS Agent";
  }


  @Override
  synchronized void open() throws RDSClientException {
    // open() is idempotent. An open connection returns without touching the provider.
    if (isConnected) {
      logger.finest("Unnecessary visit to synchronized code, QueryConnectionInternal.open()");
      return;
    }
    // A provider that is still held is reused. close() sets it back to null, so reopening after
    // close subscribes again.
    if (serviceProvider == null) {
      logger.finest("Preparing to get RDSServiceProvider for ServiceDescription.MATCH_ALL_ENDPOINTS");
      try {
        ServiceDescription serviceDescription = ServiceDescription.MATCH_ALL_ENDPOINTS;
        serviceProvider = RDSServiceProviderFactory.getInstance(serviceDescription);
      } catch (RDSClientException e) {
        logger.fine("Failed to start RDSServiceProvider subscription for ALL endpoints");
        // isConnected stays false, so the next call that needs the connection tries to open it
        // again.
        throw e;
      }
      logger.fine("QueryConnectionInternal started its RDSServiceProvider for ALL endpoints");
    }
    setIsConnected(true);
  }


  /**
   * Get local configuration directory of the instance.
   * @return config directory under System.property("oracle.instance")
   * @throws RDSClientException if system property "oracle.instance" is not defined
   */
  String getInstanceConfigDir() throws RDSClientException {
    final String prop = "oracle.instance";
    String path = System.getProperty(prop);
    if (null == path)
      throw new RDSClientException("System property " + prop + "not found");

    // For example, oracle.instance=/u01/inst1 gives /u01/inst1/config on a system whose separator
    // is "/".
    String resultPath = path + File.separator + "config";
    return resultPath;
  }

  String getComponentConfigPath() throws RDSClientException {
    String resultPath = BaseTopologyConfig.getComponentConfigPath();
    return resultPath;
  }

  String getComponentInstancePath() throws RDSClientException {
    String resultPath = BaseTopologyConfig.getComponentInstancePath();
    return resultPath;
  }


  /**
   * The internal connection has no local HTTP proxy configuration.
   * @return an empty list
   */
  protected List<ProxyServerProperties> getLocalHttpProxyServers() {
    return Collections.emptyList();
  }


  /** SSL configuration is not read for the internal connection. */
  protected SSLClientProperties readSSLConfigFromTopology(String sslTopologyFilename, String topologyId,
      String walletBasePath, boolean isRRTopologyId) throws RDSClientException, EqaInternalException
  {
    // Callers of the internal connection must accept a null SSL configuration.
    return null;
  }
  

  /** Canonical instance is used as the local instance ID */
  protected String getLocalInstanceId() {
    return BaseTopologyConfig.calcInstanceCanonical();
  }

  /**
   * @return number of milliseconds to cache QueryEndpoint snapshots
   */
  @Override
  protected long getCacheAgeLimitMillis() {
    // 60000 ms, so a cached snapshot is treated as expired after one minute.
    return SA_CONFIG_EXPIRATION;
  }


  /** Exception is thrown only if initial endpoint snapshot cannot be retrieved */
  QueryEndpointSnapshot getFullSnapshot() throws RDSClientException, EqaInternalException {
    // Needs serviceProvider to be set by open(). This may block until the provider delivers its
    // first snapshot.
    RDSServiceProviderSnapshot rdsSnapshot = obtainServiceProviderSnapshot(serviceProvider);
    
    int currentGenerationNumber = rdsSnapshot.getGenerationNumber();
    // A new snapshot is built only when the generation changes. For an unchanged generation the
    // same QueryEndpointInternal objects are returned, so their lazily built caches are kept.
    if (fullSnapshot == null || fullSnapshot.getGenerationNumber() != currentGenerationNumber) {
      Collection<RDSServiceEndpoint> rdsEps = rdsSnapshot.getEndpoints();
      Collection<QueryEndpoint> newEps = new ArrayList<QueryEndpoint>(rdsEps.size());
      for (RDSServiceEndpoint rdsEp : rdsEps) {
        QueryEndpoint qep = new QueryEndpointInternal(rdsEp);
        newEps.add(qep);
      }
      fullSnapshot = new QueryEndpointSnapshot(newEps, currentGenerationNumber);
    }
    return fullSnapshot;
  }
  
  /**
   * Check for {@link RDSServiceProvider} snapshot already present. If its initial snapshot
   * is not present, wait for the snapshot to appear.
   * @param sp {@link RDSServiceProvider}
   * @return current snapshot from {@link RDSServiceProvider}
   * @throws RDSClientException on failure of the {@link RDSServiceProvider}
   * @throws EqaInternalException  if thread interruption detected while waiting for first RDSServiceProvider snapshot
   */
  RDSServiceProviderSnapshot obtainServiceProviderSnapshot(RDSServiceProvider sp)
      throws RDSClientException,  EqaInternalException
  {
    // Generation 0 means the provider has not yet delivered any snapshot.
    if (sp.getCurrentGenerationNumber() == 0) {
      logger.log(Level.FINE, "Waiting for first snapshot from RDSServiceProvider...");
      long totalDelayMs = 0L;
      // Initial service provider may not have any endpoints yet: poll with a growing delay
      int delayMs = 100;
      int maxDelayMs = 3000;
      while (sp.getCurrentGenerationNumber() == 0) {
        // The delay grows by 100 ms per round up to 3000 ms. The first sleeps are 200, 300, 400,
        // 500 and 600 ms, about 2 seconds in total, and every later round sleeps 3000 ms. There is
        // no overall timeout: only an interrupt ends the wait early.
        if (delayMs < maxDelayMs)
          delayMs += 100;
        try {
          Thread.sleep(delayMs);
        } catch (InterruptedException e) {
          logger.log(Level.FINE, "Request for first snapshot interrupted after {0} millis wait", new Integer(delayMs));
          // An interrupt during the wait is reported as EqaInternalException, not as
          // InterruptedException.
          throw new EqaInternalException("Initial endpoint solicitation interrupted", e);
        }
        totalDelayMs += delayMs;
        if (logger.isLoggable(Level.FINEST))
          logger.log(Level.FINEST, "Checking for RDSServiceProvider update after {0} ms", totalDelayMs);
      }
      // Integer division: any wait under one second is logged as 0 sec.
      logger.log(Level.FINE, "Received first snapshot from RDSServiceProvider, after {0} sec wait", totalDelayMs/1000);
    }
    RDSServiceProviderSnapshot snapshot = sp.getCurrentSnapshot();
    return snapshot;
  }

  /**
   * Gets the endpoint snapshot, filtered by {@code filter}.
   */
  @Override
  QueryEndpointSnapshot getEndpointSnapshot_(EndpointFilter filter)
      throws RDSClientException, EqaInternalException
  {
    Collection<QueryEndpoint> srcEndpoints;
    int resultGenerationNumber;
    EndpointFilter saFilter=null;   // TBD: This is a stub.

    // Opening and refreshing fullSnapshot happen under the connection lock, so concurrent callers
    // cannot open twice or rebuild the cache together. Only the filtering loop runs after the lock
    // is released.
    synchronized(this) {
      if (! isOpen()) {
        try {
          // A failure to open is rethrown as EqaInternalException, with the RDSClientException as
          // its cause.
          open();
        } catch (RDSClientException e) {
          String msg = "Unable to open Internal QueryConnection";
          logger.log(Level.FINE, "Unable to open InternalQueryConnection");
          throw new EqaInternalException(msg, e);
        }
      }
      srcEndpoints = null;
      resultGenerationNumber = 1;
      // Use same snapshot whether we're filtering SA or not.
      if (null == srcEndpoints) {
        QueryEndpointSnapshot totalSnapshot = getFullSnapshot();
        srcEndpoints = totalSnapshot.getQueryEndpoints();
        // A filtered result carries the generation number of the full snapshot it was taken from.
        resultGenerationNumber = totalSnapshot.getGenerationNumber();
        if (logger.isLoggable(Level.FINER))
          logger.log(Level.FINER, "Unfiltered snapshot contains {0} endpoints", srcEndpoints.size());
      }
    }
    
    // Filter by SA and by the requested filter, outside of the synchronized block.
    List<QueryEndpoint> resultEndpoints = new LinkedList<QueryEndpoint>();
    for (QueryEndpoint endpoint : srcEndpoints) {
      if (saFilter != null && ! saFilter.isMatch(endpoint)) {
        continue;
      }
      // filter must not be null whenever the snapshot holds any endpoint.
      if (filter.isMatch(endpoint)) {
        resultEndpoints.add(endpoint);
      }
    }
    // A new snapshot object is returned on every call. Matching endpoints keep the order of the
    // source collection.
    return new QueryEndpointSnapshot(resultEndpoints, resultGenerationNumber);
  }

  public synchronized void close() {
    // Closing a connection that was never opened skips the release and only clears filters and the
    // connected flag. Calling close twice does nothing further.
    if (serviceProvider != null) {
      serviceProvider.release(); 
      serviceProvider = null;
      
      Collection<QueryEndpoint> zeroEndpoints = Collections.emptyList();
      // The cache is reset to the generation-0 placeholder, so the next open rebuilds it from the
      // new provider.
      fullSnapshot = new QueryEndpointSnapshot(zeroEndpoints, 0);
    }
    saFilters.clear();
    setIsConnected(false);
  }
}
