/*
 * Declares how job execution history is written and read back per job id and group; unlike the
 * getHistories of SchedulingService, all three methods here declare SchedulingException.
 */
package oracle.xdo.service.scheduling.impl.quartz;

import java.util.Date;
import java.util.List;

import oracle.xdo.service.scheduling.SchedulingException;

/**
 * Stores and reads back the execution history of scheduled jobs.
 */
public interface HistoryManager
{
  public void addHistory(String pJobId, String pJobGroup, int pStatus, Date pDateExecuted,
    String pMessage, String pResult) throws SchedulingException;

  public List getHistories(String pJobId, String pJobGroup) throws SchedulingException;

  public List getHistories(String pJobId, String pJobGroup, int pOffset, int pLength)
    throws SchedulingException;
}
