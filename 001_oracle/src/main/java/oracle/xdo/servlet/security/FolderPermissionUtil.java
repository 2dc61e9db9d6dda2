package oracle.xdo.servlet.security;

import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.catalog.CatalogObject;

/**
 * Keeps the folder grants of the roles (see BaseSecurityHandler) in step with the catalog: a
 * folder's grants follow it when it is renamed or moved and go with it when it is deleted. The
 * grants are the server's own only when its security handler keeps them; otherwise nothing is
 * done. A failure to update them is logged and does not undo the catalog change.
 */
public class FolderPermissionUtil
{
  private FolderPermissionUtil()
  {
  }

  private static BaseSecurityHandler getHandler()
  {
    SecurityHandler handler = SecurityHandler.getHandler();
    return handler instanceof BaseSecurityHandler ? (BaseSecurityHandler) handler : null;
  }

  public static void deleteFolderPermission(String absPath)
  {
    renameFolderPermission(absPath, null);
  }

  /**
   * Moves the grants on the folder and on the folders under it to newAbsPath; null drops them.
   */
  public static void renameFolderPermission(String absPath, String newAbsPath)
  {
    BaseSecurityHandler handler = getHandler();
    if (handler == null || absPath == null)
      return;
    try
    {
      handler.createManager().moveFolderGrants(absPath, newAbsPath);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }

  /**
   * Grants each role of the map the privileges of its mask (see Privilege.getMask) on the
   * object's folder.
   */
  public static void grantPermission(CatalogObject catalogObject, boolean recursive,
                                     Map<String, Integer> rolePermissions)
  {
    BaseSecurityHandler handler = getHandler();
    if (handler == null || catalogObject == null || rolePermissions == null)
      return;
    try
    {
      for (Map.Entry<String, Integer> entry : rolePermissions.entrySet())
      {
        int mask = entry.getValue() == null ? 0 : entry.getValue();
        StringBuilder actions = new StringBuilder();
        for (Privilege privilege : Privilege.values())
        {
          if ((mask & privilege.getMask()) != 0)
          {
            if (actions.length() > 0)
              actions.append(',');
            actions.append(privilege.getName());
          }
        }
        handler.createManager().grantFolder(entry.getKey(), catalogObject.getAbsolutePath(),
                                            actions.toString(), recursive);
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }
}
