/*
 * Stand-in for the platform security service's identity management API, which is not served: no identity
 * store is available here (the server's own user store runs instead).
 */
package oracle.security.idm;

public interface IdentityStore
{
  public UserManager getUserManager() throws IMException;

  public RoleManager getRoleManager() throws IMException;

  public User searchUser(String name) throws IMException;

  public Role searchRole(int type, String name) throws IMException;

  public SimpleSearchFilter getSimpleSearchFilter(String attribute, int type, Object value)
    throws IMException;

  public SearchResponse search(SearchParameters parameters) throws IMException;
}
