/*
 * Stand-in for oracle.security.jps.service.audit.AuditContext, the audit service of the maker's application-server security platform (OPSS), which is not served:
 * the context events are logged in, here only a holder of its creation time.
 */
package oracle.security.jps.service.audit;

public class AuditContext
{
  private final long m_created = System.currentTimeMillis();

  public AuditContext()
  {
  }

  long getCreated()
  {
    return m_created;
  }
}
