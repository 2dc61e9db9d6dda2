package oracle.xdo.service.scheduling;

import oracle.xdo.servlet.scheduler.Constants;

/**
 * Helpers shared by the schedule pages.
 */
public class SchedulerUtil
{
  private SchedulerUtil()
  {
  }

  /**
   * True when the path names a report set rather than a single report.
   */
  public static boolean isReportSet(String pReportPath)
  {
    return pReportPath != null && pReportPath.endsWith(Constants.REPORT_SET_EXTENSION);
  }
}
