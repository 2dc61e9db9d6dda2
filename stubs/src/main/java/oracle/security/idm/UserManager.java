/*
 * Stand-in for the platform security service's identity management API, which is not served: no identity
 * store is available here (the server's own user store runs instead).
 */
package oracle.security.idm;

public interface UserManager
{
  public User createUser(String name, char[] password, PropertySet attributes) throws IMException;

  public void dropUser(User user) throws IMException;

  public User authenticateUser(String name, char[] password) throws IMException;
}
