/*
 * Stand-in for the platform security service's identity management API, which is not served: no identity
 * store is available here (the server's own user store runs instead).
 */
package oracle.security.idm;

import java.security.Principal;

public interface RoleManager
{
  public Role createRole(String name) throws IMException;

  public void dropRole(Role role) throws IMException;

  public void grantRole(Role role, Principal principal) throws IMException;

  public SearchResponse getGrantedRoles(Principal principal, boolean direct) throws IMException;
}
