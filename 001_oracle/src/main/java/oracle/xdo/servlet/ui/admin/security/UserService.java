package oracle.xdo.servlet.ui.admin.security;

import java.io.IOException;

import oracle.xdo.security.DuplicateException;

/**
 * Creates users of the security model in use and grants them roles.
 */
public interface UserService
{
  void create(String userName, String password, String[] roles)
    throws DuplicateException, SecurityException, IOException;

  /**
   * Creates the user and keeps its e-mail address in its user context.
   */
  void create(String userName, String password, String[] roles, String email)
    throws SecurityException, IOException;

  void grantRoles(String userName, String[] roles) throws SecurityException, IOException;
}
