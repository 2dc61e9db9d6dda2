/*
 * Stand-in for the platform security service's identity management API, which is not served: no identity
 * store is available here (the server's own user store runs instead).
 */
package oracle.security.idm;

public interface UserProfile
{
  public String getBusinessEmail() throws IMException;

  public void setBusinessEmail(String email) throws IMException;

  public void setPassword(char[] oldPassword, char[] newPassword) throws IMException;
}
