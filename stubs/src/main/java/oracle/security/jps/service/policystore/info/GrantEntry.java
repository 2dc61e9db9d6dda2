/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.service.policystore.info;

import java.util.List;

public interface GrantEntry
{
  public List<PermissionEntry> getPermissionEntries();
}
