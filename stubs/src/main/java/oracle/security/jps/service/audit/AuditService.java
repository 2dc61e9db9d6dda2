/*
 * Stand-in for oracle.security.jps.service.audit.AuditService, the audit service of the maker's
 * application-server security platform (OPSS), which is not served.
 */
package oracle.security.jps.service.audit;

import java.io.InputStream;
import java.util.Map;

public interface AuditService
{
  Auditor getAuditor(InputStream componentEvents, String componentType,
                     Map<String, Object> properties) throws AuditException;
}
