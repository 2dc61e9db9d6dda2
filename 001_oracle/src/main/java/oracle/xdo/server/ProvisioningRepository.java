/*
 * Declares the ways to obtain a ProvisioningSession: by session token, by login with user name and
 * password, by an admin impersonating a user, or through the loginAndUpdateBIEEPrefes calls with a
 * session id and optional XML; each may throw SecurityException.
 */
package oracle.xdo.server;

public interface ProvisioningRepository
{
  public ProvisioningSession getSession(String sessionToken) throws SecurityException;

  public ProvisioningSession impersonate(String adminUsername, String adminPassword, String username) throws SecurityException;

  public ProvisioningSession login(String username, String password) throws SecurityException;

  public ProvisioningSession loginWithSessionToken(String username, String password) throws SecurityException;

  public ProvisioningSession loginAndUpdateBIEEPrefes(String bieeSessionId) throws SecurityException;

  public ProvisioningSession loginAndUpdateBIEEPrefes(String bieeSessionId, String prefesXML) throws SecurityException;
}
