/*
 * Gives the report services' SchedulingException fault a checked Java exception. Its three
 * constructors only pass the message and cause on to Exception, so callers must declare or catch
 * it.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.ws.WebFault;

/**
 * The fault that the report services send as SchedulingException.
 */
@WebFault(name = "SchedulingException", targetNamespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class SchedulingException_Exception extends Exception
{
  public SchedulingException_Exception(String message)
  {
    super(message);
  }

  public SchedulingException_Exception(Throwable cause)
  {
    super(cause);
  }

  public SchedulingException_Exception(String message, Throwable cause)
  {
    super(message, cause);
  }
}
