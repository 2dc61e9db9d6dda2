/*
 * Describes one scheduled job for the v11 web service: the job's ID, names and group, and its
 * report's name and URL. It also carries the run type, the owner, the status with details, the
 * schedule and delivery descriptions, the locale, the dates and two flags. It is a Serializable
 * bean with a no-argument constructor and a getter and setter per field, and JobInfos carries an
 * array of them. Nothing is derived or checked here.
 */
package oracle.xdo.webservice.v11;

import java.util.Date;

/**
 * A bean of the messages of the report web services.
 */
public class JobInfo implements java.io.Serializable
{
  /**
   * Boolean getters use the is- prefix, so bean tools see the properties reportSet and
   * burstingOption; both read false until set.
   */
  private boolean reportSet;
  private String jobGroup;
  /**
   * A primitive int: unset, it reads 0, and it holds only int range, unlike the long and Long job
   * IDs in JobFilterProperties and JobOutput.
   */
  private int jobID;
  private String jobName;
  private String reportName;
  private String reportURL;
  private String runType;
  private String status;
  private String username;
  private String userJobName;
  private String statusDetail;
  private boolean burstingOption;
  /**
   * The dates are mutable java.util.Date objects; the getters and setters share the same object
   * instead of copying it.
   */
  private Date createdDate;
  private String deliveryDescription;
  private Date endDate;
  /**
   * The locale is kept as a string, not a java.util.Locale, in whatever form the setter receives.
   */
  private String locale;
  private String scheduleDescription;
  /**
   * The schedule parameters are one unparsed string.
   */
  private String scheduleParameters;
  private Date startDate;

  public JobInfo()
  {
  }

  public boolean isReportSet()
  {
    return reportSet;
  }

  public void setReportSet(boolean reportSet)
  {
    this.reportSet = reportSet;
  }

  public String getJobGroup()
  {
    return jobGroup;
  }

  public void setJobGroup(String jobGroup)
  {
    this.jobGroup = jobGroup;
  }

  public int getJobID()
  {
    return jobID;
  }

  public void setJobID(int jobID)
  {
    this.jobID = jobID;
  }

  public String getJobName()
  {
    return jobName;
  }

  public void setJobName(String jobName)
  {
    this.jobName = jobName;
  }

  public String getReportName()
  {
    return reportName;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }

  public String getReportURL()
  {
    return reportURL;
  }

  public void setReportURL(String reportURL)
  {
    this.reportURL = reportURL;
  }

  public String getRunType()
  {
    return runType;
  }

  public void setRunType(String runType)
  {
    this.runType = runType;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public String getUsername()
  {
    return username;
  }

  public void setUsername(String username)
  {
    this.username = username;
  }

  public String getUserJobName()
  {
    return userJobName;
  }

  public void setUserJobName(String userJobName)
  {
    this.userJobName = userJobName;
  }

  public String getStatusDetail()
  {
    return statusDetail;
  }

  public void setStatusDetail(String statusDetail)
  {
    this.statusDetail = statusDetail;
  }

  public boolean isBurstingOption()
  {
    return burstingOption;
  }

  public void setBurstingOption(boolean burstingOption)
  {
    this.burstingOption = burstingOption;
  }

  public Date getCreatedDate()
  {
    return createdDate;
  }

  public void setCreatedDate(Date createdDate)
  {
    this.createdDate = createdDate;
  }

  public String getDeliveryDescription()
  {
    return deliveryDescription;
  }

  public void setDeliveryDescription(String deliveryDescription)
  {
    this.deliveryDescription = deliveryDescription;
  }

  public Date getEndDate()
  {
    return endDate;
  }

  public void setEndDate(Date endDate)
  {
    this.endDate = endDate;
  }

  public String getLocale()
  {
    return locale;
  }

  public void setLocale(String locale)
  {
    this.locale = locale;
  }

  public String getScheduleDescription()
  {
    return scheduleDescription;
  }

  public void setScheduleDescription(String scheduleDescription)
  {
    this.scheduleDescription = scheduleDescription;
  }

  public String getScheduleParameters()
  {
    return scheduleParameters;
  }

  public void setScheduleParameters(String scheduleParameters)
  {
    this.scheduleParameters = scheduleParameters;
  }

  public Date getStartDate()
  {
    return startDate;
  }

  public void setStartDate(Date startDate)
  {
    this.startDate = startDate;
  }
}
