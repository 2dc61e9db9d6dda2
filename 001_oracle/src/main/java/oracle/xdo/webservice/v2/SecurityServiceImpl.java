/*
 * Provisioning calls first get a ProvisioningSession from the shared repository through
 * initSession or initBIEESession, then pass it to the execute methods. Those methods reject empty
 * names, delegate to the session, and turn a ServerException into a logged
 * OperationFailedException through failed. The entitlement and object-permission checks read the
 * user bound to the current thread through GlobalUser, not the ServerSession argument.
 * generateObjectSecurityXML logs an administrator in, walks the catalog to write access controls
 * as XML, and logs out in a finally block.
 */
package oracle.xdo.webservice.v2;

import java.io.IOException;
import java.util.List;

import oracle.xdo.common.log.Logger;
import oracle.xdo.server.ProvisioningRepository;
import oracle.xdo.server.ProvisioningSession;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.server.impl.ProvisioningRepositoryImpl;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.security.AccessControl;
import oracle.xdo.servlet.security.AccessPermission;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.ConnectException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;

/**
 * The security web service's work: user and role provisioning through an administrator's
 * provisioning session, the entitlement checks of a logged-in user, and object permissions.
 */
public class SecurityServiceImpl
{
  /**
   * One repository object, created when the class loads, is shared by every instance of this
   * class, and every login goes through it.
   */
  private static final ProvisioningRepository s_repository = new ProvisioningRepositoryImpl() { };

  /**
   * Logs an administrator in for provisioning; any other user is refused.
   */
  public ProvisioningSession initSession(String adminUser, String adminPassword)
    throws AccessDeniedException
  {
    // Only null and the empty string are refused here. A blank name such as a single space reaches
    // the repository, and this method never checks the password.
    if (adminUser == null || adminUser.equals(""))
      throw new AccessDeniedException("SecurityService::initSession Failure: due to empty userID");
    try
    {
      // A SecurityException from the login is rethrown as AccessDeniedException with the same
      // message; other runtime exceptions pass through unchanged.
      return s_repository.login(adminUser, adminPassword);
    }
    catch (SecurityException se)
    {
      throw new AccessDeniedException(se.getMessage());
    }
  }

  /**
   * Logs in with an existing BIEE session ID instead of a name and password and also hands
   * userPrefesXML to the repository. Only the ID is checked, so the preferences may be null.
   */
  public ProvisioningSession initBIEESession(String bieeSessionID, String userPrefesXML)
    throws AccessDeniedException, OperationFailedException, InvalidParametersException, ConnectException
  {
    checkParameter(bieeSessionID, "BIEE session ID");
    try
    {
      return s_repository.loginAndUpdateBIEEPrefes(bieeSessionID, userPrefesXML);
    }
    catch (SecurityException se)
    {
      throw new AccessDeniedException(se.getMessage());
    }
  }

  public ProvisioningSession initBIEESession(String bieeSessionID)
    throws AccessDeniedException, OperationFailedException, InvalidParametersException
  {
    checkParameter(bieeSessionID, "BIEE session ID");
    try
    {
      return s_repository.loginAndUpdateBIEEPrefes(bieeSessionID);
    }
    catch (SecurityException se)
    {
      throw new AccessDeniedException(se.getMessage());
    }
  }

  /**
   * Returns true once the session call completes and never returns false. Every failure arrives as
   * an exception, and the description is passed on unchecked.
   */
  public boolean executeCreateRole(String roleName, String description, ProvisioningSession sess)
    throws OperationFailedException, InvalidParametersException
  {
    checkParameter(roleName, "role name");
    try
    {
      sess.createRole(roleName, description);
      return true;
    }
    catch (ServerException e)
    {
      throw failed("createRole", e);
    }
  }

  /**
   * Only currentRoleName is required; newDescription may be null or empty and goes to the session
   * as given.
   */
  public boolean executeUpdateRole(String currentRoleName, String newDescription,
                                   ProvisioningSession sess)
    throws OperationFailedException, InvalidParametersException
  {
    checkParameter(currentRoleName, "role name");
    try
    {
      sess.updateRole(currentRoleName, newDescription);
      return true;
    }
    catch (ServerException e)
    {
      throw failed("updateRole", e);
    }
  }

  public boolean executeDeleteRole(String roleName, ProvisioningSession sess)
    throws OperationFailedException, InvalidParametersException
  {
    checkParameter(roleName, "role name");
    try
    {
      sess.deleteRole(roleName);
      return true;
    }
    catch (ServerException e)
    {
      throw failed("deleteRole", e);
    }
  }

  /**
   * Unlike role creation, both name and password must be non-empty. The name is checked first, so
   * when both are empty the message names the user name.
   */
  public boolean executeCreateUser(String userName, String password, ProvisioningSession sess)
    throws OperationFailedException, InvalidParametersException
  {
    checkParameter(userName, "user name");
    checkParameter(password, "password");
    try
    {
      sess.createUser(userName, password);
      return true;
    }
    catch (ServerException e)
    {
      throw failed("createUser", e);
    }
  }

  public boolean executeUpdateUser(String userName, String newPassword, ProvisioningSession sess)
    throws OperationFailedException, InvalidParametersException
  {
    checkParameter(userName, "user name");
    checkParameter(newPassword, "password");
    try
    {
      sess.updateUser(userName, newPassword);
      return true;
    }
    catch (ServerException e)
    {
      throw failed("updateUser", e);
    }
  }

  public boolean executeDeleteUser(String userName, ProvisioningSession sess)
    throws OperationFailedException, InvalidParametersException
  {
    checkParameter(userName, "user name");
    try
    {
      sess.deleteUser(userName);
      return true;
    }
    catch (ServerException e)
    {
      throw failed("deleteUser", e);
    }
  }

  /**
   * Returns the session's answer directly, so false here means the user was not found, not that
   * the call failed.
   */
  public boolean executeIsUserExists(String userName, ProvisioningSession sess)
    throws OperationFailedException, InvalidParametersException
  {
    checkParameter(userName, "user name");
    try
    {
      return sess.isUserExists(userName);
    }
    catch (ServerException e)
    {
      throw failed("isUserExists", e);
    }
  }

  /**
   * Only the array itself must be non-null and non-empty. Its entries reach the session unchecked,
   * and the returned array is whatever the session reports.
   */
  public String[] executeAssignRolesToUser(String userName, String[] roleNames,
                                           ProvisioningSession sess)
    throws OperationFailedException, InvalidParametersException
  {
    checkParameter(userName, "user name");
    if (roleNames == null || roleNames.length == 0)
      throw new InvalidParametersException("SecurityService::assignRolesToUser failed: due to EMPTY role names");
    try
    {
      return sess.assignRolesToUser(userName, roleNames);
    }
    catch (ServerException e)
    {
      throw failed("assignRolesToUser", e);
    }
  }

  public String[] executeRemoveRolesFromUser(String userName, String[] roleNames,
                                             ProvisioningSession sess)
    throws OperationFailedException, InvalidParametersException
  {
    checkParameter(userName, "user name");
    if (roleNames == null || roleNames.length == 0)
      throw new InvalidParametersException("SecurityService::removeRolesFromUser failed: due to EMPTY role names");
    try
    {
      return sess.removeRolesFromUser(userName, roleNames);
    }
    catch (ServerException e)
    {
      throw failed("removeRolesFromUser", e);
    }
  }

  /**
   * The sess argument is not read. The answer comes from the principal bound to the current
   * thread, and the other entitlement checks below work the same way.
   */
  public boolean isAdmin(ServerSession sess)
  {
    return SecurityUtil.isAdmin(getUser());
  }

  public boolean isReportDeveloper(ServerSession sess)
  {
    return SecurityUtil.isReportDeveloper(getUser());
  }

  public boolean isDataModelDeveloper(ServerSession sess)
  {
    return SecurityUtil.isDataModelDeveloper(getUser());
  }

  public boolean isScheduler(ServerSession sess)
  {
    return SecurityUtil.isScheduler(getUser());
  }

  public boolean isOnlineAnalyzer(ServerSession sess)
  {
    return SecurityUtil.isOnlineAnalyzer(getUser());
  }

  public boolean isExcelAnalyzer(ServerSession sess)
  {
    return SecurityUtil.isExcelAnalyzer(getUser());
  }

  /**
   * For each privilege name, whether the session's user holds it on the object.
   */
  public Boolean[] checkObjectPermissions(String objectAbsolutePath, String[] privileges,
                                          ServerSession sess)
    throws AccessDeniedException, InvalidParametersException
  {
    checkParameter(objectAbsolutePath, "object absolute path");
    if (privileges == null || privileges.length == 0)
      throw new InvalidParametersException("SecurityService::checkObjectPermissions failed: due to EMPTY privileges");
    // Every name is translated before any lookup, so one unknown entry anywhere in the array fails
    // the whole call and no permission check runs.
    Privilege[] privs = new Privilege[privileges.length];
    for (int i = 0; i < privileges.length; i++)
    {
      privs[i] = Privilege.get(privileges[i]);
      if (privs[i] == null)
        throw new InvalidParametersException("SecurityService::checkObjectPermissions failed: due to unknown privilege [" +
                                             privileges[i] + "]");
    }
    XDOPrincipal user = getUser();
    if (user == null)
      throw new AccessDeniedException("SecurityService::checkObjectPermissions failed: no user in session");
    // granted is a bit set, and each result slot is true when its privilege's mask shares a bit
    // with it. For example, with granted 0b101 and masks 0b001 and 0b010, the result is [true,
    // false]. Results follow input order.
    int granted = SecurityHandler.getHandler().checkPermission(user, objectAbsolutePath, privs);
    Boolean[] result = new Boolean[privs.length];
    for (int i = 0; i < privs.length; i++)
      result[i] = Boolean.valueOf((granted & privs[i].getMask()) != 0);
    return result;
  }

  /**
   * The access controls of an object (and of its children when recursive) as XML, for an
   * administrator.
   */
  public byte[] generateObjectSecurityXML(String adminUsername, String adminPassword,
                                          String objectAbsolutePath, boolean isRecursive)
    throws AccessDeniedException, OperationFailedException
  {
    // Login runs before the try block, so a failed login throws AccessDeniedException without
    // reaching the finally that calls logout. The session itself is used only for that logout.
    ProvisioningSession sess = initSession(adminUsername, adminPassword);
    try
    {
      // An empty path is reported as OperationFailedException, and because the check is inside the
      // try, the session is still logged out.
      if (objectAbsolutePath == null || objectAbsolutePath.equals(""))
        throw new OperationFailedException("SecurityService::getObjectSecurityXML failed: due to EMPTY object absolute path");
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<objectSecurity>\n");
      CatalogObject object = GlobalContext.getCatalogService().get(objectAbsolutePath, Load.Basic);
      appendObjectSecurity(sb, object, isRecursive);
      sb.append("</objectSecurity>\n");
      // Encoding with the UTF-8 charset name matches the XML declaration. The checked
      // UnsupportedEncodingException this may throw is an IOException and is handled below.
      return sb.toString().getBytes("UTF-8");
    }
    catch (IOException e)
    {
      throw failed("getObjectSecurityXML", e);
    }
    catch (SecurityException e)
    {
      throw new AccessDeniedException(e.getMessage());
    }
    finally
    {
      sess.logout();
    }
  }

  /**
   * Each object's element is closed before its children are visited, so descendants follow as
   * sibling elements in depth-first order. For folder /A holding report /A/r, the /A element comes
   * first, then the /A/r element. Only folders are descended into, and a null object writes
   * nothing.
   */
  private void appendObjectSecurity(StringBuilder sb, CatalogObject object, boolean isRecursive)
    throws IOException
  {
    if (object == null)
      return;
    sb.append("<object path=\"").append(escape(object.getAbsolutePath())).append("\" type=\"")
      .append(object.getResourceType()).append("\">\n");
    AccessPermission permission = object.getAccessPermission();
    List<AccessControl> controls = permission == null ? null : permission.getAccessControl();
    if (controls != null)
    {
      for (AccessControl control : controls)
      {
        sb.append("<accessControl account=\"").append(escape(control.getAccountName()))
          .append("\" type=\"").append(control.getType()).append("\">\n");
        // Each control lists every BI catalog privilege it holds, in the order Privilege.values()
        // gives; other privileges are skipped even when held.
        for (Privilege privilege : Privilege.values())
        {
          if (privilege.isBICatalogPrivilege() && control.hasAccessPrivilege(privilege))
            sb.append("<privilege name=\"").append(privilege.getName()).append("\"/>\n");
        }
        sb.append("</accessControl>\n");
      }
    }
    sb.append("</object>\n");
    if (isRecursive && object.getResourceType() == ResourceType.Folder)
    {
      List<CatalogObject> children =
        GlobalContext.getCatalogService().getChildren(object.getAbsolutePath(), null,
                                                      new Load[] { Load.Basic }, null);
      for (CatalogObject child : children)
        appendObjectSecurity(sb, child, true);
    }
  }

  /**
   * Ampersands are replaced first so the entities added for < and quote are not escaped again; for
   * example, a<b&c becomes a&lt;b&amp;c. Null becomes the empty string.
   */
  private static String escape(String s)
  {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }

  private static XDOPrincipal getUser()
  {
    return (XDOPrincipal)GlobalUser.get();
  }

  private static void checkParameter(String value, String name) throws InvalidParametersException
  {
    // Refuses null and the empty string only. For example, checkParameter(null, "role name")
    // throws with the message SecurityService failed: due to EMPTY role name.
    if (value == null || value.equals(""))
      throw new InvalidParametersException("SecurityService failed: due to EMPTY " + name);
  }

  /**
   * Logs the full exception and returns the wrapper rather than throwing it, so callers write
   * throw failed(...). Only e's message carries over: failed("createRole", e) with message x
   * yields SecurityService::createRole Failure: Due to x.
   */
  private static OperationFailedException failed(String operation, Exception e)
  {
    Logger.log("SecurityService::" + operation + " Failure", e);
    return new OperationFailedException("SecurityService::" + operation + " Failure: Due to " + e.getMessage());
  }
}
