/*
 * Describes one scheduled report job in full as a serializable bean: identifiers, owner and
 * issuer, status, schedule, delivery, bursting and notification settings, timestamps and where its
 * XML data is stored. Every property is a private field reached through a plain getter and setter
 * with no checks, so values keep whatever form the code that fills the bean gives them. The
 * parameter fields are Strings that nothing here parses. Unlike JobInfo, the ids are primitive
 * ints and the dates are java.util.Date, so copying between the two means boxing or unboxing ids,
 * and a null JobInfo id cannot be stored here.
 */
package oracle.xdo.webservice.v2.scheduler;

import java.util.Date;

/**
 * A bean of the messages of the report web services.
 */
public class JobDetail implements java.io.Serializable
{
  /**
   * A new instance has every boolean flag false and every int id 0, so this bean alone cannot tell
   * an unset id from a real id of 0.
   */
  private boolean deleted;
  /**
   * Held as int, so only ids up to 2147483647 fit; an id taken from JobInfo, which holds Long,
   * must be in the int range to be copied here.
   */
  private int jobId;
  private String jobType;
  private int instanceId;
  private int jobSetId;
  private int parentJobId;
  private String status;
  private String statusDetail;
  private String jobGroup;
  private String reportUrl;
  private String owner;
  private String issuer;
  private String runType;
  private String userJobName;
  private String userDescription;
  /**
   * Named publicValue because public is a Java keyword and cannot be a field name; isPublic and
   * setPublic expose it as the bean property public.
   */
  private boolean publicValue;
  private boolean bursting;
  /**
   * Date objects are mutable and the getters return the stored reference, so a caller who changes
   * a returned Date also changes this bean.
   */
  private Date startDate;
  private Date endDate;
  private String scheduleDescription;
  private String scheduleSource;
  private String scheduleContext;
  private String deliveryDescription;
  private String xschurl;
  private String locale;
  /**
   * Each of the five parameter fields (report, schedule, delivery, bursting and notification)
   * holds one String exactly as given; its format is fixed by the code that fills it, not here.
   */
  private String reportParameters;
  private String scheduleParameters;
  private String deliveryParameters;
  private String burstingParameters;
  private String notificationParameters;
  private Date created;
  private Date lastUpdated;
  /**
   * With xmlDataCompressed and xmlDataAvailable, describes the job's stored XML data; the three
   * are set on their own, so a bean can report compressed data that is not available.
   */
  private String xmlDataContentType;
  private boolean xmlDataCompressed;
  private boolean xmlDataAvailable;
  /**
   * Plain Strings read and written without checks; no method here uses dataLocator or storageType
   * to fetch any data.
   */
  private String dataLocator;
  private String storageType;

  public JobDetail()
  {
  }

  public boolean isDeleted()
  {
    return deleted;
  }

  /**
   * Only records the flag; this call removes no job and clears no other field.
   */
  public void setDeleted(boolean deleted)
  {
    this.deleted = deleted;
  }

  public int getJobId()
  {
    return jobId;
  }

  public void setJobId(int jobId)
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

  public int getInstanceId()
  {
    return instanceId;
  }

  public void setInstanceId(int instanceId)
  {
    this.instanceId = instanceId;
  }

  public int getJobSetId()
  {
    return jobSetId;
  }

  public void setJobSetId(int jobSetId)
  {
    this.jobSetId = jobSetId;
  }

  public int getParentJobId()
  {
    return parentJobId;
  }

  public void setParentJobId(int parentJobId)
  {
    this.parentJobId = parentJobId;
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

  public String getJobGroup()
  {
    return jobGroup;
  }

  public void setJobGroup(String jobGroup)
  {
    this.jobGroup = jobGroup;
  }

  public String getReportUrl()
  {
    return reportUrl;
  }

  public void setReportUrl(String reportUrl)
  {
    this.reportUrl = reportUrl;
  }

  public String getOwner()
  {
    return owner;
  }

  public void setOwner(String owner)
  {
    this.owner = owner;
  }

  public String getIssuer()
  {
    return issuer;
  }

  public void setIssuer(String issuer)
  {
    this.issuer = issuer;
  }

  public String getRunType()
  {
    return runType;
  }

  public void setRunType(String runType)
  {
    this.runType = runType;
  }

  public String getUserJobName()
  {
    return userJobName;
  }

  public void setUserJobName(String userJobName)
  {
    this.userJobName = userJobName;
  }

  public String getUserDescription()
  {
    return userDescription;
  }

  public void setUserDescription(String userDescription)
  {
    this.userDescription = userDescription;
  }

  public boolean isPublic()
  {
    return publicValue;
  }

  /**
   * Sets the flag read by isPublic; there is no getPublic, so bean tools find the property only
   * through the is-prefixed getter.
   */
  public void setPublic(boolean publicValue)
  {
    this.publicValue = publicValue;
  }

  public boolean isBursting()
  {
    return bursting;
  }

  public void setBursting(boolean bursting)
  {
    this.bursting = bursting;
  }

  public Date getStartDate()
  {
    return startDate;
  }

  public void setStartDate(Date startDate)
  {
    this.startDate = startDate;
  }

  public Date getEndDate()
  {
    return endDate;
  }

  public void setEndDate(Date endDate)
  {
    this.endDate = endDate;
  }

  public String getScheduleDescription()
  {
    return scheduleDescription;
  }

  public void setScheduleDescription(String scheduleDescription)
  {
    this.scheduleDescription = scheduleDescription;
  }

  public String getScheduleSource()
  {
    return scheduleSource;
  }

  public void setScheduleSource(String scheduleSource)
  {
    this.scheduleSource = scheduleSource;
  }

  public String getScheduleContext()
  {
    return scheduleContext;
  }

  public void setScheduleContext(String scheduleContext)
  {
    this.scheduleContext = scheduleContext;
  }

  public String getDeliveryDescription()
  {
    return deliveryDescription;
  }

  public void setDeliveryDescription(String deliveryDescription)
  {
    this.deliveryDescription = deliveryDescription;
  }

  public String getXschurl()
  {
    return xschurl;
  }

  public void setXschurl(String xschurl)
  {
    this.xschurl = xschurl;
  }

  public String getLocale()
  {
    return locale;
  }

  public void setLocale(String locale)
  {
    this.locale = locale;
  }

  public String getReportParameters()
  {
    return reportParameters;
  }

  public void setReportParameters(String reportParameters)
  {
    this.reportParameters = reportParameters;
  }

  public String getScheduleParameters()
  {
    return scheduleParameters;
  }

  public void setScheduleParameters(String scheduleParameters)
  {
    this.scheduleParameters = scheduleParameters;
  }

  public String getDeliveryParameters()
  {
    return deliveryParameters;
  }

  public void setDeliveryParameters(String deliveryParameters)
  {
    this.deliveryParameters = deliveryParameters;
  }

  public String getBurstingParameters()
  {
    return burstingParameters;
  }

  public void setBurstingParameters(String burstingParameters)
  {
    this.burstingParameters = burstingParameters;
  }

  public String getNotificationParameters()
  {
    return notificationParameters;
  }

  public void setNotificationParameters(String notificationParameters)
  {
    this.notificationParameters = notificationParameters;
  }

  public Date getCreated()
  {
    return created;
  }

  public void setCreated(Date created)
  {
    this.created = created;
  }

  public Date getLastUpdated()
  {
    return lastUpdated;
  }

  public void setLastUpdated(Date lastUpdated)
  {
    this.lastUpdated = lastUpdated;
  }

  public String getXmlDataContentType()
  {
    return xmlDataContentType;
  }

  public void setXmlDataContentType(String xmlDataContentType)
  {
    this.xmlDataContentType = xmlDataContentType;
  }

  public boolean isXmlDataCompressed()
  {
    return xmlDataCompressed;
  }

  public void setXmlDataCompressed(boolean xmlDataCompressed)
  {
    this.xmlDataCompressed = xmlDataCompressed;
  }

  public boolean isXmlDataAvailable()
  {
    return xmlDataAvailable;
  }

  public void setXmlDataAvailable(boolean xmlDataAvailable)
  {
    this.xmlDataAvailable = xmlDataAvailable;
  }

  public String getDataLocator()
  {
    return dataLocator;
  }

  public void setDataLocator(String dataLocator)
  {
    this.dataLocator = dataLocator;
  }

  public String getStorageType()
  {
    return storageType;
  }

  public void setStorageType(String storageType)
  {
    this.storageType = storageType;
  }
}
