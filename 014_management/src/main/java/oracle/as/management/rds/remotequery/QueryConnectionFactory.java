package oracle.as.management.rds.remotequery;

import java.util.HashMap;
import java.util.Map;

import oracle.as.management.rds.client.RDSClientException;

public class QueryConnectionFactory
{

  /**
   * One connection per distinct connect URL string, matched exactly; access is guarded by the
   * class lock.
   */
  private static final Map<String, QueryConnection> QUERY_CONNECTIONS = new HashMap<String, QueryConnection>( 1 );
  
  /**
   * Internal routine to create a QueryConnection subclass object matching the supplied string.
   * This newly created object is returned, it is not yet opened, and it is NOT
   * added to the list of models being tracked.
   * 
   * @param connectUrl The supplied connect string. Its format determines the subclass type
   * @return The newly created subclass object. This is unlikely to be null.
   * @throws RDSClientException If QueryConnection creation fails for any reason
   */
  private static QueryConnection createConnection(String connectUrl) throws RDSClientException
  {
    // Checks run in order and the first matching format wins. Anything not internal, static or
    // empty must parse as a java.net.URL or creation fails.
    QueryConnection connection; 
    if (QueryConnectionInternal.isInternalConnectUrl(connectUrl)) {
      connection = new QueryConnectionInternal(connectUrl);
    }
    else if (QueryConnectionStatic.isStaticConnectUrl(connectUrl)) {
      connection = new QueryConnectionStatic(connectUrl);
    }
    else if (QueryConnectionEmpty.isEmptyConnectUrl(connectUrl)) {
      connection = new QueryConnectionEmpty(connectUrl);
    }
    else {
      QueryConnectionExternal.validateExternalConnectUrl(connectUrl);
      connection = new QueryConnectionExternal(connectUrl);
    }
    return connection;
  }
  

  /**
   * Obtain a QueryConnection from a factory-managed collection. If none exists, one is created by
   * calling createConnection() and then stored in association with its connect URL.
   * 
   * @param connectUrl The connect string to use
   * @return A unique QueryConnection for the supplied URL, retrieved or added
   * @throws RDSClientException If QueryConnection creation fails for any reason
   */
  public static synchronized QueryConnection getInstance(String connectUrl) throws RDSClientException {
    QueryConnection instance = QUERY_CONNECTIONS.get(connectUrl);
    if (instance == null) {
      // The connection is stored unopened. If creation throws, nothing is stored, so the next call
      // tries again.
      instance = createConnection(connectUrl);
      QUERY_CONNECTIONS.put(connectUrl, instance);
    }
    return instance;
  }
  
  /**
   * Closes all connections and discards knowledge of them internally.
   * This is a routine intended for test cases. NOT FOR END USER.
   */
  protected static synchronized void destroyAllInstances() 
  {
    // After clearing, getInstance creates fresh connections for the same URLs.
    for (String connectUrl : QUERY_CONNECTIONS.keySet()) {
      QueryConnection instance = QUERY_CONNECTIONS.get(connectUrl);
      if (instance != null) {
        instance.close();
      }
    }
    QUERY_CONNECTIONS.clear();
  }
  
  
}
