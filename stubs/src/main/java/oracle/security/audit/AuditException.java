/*
 * Stand-in for oracle.security.audit.AuditException, the standalone audit framework of the maker's security platform, which is not served.
 */
package oracle.security.audit;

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
