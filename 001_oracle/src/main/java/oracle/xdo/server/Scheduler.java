/*
 * Declares operations on scheduled report jobs and their history, keyed by string job ids: reading
 * schedule and history entries singly, all at once or by search, reading statuses, deleting
 * history, and suspending, resuming or unscheduling a job within its group.
 */
package oracle.xdo.server;

public interface Scheduler
{
  public void deleteJobHistory(String jobId) throws ServerException;

  public JobHistoryInfo[] getJobHistoryInfo(String jobId) throws ServerException;

  /**
   * The search form takes filters, a start index idx and a count cnt, an ordering column with its
   * direction, and flags choosing public and private output.
   */
  public JobHistoryInfo[] getJobHistoryInfo(String jobId, String username, String reportURL, String status,int idx, int cnt, String orderByColumn, boolean isAscendant, boolean searchPublicOutput, boolean searchPrivateOutput) throws ServerException;

  public JobHistoryInfo[] getJobHistoryInfoAll() throws ServerException;

  public SchedulerJobInfo getScheduleJobInfo(String jobId) throws ServerException;

  public SchedulerJobInfo[] getScheduleJobInfo(String jobId, String reportURL, String username, int idx, int cnt, String orderByColumn, boolean isAscendant, boolean searchPublicJobs, boolean searchPrivateJobs) throws ServerException;

  public SchedulerJobInfo[] getScheduleJobInfoAll() throws ServerException;

  public JobStatus[] getStatus(String[] jobIds);

  public JobStatus getStatus(String jobId) throws ServerException;

  public void resume(String jobId, String jobGroup) throws ServerException;

  public void suspend(String jobId, String jobGroup) throws ServerException;

  public void unschedule(String jobId, String jobGroup) throws ServerException;
}
