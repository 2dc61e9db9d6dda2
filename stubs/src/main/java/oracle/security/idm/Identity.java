/*
 * Stand-in for the platform security service's identity management API, which is not served: no identity
 * store is available here (the server's own user store runs instead).
 */
package oracle.security.idm;

public interface Identity
{
  public String getName() throws IMException;

  public String getUniqueName() throws IMException;

  public String getGUID() throws IMException;

  public java.security.Principal getPrincipal() throws IMException;
}
