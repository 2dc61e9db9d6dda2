package oracle.xdo.server.impl;

import oracle.xdo.server.JobStatus;

/**
 * Holds a job's status. With no setters, fields are filled only by subclasses or this package.
 */
public class JobStatusImpl implements JobStatus {
  protected String m_jobId;
  /**
   * Status is 0, and id and message are null, until they are assigned.
   */
  protected int m_status = 0;
  protected String m_message;
  /**
   * Job Id associated with this status message.
   * @return job id associated with the job which generated this status info
   */
  public String getJobId() {
    return m_jobId;
  }

  /** 
   * Returns the status of the job
   * @return the report's status
   */
  public int getStatus() {
    return m_status;
  }

  /**
   * Returns the message associated with the report job.
   * @return report job message
   */
  public String getMessage() {
    return m_message;
  }
}
