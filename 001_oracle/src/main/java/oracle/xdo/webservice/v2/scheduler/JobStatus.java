/*
 * Reports a job's id, status and message as three plain String properties of a serializable bean;
 * the id is a String here, unlike the numeric ids in JobInfo and JobDetail.
 */
package oracle.xdo.webservice.v2.scheduler;

/**
 * A bean of the messages of the report web services.
 */
public class JobStatus implements java.io.Serializable
{
  private String jobID;
  private String jobStatus;
  private String message;

  public JobStatus()
  {
  }

  public String getJobID()
  {
    return jobID;
  }

  public void setJobID(String jobID)
  {
    this.jobID = jobID;
  }

  public String getJobStatus()
  {
    return jobStatus;
  }

  public void setJobStatus(String jobStatus)
  {
    this.jobStatus = jobStatus;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }
}
