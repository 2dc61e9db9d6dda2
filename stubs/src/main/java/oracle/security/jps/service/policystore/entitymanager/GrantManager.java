/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.service.policystore.entitymanager;

import java.util.List;

import oracle.security.jps.service.policystore.PolicyStoreException;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;

public interface GrantManager
{
  public List<GrantEntry> getGrantsForApplicationRoles(List<AppRoleEntry> roles, boolean inherited)
    throws PolicyStoreException;
}
