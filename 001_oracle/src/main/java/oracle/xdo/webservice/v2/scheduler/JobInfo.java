/*
 * Summarizes one scheduler job as a serializable bean: ids, owner, type, report URL, status, the
 * bursting, deleted and public flags, and its timestamps. JobInfosList carries arrays of it. Each
 * property is a private field with a plain getter and setter and no checks. Compared with
 * JobDetail, it leaves out the schedule, delivery and parameter data, uses Long ids that may be
 * null and uses java.sql.Timestamp for dates.
 */
package oracle.xdo.webservice.v2.scheduler;

import java.sql.Timestamp;

/**
 * A bean of the messages of the report web services.
 */
public class JobInfo implements java.io.Serializable
{
  private boolean burstingJob;
  /**
   * Timestamp extends java.util.Date, so a value from here can be passed where JobDetail takes a
   * Date; the getters return the stored, mutable object.
   */
  private Timestamp created;
  private boolean deleted;
  private Timestamp endDate;
  /**
   * Long ids start as null, so unlike JobDetail's int ids an unset id reads back as null, and
   * unboxing it to long throws NullPointerException.
   */
  private Long instanceId;
  private Long jobId;
  private String jobType;
  private Timestamp lastUpdated;
  private String owner;
  private Long parentJobId;
  private String reportUrl;
  /**
   * Named publicValue because public is a Java keyword; isPublic and setPublic expose it as the
   * property public.
   */
  private boolean publicValue;
  private Timestamp startDate;
  private String status;
  private String statusDetail;
  private String userJobName;

  public JobInfo()
  {
  }

  public boolean isBurstingJob()
  {
    return burstingJob;
  }

  public void setBurstingJob(boolean burstingJob)
  {
    this.burstingJob = burstingJob;
  }

  public Timestamp getCreated()
  {
    return created;
  }

  public void setCreated(Timestamp created)
  {
    this.created = created;
  }

  public boolean isDeleted()
  {
    return deleted;
  }

  public void setDeleted(boolean deleted)
  {
    this.deleted = deleted;
  }

  public Timestamp getEndDate()
  {
    return endDate;
  }

  public void setEndDate(Timestamp endDate)
  {
    this.endDate = endDate;
  }

  public Long getInstanceId()
  {
    return instanceId;
  }

  public void setInstanceId(Long instanceId)
  {
    this.instanceId = instanceId;
  }

  public Long getJobId()
  {
    return jobId;
  }

  public void setJobId(Long jobId)
  {
    this.jobId = jobId;
  }

  public String getJobType()
  {
    return jobType;
  }

  public void setJobType(String jobType)
  {
    this.jobType = jobType;
  }

  public Timestamp getLastUpdated()
  {
    return lastUpdated;
  }

  public void setLastUpdated(Timestamp lastUpdated)
  {
    this.lastUpdated = lastUpdated;
  }

  public String getOwner()
  {
    return owner;
  }

  public void setOwner(String owner)
  {
    this.owner = owner;
  }

  public Long getParentJobId()
  {
    return parentJobId;
  }

  public void setParentJobId(Long parentJobId)
  {
    this.parentJobId = parentJobId;
  }

  public String getReportUrl()
  {
    return reportUrl;
  }

  public void setReportUrl(String reportUrl)
  {
    this.reportUrl = reportUrl;
  }

  public boolean isPublic()
  {
    return publicValue;
  }

  public void setPublic(boolean publicValue)
  {
    this.publicValue = publicValue;
  }

  public Timestamp getStartDate()
  {
    return startDate;
  }

  public void setStartDate(Timestamp startDate)
  {
    this.startDate = startDate;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getStatusDetail()
  {
    return statusDetail;
  }

  public void setStatusDetail(String statusDetail)
  {
    this.statusDetail = statusDetail;
  }

  public String getUserJobName()
  {
    return userJobName;
  }

  public void setUserJobName(String userJobName)
  {
    this.userJobName = userJobName;
  }
}
