/*
 * Declares the scheduling contract: four schedule overloads create a job and differ only in how
 * run times are given, and later calls take a job id or name with a group to read status, rows and
 * history, suspend, resume, change the job's data or timing, or delete it. Writes declare
 * SchedulingException, the job-row queries declare ProcessingException, and the status and history
 * reads declare no checked exception.
 */
package oracle.xdo.service.scheduling;

import java.util.Date;
import java.util.List;
import java.util.Properties;

import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;

/**
 * Schedules report jobs and reads back their status, history and job rows. Implemented on
 * Quartz and on the enterprise scheduler.
 */
public interface SchedulingService
{
  /**
   * One run at pRunAt; the three overloads below add a start and end date and take repetition as a
   * repeat count and interval, a Recurrence object, or a recurrence expression string.
   */
  public long schedule(String pJobName, String pJobGroup, Class pJobClass,
    Properties pProps, Date pRunAt) throws SchedulingException;

  public long schedule(String pJobName, String pJobGroup, Class pJobClass,
    Properties pProps, Date pStartDate, Date pEndDate, int pRepeatCount, long pRepeatInterval)
    throws SchedulingException;

  public long schedule(String pJobName, String pJobGroup, Class pJobClass,
    Properties pProps, Date pStartDate, Date pEndDate, Recurrence recurrence)
    throws SchedulingException;

  public long schedule(String pJobName, String pJobGroup, Class pJobClass,
    Properties pProps, Date pStartDate, Date pEndDate, String recurrence_expression)
    throws SchedulingException;

  /**
   * unschedule, the status reads, suspend and resume take a job id, while schedule, updateJobData,
   * updateSchedule and deleteJob take a job name.
   */
  public void unschedule(String pJobId, String pJobGroup) throws SchedulingException;

  public Status getStatus(String pJobId, String pJobGroup);

  public List getStatuses(String pJobId, String pJobGroup);

  public List getJob(String pJobId) throws ProcessingException;

  /**
   * getJobs and getJobInfo take the same selection, ordering and paging parameters; only getJobs
   * adds userTimeZone and toplinkFilters.
   */
  public List getJobs(String pJobId, String pReportUrl, String pUsername, String pJobGroup,
    String pOrderByColumn, boolean pIsAscending, int pStartIndex, int pMaxReturnDataSize,
    List<FilterInfo> filters, String userTimeZone, Object[] toplinkFilters)
    throws ProcessingException;

  public JobInfo getJobInfo(String pJobId, String pReportUrl, String pUsername, String pJobGroup,
    String pOrderByColumn, boolean pIsAscending, int pStartIndex, int pMaxReturnDataSize,
    List<FilterInfo> filters) throws ProcessingException;

  public List getHistories(String pJobId, String pJobGroup);

  /**
   * Same lookup as the getHistories above, narrowed by pOffset and pLength.
   */
  public List getHistories(String pJobId, String pJobGroup, int pOffset, int pLength);

  public void suspend(String pJobId, String pJobGroup) throws SchedulingException;

  public void resume(String pJobId, String pJobGroup) throws SchedulingException;

  public void updateJobData(String pJobName, String pJobGroup, Class pJobClass,
    Properties pProps) throws SchedulingException;

  public void updateSchedule(String pJobName, String pJobGroup, Date pStartDate, Date pEndDate,
    Recurrence recurrence) throws SchedulingException;

  public boolean deleteJob(String pJobName, String pJobGroup) throws SchedulingException;

  /**
   * Keyed by report URL rather than by job id or group.
   */
  public boolean reportHasActiveJobs(String reportUrl) throws ProcessingException;
}
