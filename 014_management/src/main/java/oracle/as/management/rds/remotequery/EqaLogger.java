package oracle.as.management.rds.remotequery;

import java.util.logging.Level;

/** Control logging to the common sub-system based EQA loggers */
class EqaLogger
{

  /**
   * Instruments when the EQA implementation provisions a connection artifact
   * associated with a endpoint end point.
   */

  public final static void connOpen(QueryConnectionImpl connArtifact)
  {
    // The level check avoids calling getRouting and sayConnectUrl when INFO is off. The routing
    // string and the connect URL fill the MAS-6300 message parameters in that order.
    if (QueryConnectionLogger.logger.isLoggable(Level.INFO))
    {
      Object[] objs = new Object[] { connArtifact.getRouting().toString(), connArtifact.sayConnectUrl() };
      QueryConnectionLogger.logger.log(Level.INFO, "MAS-6300", objs);
    }
  }

  /**
   * Instruments when the EQA implementation deprovisions a connection artifact
   * associates with a particular service endpoint.
   */
  public final static void connClose(QueryConnectionImpl connArtifact)
  {
    if (QueryConnectionLogger.logger.isLoggable(Level.INFO))
    {
      Object[] objs = new Object[] { connArtifact.getRouting().toString(), connArtifact.sayConnectUrl() };
      // Same parameters and order as connOpen, under the MAS-6301 message.
      QueryConnectionLogger.logger.log(Level.INFO, "MAS-6301", objs);
    }
  }

  /**
   * Instruments when the load balancer failed to determine an updated list of
   * endpoints.
   */

  public final static void clbStaleEndpoints(ClientLoadBalancerImpl clientLoadBalancer, Throwable t)
  {
    if (QueryConnectionLogger.logger.isLoggable(Level.FINE))
    {
      // Logged only at FINE, because a failed refresh leaves the balancer working on its previous
      // endpoints.
      QueryConnectionLogger.logger.log(Level.FINE, "Load balancer was unable to obtain an updated set of endpoints", t);
    }
  }


  /** 
   * Instruments the event of the proxy service successfully starting 
   * @param proxyService the proxy service
   */ 
  public final static void proxyStarted(
      ProxyServiceImpl proxyService)
  {
    String logMsgKey = "MAS-6302";
    QueryConnectionLogger.logger.log(Level.INFO, logMsgKey);
  }

  /** 
   * Instruments the event of the proxy service successfully stopping 
   * @param proxyService the proxy service
   */ 
  public final static void proxyStopped(
      ProxyServiceImpl proxyService)
  {
    String logMsgKey = "MAS-6303";
    QueryConnectionLogger.logger.log(Level.INFO, logMsgKey);
  }

  /** 
   * Instruments the event of an internal or network failure
   * processing an incoming proxy request, thus preventing the
   * proxy service from either receiving the request or sending the
   * response.
   * <p>
   * See MAS-6312. For the case that a good response has been
   * formulated, but the attempt to return it to the client has failed,
   * a WARN message is logged. For the case that a good response
   * could not be returned, a SEVERE error is logged
   * 
   * @param proxyService the proxy service
   * @param cause the reason for the internal or network failure running 
   * the proxy request.
   */ 
  public final static void proxyErrorResponse(
      ProxyServiceImpl proxyService,
      Throwable cause)
  {
    String logMsgKey = "MAS-6312";
    // Shares the MAS-6312 key with proxyErrorErrorResponse. The WARNING level marks the case where
    // a response was formulated but not returned.
    QueryConnectionLogger.logger.log(Level.WARNING, logMsgKey, cause);
  }

  /** 
   * Instruments the event of an internal or network failure
   * processing an incoming proxy request, thus preventing the
   * proxy service from either receiving the request or sending the
   * response. In this case, even a response has not successfully been
   * transmitted to the client (because there was a network failure).
   * <p>
   * See MAS-6312. A SEVERE error is logged.
   * @param proxyService the proxy service
   * @param cause the reason for the internal or network failure running 
   * the proxy request.
   */ 
  public final static void proxyErrorErrorResponse(
      ProxyServiceImpl proxyService,
      Throwable cause)
  {
    String logMsgKey = "MAS-6312";
    // SEVERE marks the case where even an error response could not reach the client.
    QueryConnectionLogger.logger.log(Level.SEVERE, logMsgKey, cause);
  }

  
  /** 
   * Instruments the event of the proxy service failing to initialize.
   *
   * @return the exception describing the failure
   */ 
  public final static EqaException proxyInitFailure(
      ProxyServiceImpl proxyService,
      Throwable cause)
  {
    // Logs, then returns the exception for the caller to throw. Both carry the same key, so the
    // log entry and the exception describe the same message.
    String logMsgKey = "MAS-6319";
    QueryConnectionLogger.logger.log(Level.SEVERE, logMsgKey, cause);
    return new EqaException(logMsgKey, cause);
  }
}
