/*
 * Stand-in for oracle.security.jps.service.audit.Auditor, the audit service of the maker's
 * application-server security platform (OPSS), which is not served.
 */
package oracle.security.jps.service.audit;

import java.util.Map;

public interface Auditor
{
  boolean isEnabled(String eventType, boolean status, Map<String, Object> properties);

  void log(AuditEvent event) throws AuditException;

  void shutdown();
}
