/*
 * A checked exception bound by @WebFault to the OperationFailedException fault. Each constructor
 * hands its message, cause or both straight to Exception.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.ws.WebFault;

/**
 * The fault that the report services send as OperationFailedException.
 */
@WebFault(name = "OperationFailedException", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class OperationFailedException_Exception extends Exception
{
  public OperationFailedException_Exception(String message)
  {
    super(message);
  }

  public OperationFailedException_Exception(Throwable cause)
  {
    super(cause);
  }

  public OperationFailedException_Exception(String message, Throwable cause)
  {
    super(message, cause);
  }
}
