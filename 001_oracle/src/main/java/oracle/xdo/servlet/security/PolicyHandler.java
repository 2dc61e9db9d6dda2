package oracle.xdo.servlet.security;

import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.security.XdoSAManager;
import oracle.xdo.security.XdoSARole;

/**
 * Reads the folder grants of the roles (the policies of the server's own user store, see
 * BaseSecurityHandler) for the folder permission pages. Where the security handler does not keep
 * the grants itself, there are none to read.
 */
public class PolicyHandler
{
  /**
   * The grants of each role on the folder, one FolderPermission per role that has one.
   *
   * @param path the folder's absolute path
   * @param inherited whether the grants on the folders above that hold for their subfolders count
   */
  public Vector<FolderPermission> getFolderPermissionForPath(String path, boolean inherited)
  {
    Vector<FolderPermission> permissions = new Vector<FolderPermission>();
    SecurityHandler handler = SecurityHandler.getHandler();
    if (path == null || !(handler instanceof BaseSecurityHandler))
      return permissions;
    try
    {
      XdoSAManager manager = ((BaseSecurityHandler) handler).createManager();
      for (Object role : manager.getAllRoles())
      {
        String rolename = ((XdoSARole) role).getName();
        FolderPermission permission = null;
        for (String[] grant : manager.getFolderGrants(rolename))
        {
          boolean recursive = !"false".equalsIgnoreCase(grant[2]);
          String folder = grant[0];
          if (folder.equals(path) ||
              (inherited && recursive && ("/".equals(folder) || path.startsWith(folder + "/"))))
          {
            if (permission == null)
            {
              permission = new FolderPermission(rolename);
              permissions.add(permission);
            }
            permission.addPath(folder, grant[1].split(","), true, recursive);
          }
        }
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return permissions;
  }
}
