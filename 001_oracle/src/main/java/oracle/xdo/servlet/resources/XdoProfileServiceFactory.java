package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.security.Principal;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;

/**
 * Hands out the profile of the user of the current request, read from the repository given at
 * start.
 */
public class XdoProfileServiceFactory
{
  private static ResourceProvider s_provider;

  public static void setResourceProvider(ResourceProvider provider)
  {
    s_provider = provider;
  }

  /**
   * The current user's profile, loaded; a profile that cannot be read is logged and starts empty.
   */
  public static XdoProfileService getInstance()
  {
    Object user = GlobalUser.get();
    String name = user instanceof Principal ? ((Principal) user).getName() : String.valueOf(user);
    XdoProfileService service = new XdoProfileServiceImpl(s_provider, name);
    try
    {
      service.loadProfile();
    }
    catch(IOException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    return service;
  }
}
