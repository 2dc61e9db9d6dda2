package oracle.xdo.vo.client.proxy;

import javax.xml.ws.WebFault;

/**
 * A fault of the VO web service as its client sees it (the service could not connect or operate).
 */
@WebFault(name = "ConnectException", targetNamespace = "http://xmlns.oracle.com/oxp/service/voService",
          faultBean = "com.oracle.xmlns.oxp.service.voservice.ConnectException")
public class ConnectException extends Exception
{
  public ConnectException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
