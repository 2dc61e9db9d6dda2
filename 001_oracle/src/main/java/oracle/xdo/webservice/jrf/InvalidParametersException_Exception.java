/*
 * A checked exception bound by @WebFault to the InvalidParametersException fault. Its constructors
 * pass a message, a cause or both straight to Exception.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.ws.WebFault;

/**
 * The fault that the report services send as InvalidParametersException.
 */
@WebFault(name = "InvalidParametersException", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class InvalidParametersException_Exception extends Exception
{
  public InvalidParametersException_Exception(String message)
  {
    super(message);
  }

  public InvalidParametersException_Exception(Throwable cause)
  {
    super(cause);
  }

  public InvalidParametersException_Exception(String message, Throwable cause)
  {
    super(message, cause);
  }
}
