package oracle.xdo.security;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Checks users against a user store and reads their roles.
 */
public interface ValidateService
{
  /**
   * Given as the credential, lets a trusted caller act as a user without the user's password.
   */
  public static final Integer CREDENTIAL_IMPERSONATE = Integer.valueOf(-1);

  public boolean validate(String username, String password) throws ValidateException;

  public boolean validate(Hashtable env) throws ValidateException;

  public boolean impersonate(String username) throws ValidateException;

  public Vector getRoles(String username) throws ValidateException;

  public Vector getRoles(String adminuser, String adminpassword, String username)
    throws ValidateException;

  public Vector getAllRoles() throws ValidateException;

  public Vector getAllRoles(String adminuser, String adminpassword) throws ValidateException;

  public Vector getAllUsers() throws ValidateException;

  public Vector getAllUsers(String adminuser, String adminpassword) throws ValidateException;

  public void close() throws ValidateException;
}
