package oracle.xdo.servlet.resources.catalog;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Where the temporary copies of catalog objects are kept.
 */
class TemporaryUtil
{
  private TemporaryUtil()
  {
  }

  /**
   * The folder of the current user's temporary copies: the server's user temp folder (which
   * carries its own leading "/") in the user's home folder, as the clean-up of
   * TemporaryCatalogResourceProvider reads it.
   */
  static String getParent()
  {
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    return "/~" + user.getName() + GlobalContext.getUserTempDir();
  }
}
