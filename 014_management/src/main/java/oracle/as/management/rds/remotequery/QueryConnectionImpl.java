package oracle.as.management.rds.remotequery;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.as.management.rds.client.RDSClientException;

abstract class QueryConnectionImpl implements QueryConnection
{    
  public enum Routing {
    NONE, INTERNAL, EXTERNAL, STATIC;

    /**
     * Wraps java.lang.Enum.valueOf() with string-to-int-to-enum to manage
     * cases where the value is given as an ordinal number.
     * 
     * @param val The string taken from a property setting
     * @return The enum value represented by the supplied value, if any
     * @throws IllegalArgumentException On non-arguments when total integer mapping fails
     */
    public static Routing fromString(String val) {
      try {
        return Routing.valueOf(val);
      }
      catch (IllegalArgumentException e) {
        Integer i = Integer.parseInt(val);
        if (i < 0 || i >= Routing.values().length) {
          throw new IllegalArgumentException("enum value not valid: " + i);
        }
        return Routing.values()[i];
      }
    }
  }
   
  protected String connectUrl;
  protected boolean isConnected;
  
  QueryConnectionImpl(String connectUrl)
  {
    this.connectUrl = connectUrl;
    isConnected = false;
  }
  public String getConnectUrl()
  {
    return connectUrl;
  }
  abstract protected String sayConnectUrl();
  abstract protected long getCacheAgeLimitMillis() ;
  
  /**
   * By default, it will be empty implement for External, Static and Empty thing.  
   */
  public ServiceAddressInfo getServiceAddressInfo(String logicalServiceAddress) {
	  return null;
  }
  @Override
  public SSLClientProperties getSSLConfigProperties(String logicalServiceAddress) throws RDSClientException {
	  // Passes a null service name, so subclasses that override the two-argument form also serve
	  // this one.
	  return getSSLConfigProperties (logicalServiceAddress, null);
  }
  @Override
  public SSLClientProperties getSSLConfigProperties(String logicalServiceAddress, String serviceName) {
	  return null;
  }

  @Override
  public List<ProxyServerProperties> getProxyServers(String logicalServiceAddress) throws RDSClientException {
	  return Collections.emptyList();
  }

  /**
   * This is a kind of a default implementation of this method.
   * 
   * @return true if the object is present, false otherwise.
   */
  boolean isFresh(Object obj) { return obj != null; }

  @Override
  public String toString() 
  { 
    return String.format("QueryConnection (routing = %s, status = %s, url = \"%s\")", 
         this.getRouting().toString()
        , this.isOpen() ? "open" : "closed"
        , this.connectUrl);
  }
  
  
  /**
   * Tests whether the connection is currently marked as open.
   * It is strictly informational, a per-object structural check only,
   * and does not imply a suggestion to actually perform an action.
   * 
   * @return True if the connection was successfully negotiated and has never been closed.
   */
  boolean isOpen() {
    return isConnected;
  }

  /**
   * Marks the connection as open and performs whatever handshaking is needed.
   * Either it completes, or else an exception is thrown.
   * 
   * @throws RDSClientException Containing lower-level error information
   */
  abstract void open() throws RDSClientException, EqaInternalException;

  abstract protected Routing getRouting();
  
  public Collection<QueryEndpoint> getEndpoints(EndpointFilter filter)
      throws RDSClientException 
  {
    // Every Throwable, including the null-filter IllegalArgumentException, leaves this method as
    // an RDSClientException.
    try {
      if (filter == null)
      {
        String msg = "Null filter parameter is not allowed.";
        QueryConnectionLogger.logger.fine(msg); 
        throw new IllegalArgumentException(msg);
      }
      QueryEndpointSnapshot snapshot = getEndpointSnapshot_(filter);
      return snapshot.getQueryEndpoints();
    } catch (Throwable t) {
      throw EqaException.AsRDSClientException(t);
    }
  }

  public QueryEndpointSnapshot getEndpointSnapshot(EndpointFilter filter)
      throws RDSClientException 
  {
    // Every Throwable, including the null-filter IllegalArgumentException, leaves this method as
    // an RDSClientException.
    try {
      if (filter == null) 
      {
        String msg = "Null filter parameter is not allowed.";
        QueryConnectionLogger.logger.fine(msg); 
        throw new IllegalArgumentException(msg);
      }
      return getEndpointSnapshot_(filter);
    } catch (Throwable t) {
      throw EqaException.AsRDSClientException(t);
    }
  }

  /**
   * Requires that the caller first convert to RDSClientException.
   * 
   * @throws RDSClientException
   * @throws EqaInternalException
   */
  abstract QueryEndpointSnapshot getEndpointSnapshot_(EndpointFilter filter) throws RDSClientException, EqaInternalException;

  /**
   * Logs on every call, including repeated closes of an already closed connection.
   */
  protected synchronized void setIsConnected(boolean isConnected)
  {
    this.isConnected = isConnected;
    if (isConnected) EqaLogger.connOpen(this);
    else EqaLogger.connClose(this);
  }
  
}
