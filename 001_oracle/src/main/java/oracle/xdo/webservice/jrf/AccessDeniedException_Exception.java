/*
 * A checked exception marked by @WebFault as the AccessDeniedException fault. Its three
 * constructors hand message and cause to Exception, and with no no-argument constructor every
 * instance carries a message, a cause or both.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.ws.WebFault;

/**
 * The fault that the report services send as AccessDeniedException.
 */
@WebFault(name = "AccessDeniedException", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class AccessDeniedException_Exception extends Exception
{
  public AccessDeniedException_Exception(String message)
  {
    super(message);
  }

  public AccessDeniedException_Exception(Throwable cause)
  {
    super(cause);
  }

  public AccessDeniedException_Exception(String message, Throwable cause)
  {
    super(message, cause);
  }
}
