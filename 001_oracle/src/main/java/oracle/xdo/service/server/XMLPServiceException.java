package oracle.xdo.service.server;

import org.apache.axis.AxisFault;

/**
 * A call of the XMLPService web service that failed: a wrong login, an unknown or closed session,
 * a report that cannot be read. Sent to the client as a SOAP fault.
 */
public class XMLPServiceException extends AxisFault {

  public XMLPServiceException(String message) {
    super(message);
  }

  public XMLPServiceException(String message, Throwable cause) {
    super(message, cause);
  }
}
