package oracle.xdo.servlet.security;

import java.io.InputStream;
import java.io.StringReader;
import java.security.Principal;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.wrapper.SawSecurityService;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.security.XdoSAConstants;
import oracle.xdo.security.XdoSAManager;
import oracle.xdo.security.XdoSARole;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.SystemProperties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The security handler of the server's own user store (security model XDO): users, roles and the
 * roles' folder grants in the repository's Security/principals.xml.
 * <p>
 * Folder access: XMLP_ADMIN may do everything; a user may do everything in the own home folder
 * "/~user"; everybody may read and run what is under the guest folder (GUEST_FOLDER_NAME); other
 * paths are open as far as a role of the user grants them, through the role's
 * &lt;folder path actions recursive/&gt; entries, whose actions are privilege names (see
 * ReportPermission). A grant also lets the user traverse the folders above its path.
 */
public class BaseSecurityHandler extends SecurityHandler
{
  /** The privileges of a folder, used for the guest folder and home folders. */
  private static final Privilege[] FOLDER_READ =
    { Privilege.READ, Privilege.TRAVERSE, Privilege.RUN_REPORT_ONLINE };

  /** The analytics server's session service, for handlers that work with its sessions. */
  protected SawSessionService mService;

  /** The analytics server's security service, for handlers that read its user preferences. */
  protected SawSecurityService mSecService;

  /** The server's roles and their permissions; set up with the handler. */
  protected SecurityContext m_context;

  public BaseSecurityHandler()
  {
    m_context = new SecurityContext();
    m_context.init();
  }

  /**
   * Whether the name is that of the guest and the server has a guest folder (GUEST_FOLDER_NAME,
   * and GUEST_FOLDER not "false").
   */
  protected boolean isGuestEnabled(String username)
  {
    String folder = GlobalContext.getProperty(SystemProperties.GUEST_FOLDER_NAME);
    return "guest".equalsIgnoreCase(username) && folder != null && folder.length() > 0 &&
           !"false".equalsIgnoreCase(GlobalContext.getProperty(SystemProperties.GUEST_FOLDER));
  }

  /**
   * Whether the superuser is enabled (ENABLE_SUPERUSER) and the name and password are its
   * configured ones (SUPERUSER_USERNAME, SUPERUSER_PASSWORD).
   */
  protected boolean isSuperuser(String username, String password)
  {
    String name = GlobalContext.getProperty(SystemProperties.SUPERUSER_USERNAME);
    String secret = GlobalContext.getProperty(SystemProperties.SUPERUSER_PASSWORD);
    return "true".equalsIgnoreCase(GlobalContext.getProperty(SystemProperties.ENABLE_SUPERUSER)) &&
           name != null && name.length() > 0 && name.equals(username) &&
           secret != null && secret.equals(password);
  }

  protected void setSawSessionService()
  {
    try
    {
      mService = SawUtil.getPooledSawRepositorySessionService();
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }

  protected void setSawSecurityService()
  {
    try
    {
      mSecService = SawUtil.getPooledSawRepositorySecurityService();
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }

  /**
   * The preferences in a user preferences document of the analytics server: each element without
   * child elements gives its text under its name, each element with name and value attributes its
   * value under that name. An unreadable document gives none.
   */
  public Hashtable<String, String> getUserPreferences(String preferencesXml)
  {
    Hashtable<String, String> prefs = new Hashtable<String, String>();
    if (preferencesXml == null)
      return prefs;
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);
      NodeList nodes = factory.newDocumentBuilder()
                              .parse(new InputSource(new StringReader(preferencesXml)))
                              .getElementsByTagName("*");
      for (int i = 0; i < nodes.getLength(); i++)
      {
        Element e = (Element) nodes.item(i);
        if (e.hasAttribute("name") && e.hasAttribute("value"))
        {
          prefs.put(e.getAttribute("name"), e.getAttribute("value"));
          continue;
        }
        boolean leaf = true;
        for (Node c = e.getFirstChild(); c != null && leaf; c = c.getNextSibling())
          leaf = c.getNodeType() != Node.ELEMENT_NODE;
        String name = e.getLocalName() != null ? e.getLocalName() : e.getTagName();
        String text = e.getTextContent();
        if (leaf && text != null && text.trim().length() > 0)
          prefs.put(name, text.trim());
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return prefs;
  }

  /**
   * A manager over the current principals document.
   */
  protected XdoSAManager createManager() throws Exception
  {
    InputStream in = GlobalContext.getConfigProvider().getPrincipalConfig();
    Properties props = new Properties();
    props.put(XdoSAConstants.PRINCIPAL_FILE_IS, in);
    return new XdoSAManager(props);
  }

  private XDOPrincipal createUser(XdoSAManager manager, String username, String password)
    throws Exception
  {
    DirectoryUser user = new DirectoryUser(manager.getUsername(), password);
    for (Object role : manager.getRoles())
    {
      user.addRole((XdoSARole) role);
      user.addRoleDisplayName(((XdoSARole) role).getName(),
                              ((XdoSARole) role).getDisplayName());
    }
    user.init();
    return user;
  }

  public XDOPrincipal getPrincipal(String username, String password)
  {
    if (username == null || username.length() == 0 || "guest".equalsIgnoreCase(username))
      return null;
    try
    {
      XdoSAManager manager = createManager();
      if (manager.validate(username, password == null ? "" : password))
        return createUser(manager, username, null);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return null;
  }

  public XDOPrincipal impersonate(String username)
  {
    if (username == null || username.length() == 0)
      return null;
    try
    {
      XdoSAManager manager = createManager();
      if (manager.impersonate(username))
        return createUser(manager, username, null);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return null;
  }

  /**
   * The user store has no directory name apart from the user's own.
   */
  public XDOPrincipal impersonate(String username, String ldapUsername)
  {
    return impersonate(username);
  }

  /**
   * The user an outside sign-on has already checked.
   */
  public XDOPrincipal getPrincipalWithSSO(String username)
  {
    return impersonate(username);
  }

  public XDOPrincipal getPrincipalWithSubject(Subject subject)
  {
    if (subject == null)
      return null;
    for (Principal principal : subject.getPrincipals())
    {
      XDOPrincipal user = impersonate(principal.getName());
      if (user != null)
        return user;
    }
    return null;
  }

  /**
   * The folder grants of a role, one "path: privileges" entry each.
   */
  public Vector<String> getPermissions(String rolename)
  {
    Vector<String> permissions = new Vector<String>();
    try
    {
      XdoSAManager manager = createManager();
      for (String[] grant : manager.getFolderGrants(rolename))
        permissions.add(grant[0] + ": " + grant[1]);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return permissions;
  }

  // ----------------------------------------------------------- permissions

  private static String normalize(String absPath)
  {
    if (absPath == null)
      return "/";
    String path = absPath.replace('\\', '/');
    if (!path.startsWith("/"))
      path = "/" + path;
    while (path.length() > 1 && path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    return path;
  }

  private static boolean isUnder(String path, String folder)
  {
    return path.equals(folder) || "/".equals(folder) || path.startsWith(folder + "/");
  }

  /**
   * The privileges the user has on the path, as a mask of Privilege masks.
   */
  protected int getPrivilegeMask(XDOPrincipal user, String absPath)
  {
    if (user == null)
      return 0;
    if (user.hasRole("XMLP_ADMIN"))
      return ~0;
    String path = normalize(absPath);
    int mask = 0;
    String home = "/~" + user.getName();
    if (isUnder(path, home))
      return ~0;
    String guestFolder = GlobalContext.getProperty("GUEST_FOLDER_NAME");
    if (guestFolder != null && guestFolder.length() > 0 && isUnder(path, "/" + guestFolder) &&
        !"false".equalsIgnoreCase(GlobalContext.getProperty(SystemProperties.GUEST_FOLDER)))
      mask |= maskOf(FOLDER_READ);
    if (user instanceof GuestUser)
      return mask;
    String[] roles = user.getRolenames();
    if (roles == null || roles.length == 0)
      return mask;
    try
    {
      XdoSAManager manager = createManager();
      for (String role : roles)
      {
        for (String[] grant : manager.getFolderGrants(role))
        {
          ReportPermission permission =
            new ReportPermission(normalize(grant[0]), grant[1], grant.length > 2 ? grant[2] : null);
          String folder = permission.getName();
          if (path.equals(folder) ||
              (permission.isRecursive() && isUnder(path, folder)))
            mask |= maskOf(permission.getPrivileges());
          else if (isUnder(folder, path) && permission.getPrivileges().length > 0)
            mask |= Privilege.TRAVERSE.getMask();
        }
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return mask;
  }

  private static int maskOf(Privilege[] privileges)
  {
    int mask = 0;
    for (Privilege privilege : privileges)
      mask |= privilege.getMask();
    return mask;
  }

  public boolean checkPathPermission(XDOPrincipal user, String absPath)
  {
    int mask = getPrivilegeMask(user, absPath);
    return (mask & (Privilege.READ.getMask() | Privilege.TRAVERSE.getMask())) != 0;
  }

  public boolean checkFolderPermission(XDOPrincipal user, String absPath)
  {
    return (getPrivilegeMask(user, absPath) & Privilege.TRAVERSE.getMask()) != 0;
  }

  public boolean checkPermission(XDOPrincipal user, String absPath, Privilege privilege)
  {
    if (privilege == null)
      return false;
    if (privilege == Privilege.ADMINISTER)
      return user != null && user.hasRole("XMLP_ADMIN");
    return (getPrivilegeMask(user, absPath) & privilege.getMask()) == privilege.getMask();
  }

  /**
   * The mask of those privileges the user has on the path; with no privileges asked, the mask of
   * all the user has there.
   */
  public int checkPermission(XDOPrincipal user, String absPath, Privilege[] privileges)
  {
    int mask = getPrivilegeMask(user, absPath);
    if (privileges == null || privileges.length == 0)
      return mask;
    return mask & maskOf(privileges);
  }
}
