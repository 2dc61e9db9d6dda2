/*
 * Carries one scheduled job's record out of the web-service layer, where ScheduleServiceImpl fills
 * it from a scheduler row after turning 'Y'/'N' flags into booleans and translating the type and
 * status codes. The date setters take Timestamp and the getters return Date, which works because
 * Timestamp extends Date. The parent job id is normalized so that a negative value reads back as
 * null.
 */
package oracle.xdo.webservice.scheduler;

import java.sql.Timestamp;
import java.util.Date;

public class JobInfo
{
  private Long     jobId;
  private String   jobType;
  private Long     parentJobId;
  private Long     instanceId;
  private String   userJobName;
  private String   reportUrl;
  private String   status;
  /**
   * True when the source row's deleted flag is 'Y'; purging a job's history requires the job to be
   * marked deleted.
   */
  private boolean  deleted;
  private String   statusDetail;
  private Date     startDate;
  private Date     endDate;
  private String   owner;
  /**
   * Comes from the source row's shared option flag: 'Y' gives true and any other value gives
   * false.
   */
  private boolean  isPublic;
  /**
   * Comes from the source row's bursting flag, mapped the same way as isPublic.
   */
  private boolean  bursting;
  private Date     created;
  private Date     lastUpdated;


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

  public Long getInstanceId()
  {
      return instanceId;
  }

  public void setInstanceId(Long id)
  {
      this.instanceId = id;
  }

  public String getStatus()
  {
      return status;
  }

  public void setStatus(String status)
  {
      this.status = status;
  }

  public boolean isDeleted()
  {
      return deleted;
  }

  public void  setDeleted(boolean deleted)
  {
      this.deleted  = deleted;
  }

  public void setStatusDetail(String statusDetail)
  {
      this.statusDetail = statusDetail;
  }

  public String getStatusDetail()
  {
      return this.statusDetail;
  }

  public Date getEndDate()
  {
      return endDate;
  }

  /**
   * The Timestamp is stored as it is, so getEndDate hands back the same object typed as Date.
   */
  public void setEndDate(Timestamp endDate)
  {
      this.endDate = endDate;
  }

  public String getOwner()
  {
      return owner;
  }

  public void setOwner(String owner)
  {
     this.owner = owner;
  }

  public String getReportUrl()
  {
      return reportUrl;
  }

  public void setReportUrl(String reportUrl)
  {
      this.reportUrl  = reportUrl;
  }

  public boolean isPublic()
  {
      return isPublic;
  }

  public void setPublic(boolean isPublic)
  {
       this.isPublic = isPublic; 
  }

  public Date getStartDate()
  {
      return startDate;
  }

  public void setStartDate(Timestamp startDate)
  {
      this.startDate  = startDate;
  }

  public String getUserJobName()
  {
      return userJobName;
  }

  public void setUserJobName(String userJobName)
  {
      this.userJobName = userJobName;
  }

  public Long getParentJobId()
  {
      // Applies the same rule as the setter, so a negative id never surfaces: a stored -1 would
      // read as null, while 0 reads as 0.
      return (parentJobId!=null && parentJobId>=0)?parentJobId:null;
  }
 
  public void setParentJobId(Long id)
  {
      // A negative id is stored as null, so setParentJobId(-1L) leaves no parent and
      // setParentJobId(0L) keeps 0.
      this.parentJobId = (id!=null && id>=0)?id:null;
  }

  public boolean isBurstingJob()
  {
      return bursting;
  }

  public void setBurstingJob(boolean bursting)
  {
      this.bursting = bursting;
  }

  public Date getCreated()
  {
      return created;
  }

  public void setCreated(Timestamp created)
  {
      this.created = created;
  }

  public Date getLastUpdated()
  {
      return lastUpdated;
  }

  public void setLastUpdated(Timestamp lastUpdated)
  {
      this.lastUpdated = lastUpdated;
  }
}
