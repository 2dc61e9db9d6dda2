/*
 * Holds the criteria of a job search for the scheduling services. Owner, job name, report name,
 * start time and end time each come paired with their own operator string, and a scope, a job ID
 * and a status sit alongside them. As a plain Serializable bean, its public no-argument
 * constructor and a getter and setter for every field let bean-based serializers build it. Nothing
 * here checks or combines the values.
 */
package oracle.xdo.webservice.scheduler;

/**
 * A bean of the messages of the report web services.
 */
public class JobFilterProperties implements java.io.Serializable
{
  private String owner;
  /**
   * Each value field has a sibling operator field. The two are set separately, and nothing here
   * links or validates them.
   */
  private String ownerOperator;
  private String jobName;
  private String jobNameOperator;
  private String reportName;
  private String reportNameOperator;
  /**
   * Times are kept as unparsed strings, in whatever format the caller sets.
   */
  private String startTime;
  private String startTimeOperator;
  private String endTime;
  private String endTimeOperator;
  private String scope;
  /**
   * Because this is a primitive long, an unset job ID reads 0 rather than null.
   */
  private long jobId;
  private String status;

  public JobFilterProperties()
  {
  }

  public String getOwner()
  {
    return owner;
  }

  public void setOwner(String owner)
  {
    this.owner = owner;
  }

  public String getOwnerOperator()
  {
    return ownerOperator;
  }

  public void setOwnerOperator(String ownerOperator)
  {
    this.ownerOperator = ownerOperator;
  }

  public String getJobName()
  {
    return jobName;
  }

  public void setJobName(String jobName)
  {
    this.jobName = jobName;
  }

  public String getJobNameOperator()
  {
    return jobNameOperator;
  }

  public void setJobNameOperator(String jobNameOperator)
  {
    this.jobNameOperator = jobNameOperator;
  }

  public String getReportName()
  {
    return reportName;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }

  public String getReportNameOperator()
  {
    return reportNameOperator;
  }

  public void setReportNameOperator(String reportNameOperator)
  {
    this.reportNameOperator = reportNameOperator;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public String getStartTimeOperator()
  {
    return startTimeOperator;
  }

  public void setStartTimeOperator(String startTimeOperator)
  {
    this.startTimeOperator = startTimeOperator;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public String getEndTimeOperator()
  {
    return endTimeOperator;
  }

  public void setEndTimeOperator(String endTimeOperator)
  {
    this.endTimeOperator = endTimeOperator;
  }

  public String getScope()
  {
    return scope;
  }

  public void setScope(String scope)
  {
    this.scope = scope;
  }

  public long getJobId()
  {
    return jobId;
  }

  public void setJobId(long jobId)
  {
    this.jobId = jobId;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }
}
