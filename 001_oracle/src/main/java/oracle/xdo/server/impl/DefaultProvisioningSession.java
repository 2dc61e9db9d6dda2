/*
 * Manages users and roles stored in the security principals file, and keeps per-user home folders
 * in the catalog in step with them. Most writes follow the same order: check the security model,
 * look up the target in the cached user or role list, lock "/Security/principals.xml", write
 * through the directory manager, call saveChanges, then release the lock in finally. saveChanges
 * drops the cached lists and invalidates the manager, so the next read reloads from the file. The
 * session principal is set on GlobalUser when the session is built, and logout resets it to a
 * guest.
 */
package oracle.xdo.server.impl;

import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.security.DirectoryManager;
import oracle.xdo.security.ValidateException;
import oracle.xdo.security.XdoSAManager;
import oracle.xdo.security.XdoSARole;
import oracle.xdo.security.XdoSAUser;
import oracle.xdo.server.ProvisioningSession;
import oracle.xdo.server.ServerException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.FileLock;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.security.GuestUser;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

public class DefaultProvisioningSession implements ProvisioningSession
{

  /**
   * Starts as a guest and is only ever replaced by a non-null principal, so it is never null.
   */
  protected XDOPrincipal m_user = new GuestUser();
  protected ConfigProvider m_configProvider;
  protected CatalogService m_catalogService;
  /**
   * Built lazily by getValidator and rebuilt after saveChanges invalidates it.
   */
  private DirectoryManager m_validator;
  /**
   * Cached lists; null means the next getter reloads them through the validator.
   */
  private Vector<XdoSAUser> m_allUsers;
  private Vector<XdoSARole> m_allRoles;

  protected DefaultProvisioningSession(XDOPrincipal user)
  {
    if (user != null)
      m_user = user;
    // Registers the session principal before the providers are fetched from GlobalContext.
    GlobalUser.set(m_user);
    m_configProvider = GlobalContext.getConfigProvider();
    m_catalogService = GlobalContext.getCatalogService();
  }


  /**
   * Builds a new XdoSAManager pointed at the principal config only when none exists or the current
   * one is no longer validated. validate("guest", "") runs on every call, whether or not the
   * manager was rebuilt.
   */
  private DirectoryManager getValidator() throws ResourceNotFoundException
  {
    if (m_validator == null || !m_validator.isValidated())
    {
      Properties props = new Properties();
      props.put("xdo.xmlponline.xdosa-file-is", GlobalContext.getConfigProvider().getPrincipalConfig());
      m_validator = new XdoSAManager(props);
    }
    m_validator.validate("guest", "");
    return m_validator;
  }

  /**
   * Invalidating the manager makes the next getValidator build a fresh one, so reads after a write
   * see the file as written rather than stale state.
   */
  private void saveChanges()
  {
    if (m_validator != null)
      m_validator.invalidate();
    m_allUsers = null;
    m_allRoles = null;
  }

  /**
   * Loaded once and kept until the next write through this session clears it, so users created
   * or deleted through this session show up on the next call.
   */
  private Vector<XdoSAUser> getAllUsers() throws ValidateException,
                                        ResourceNotFoundException
  {
    if (m_allUsers == null)
    {
      m_allUsers = getValidator().getAllUsers();
    }

    return m_allUsers;

  }

  /**
   * Built-in roles are appended to the loaded role vector, so lookups, updates and deletes can
   * find system roles as well as stored ones.
   */
  private Vector<XdoSARole> getAllRoles() throws ValidateException,
                                        ResourceNotFoundException
  {
    if (m_allRoles == null)
    {
      m_allRoles = getValidator().getAllRoles();
      Vector<XdoSARole> defaultSystemRoles =
        getValidator().getBuiltinRoles();
      for (int i = 0; i < defaultSystemRoles.size(); i++)
      {
        m_allRoles.add(defaultSystemRoles.elementAt(i));
      }
    }

    return m_allRoles;

  }


  /**
   * Finds the cached user equal to a probe built from the name. If no user matches, indexOf gives
   * -1 and elementAt throws ArrayIndexOutOfBoundsException, so a missing name is an exception, not
   * a null. The result is the cached instance itself, so changes callers make to it show in the
   * cache until saveChanges.
   */
  private XdoSAUser getCurrentUser(String userName) throws ValidateException,
                                                   ResourceNotFoundException
  {
    XdoSAUser user = null;
    XdoSAUser target = new XdoSAUser(userName, "");
    user =
        getAllUsers().elementAt(getAllUsers().indexOf(target));
    return user;

  }

  /**
   * Same lookup as getCurrentUser over the role cache, built-in roles included; a missing name
   * throws.
   */
  private XdoSARole getCurrentRole(String roleName) throws ValidateException,
                                                   ResourceNotFoundException
  {
    XdoSARole role = null;
    XdoSARole target = new XdoSARole(roleName, "");
    role =
        getAllRoles().elementAt(getAllRoles().indexOf(target));
    return role;

  }

  /**
   * True when SECURITY_MODEL is unset or equals "XDO". For example, null gives true, "XDO" gives
   * true, and any other value gives false.
   */
  public boolean isXDOSecurityModel()
  {
    if (!"XDO".equals(GlobalContext.getProperty("SECURITY_MODEL")) &&
    GlobalContext.getProperty("SECURITY_MODEL") != null)
      return false;

    return true;
  }

  public void createRole(String roleName,
                         String description) throws ServerException
  {
    if (!isXDOSecurityModel())
    {
      throw new ServerException("Only BI Publisher Security Model is supported.");
    }

    // A null name returns silently without writing anything.
    if (roleName == null)
      return;

    if (roleName.startsWith("&"))
    {
      throw new ServerException("A role whose name starts with \"&\" is not allowed. " +
          "Please enter another name.");
    }

    XdoSARole role = new XdoSARole(roleName, description);
    // A null lock means the file could not be locked; nothing is written in that case.
    FileLock lock = m_configProvider.getLock("/Security/principals.xml");
    if (lock == null)
    {
      throw new ServerException("Could not write to configuration file");
    }
    try {
      // Any failure in the write is wrapped in ServerException, and finally releases the lock on
      // both paths.
      getValidator().createRole(role);
      saveChanges();
    } catch (Exception ex) {
      throw new ServerException(ex);
    } finally {
      lock.release();
    }
  }

  public void createUser(String username,
                         String password) throws ServerException
  {
    if (!isXDOSecurityModel())
    {
      throw new ServerException("Only BI Publisher Security Model is supported.");
    }

    // A null username or password returns silently.
    if (username == null || password == null)
      return;

      if (username.startsWith("&"))
      {
        throw new ServerException("A user whose name starts with \"&\" is not allowed. " +
            "Please enter another name.");
      }

    XdoSAUser user = new XdoSAUser(username);
    user.setPassword(password);
    // Marks the given password as plain, not yet encrypted.
    user.setPasswordEncrypted(false);
    FileLock lock = m_configProvider.getLock("/Security/principals.xml");
    if (lock == null)
    {
      throw new ServerException("Could not write to configuration file");
    }
    try {
      getValidator().createUser(user);
      saveChanges();
    } catch (Exception ex) {

      throw new ServerException(ex);
    } finally {
      lock.release();
    }
  }

  public void deleteRole(String roleName) throws ServerException
  {
    if (!isXDOSecurityModel())
    {
      throw new ServerException("Only BI Publisher Security Model is supported.");
    }

    XdoSARole role = null;
    if (roleName == null)
      return;

    // The lookup runs before the lock is taken; any failure, including a missing name, is reported
    // as not found.
    try {
      role = getCurrentRole(roleName);
    } catch (Exception ex) {
      throw new ServerException("Could not find a role with the specified name");
    }
    FileLock lock = m_configProvider.getLock("/Security/principals.xml");
    if (lock == null)
    {
      throw new ServerException("Could not write to configuration file");
    }
    try {
      getValidator().deleteRole(role);
      saveChanges();
    } catch (Exception ex) {
      throw new ServerException(ex);
    } finally {
      lock.release();
    }
  }

  public void deleteUser(String username) throws ServerException
  {
    if (!isXDOSecurityModel())
    {
      throw new ServerException("Only BI Publisher Security Model is supported.");
    }

    XdoSAUser user = null;
    if (username == null)
      return;
    try {
      user = getCurrentUser(username);
    } catch (Exception ex) {
      throw new ServerException("Could not find a user with the specified name");
    }
    FileLock lock = m_configProvider.getLock("/Security/principals.xml");
    if (lock == null)
    {
      throw new ServerException("Could not write to configuration file");
    }
    try {
      getValidator().deleteUser(user);
      saveChanges();
    } catch (Exception ex) {
      throw new ServerException(ex);
    } finally {
      lock.release();
    }

    // Remove the user's home folder from the catalog
    try
    {
      CatalogObject userHomeFolder = m_catalogService.get("/~"+username);
      if (userHomeFolder != null)
        m_catalogService.delete(userHomeFolder);
    }
    catch (IOException ioe)
    {
      Logger.log(ioe, Logger.EXCEPTION);
    }
  }

  public String getSessionToken()
  {
    return (m_user == null)?null:m_user.getProperty("xdo_token");
  }

  public void logout()
  {
    // Get token from session
    String sessionToken = getSessionToken();
    // The token is invalidated only when the principal carries one; the session falls back to a
    // guest either way.
    if (sessionToken != null)
    {
      SecurityHandler handler = SecurityHandler.getHandler();
      handler.invalidateXDOToken(sessionToken);
    }
    m_user = new GuestUser();
    GlobalUser.set(m_user);
  }

  public void updateRole(String currentRoleName,
                      String newDescription) throws ServerException
  {
    if (!isXDOSecurityModel())
    {
      throw new ServerException("Only BI Publisher Security Model is supported.");
    }

    XdoSARole role = null;
    if (currentRoleName == null)
      return;
    try {
      role = getCurrentRole(currentRoleName);
    } catch (Exception e) {

      throw new ServerException("Could not find a role with the specified name");
    }

    // A null description keeps the current one, but the role is still written back.
    if (newDescription != null)
      role.setDescription(newDescription);

    FileLock lock = m_configProvider.getLock("/Security/principals.xml");
    if (lock == null)
    {
      throw new ServerException("Could not write to configuration file");
    }
    try {
      getValidator().updateRole(role);
      saveChanges();
    } catch (Exception ex) {
      throw new ServerException(ex);
    } finally {
      lock.release();
    }
  }


  public void updateUser(String username,
                         String newPassword) throws ServerException
  {
    if (!isXDOSecurityModel())
    {
      throw new ServerException("Only BI Publisher Security Model is supported.");
    }

    XdoSAUser user = null;
    if (username == null)
      return;
    try {
      user = getCurrentUser(username);
    } catch (Exception e) {
      throw new ServerException("Could not find a user with the specified name");
    }
    // Changes the cached user object before the write; the new password is flagged as plain.
    user.setPassword(newPassword);
    user.setPasswordEncrypted(false);
    FileLock lock = m_configProvider.getLock("/Security/principals.xml");
    if (lock == null)
    {
      throw new ServerException("Could not write to configuration file");
    }
    try {
      getValidator().updateUser(user);
      saveChanges();
    } catch (Exception ex) {
      throw new ServerException(ex);
    } finally {
      lock.release();
    }

    // Make sure the user's home folder exists in the catalog
    try
    {
      if (!m_catalogService.exists("/~"+username, Exists.Object))
      {
        BipObjectFactory factory = BipObjectFactory.getInstance();
        Folder f = factory.createFolder("/~"+username);
        m_catalogService.create(f);
      }
    }
    catch (IOException ioe)
    {
      Logger.log(ioe, Logger.EXCEPTION);
    }
  }

  public boolean isUserExists(String userName) throws ServerException
  {
    // Any lookup failure, a missing name included, yields false rather than an exception.
    try
    {
      XdoSAUser user = getCurrentUser(userName);
      if (user != null)
        return true;
    }
    catch (Exception ex)
    {
      return false;
    }

    return false;
  }

  /**
   * Add the list of roles to specified user. If the role is already associated with user,
   * then ignore it. If role list returned, which means the roles addded to the user. So
   * if an empty array returned, which means all roles are already granted to the user.
   *
   * @param userName
   * @param roleNames
   * @return roles added.
   * @throws ServerException
   */
  public String[] assignRolesToUser(String userName, String[] roleNames)
      throws ServerException
  {
    XdoSAUser user = null;
    try
    {
      user = getCurrentUser(userName);
    }
    catch (Exception e)
    {
      throw new ServerException("Not able to find the user with specified name:"+userName+" due to:"+e.getMessage());
    }

    if (user == null)
      throw new ServerException("Not able to find the user with specified name:"+userName);

    Vector<String> roleLists = new Vector<String>();
    // Each role is looked up on its own. An unknown name throws inside getCurrentRole, is logged
    // and skipped, and roles the user already holds are skipped too. Example: the user holds A,
    // and roleNames is {A, B, X} with X unknown; only B is added, and {B} is returned.
    for (int i=0; i<roleNames.length; i++)
    {
      try
      {
        XdoSARole role = getCurrentRole(roleNames[i]);
        if (role == null)
          continue;

        if (!user.hasRole(role))
        {
          user.addRole(role);
          roleLists.add(roleNames[i]);
        }
      }
      catch (Exception ex)
      {
        Logger.log(ex.getMessage(), Logger.EXCEPTION);
      }
    }

    String[] resultRoles = new String[roleLists.size()];
    for (int j=0; j<roleLists.size(); j++)
    {
      resultRoles[j] = roleLists.elementAt(j);
    }

    FileLock lock = m_configProvider.getLock("/Security/principals.xml");
    if (lock == null)
    {
      throw new ServerException("Could not write to configuration file");
    }

    // Flags the password as already encrypted before writing, unlike createUser and updateUser,
    // which set a new plain value. The user is written even when no role was added.
    try {
      user.setPasswordEncrypted(true);
      getValidator().updateUser(user);
      saveChanges();
    } catch (Exception ex) {
      throw new ServerException(ex);
    } finally {
      lock.release();
    }
    return resultRoles;
  }


  /**
   * Remove the list of roles from specified user. If the role is not granted to the user,
   * then ignore it. The list of roles removed from this user returned. If an empty array
   * returned, which means the roles assigned to the user are already removed.
   *
   * @param userName
   * @param roleNames
   * @return roles removed
   * @throws ServerException
   */
  public String[] removeRolesFromUser(String userName, String[] roleNames)
      throws ServerException
  {
    XdoSAUser user = null;
    try
    {
      user = getCurrentUser(userName);
    }
    catch (Exception e)
    {
      throw new ServerException("Not able to find the user with specified name:"+userName+" due to:"+e.getMessage());
    }

    if (user == null)
      throw new ServerException("Not able to find the user with specified name:"+userName);

    Vector<String> roleLists = new Vector<String>();
    // Mirrors assignRolesToUser. Unknown names are logged and skipped, and roles the user does not
    // hold are ignored; only roles actually removed are returned.
    for (int i=0; i<roleNames.length; i++)
    {
      try
      {
        XdoSARole role = getCurrentRole(roleNames[i]);
        if (role == null)
          continue;
        if (user.hasRole(role))
        {
          user.removeRole(role);
          roleLists.add(roleNames[i]);
        }
      }
      catch (Exception ex)
      {
        Logger.log(ex.getMessage(), Logger.EXCEPTION);
      }
    }

    String[] resultRoles = new String[roleLists.size()];
    for (int j=0; j<roleLists.size(); j++)
    {
      resultRoles[j] = roleLists.elementAt(j);
    }

    FileLock lock = m_configProvider.getLock("/Security/principals.xml");
    if (lock == null)
    {
      throw new ServerException("Could not write to configuration file");
    }

    try {
      // As in assignRolesToUser, the stored password is flagged as encrypted and the user is
      // written even if nothing was removed.
      user.setPasswordEncrypted(true);
      getValidator().updateUser(user);
      saveChanges();
    } catch (Exception ex) {
      throw new ServerException(ex);
    } finally {
      lock.release();
    }
    return resultRoles;
  }
}
