/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.service.policystore;

import java.security.PermissionCollection;
import java.util.List;

import javax.security.auth.Subject;

import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.service.policystore.info.AppRoleEntry;

public interface ApplicationPolicy
{
  public List<JpsApplicationRole> getAllAppRoles() throws PolicyStoreException;

  public List<AppRoleEntry> searchAppRoles(String name) throws PolicyStoreException;

  public <T> T getEntityManager(Class<T> type) throws PolicyStoreException;

  public PermissionCollection getPermissions(Subject subject);
}
