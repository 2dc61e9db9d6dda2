package oracle.xdo.servlet.scheduler;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.scheduling.SchedulingService;
import oracle.xdo.service.scheduling.impl.quartz.QuartzSchedulingServiceImpl;

/**
 * Hands out the one scheduling service of the server, created on first use over the scheduler
 * that the admin wrappers run.
 */
public class SchedulingServiceFactory
{
  private static SchedulingService sService = null;
  private static Exception sInitException = null;

  private SchedulingServiceFactory() { }

  /**
   * Returns the scheduling service, or null when it could not be created; the reason is then
   * kept for getInitException.
   */
  public static synchronized SchedulingService getSchedulingService()
  {
    if (sService == null)
    {
      try
      {
        sService = new QuartzSchedulingServiceImpl();
        sInitException = null;
      }
      catch (Exception e)
      {
        sInitException = e;
        Logger.log("SchedulingServiceFactory: cannot create the scheduling service: " + e, Logger.EXCEPTION);
      }
    }
    return sService;
  }

  /**
   * Drops the service, so that the next getSchedulingService creates it again from the current
   * scheduler configuration.
   */
  public static synchronized void resetSchedulingService()
  {
    sService = null;
    sInitException = null;
  }

  public static synchronized Exception getInitException()
  {
    return sInitException;
  }
}
