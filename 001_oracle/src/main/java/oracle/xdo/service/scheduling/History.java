package oracle.xdo.service.scheduling;

import java.util.Date;

/**
 * One execution of a scheduled job: status 1 success, 2 error.
 */
public interface History
{
  public String getJobId();

  public String getJobGroup();

  public int getStatus();

  public Date getDateExecuted();

  public String getMessage();

  public String getResult();
}
