package oracle.xdo.servlet.timer;

import javax.servlet.http.HttpSession;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.metadata.track.MostRecentService;
import oracle.xdo.servlet.metadata.track.MostRecentServiceImpl;

/**
 * Keeps the most-recent list in step with the catalog: entries of objects that were deleted
 * or moved away are dropped.
 */
public class MostRecentTimerTask extends XdoTimerTask
{
  public void run()
  {
    try
    {
      MostRecentService service = GlobalContext.getMostRecentService();
      if (service instanceof MostRecentServiceImpl)
        ((MostRecentServiceImpl) service).removeMissing();
    }
    catch (Exception e)
    {
      Logger.log(e, 4);
    }
  }

  public void sessionCreated(HttpSession session)
  {
  }

  public void sessionDestroyed(HttpSession session)
  {
  }
}
