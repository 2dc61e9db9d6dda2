/*
 * Stand-in for oracle.security.audit.AuditProperties, the standalone audit framework of the
 * maker's security platform, which is not served: where the audit log is written.
 */
package oracle.security.audit;

public class AuditProperties
{
  private String m_logDirectory;

  public AuditProperties()
  {
  }

  public void setLogDirectory(String dir)
  {
    m_logDirectory = dir;
  }

  String getLogDirectory()
  {
    return m_logDirectory;
  }
}
