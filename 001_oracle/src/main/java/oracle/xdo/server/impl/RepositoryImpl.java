/*
 * Gives server sessions by forwarding each login, session lookup and impersonation call to a
 * standard security manager built when the repository is constructed. Three login methods, a
 * session lookup and three impersonation methods all reach that one manager with their arguments
 * unchanged. Any SecurityException from the manager passes straight to the caller. The constructor
 * is protected, so only this package or a subclass can create instances.
 */
package oracle.xdo.server.impl;

import java.util.Properties;

import oracle.xdo.server.Repository;
import oracle.xdo.server.ServerSession;

public class RepositoryImpl implements Repository
{
  /**
   * Package-private and assigned only in the constructor; each repository owns its own manager.
   */
  oracle.xdo.server.SecurityManager m_securityManager;

  protected RepositoryImpl()
  {
    m_securityManager = new StdSecurityManager();
  }

  public ServerSession login(String username, String password) 
    throws SecurityException
  {
    return m_securityManager.login(username, password);
  }
  
  public ServerSession loginWithSessionToken(String username, String password)
    throws SecurityException
  {
    return m_securityManager.loginWithSessionToken(username, password);
  }
  
  /**
   * Opens a session from an existing application session id instead of from a user name and
   * password.
   */
  public ServerSession loginWithAppSession(String appSessionID)
    throws SecurityException
  {
    return m_securityManager.loginWithAppSession(appSessionID);
  }
  
  public ServerSession getSession(String sessionToken) throws SecurityException
  {
    return m_securityManager.getSession(sessionToken);
  }

  public ServerSession impersonate(String adminUsername, 
                                              String adminPassword,
                                              String username)
     throws SecurityException
  {
    return m_securityManager.impersonate(adminUsername,
                                              adminPassword,
                                              username);
  }

  /**
   * Takes the same inputs as impersonate but routes them to the manager's session-token variant.
   */
  public ServerSession impersonateWithSessionToken(String adminUsername,
                                              String adminPassword,
                                              String username)
     throws SecurityException
  {
    return m_securityManager.impersonateWithSessionToken(adminUsername,
                                                         adminPassword,
                                                         username);
  }
  
  /**
   * This overload takes no admin credentials, only the user name and a property set, which go to
   * the manager as given.
   */
  public ServerSession impersonate(String username, Properties props) 
     throws SecurityException
  {
    return m_securityManager.impersonate(username, props);
  }
}
