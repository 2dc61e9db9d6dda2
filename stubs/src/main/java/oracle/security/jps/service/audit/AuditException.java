/*
 * Stand-in for oracle.security.jps.service.audit.AuditException, the audit service of the maker's application-server security platform (OPSS), which is not served.
 */
package oracle.security.jps.service.audit;

public class AuditException extends Exception
{
  public AuditException(String message)
  {
    super(message);
  }

  public AuditException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
