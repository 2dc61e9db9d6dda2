/*
 * Declares how a ServerSession is obtained: by token, by login, from an application session id, or
 * by impersonation, either of a user name with attributes or with admin credentials. login and the
 * admin-credential impersonate declare no SecurityException; the other methods do.
 */
package oracle.xdo.server;

import java.util.Properties;

public interface SecurityManager
{
  public ServerSession getSession(String sessionToken) throws SecurityException;

  public ServerSession impersonate(String username, Properties attributes) throws SecurityException;

  public ServerSession impersonate(String adminUsername, String adminPassword, String user);

  public ServerSession impersonateWithSessionToken(String adminUsername, String adminPassword, String user) throws SecurityException;

  public ServerSession login(String username, String password);

  public ServerSession loginWithAppSession(String appSessionID) throws SecurityException;

  public ServerSession loginWithSessionToken(String username, String password) throws SecurityException;
}
