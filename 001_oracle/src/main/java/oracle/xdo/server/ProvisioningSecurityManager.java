/*
 * Declares the same ProvisioningSession entry points as ProvisioningRepository, but only
 * getSession, loginWithSessionToken and both loginAndUpdateBIEEPrefes calls declare
 * SecurityException, while login and impersonate do not.
 */
package oracle.xdo.server;

public interface ProvisioningSecurityManager
{
  public ProvisioningSession getSession(String sessionToken) throws SecurityException;

  public ProvisioningSession impersonate(String adminUsername, String adminPassword, String user);

  public ProvisioningSession login(String username, String password);

  public ProvisioningSession loginAndUpdateBIEEPrefes(String bieeSessionId) throws SecurityException;

  public ProvisioningSession loginAndUpdateBIEEPrefes(String bieeSessionId, String prefesXML) throws SecurityException;

  public ProvisioningSession loginWithSessionToken(String username, String password) throws SecurityException;
}
