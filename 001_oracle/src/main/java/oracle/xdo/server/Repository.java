/*
 * Declares how a ServerSession is obtained: by session token, by login with user name and
 * password, or by impersonation, either with admin credentials or with a user name and properties;
 * the WithSessionToken variants take the same credentials.
 */
package oracle.xdo.server;

import java.util.Properties;

public interface Repository
{
  public ServerSession getSession(String sessionToken) throws SecurityException;

  public ServerSession impersonate(String username, Properties props) throws SecurityException;

  public ServerSession impersonate(String adminUsername, String adminPassword, String username) throws SecurityException;

  public ServerSession impersonateWithSessionToken(String adminUsername, String adminPassword, String username) throws SecurityException;

  public ServerSession login(String username, String password) throws SecurityException;

  public ServerSession loginWithSessionToken(String username, String password) throws SecurityException;
}
