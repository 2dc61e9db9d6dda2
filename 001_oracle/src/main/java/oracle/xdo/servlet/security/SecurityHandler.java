package oracle.xdo.servlet.security;

import java.io.File;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.Subject;
import javax.servlet.http.Cookie;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.catalog.CatalogObject;

/**
 * Authenticates users and answers what they may do, for the security model
 * the server is configured with (the SECURITY_MODEL property): the server's
 * own user store (XDO, the default), the application server's (ORACLE_AS_JPS,
 * FUSION), the analytics server's (BI_SERVER) or a central sign-on (CSS).
 * One handler serves the server; getHandler() makes it on first use.
 */
public abstract class SecurityHandler
{
  private static SecurityHandler s_handler;

  /** session tokens of the web-service sessions, to their users */
  private final Map<String, XDOPrincipal> m_tokens =
    new ConcurrentHashMap<String, XDOPrincipal>();

  /** session tokens of the web-service sessions, to when they were last used */
  private final Map<String, Long> m_lastUse =
    new ConcurrentHashMap<String, Long>();

  public static synchronized SecurityHandler getHandler()
  {
    if (s_handler == null)
    {
      String model = GlobalContext.getProperty("SECURITY_MODEL");
      String className;
      if ("ORACLE_AS_JPS".equals(model))
        className = "oracle.xdo.servlet.security.JPSSecurityHandler";
      else if ("FUSION".equals(model))
        className = "oracle.xdo.servlet.security.FusionSecurityHandler";
      else if ("BI_SERVER".equals(model))
        className = "oracle.xdo.servlet.security.BIServerSecurityHandler";
      else if ("HYPERION_CSS".equals(model))
        className = "oracle.xdo.servlet.security.CSSSecurityHandler";
      else
        className = "oracle.xdo.servlet.security.BaseSecurityHandler";
      try
      {
        s_handler = (SecurityHandler)Class.forName(className).newInstance();
      }
      catch (Exception e)
      {
        Logger.log("Cannot create the security handler " + className, Logger.EXCEPTION);
        throw new SecurityException("Security model is not available: " +
                                    (model == null ? "XDO" : model), e);
      }
    }
    return s_handler;
  }

  /**
   * Reads the roles' folder grants for the folder permission pages.
   */
  public static PolicyHandler getPolicyHandler()
  {
    return new PolicyHandler();
  }

  public static synchronized void destroy()
  {
    if (s_handler != null)
    {
      s_handler.m_tokens.clear();
      s_handler.m_lastUse.clear();
    }
    s_handler = null;
  }

  // ---------------------------------------------------------------- users

  /**
   * The user of this name and password, or null when the store refuses them.
   */
  public abstract XDOPrincipal getPrincipal(String username, String password);

  /**
   * The user a single sign-on server has authenticated.
   */
  public abstract XDOPrincipal getPrincipalWithSSO(String username);

  public XDOPrincipal getPrincipalWithSSO(String username, Cookie[] cookies)
  {
    return getPrincipalWithSSO(username);
  }

  /**
   * The user of a subject the container has authenticated.
   */
  public abstract XDOPrincipal getPrincipalWithSubject(Subject subject);

  public XDOPrincipal getPrincipalWithSubject(Subject subject, Cookie[] cookies)
  {
    return getPrincipalWithSubject(subject);
  }

  /**
   * The user of a session of the analytics server; null unless the handler
   * works with one.
   */
  public XDOPrincipal getPrincipalWithSawSession(String sessionId)
  {
    return null;
  }

  /**
   * The user of this name, without a password: for the server's own work.
   */
  public abstract XDOPrincipal impersonate(String username);

  public XDOPrincipal impersonate(String username, Properties attributes)
  {
    XDOPrincipal user = impersonate(username);
    if (user != null && attributes != null)
      for (String name : attributes.stringPropertyNames())
        user.setProperty(name, attributes.getProperty(name));
    return user;
  }

  /**
   * The user of this name, on behalf of an administrator whose credentials
   * are checked first; null when they are wrong or not an administrator's.
   */
  public XDOPrincipal impersonate(String adminUsername, String adminPassword, String username)
  {
    XDOPrincipal admin = getPrincipal(adminUsername, adminPassword);
    if (admin == null || !admin.hasRole("XMLP_ADMIN"))
      return null;
    return impersonate(username);
  }

  public XDOPrincipal createAdminUser()
  {
    return new AdminUser();
  }

  /**
   * Signs in and opens a web-service session: the user carries its session
   * token in its property xdo_token.
   */
  public XDOPrincipal getPrincipalWithXDOToken(String username, String password)
  {
    return withToken(getPrincipal(username, password));
  }

  public XDOPrincipal impersonateWithXDOToken(String adminUsername, String adminPassword,
                                              String username)
  {
    return withToken(impersonate(adminUsername, adminPassword, username));
  }

  private XDOPrincipal withToken(XDOPrincipal user)
  {
    if (user != null)
    {
      long now = System.currentTimeMillis();
      expireTokens(now);
      String token = UUID.randomUUID().toString();
      user.setProperty("xdo_token", token);
      m_lastUse.put(token, now);
      m_tokens.put(token, user);
    }
    return user;
  }

  private void expireTokens(long now)
  {
    long idle = getHTTPSessionInterval() * 60000L;
    for (Map.Entry<String, Long> e : m_lastUse.entrySet())
      if (now - e.getValue() > idle)
        invalidateXDOToken(e.getKey());
  }

  /**
   * The user of an open web-service session, or null.
   */
  public XDOPrincipal validateXDOToken(String token)
  {
    if (token == null)
      return null;
    Long last = m_lastUse.get(token);
    long now = System.currentTimeMillis();
    if (last == null || now - last > getHTTPSessionInterval() * 60000L)
    {
      invalidateXDOToken(token);
      return null;
    }
    XDOPrincipal user = m_tokens.get(token);
    if (user != null)
      m_lastUse.put(token, now);
    return user;
  }

  public void invalidateXDOToken(String token)
  {
    if (token != null)
    {
      m_tokens.remove(token);
      m_lastUse.remove(token);
    }
  }

  /**
   * How long, in minutes, a web-service session stays open without use: the
   * HTTP_SESSION_INTERVAL property, else 30.
   */
  public int getHTTPSessionInterval()
  {
    String value = GlobalContext.getProperty("HTTP_SESSION_INTERVAL");
    if (value != null)
    {
      try
      {
        return Integer.parseInt(value.trim());
      }
      catch (NumberFormatException e)
      {
        Logger.log("Invalid HTTP_SESSION_INTERVAL: " + value, Logger.EXCEPTION);
      }
    }
    return 30;
  }

  public void handleBIEECatalogIntegration(XDOPrincipal user)
  {
  }

  /**
   * The permissions the role grants.
   */
  public abstract Vector<String> getPermissions(String rolename);

  // ----------------------------------------------------------- permissions

  /**
   * Whether the user may reach the catalog object at the path.
   */
  public abstract boolean checkPathPermission(XDOPrincipal user, String absPath);

  /**
   * Whether the user may reach the folder.
   */
  public abstract boolean checkFolderPermission(XDOPrincipal user, String absPath);

  public abstract boolean checkPermission(XDOPrincipal user, String absPath, Privilege privilege);

  /**
   * The privileges (Privilege masks, or'ed) the user has on the object at the
   * path, of those asked for, or of all when none are.
   */
  public abstract int checkPermission(XDOPrincipal user, String absPath, Privilege[] privileges);

  public int checkPermission(XDOPrincipal user, CatalogObject object, Privilege[] privileges)
  {
    return object == null ? 0 : checkPermission(user, object.getAbsolutePath(), privileges);
  }

  // ---------------------------------------------------------- the model

  public String getSecurityModel()
  {
    String model = GlobalContext.getProperty("SECURITY_MODEL");
    return model == null || model.length() == 0 ? "XDO" : model;
  }

  /**
   * Whether users, roles and credentials are the application server's.
   */
  public boolean isFMWSecurityModel()
  {
    String model = getSecurityModel();
    return "ORACLE_AS_JPS".equals(model) || "FUSION".equals(model);
  }

  /**
   * Whether data source passwords are kept in the application server's
   * credential store.
   */
  public boolean isCSFEnabled()
  {
    return isFMWSecurityModel();
  }

  /**
   * Whether a file name given in the configuration stays inside the folder
   * it is read from; a leading slash names that folder.
   */
  public boolean validatePath(String path)
  {
    if (path == null || path.length() == 0)
      return false;
    if (new File(path.startsWith("/") ? path.substring(1) : path).isAbsolute() || path.indexOf(':') >= 0 || path.indexOf('\0') >= 0)
      return false;
    for (String seg : path.replace('\\', '/').split("/"))
      if ("..".equals(seg))
        return false;
    return true;
  }

  // ------------------------------------------------------------ secrets

  /**
   * Encrypts a secret of the configuration; key names the secret.
   */
  public String encrypt(String key, String value)
  {
    return StaticOracleCrypto.encrypt(value);
  }

  public String decrypt(String value)
  {
    return StaticOracleCrypto.decrypt(value);
  }

  /**
   * Encrypts a secret that stays in the server's own files.
   */
  public String encryptLocally(String value)
  {
    return StaticOracleCrypto.encrypt(value);
  }

  public String decryptLocally(String value)
  {
    return StaticOracleCrypto.decrypt(value);
  }
}
