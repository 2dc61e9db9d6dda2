/*
 * Declares a logged-in provisioning session that creates, updates and deletes users and roles,
 * checks whether a user exists, and assigns or removes roles for a user, taking and returning role
 * names as arrays. It exposes its session token and ends with logout; isXDOSecurityModel reports a
 * flag of the session.
 */
package oracle.xdo.server;

public interface ProvisioningSession
{
  public boolean isXDOSecurityModel();

  public void createRole(String roleName, String description) throws ServerException;

  public void createUser(String username, String password) throws ServerException;

  public void deleteRole(String roleName) throws ServerException;

  public void deleteUser(String username) throws ServerException;

  public String getSessionToken();

  public void logout();

  public void updateRole(String currentRoleName, String newDescription) throws ServerException;

  public void updateUser(String username, String newPassword) throws ServerException;

  public boolean isUserExists(String userName) throws ServerException;

  public String[] assignRolesToUser(String userName, String[] roleNames) throws ServerException;

  public String[] removeRolesFromUser(String userName, String[] roleNames) throws ServerException;
}
