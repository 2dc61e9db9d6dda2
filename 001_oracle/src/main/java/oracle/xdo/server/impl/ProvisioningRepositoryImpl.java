/*
 * Provides provisioning sessions by handing every call to a standard provisioning security manager
 * that is created with the repository. Login, token lookup, impersonation and the
 * preference-updating logins all share that one manager. The class holds no other state and adds
 * no checks, so any SecurityException comes straight from the manager.
 */
package oracle.xdo.server.impl;

import oracle.xdo.server.ProvisioningRepository;
import oracle.xdo.server.ProvisioningSecurityManager;
import oracle.xdo.server.ProvisioningSession;

public class ProvisioningRepositoryImpl implements ProvisioningRepository
{
  /**
   * Package-private and assigned only in the constructor; each repository instance gets its own
   * manager.
   */
  ProvisioningSecurityManager m_securityManager;

  protected ProvisioningRepositoryImpl()
  {
    m_securityManager = new StdProvisioningSecurityManager();
  }

  public ProvisioningSession getSession(String sessionToken) throws SecurityException
  {
    return m_securityManager.getSession(sessionToken);
  }
  
  /**
   * The admin credentials and the target user name reach the manager unchanged; this class checks
   * none of them.
   */
  public ProvisioningSession impersonate(String adminUsername, 
                                              String adminPassword,
                                              String username)
     throws SecurityException
  {
    return m_securityManager.impersonate(adminUsername,
                                              adminPassword,
                                              username);
  }
  
  /** login */
  public ProvisioningSession login(String username, String password) 
    throws SecurityException
  {
    return m_securityManager.login(username, password);
  }
  
  public ProvisioningSession loginWithSessionToken(String username, String password)
    throws SecurityException
  {
    return m_securityManager.loginWithSessionToken(username, password);
  }

  /**
   * There are two overloads, one with only the session id and one that also takes a preferences
   * XML string; each passes its arguments through as given.
   */
  public ProvisioningSession loginAndUpdateBIEEPrefes(String bieeSessionId) 
   throws SecurityException
  {
    return m_securityManager.loginAndUpdateBIEEPrefes(bieeSessionId);
  }
   
  public ProvisioningSession loginAndUpdateBIEEPrefes(String bieeSessionId, String prefesXML) 
    throws SecurityException
  {
    return m_securityManager.loginAndUpdateBIEEPrefes(bieeSessionId, prefesXML);
  }

}
