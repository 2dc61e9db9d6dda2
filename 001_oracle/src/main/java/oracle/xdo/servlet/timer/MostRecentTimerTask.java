package oracle.xdo.servlet.timer;

import javax.servlet.http.HttpSession;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.metadata.track.MostRecentService;
import oracle.xdo.servlet.metadata.track.MostRecentServiceImpl;
import oracle.xdo.servlet.security.SecurityHandler;

/**
 * Keeps the most-recent list in step with the catalog: entries of objects that were deleted
 * or moved away are dropped.
 */
public class MostRecentTimerTask extends XdoTimerTask
{
  public void run()
  {
    // the catalog is asked as the administrator, as the temporary file task does
    Object savedUser = GlobalUser.get();
    try
    {
      GlobalUser.set(SecurityHandler.getHandler().createAdminUser());
      MostRecentService service = GlobalContext.getMostRecentService();
      if (service instanceof MostRecentServiceImpl)
        ((MostRecentServiceImpl) service).removeMissing();
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      GlobalUser.set(savedUser);
    }
  }

  public void sessionCreated(HttpSession session)
  {
  }

  public void sessionDestroyed(HttpSession session)
  {
  }
}
