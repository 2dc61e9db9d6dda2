/*
 * Read-only view of one scheduled job: name, group and int id, the report it runs, locale and
 * owner, schedule and delivery descriptions with their parameters, start and end dates, char
 * status and run type, and a bursting flag.
 */
package oracle.xdo.server;

import java.util.Date;
import java.util.Properties;

public interface SchedulerJobInfo
{
  public String getDeliveryDescription();

  public Properties getDeliveryParameters();

  public Date getEndDate();

  public String getJobGroup();

  public int getJobId();

  public String getJobName();

  public String getLocale();

  public String getReportName();

  public Properties getReportParameters();

  public String getReportURL();

  public char getRunType();

  public String getScheduleDescription();

  public Properties getScheduleParameters();

  public Date getStartDate();

  public char getStatus();

  public String getUsername();

  public boolean isBursting();
}
