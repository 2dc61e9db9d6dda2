/*
 * Stand-in for oracle.security.audit.AuditContext, the standalone audit framework of the maker's security platform, which is not served:
 * the context events are logged in, here only a holder of its creation time.
 */
package oracle.security.audit;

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
