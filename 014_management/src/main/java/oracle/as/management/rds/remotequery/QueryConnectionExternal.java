package oracle.as.management.rds.remotequery;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import oracle.as.management.utility.jaxb.remotequery.MainDetailType;
import oracle.as.management.utility.jaxb.remotequery.RemotequeryReply;
import oracle.as.management.utility.jaxb.remotequery.SerialEndpointSnapshotType;
import oracle.as.management.utility.jaxb.remotequery.SerialEndpointType;
import oracle.as.management.utility.jaxb.remotequery.SerialServiceAddressInfoType;
import oracle.as.management.utility.jaxb.remotequery.SerialServiceApplicationConfigType;

/**
 * Connection to an external source reached by URL. It keeps one Stash per service address, and
 * each Stash caches the last snapshot received for that address.
 */
class QueryConnectionExternal extends QueryConnectionImpl
{
  /**
   * Holds what one reply decoded. A field the reply did not carry stays null; a code 0 reply
   * always leaves endpointSnapshot null.
   */
  protected class SerialQueryReply
  {
    SerialEndpointSnapshotType endpointSnapshot = null;
    SerialServiceAddressInfoType serialServiceAddressInfo = null;
    SerialServiceApplicationConfigType serialServiceApplicationConfig = null;
    String cdsproxySyncId = null;
  }
  
  /**
   * Cache for one service address. sourceGenerationNumber is the number the source gave and is
   * sent back on the next request; -1 means nothing received yet. currentGenerationNumber is a
   * local counter stamped onto the cached snapshot.
   */
  static class Stash
  {
    ReentrantReadWriteLock cacheLock;
    private long cacheExpirationTime;
    protected SerialEndpointSnapshotType cachedSnapshot;
    int sourceGenerationNumber;
    int currentGenerationNumber;
    private boolean isStatic;
    private String cdsproxySyncId = null;

    Stash(boolean isStatic)
    {
        this.cacheLock = new ReentrantReadWriteLock();
        this.cacheExpirationTime = 0;
        this.cachedSnapshot = null;
        this.sourceGenerationNumber = -1;
        this.currentGenerationNumber = 0;
        this.isStatic = isStatic;
    }
    boolean cachedSnapshotIsObsolete()
    {
      // An expiration time of 0 always reads as obsolete, so an empty cache forces a reload on the
      // next read.
      return System.currentTimeMillis() > cacheExpirationTime;
    }
    void setCachedSnapshot(SerialEndpointSnapshotType newSnapshot, String newCdsproxySyncId)
    {
        // Static stashes skip locking, expiry and renumbering, and never advance the expiration
        // time.
        if (isStatic) {
            this.cachedSnapshot = newSnapshot;
            return;
        }
        
      cacheLock.writeLock().lock();
      try {
        // Clearing sets expiry to 0 so the next reader fetches. A snapshot stored at time T stays
        // fresh until T + 1000 ms.
        if (newSnapshot == null) {
          cacheExpirationTime = 0;
        }
        else {
          cacheExpirationTime = System.currentTimeMillis() + CACHE_EXPIRATION_DURATION;
        }
        if ( newSnapshot != null ) {
          // The source number is saved before the passed snapshot is overwritten with the local
          // counter. For example, source generation 57 is stored as 1, and the next accepted
          // snapshot as 2, whatever the source sends.
          currentGenerationNumber++;
          sourceGenerationNumber = newSnapshot.getGenerationNumber(); 
          newSnapshot.setGenerationNumber(currentGenerationNumber);
        }
        this.cachedSnapshot = newSnapshot;
        
        // A reply without a sync id keeps the previous one rather than clearing it.
        if ( newCdsproxySyncId != null ) {
            cdsproxySyncId  = newCdsproxySyncId;
        } 
      }
      finally {
        cacheLock.writeLock().unlock();
      }
    }
  }
  
  /**
   * Keyed by service address id; a null id is stored under "//".
   */
  protected Map<String,Stash> stashes = Collections.synchronizedMap(new HashMap<String,Stash>());

  static final String CDSPROXY_NAME = "cdsproxy";

  // Number of milliseconds before cached CDSProxy data expires.
  private static final long CACHE_EXPIRATION_DURATION = 1000L; // ms


  // Returns the stash for the given service address, creating it on first use.
  // A null service address maps to the default entry "//".
  synchronized Stash getStash(String serviceAddressId)
  {
    if (serviceAddressId == null) {
      serviceAddressId = "//";
    }
    Stash stash = stashes.get(serviceAddressId);
    if (stash == null) {
      // Whether the stash is static depends on the runtime subclass of this connection.
      stash = new Stash((this instanceof QueryConnectionStatic));
      stashes.put(serviceAddressId, stash);
    }
    return stash;
  }
  
  public QueryConnectionExternal(String connectUrl)
  {
    super(connectUrl);
    // Create the entry for the default logical service address
    getStash(null);
  }
  
  /**
   * Throws exception if the supplied string is NOT a valid
   * external connect URL.
   * 
   * @param connectionUrl The URL to validate
   * @throws EqaException If the URL string is not a valid connect URL or the supplied string is null 
   */
  static void validateExternalConnectUrl(String connectionUrl) throws EqaException
  {
    try {
      @SuppressWarnings("unused")
      URL u = new URL(connectionUrl);
    }
    catch (MalformedURLException e) {
      QueryConnectionLogger.logger.log(Level.FINE,"Invalid connection URL string",e);
      throw new EqaMalformedUrlException(connectionUrl,e);
    }
  }
    
  @Override
  protected Routing getRouting()
  {
    return Routing.EXTERNAL;
  }

  /**
   * Result codes: 0 means no new snapshot, and any snapshot sent is dropped. 1 means new data, and
   * a snapshot is required unless snapshotIsOmitted. 2 throws EqaException MAS-6317, 3 throws
   * EqaInternalException, and 4 throws EqaException MAS-6318. Any other code returns a reply with
   * every field null.
   */
  protected SerialQueryReply getSerialQueryReply(InputStream inStream, boolean snapshotIsOmitted) throws EqaException, JAXBException,  EqaInternalException
  {
    MainDetailType mainDetail = null;
    SerialQueryReply serialQueryReply = new SerialQueryReply();
    
    RemotequeryReply reply;
    try {
      JAXBContext jc = JAXBContext.newInstance(RemotequeryReply.class);
      Unmarshaller u = jc.createUnmarshaller();
      reply = (RemotequeryReply) u.unmarshal(inStream);
    }
    catch (JAXBException e) { throw e; }
    
    int resultCode = reply.getResult().getCode();
    String errMsg;
    switch (resultCode) {
    // Success
    case 0:
      mainDetail = reply.getDetail();
      if (mainDetail.getSnapshot() != null)
      {
        // Stripping the snapshot keeps a code 0 reply from replacing the cache.
        mainDetail.setSnapshot(null);
        QueryConnectionLogger.logger.fine(String.format("Unexpected snapshot section received and ignored in 'NOCHANGE' query response "
                                                        + " at %s", connectUrl));
      }
      serialQueryReply.serialServiceAddressInfo = mainDetail.getServiceAddress();
      serialQueryReply.cdsproxySyncId = mainDetail.getCdsproxySyncId();
      break;
    case 1:
      mainDetail = reply.getDetail();
      if (!snapshotIsOmitted && (mainDetail.getSnapshot() == null))
      {
        String msg = String.format("cdsproxy provided no Snapshot in current External Connection request to URL: %s\n"
                                   + " with no error code provided.", getConnectUrl()); 
        throw new EqaInternalException(msg);
      }
      serialQueryReply.endpointSnapshot = mainDetail.getSnapshot();
      serialQueryReply.serialServiceAddressInfo = mainDetail.getServiceAddress();
      serialQueryReply.serialServiceApplicationConfig = mainDetail.getServiceApplication();
      serialQueryReply.cdsproxySyncId = mainDetail.getCdsproxySyncId();
      break;
    case 2:
      errMsg = reply.getResult().getMessage();
      String msg = String.format("Request not performed by CDSProxy : url {%s}, reason {%s}", 
                                 getConnectUrl(), errMsg);
      QueryConnectionLogger.logger.log(Level.FINE, msg);
      try {
        throw new EqaInternalException(msg);
      }
      catch (EqaInternalException e) { 
        throw new EqaException("MAS-6317", e);
      }
    case 3:
      errMsg = reply.getResult().getMessage();
      msg = String.format("Request rejected by CDSProxy : url {%s}, reason {%s}", 
                          getConnectUrl(), errMsg);
      QueryConnectionLogger.logger.log(Level.FINE, msg);
      throw new EqaInternalException(msg);
    case 4:
      errMsg = reply.getResult().getMessage();
      msg = String.format("Request rejected by CDSProxy : url {%s}, reason {%s}", 
                          getConnectUrl(), errMsg);
      QueryConnectionLogger.logger.log(Level.FINE, msg);
      try {
        throw new EqaInternalException(msg);
      }
      catch (EqaInternalException e) { 
        throw new EqaException("MAS-6318", e);
      }
    }
    
    return serialQueryReply;
  }
  
  static Integer urlConnectTimeout = null;
  
  /**
   * Gets the value of the timeout provided as a system property.
   */
  protected static int getUrlTimeout() throws EqaException {
    // The property is read once and the result kept for the process lifetime. The default is
    // stored before parsing, so a bad or negative value throws on the first call only; later calls
    // return 180. The value is in seconds.
    if (urlConnectTimeout == null) {
      final int DEFAULT_TIMEOUT = 180; // 3 minutes
      urlConnectTimeout = new Integer(DEFAULT_TIMEOUT);
      String propKey = "eqa.urlConnect.timeout";
      String timeoutStr = System.getProperty(propKey);
      if (timeoutStr != null) {
        try {
          int timeout = Integer.parseInt(timeoutStr);
          if (timeout < 0) {
            throw new IllegalArgumentException("Negative timeout value");
          }
          urlConnectTimeout = new Integer(timeout);
        }
        catch (Exception e) {
          String msg = "System property " + propKey + 
              " has unusable value (" + timeoutStr + ") and will be ignored henceforth.";
          throw new EqaException(msg, e);
        }
      }
    }
    return urlConnectTimeout;
  }

  /**
   * Unpredictably throws various subclasses of IOException notating its various failure modes.
   * Caller must catch all IOExceptions.
   */
  protected static InputStream readUrlConnection(String fullUrl, int timeout)  throws IOException {
    // The timeout is in milliseconds and applies separately to connecting and to reading.
    // URLConnection treats 0 as no limit.
    URL connectionUrl = new URL(fullUrl);
    URLConnection connectedUrl = connectionUrl.openConnection();
    connectedUrl.setConnectTimeout(timeout);
    connectedUrl.setReadTimeout(timeout);
    InputStream inStream = connectedUrl.getInputStream();
    return inStream;
  }

  /**
   * Returns a new structure filled with data read over the data stream. This new structure must not be confused 
   * with a cached one belonging to some particular QueryConnectionExternal.Stash. 
   * 
   * @param syncId the current data leader's identity, or null if no identity is held
   * @param generationNumber the generation number of the data last received, or -1 if none
   * @param serviceAddressId to be used to narrow results to this service address.
   * @return data representing this service address, filled out with content received from a server page
   * @throws EqaInternalException Various errors
   * @throws EqaException Various errors
   */
  protected SerialQueryReply requestNewerSnapshot(String syncId, int generationNumber, 
      String serviceAddressId, String serviceApplicationId, int saGenerationNumber)  throws EqaException, EqaInternalException
  {
    InputStream inStream = null;
    
    // Values are appended without URL encoding. Example:
    // base?generation=5&sync-id=abc&service-address=sa1&sa-generation=3. The sync id is sent only
    // for a generation other than -1 and 0; sa-generation is sent only with a service address and
    // when not -1.
    StringBuilder sb = new StringBuilder(connectUrl);
    sb.append('?');
    sb.append("generation");
    sb.append('=');
    sb.append(generationNumber);
    if ((generationNumber != -1) && (generationNumber != 0) && (syncId != null)) {
      sb.append('&');
      sb.append("sync-id");
      sb.append('=');
      sb.append(syncId);
    }
    if (serviceAddressId != null)
    {
      sb.append('&');
      sb.append("service-address");
      sb.append('=');
      sb.append(serviceAddressId);
      if (saGenerationNumber != -1)
      {
      sb.append('&');
      sb.append("sa-generation");
      sb.append('=');
      sb.append(saGenerationNumber);
      }
    }
    String fullUrl = sb.toString();
    QueryConnectionLogger.logger.log(Level.FINE, "Sending url to CDSProxy: Url {0}", fullUrl);
    
    long connectionStart = new Date().getTime();
    boolean z;
    try {
      // For example, 180 seconds becomes 180000 ms.
      int timeout = getUrlTimeout() * 1000; // System property gives us seconds; method call wants milliseconds
      inStream = readUrlConnection(fullUrl, timeout);
      // A caller holding a generation accepts a code 1 reply without a snapshot; generation -1
      // (first request) requires one.
      z = (generationNumber != -1);
    } // try
    catch (MalformedURLException e)
    {
      String msg = String.format("Unable to send malformed URL. Problem is likely in query string: URL %s", fullUrl);
      QueryConnectionLogger.logger.log(Level.FINE, msg, e);
      String errorCode = "MAS-6316";
      // MAS-6315 when the connection is not open, MAS-6316 otherwise; the same rule is used in all
      // three error paths.
      if (!isOpen()) errorCode = "MAS-6315";
      throw new EqaException(errorCode, e);
    }
    catch (IOException e)
    {
      if (e instanceof SocketTimeoutException) {
        long connectionFinish = new Date().getTime();
        // Integer division truncates, so 1999 ms is reported as 1 second.
        long intervalSec = (connectionFinish - connectionStart) / 1000L;
        QueryConnectionLogger.logger.log(Level.WARNING, 
                "Connection to CDSProxy timed out after {0} seconds.", Long.valueOf(intervalSec));
      }
      QueryConnectionLogger.logger.fine("Unable to obtain URL response from CDSProxy: URL " + fullUrl);
      String errorCode = "MAS-6316";
      if (!isOpen()) errorCode = "MAS-6315";
      throw new EqaException(errorCode, e);
    }
    
    try
    {
      // Hack generation number to indicate that no snapshot will be returned this time
      boolean snapshotIsOptional = z;
      SerialQueryReply usualReply = getSerialQueryReply(inStream, snapshotIsOptional);
      return usualReply;
    }
    catch (JAXBException e)
    {
      QueryConnectionLogger.logger.fine("Unable to deserialize XML response from CDSProxy: URL " + fullUrl);
      String errorCode = "MAS-6316";
      if (!isOpen()) errorCode = "MAS-6315";
      throw new EqaException(errorCode, e);
    }
    finally
    {
      try {
        if (inStream != null) inStream.close();
      }
      catch (IOException e) {
        QueryConnectionLogger.logger.log(Level.FINE, "Unable to close URL response stream from CDSProxy", e);
      }
    }
    
    // Any exception left to fall through undergoes no conversion.
  }
  
  /**
   * Initiate a connection to a CDSProxy and store the goods. Substantial content is stored
   * only in local variables before finishing the connection by atomically replacing the
   * cachedSnapshot. This allows failures before open() returns and leaves the connection
   * closed in those cases.
   */
  @Override
  synchronized void open() throws EqaException, EqaInternalException
  {
    // The write lock is held across the whole request, so readers of the default stash wait for
    // the first snapshot. It is reentrant, so setCachedSnapshot can take it again. The connection
    // is marked open only after the snapshot is cached, so any exception leaves it closed.
    Stash stash = getStash(null);
    stash.cacheLock.writeLock().lock();
    try {
      // Initial request has no internal state to supply; generate it automatically.
      SerialQueryReply queryReply = requestNewerSnapshot(null, -1, null, null, 0);
      SerialEndpointSnapshotType newerSnapshot = queryReply.endpointSnapshot;
      if (newerSnapshot == null) {
        String msg = String.format(
            "Attempt to obtain initial endpoint snapshot failed. "
            + "cdsproxy provided no Snapshot in response and no error code was provided."
            , getConnectUrl());
        throw new EqaInternalException(msg);
      }
      stash.setCachedSnapshot(newerSnapshot, queryReply.cdsproxySyncId);
      setIsConnected(true);
    }
    finally {
      stash.cacheLock.writeLock().unlock();
    }
  }
  
  @Override
  QueryEndpointSnapshot getEndpointSnapshot_(EndpointFilter filter) throws EqaException, EqaInternalException
  {
    // Opens lazily, both on first use and after close().
    if (!this.isOpen()) {
      open();
    }
    
    String serviceAddressId = filter.getServiceAddressId();
    
    Stash stash = getStash(serviceAddressId);
    
    // Load fresh content if needed
    if (stash.cachedSnapshotIsObsolete()) {
      // The unlocked check skips locking while the cache is fresh; the locked recheck stops two
      // threads from both fetching.
      try {
        stash.cacheLock.writeLock().lock();
        // Recheck, in case something else just snagged the lock and fixed the problem.
        if ( stash.cachedSnapshotIsObsolete()) {
          try {
            // Check for newer data at connect URL source.
            // Short-circuit in case we've never had any data at all.
            int snapshotGenerationNumber = stash.sourceGenerationNumber;
            if (stash.cachedSnapshot == null) snapshotGenerationNumber = -1;
            int saGenerationNumber = -1;
            SerialQueryReply queryReply = requestNewerSnapshot(stash.cdsproxySyncId,snapshotGenerationNumber,
                                                               serviceAddressId,null, saGenerationNumber);
            SerialEndpointSnapshotType newerSnapshot = queryReply.endpointSnapshot;
            // A reply without a snapshot leaves the cache and its expiry unchanged, so the next
            // call asks the source again.
            if (newerSnapshot != null) {
              stash.setCachedSnapshot(newerSnapshot, queryReply.cdsproxySyncId);
            }
          }
          catch (EqaException ex) {
            // Connection failed. The cached data is reset rather than retained,
            // therefore this routine never returns stale data.
            stash.setCachedSnapshot(null, null);
            throw ex;
          }
        }
      }
      finally {
        stash.cacheLock.writeLock().unlock();
      }
    }
    SerialEndpointSnapshotType snapshot = null;
    try {
      // The read lock only guards taking the reference; filtering below runs on that snapshot
      // after the lock is released.
      stash.cacheLock.readLock().lock();
      // A code 0 reply while nothing is cached leaves the cache empty and ends here.
      if (stash.cachedSnapshot == null) {
        String msg ="Internally cached Snapshot should cannot be null here.";
        QueryConnectionLogger.logger.fine(msg); 
        throw new EqaInternalException(msg); 
      }
      snapshot = stash.cachedSnapshot;
    }
    finally {
      stash.cacheLock.readLock().unlock();
    }
    // Copy the endpoints from the snapshot that match the filter.
    List<QueryEndpoint> resultEndpoints = new LinkedList<QueryEndpoint>();
    Collection<SerialEndpointType> snapshotEndpoints = snapshot.getEndpoint();
    for (SerialEndpointType srcEndpoint : snapshotEndpoints) {
      // Each endpoint is wrapped before matching, so the filter sees the QueryEndpoint view.
      QueryEndpoint resultEndpoint = new QueryEndpointModifiableImpl(srcEndpoint);
      if (filter.isMatch(resultEndpoint)) {
        resultEndpoints.add(resultEndpoint);
      }
    }
    // Pack the generation number in with the endpoints and pass it along.
    return new QueryEndpointSnapshot(resultEndpoints, snapshot.getGenerationNumber());
  }
  
  public synchronized void close() 
  {
    // Every stash is emptied and then the map is cleared. A later open() recreates the default
    // stash through getStash(null).
    for (String serviceAddressId : stashes.keySet()) {
      Stash stash = stashes.get(serviceAddressId);
      stash.cacheLock.writeLock().lock();
      try {
        stash.setCachedSnapshot(null, null);
        setIsConnected(false);
      }
      finally {
        stash.cacheLock.writeLock().unlock();
      }
    }
    stashes.clear();
  }
  
  @Override
  protected long getCacheAgeLimitMillis() 
  {
    return CACHE_EXPIRATION_DURATION;
  }

  
  /**
   * @return True if the object is a BaseTopologyConfig that is still fresh, otherwise false.
   */
  @Override
  boolean isFresh(Object obj) {
    // Freshness is judged against the 1000 ms cache limit.
    if (obj == null) return false;
    if (obj instanceof BaseTopologyConfig) {
      BaseTopologyConfig config = (BaseTopologyConfig)obj;
      return config.isFresh(getCacheAgeLimitMillis());
    }
    return false;
  }

  @Override
  protected String sayConnectUrl() {
    return "URL " + connectUrl;
  }

}
