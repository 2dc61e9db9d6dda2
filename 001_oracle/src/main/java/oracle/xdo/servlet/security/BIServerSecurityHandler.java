/*
 * Turns analytics server sessions into principals, each a fresh DirectoryUser carrying the session
 * id. Password logon, impersonation and lookup of an existing session all end in createUser, and
 * each returns null on a missing name, a missing service or a RemoteException. The two-argument
 * updateUserPreference also copies the XML's mapped values into the user's context.
 */
package oracle.xdo.servlet.security;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.config.usercontext.UserContextMap;
import oracle.xdo.servlet.config.usercontext.UserContextMapHandler;
import oracle.xdo.servlet.data.SawDataSource;

/**
 * Security model BI_SERVER: the analytics server checks the users. A user
 * logs on there, and keeps the server session's id (SawUtil.setSessionId);
 * the server's own work impersonates users with the repository data source's
 * account. Folder permissions are those of the base handler.
 */
public class BIServerSecurityHandler extends BaseSecurityHandler
{
  /**
   * Keyed by user name and concurrent, so request threads can set and read flags without locking.
   */
  private final Map<String, Boolean> mUserPreferenceSync = new ConcurrentHashMap<String, Boolean>();

  private boolean hasService()
  {
    // Looked up lazily on first need, and again after a failed lookup, because
    // setSawSessionService only logs its errors and leaves mService null.
    if (mService == null)
      setSawSessionService();
    return mService != null;
  }

  private XDOPrincipal createUser(String username, String sessionId)
  {
    // A null in either argument yields no user, so no principal is built without a session id.
    if (username == null || sessionId == null)
      return null;
    DirectoryUser user = new DirectoryUser(username, null);
    user.init();
    SawUtil.setSessionId(user, sessionId);
    return user;
  }

  public XDOPrincipal getPrincipal(String username, String password)
  {
    if (username == null || username.length() == 0 || !hasService())
      return null;
    try
    {
      return createUser(username, mService.logon(username, password == null ? "" : password));
    }
    catch (RemoteException e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }

  public XDOPrincipal impersonate(String username)
  {
    if (username == null || username.length() == 0 || !hasService())
      return null;
    // The cast requires the configured data source to be a SawDataSource; any other type throws
    // ClassCastException, which is not caught here.
    SawDataSource ds = (SawDataSource) GlobalContext.getDataSource();
    if (ds == null)
      return null;
    try
    {
      // The data source's own account authenticates the call, so no password of the named user is
      // needed.
      return createUser(username, mService.impersonate(ds.getUsername(), ds.getPassword(), username));
    }
    catch (RemoteException e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }

  public XDOPrincipal impersonate(String username, String ldapUsername)
  {
    return impersonate(username);
  }

  public XDOPrincipal getPrincipalWithSSO(String username)
  {
    return impersonate(username);
  }

  public XDOPrincipal getPrincipalWithSawSession(String sessionId)
  {
    if (sessionId == null || !hasService())
      return null;
    try
    {
      SawSessionEnvironment env = mService.getSessionEnvironment(sessionId);
      // A null environment gives no user; otherwise the name comes from the server's session, not
      // from the caller.
      return env == null ? null : createUser(env.getUserName(), sessionId);
    }
    catch (RemoteException e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }

  /**
   * The user of the analytics session, whose preferences are to be read
   * again.
   */
  public XDOPrincipal updateUserPreference(String bieeSessionID)
  {
    XDOPrincipal user = getPrincipalWithSawSession(bieeSessionID);
    if (user != null)
      setUserPreferenceSynched(user.getName(), false);
    return user;
  }

  /**
   * The user of the analytics session, with the preferences given as the
   * server's preference XML kept as the user's context.
   */
  public XDOPrincipal updateUserPreference(String bieeSessionID, String prefesXML)
  {
    XDOPrincipal user = getPrincipalWithSawSession(bieeSessionID);
    if (user == null || prefesXML == null)
      return null;
    GlobalUser.set(user);
    Hashtable<String, String> prefs = getUserPreferences(prefesXML);
    UserContextSaver saver = UserContextSaver.getUserContextSaver();
    UserContextMap[] maps = UserContextMapHandler.getUserContextMaps();
    int saved = 0;
    for (int i = 0; prefs != null && i < maps.length; i++)
    {
      String value = prefs.get(maps[i].getOutsideContextName());
      // Skips empty values, values of "default" and any map whose outside name is "default".
      if (value == null || value.length() == 0 || "default".equals(value)
          || "default".equals(maps[i].getOutsideContextName()))
        continue;
      try
      {
        saver.setUserContext(maps[i].getBIPContextName(), value);
        user.setProperty(maps[i].getBIPContextName(), value);
        // Counted only when both calls succeed; a failing entry is logged and the loop moves on.
        saved++;
      }
      catch (Exception e)
      {
        Logger.log(e.getMessage(), Logger.EXCEPTION);
      }
    }
    // Saved once after the loop, and only if some value was set, so XML with no mapped values
    // writes nothing.
    if (saved > 0)
      saver.saveUserContext();
    setUserPreferenceSynched(user.getName(), false);
    return user;
  }

  protected void setUserPreferenceSynched(String userName, boolean isSynced)
  {
    mUserPreferenceSync.put(userName, isSynced);
  }

  protected boolean getUserPreferenceSynched(String userName)
  {
    Boolean synced = mUserPreferenceSync.get(userName);
    // A missing entry and a false entry both read as not synced.
    return synced != null && synced.booleanValue();
  }
}
