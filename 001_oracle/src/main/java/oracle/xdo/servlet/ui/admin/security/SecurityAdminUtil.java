package oracle.xdo.servlet.ui.admin.security;

import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingException;
import javax.servlet.http.HttpSession;

import oracle.xdo.common.log.Logger;
import oracle.xdo.security.DirectoryManager;
import oracle.xdo.security.DirectoryValidator;
import oracle.xdo.security.XdoSAConstants;
import oracle.xdo.security.XdoSAManager;
import oracle.xdo.security.XdoSARole;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ResourceNotFoundException;

/**
 * The server's own user store for the user administration: users and roles in the repository's
 * Security/principals.xml.
 */
public final class SecurityAdminUtil
{
  private SecurityAdminUtil()
  {
  }

  /**
   * A manager of the user store, over the given properties, or over the repository's principals
   * file when they do not name one.
   */
  public static DirectoryValidator getDirectoryValidator(Properties props) throws IOException
  {
    Properties p = new Properties();
    if (props != null)
      p.putAll(props);
    if (!p.containsKey(XdoSAConstants.PRINCIPAL_FILE_IS))
    {
      try
      {
        p.put(XdoSAConstants.PRINCIPAL_FILE_IS,
              GlobalContext.getConfigProvider().getPrincipalConfig());
      }
      catch (ResourceNotFoundException e)
      {
        throw new IOException("Principals file not found", e);
      }
    }
    return new XdoSAManager(p);
  }

  /**
   * The roles of the repository's user store; none where the store cannot be read. The store is
   * read on each call, so the roles are current whether or not a refresh is asked for.
   */
  @SuppressWarnings("unchecked")
  public static Vector<XdoSARole> getAllRoles(HttpSession session, boolean refresh)
  {
    try
    {
      return getDirectoryValidator(null).getAllRoles();
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return new Vector<XdoSARole>();
    }
  }

  /**
   * Ends a change of the user store. The manager writes each change to the principals file as it
   * makes it; closing it drops its copy of the file, so its next use reads the file as written.
   */
  public static void saveToPrincipalFile(DirectoryManager dm)
    throws ResourceNotFoundException, NamingException
  {
    if (dm != null)
      dm.close();
  }
}
