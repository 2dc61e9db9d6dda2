package oracle.xdo.servlet.scheduler;

import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.ui.NLSUtils;

/**
 * Encapsulates information about a job.
 *
 */
public class JobInfo
{
  // property keys.
  public static final String JOB_GROUP = "JOB_GROUP";
  public static final String JOB_ID = "JOB_ID";
  public static final String USER_JOBNAME = "USER_JOB_NAME";
  public static final String USER_DESC = "UDESC";
  public static final String REPORT_URL = "REPORT_URL";
  /**
   * The username property is keyed as "OWNER", while the separate owner field has no key constant
   * here.
   */
  public static final String USERNAME = "OWNER";
  public static final String REPORT_PARAMETERS = "PARAMS";
  public static final String DELIVERY_PARAMETERS = "D_PARAMS";
  public static final String SCHEDULE_PARAMETERS = "S_PARAMS";
  public static final String DELIVERY_DESC = "DDESC";
  public static final String SCHEDULE_DESC = "SCHEDULE_DESCRIPTION";
  public static final String STATUS = "STATUS";
  public static final String XSCHURL = "XSCHURL";
  public static final String LOCALE = "LOCALE";
  public static final String START_DATE = "START_DATE";
  public static final String END_DATE = "END_DATE";
  public static final String SHARED = "SHARED_OPTION";
  public static final String CREATED = "CREATED";
  public static final String LAST_UPDATED = "LAST_UPDATED";
  public static final String SCHEDULESOURCE_QUARTZ = "QUARTZ";
  public static final String SCHEDULESOURCE_ESS_INTERNAL = "ESS_IN";
  public static final String SCHEDULESOURCE_ESS_EXTERNAL = "ESS_OUT";
  
  /* Job Types */
  public static final char JOBTYPE_SUBMIT = 'S';
  public static final char JOBTYPE_INSTANCE = 'I';
  public static final char JOBTYPE_BURST = 'B';

  /* Job status Values */
  public static final char STATUS_RUNNING = 'R';
  /**
   * Status characters overlap other code sets: 'S' is also JOBTYPE_SUBMIT, and 'R' and 'O' are
   * also run types. The field a character came from decides its meaning.
   */
  public static final char STATUS_SUCCESS = 'S';
  public static final char STATUS_FAILED = 'F';
  public static final char STATUS_CANCELLING = 'G';
  public static final char STATUS_CANCELED = 'C';
  public static final char STATUS_WITH_OUTPUT_ERROR = 'O';
  public static final char STATUS_WITH_DELIVERY_ERROR = 'D';
  public static final char STATUS_UPDATE_STATUS_ERROR = 'E';
  public static final char STATUS_DELETED = 'T';
  public static final char STATUS_SKIPPED = 'K';
  public static final char STATUS_SCHEDULED = 'H';
  public static final char STATUS_SUSPENDED = 'P';
  public static final char STATUS_UNKOWN = 'U';

  /** The job status symbol hierarchy (highest to lowest precedence). */
  public static final char [] STATUSES =
  {
    STATUS_FAILED,
    STATUS_CANCELED,
    STATUS_SUSPENDED,
    STATUS_WITH_OUTPUT_ERROR,
    STATUS_RUNNING,
    STATUS_SCHEDULED,
    STATUS_SKIPPED,
    STATUS_SUCCESS
  };
  /**
   * This is the string form of STATUSES, so indexOf turns a status character into its precedence
   * index. Its order follows the array, so reordering the array changes every precedence result.
   */
  public static final String STATUSES_STR = new String(STATUSES);



  /* Job 'run type' values */
  public static final char RUNTYPE_ONETIME = 'O';    // job does not reoccur
  public static final char RUNTYPE_RECURRING  = 'R'; // job runs (or will run) multiple times

 // additional keys
  public static final String RUN_TYPE = "RUN_TYPE";
  /**
   * Unlike the other keys, this one is mixed case.
   */
  public static final String DETAIL_URL = "Detail_URL";    

  /**
   * Constructs a JobInfo with default values.
   */
  public JobInfo()
  {
  }


  private int jobId;
  /**
   * Each property has a companion flag that records whether its setter was called, even with null
   * or a default, so an assigned value can be told apart from an untouched one. clearSetFlags
   * resets these flags but not the values.
   */
  private boolean jobId_set = false;

  public void setJobId(int jobId) 
  {
    this.jobId = jobId;
    jobId_set = true;
  }

  public void setJobId(long jobId) 
  {
    // Long.intValue keeps only the low 32 bits, so ids above Integer.MAX_VALUE wrap. Example:
    // 2147483648L becomes -2147483648.
    Long longint = new Long(jobId);
    this.jobId = longint.intValue();
    jobId_set = true;
  }

  public boolean is_JobId_set() 
  {
    return jobId_set;
  }

  public int getJobId() 
  {
    return jobId;
  }


  private char jobType;
  private boolean jobType_set = false;

  public void setJobType(char jobType) 
  {
    this.jobType = jobType;
    jobType_set = true;
  }

  public void setJobType(Character jobType) 
  {
    // A null type defaults to JOBTYPE_INSTANCE and still marks the job type as set.
    this.jobType = (jobType == null) ? 
                   JobInfo.JOBTYPE_INSTANCE : jobType.charValue();
    jobType_set = true;
  }

  public boolean is_JobType_set() 
  {
    return jobType_set;
  }

  public char getJobType() 
  {
    return jobType;
  }


  private int instanceId = 0;
  private boolean instanceId_set = false;

  /**
   * Sets the id of the instance created when the job was executed.
   * @param id instance id
   */
  public void setInstanceId(int id)
  {
    this.instanceId = id;
    instanceId_set = true;
  }

  public void setInstanceId(long id)
  {
    // Narrows the same way as setJobId(long): values outside the int range wrap.
    Long longint = new Long(id);
    this.instanceId = longint.intValue();
    instanceId_set = true;
  }

  public void setInstanceId(Long id)
  {
    // A null id is stored as -1, which differs from the field default of 0. The set flag is raised
    // in either case.
    this.instanceId = (id == null) ? -1 : id.intValue();
    instanceId_set = true;
  }

  public boolean is_InstanceId_set() 
  {
    return instanceId_set;
  }

  /**
   * Returns the id of the instance.
   * @return instance id
   */
  public int getInstanceId()
  {
    return this.instanceId;
  }

 
  private String detailUrl;
  private boolean detailUrl_set = false;

  public void setDetailUrl(String url) 
  {
    this.detailUrl = url;
    detailUrl_set = true;
  }

  public boolean is_DetailUrl_set() 
  {
    return detailUrl_set;
  }
  
  public String getDetailUrl() 
  {
    return this.detailUrl;
  }

  private int jobSetId;
  private boolean jobSetId_set = false;

  public void setJobSetId(int jobId) 
  {
    this.jobSetId = jobId;
    jobSetId_set = true;
  }

  public boolean is_JobSetId_set() 
  {
    return jobSetId_set;
  }

  public int getJobSetId() 
  {
    return this.jobSetId;
  }


  /**
   * -1 is the "no parent" value that hasOutputData tests against.
   */
  private int parentJobId = -1;
  private boolean parentJobId_set = false;

  public void setParentJobId(int jobId) 
  {
    this.parentJobId = jobId;
    parentJobId_set = true;
  }

  public boolean is_ParentJobId_set() 
  {
    return parentJobId_set;
  }

  public int getParentJobId() 
  {
    return this.parentJobId;
  }

  private String userJobName;
  private boolean userJobName_set = false;

  /**
   * Sets the user-supplied name for the job.
   * @param userJobName name of the job
   */
  public void setUserJobName(String userJobName)
  {
    this.userJobName = userJobName;
    userJobName_set = true;
  }

  public boolean is_UserJobName_set() 
  {
    return userJobName_set;
  }

  /**
   * Returns the name of the job.
   * @return name of the job
   */
  public String getUserJobName()
  {
    return this.userJobName;
  }


  private String jobGroup;
  private boolean jobGroup_set = false;

  /**
   * Sets the job group name for the job.
   */
  public void setJobGroup(String jobGroup) {
      this.jobGroup = jobGroup;
      jobGroup_set = true;
  }

  public boolean is_JobGroup_set() 
  {
    return jobGroup_set;
  }

  /**
   * Returns the job group name for the job.
   */
  public String getJobGroup() {
      return this.jobGroup;
  }


  private String reportURL;
  private boolean reportURL_set = false;

  /**
   * Sets the URL of the report to be run.
   * @param reportURL URL of the report
   */
  public void setReportURL(String reportURL)
  {
    this.reportURL = reportURL;
    reportURL_set = true;
  }

  public boolean is_ReportURL_set() 
  {
    return reportURL_set;
  }

  public String getReportURL() 
  {
    return this.reportURL;
  }

  private String xschurl;
  private boolean xschurl_set = false;

  /**
   * Sets the xschurl of the job.
   * @param pXschurl xschurl
   */
  public void setXschurl(String pXschurl)
  {
    this.xschurl = pXschurl;
    xschurl_set = true;
  }

  public boolean is_Xschurl_set() 
  {
    return xschurl_set;
  }

  public String getXschurl() 
  {
    return this.xschurl;
  }


  /**
   * Returns the report name (the name of the report stripped
   * of the file extension).
   * @return report name
   */
  public String getReportName()
  {
    // Delegates to the static form, so reportURL must have been set first.
    return getReportName(reportURL);
  }

  private String username;
  private boolean username_set = false;

  /**
   * Sets the name of the user who submitted the job.
   * @param username name of the user
   */
  public void setUsername(String username)
  {
    this.username = username;
    username_set = true;
  }

  public boolean is_Username_set() 
  {
    return username_set;
  }

  public String getUsername() 
  {
    return this.username;
  }

  
  private Properties params;
  private boolean params_set = false;

  /**
   * Sets the list of parameters that will be passed to the report at runtime.
   * @param params parameters
   */
  public void setReportParameters(Properties params)
  {
    this.params = params;
    params_set = true;
  }

  public boolean is_ReportParameters_set() 
  {
    return params_set;
  }

  /**
   * Returns the report parameters.
   * @return parameters
   */
  public Properties getReportParameters()
  {
    return params;
  }

  private Properties sparams;
  private boolean sparams_set = false;

  /**
   * Sets the list of parameters that will be passed to the scheduling server at runtime.
   * @param pScheduleParameters scheduler parameters
   */
  public void setScheduleParameters(Properties pScheduleParameters)
  {
    this.sparams = pScheduleParameters;
    sparams_set = true;
  }

  public boolean is_ScheduleParameters_set() 
  {
    return sparams_set;
  }

  public Properties getScheduleParameters()
  {
    return sparams;
  }

  private Properties dparams;
  private boolean dparams_set = false;

  /**
   * List of parameters to be passed to deliver at runtime
   * @param pDeliveryParameters parameters
   */
  public void setDeliveryParameters(Properties pDeliveryParameters)
  {
    dparams = pDeliveryParameters;
    dparams_set = true;
  }

  public boolean is_DeliveryParameters_set() 
  {
    return dparams_set;
  }

    /**
   * Returns the delivery parameters
   * @return parameters
   */
  public Properties getDeliveryParameters()
  {
    return dparams;
  }


  private Properties bparams;
  private boolean bparams_set = false;

  /**
   * Sets the list of parameters for bursting attributes.
   */
  public void setBurstingParameters(Properties params)
  {
    this.bparams = params;
    bparams_set = true;
  }

  public boolean is_BurstingParameters_set() 
  {
    return bparams_set;
  }

  /**
   * Returns the bursting parameters.
   * @return parameters
   */
  public Properties getBurstingParameters()
  {
    return bparams;
  }

  private Properties notificationParams;
  private boolean notificationParams_set = false;

  /**
   * Sets the list of notification parameters.
   */
  public void setNotificationParameters(Properties params)
  {
    this.notificationParams = params;
    notificationParams_set = true;
  }

  public boolean is_NotificationParameters_set() 
  {
    return notificationParams_set;
  }

  /**
   * Returns notification parameters.
   * @return parameters
   */
  public Properties getNotificationParameters()
  {
    return notificationParams;
  }


// Static methods  
  /**
   * Returns the report name (the name of the report stripped
   * of the file extension).
   * @param pReportURL report url
   * @return report name
   */
  public static String getReportName(String pReportURL)
  {
    // This keeps what follows the last '/' and drops exactly four trailing characters, so the URL
    // is expected to end in a dot and a three-letter extension. Example: "/Sales/Summary.xdo"
    // gives "Summary". With no '/', the name starts at index 0. A null URL throws
    // NullPointerException. Fewer than four characters after the last '/' throws
    // StringIndexOutOfBoundsException.
    return pReportURL
       .substring(pReportURL.lastIndexOf('/') + 1, pReportURL.length() - 4);
  }

  private String scheduleDescription;
  private boolean scheduleDescription_set = false;

  /**
   * Sets the text description of the scheduler recurrence information.
   * @param scheduleDescription schedule description
   */
  public void setScheduleDescription(String scheduleDescription)
  {
    this.scheduleDescription = scheduleDescription;
    scheduleDescription_set = true;
  }

  public boolean is_ScheduleDescription_set() 
  {
    return scheduleDescription_set;
  }

  public String getScheduleDescription() 
  {
    return this.scheduleDescription;
  }

  private String deliveryDescription;
  private boolean deliveryDescription_set = false;

  /**
   * Sets the text description of the delivery information.
   * @param deliveryDescription delivery description
   */
  public void setDeliveryDescription(String deliveryDescription)
  {
    this.deliveryDescription = deliveryDescription;
    deliveryDescription_set = true;
  }

  public boolean is_DeliveryDescription_set() 
  {
    return deliveryDescription_set;
  }

  /**
   * Returns the text description of the delivery information.
   * @return delivery description
   */
  public String getDeliveryDescription()
  {
    return this.deliveryDescription;
  }

  private String userDescription;
  private boolean userDescription_set = false;

  /**
   * Sets the user-defined description.
   * @param userDescription user description
   */
  public void setUserDescription(String userDescription)
  {
    this.userDescription = userDescription;
    userDescription_set = true;
  }

  public boolean is_UserDescription_set() 
  {
    return userDescription_set;
  }

  /**
   * Returns the user-defined description.
   * @return user description
   */
  public String getUserDescription()
  {
    return this.userDescription;
  }

  private char status;
  private boolean status_set = false;

  /**
   * Sets the status of the job.
   * @param status job status
   */
  public void setStatus(char status)
  {
    this.status = status;
    status_set = true;
  }

  public void setStatus(Character status)
  {
    // A null status defaults to STATUS_SCHEDULED and still marks the status as set.
    this.status = (status == null) ? 
                  JobInfo.STATUS_SCHEDULED : status.charValue();
    status_set = true;
  }

  public boolean is_Status_set() 
  {
    return status_set;
  }

  /**
   * Returns the status of the job.
   * @return status
   */
  public char getStatus()
  {
    return this.status;
  }

  private String statusDetail;
  private boolean statusDetail_set = false;

  /**
   * Sets the detail on job status.
   * @param statusDetail status detail
   */
  public void setStatusDetail(String statusDetail)
  {
    this.statusDetail = statusDetail;
    statusDetail_set = true;
  }

  public boolean is_StatusDetail_set() 
  {
    return statusDetail_set;
  }

  /**
   * Returns the detail on job status.
   * @return status detail
   */
  public String getStatusDetail() 
  {
    return this.statusDetail;
  }

  /**
   * Starts as 'X' until setOutputStatus is called, directly or through getStatus with children
   * included.
   */
  private char outputStatus = 'X';
  private boolean outputStatus_set = false;

  /**
   * Returns the status of the job output.
   */
  public char getOutputStatus()
  {
    return this.outputStatus;
  }

  /**
   * Sets the status of the job output.
   */
  public void setOutputStatus(char status)
  {
    this.outputStatus = status;
    outputStatus_set = true;
  }

  public boolean is_OutputStatus_set() 
  {
    return outputStatus_set;
  }
 
  private char runType;
  private boolean runType_set = false;

  /**
   * Sets a value indicating whether the job runs once or multiple times
   * (one of 'O', 'R').
   * @param runType nature of run
   */
  public void setRunType(char runType)
  {
    this.runType = runType;
    runType_set = true;
  }

  public boolean is_RunType_set() 
  {
    return runType_set;
  }

  /**
   * Returns a value indicating whether the job runs once or multiple times.
   * @return nature of run
   */
  public char getRunType()
  {
    return this.runType;
  }

  private String locale;
  private boolean locale_set = false;

  /**
   * Sets the locale (i.e. 'en', 'ja').
   * @param locale locale
   */
  public void setLocale(String locale)
  {
    this.locale = locale;
    locale_set = true;
  }

  public boolean is_Locale_set() 
  {
    return locale_set;
  }

  public String getLocale() 
  {
    return this.locale;
  }

  private Date startDate;
  private boolean startDate_set = false;

  /**
   * Sets the effective start date of the job.
   * @param date start date
   */
  public void setStartDate(Date date)
  {
    this.startDate = date;
    startDate_set = true;
  }

  public boolean is_StartDate_set() 
  {
    return startDate_set;
  }

  /**
   * Returns the effective start date of the job.
   * @return start date
   */
  public Date getStartDate() 
  {
    return this.startDate;
  }

  private Date endDate;
  private boolean endDate_set = false;

  /**
   * Sets the effective end date of the job.
   * @param date end date
   */
  public void setEndDate(Date date)
  {
    this.endDate = date;
    endDate_set = true;
  }

  public boolean is_EndDate_set() 
  {
    return endDate_set;
  }

  /**
   * Returns the effective end date of the job.
   * @return end date
   */
  public Date getEndDate()
  {
    return this.endDate;
  }

  private Date created;
  private boolean created_set = false;

  /**
   * Sets the date the job was created.
   * @param created creation date
   */
  public void setDateCreated(Date created) 
  {
    this.created = created;
    created_set = true;
  }

  public boolean is_DateCreated_set() 
  {
    return created_set;
  }

  /**
   * Returns the date the job was created.
   * @return creation date
   */
  public Date getDateCreated() 
  {
    return this.created;
  }

  private Date lastUpdated;
  private boolean lastUpdated_set = false;

  /**
   * Sets the date the job was last updated.
   * @param lastUpdated last update date
   */
  public void setDateLastUpdated(Date lastUpdated) 
  {
    this.lastUpdated = lastUpdated;
    lastUpdated_set = true;
  }

  public boolean is_DateLastUpdated_set() 
  {
    return lastUpdated_set;
  }

  /**
   * Returns the date the job was last updated.
   * @return date last updated
   */
  public Date getDateLastUpdated() 
  {
    return this.lastUpdated;
  }

  private String owner;
  private boolean owner_set = false;

  /**
   * Sets the job's owner.
   */
  public void setOwner(String owner) 
  {
    this.owner = owner;
    owner_set = true;
  }

  public boolean is_Owner_set() 
  {
    return owner_set;
  }

  /**
   * Returns the job's owner.
   */
  public String getOwner() 
  {
    return this.owner;
  }
  
  private String issuer;
  private boolean issuer_set = false;

  /**
   * Sets the name of the user who submitted the job.
   * @param issuer job issuer
   */
  public void setIssuer(String issuer)
  {
    this.issuer = issuer;
    issuer_set = true;
  }

  public boolean is_Issuer_set() 
  {
    return issuer_set;
  }

  /**
   * Returns the name of the user who submitted the job.
   * @return job issuer
   */
  public String getIssuer() 
  {
    return this.issuer;
  }

 
  private boolean isBursting;
  private boolean isBursting_set = false;

  /**
   * Sets whether or not the job is a bursting job.
   * @param isBursting bursting flag
   */
  public void setBursting(boolean isBursting)
  {
    this.isBursting = isBursting;
    isBursting_set = true;
  }

  public boolean is_Bursting_set() 
  {
    return isBursting_set;
  }

  /**
   * Returns whether or not the job is a bursting job.
   * @return bursting flag
   */
  public boolean isBursting()
  {
    return isBursting;
  }

  private boolean isShared;
  private boolean isShared_set = false;

  /**
   * Sets whether or not the job is shared.
   * @param isShared shared flag
   */
  public void setShared(boolean isShared)
  {
    this.isShared = isShared;
    isShared_set = true;
  }

  public boolean is_Shared_set() 
  {
    return isShared_set;
  }

  /**
   * Returns whether or not the job is shared.
   * @return shared flag
   */
  public boolean isShared()
  {
    return isShared;
  }

  private boolean isDataXMLAvailable = false;
  private boolean isDataXMLAvailable_set = false;

  /**
   * Sets whether or not the an XML data is available for this job.
   * @param value 'y' (any case) if available
   */
  public void setXMLDataAvailable(Character value)
  {
    // Only 'y' or 'Y' means available. Null and any other character mean not available.
    this.isDataXMLAvailable = (value == null) ? false : 
                              (Character.toLowerCase(value.charValue()) == 'y');
    isDataXMLAvailable_set = true;
  }

  public void setXMLDataAvailable(boolean isDataXMLAvailable)
  {
    this.isDataXMLAvailable = isDataXMLAvailable;
    isDataXMLAvailable_set = true;
  }

  public boolean is_XMLDataAvailable_set() 
  {
    return isDataXMLAvailable_set;
  }

  /**
   * Returns whether or not the an XML data is available for this job.
   * @return isXMLDataAvailable
   */
  public boolean isXMLDataAvailable()
  {
    return isDataXMLAvailable;
  }

  private String dataXMLContentType;
  private boolean dataXMLContentType_set = false;

  /**
   * Sets the content type of the XML data
   * @param dataXMLContentType XML data content type
   */
  public void setXMLDataContentType(String dataXMLContentType)
  {
    this.dataXMLContentType = dataXMLContentType;
    dataXMLContentType_set = true;
  }

  public boolean is_XMLDataContentType_set() 
  {
    return dataXMLContentType_set;
  }

  /**
   * Returns the content type of the XML data
   * @return type
   */
  public String getXMLDataContentType() 
  {
    return dataXMLContentType;
  }

  /**
   * The storage type is "db" until set. The set flag stays false for this default.
   */
  private String storageType = "db";
  private boolean storageType_set = false;

  /**
   * Sets the storage type for the XML data
   * @param type storage type
   */
  public void setStorageType(String type)
  {
    this.storageType = type;
    storageType_set = true;
  }

  public boolean is_StorageType_set() 
  {
    return storageType_set;
  }

  /**
   * Returns the storage type for the XML data
   * @return type
   */
  public String getStorageType()
  {
    return this.storageType;
  }


  private String dataLocator;
  private boolean dataLocator_set = false;

  /**
   * Sets the locator for the XML data.
   */
  public void setDataLocator(String src)
  {
    this.dataLocator = src;
    dataLocator_set = true;
  }

  public boolean is_DataLocator_set() 
  {
    return dataLocator_set;
  }

  /**
   * Gets the locator for the XML data. 
   * @see #setDataLocator(String)
   */
  public String getDataLocator()
  {
    return this.dataLocator;
  }


  /**
   * Defaults to compressed until one of the setters says otherwise. Clearing the set flags does
   * not restore this default.
   */
  private boolean isDataXMLCompressed = true;
  private boolean isDataXMLCompressed_set = false;

  /**
   * Sets whether or not an XML data for this job is compressed.
   * @param value 'y' (any case) if compressed
   */
  public void setDataXMLCompressed(Character value)
  {
    // A null value gives false here even though the field starts as true. Only 'y' or 'Y' gives
    // true.
    this.isDataXMLCompressed = (value == null) ? false : 
                              (Character.toLowerCase(value.charValue()) == 'y');
    isDataXMLCompressed_set = true;
  }

  public void setXMLDataCompressed(boolean isDataXMLCompressed)
  {
    this.isDataXMLCompressed = isDataXMLCompressed;
    isDataXMLCompressed_set = true;
  }

  public boolean is_XMLDataCompressed_set() 
  {
    return isDataXMLCompressed_set;
  }

  /**
   * Returns whether or not the an XML data for this job is compressed.
   * @return isXMLDataCompressed
   */
  public boolean isXMLDataCompressed()
  {
    return isDataXMLCompressed;
  }
  
  private InputStream xmlData;
  private boolean xmlData_set = false;

  /**
   * Sets the XML data input stream.
   * @param xmlData XML data stream
   */
  public void setXMLData(InputStream xmlData)
  {
    this.xmlData = xmlData;
    xmlData_set = true;
  }

  public boolean is_XMLData_set() {
    return xmlData_set;
  }

  /**
   * Returns the input stream XML data.
   * @return XML data stream
   */
  public InputStream getXMLData() 
  {
    return xmlData;
  }

  private boolean isDeleted;
  private boolean isDeleted_set = false;

  /**
   * Sets whether or not the job is deleted.
   * @param isDeleted delete flag
   */
  public void setDeleted(boolean isDeleted)
  {
    this.isDeleted = isDeleted;
    isDeleted_set = true;
  }

  public boolean is_Deleted_set() 
  {
    return isDeleted_set;
  }

  /**
   * Returns whether or not the job is deleted.
   * @return delete flag
   */
  public boolean isDeleted()
  {
    return isDeleted;
  }

  private String scheduleSource;
  private boolean scheduleSource_set = false;

  /**
   * Sets the source of the schedule.
   * @param source schedule source
   */
  public void setScheduleSource(String source)
  {
    this.scheduleSource = source;
    scheduleSource_set = true;
  }

  
  public boolean is_ScheduleSource_set() 
  {
    return scheduleSource_set;
  }

  /**
   * Returns the schedule source of the job.
   * @return source
   */
  public String getScheduleSource()
  {
    return scheduleSource;
  }

  private String scheduleContext;
  private boolean scheduleContext_set = false;

  /**
   * Sets the schedule context of the job.
   */
  public void setScheduleContext(String context)
  {
    this.scheduleContext = context;
    scheduleContext_set = true;
  }

  public boolean is_ScheduleContext_set() 
  {
    return scheduleContext_set;
  }

  /**
   * Return the schedule context of the job.
   * @return context
   */
  public String getScheduleContext()
  {
    return scheduleContext;
  }

  /**
   * Clears 'isset' flags for each property of the JobInfo.
   */
  public void clearSetFlags()
  {
    // Only the flags are reset; every property keeps its current value. A property added to this
    // class needs its flag cleared here as well.
    jobId_set = false;
    jobType_set = false;
    instanceId_set = false;
    jobGroup_set = false;
    userJobName_set = false;
    reportURL_set = false;
    xschurl_set = false;
    username_set = false;
    scheduleDescription_set = false;
    deliveryDescription_set = false;
    userDescription_set = false;
    params_set = false;
    dparams_set = false;
    sparams_set = false;
    bparams_set = false;
    notificationParams_set = false;
    status_set = false;
    statusDetail_set = false;
    runType_set = false;
    locale_set = false;
    owner_set = false;
    issuer_set = false;
    isBursting_set = false;
    isShared_set = false;
    startDate_set = false;
    endDate_set = false;
    created_set = false;
    lastUpdated_set = false;
    jobSetId_set = false;
    parentJobId_set = false;
    detailUrl_set = false;
    outputStatus_set = false;
    isDataXMLAvailable_set = false;
    isDataXMLCompressed_set = false;
    dataXMLContentType_set = false;
    storageType_set = false;
    dataLocator_set = false;
    xmlData_set = false;
    isDeleted_set = false;
    scheduleSource_set = false;
    scheduleContext_set = false;
  }


   /**
   * Return the job completion status given the job and its children.
   * @param parent the job
   * @param children the job's children (outputs or jobs)
   * @param includeGrandChildren whether to include the children's children
   * @return status
   */
  public static char getStatus(JobInfo parent, DataList children, 
                               boolean includeGrandChildren)
  {
    // '?' is returned only when children exist and the first one is neither an OutputInfo nor a
    // JobInfo.
    char result = '?';
    // The type of the first child decides how the whole list is evaluated, so the children must be
    // all OutputInfo or all JobInfo. With no children, the job's own status is used.
    if( children.size() > 0 )
    {
      // get the status of the job.
      if( children.get(0) instanceof OutputInfo )
        result = OutputInfo.JOB_STATUSES[
                   OutputInfo.getStatus(children, includeGrandChildren)];
      else if( children.get(0) instanceof JobInfo )
        result = STATUSES[getStatus(children, includeGrandChildren)];
    }
    else
      result = parent.getStatus();

    return result;
  }

 
  /**
   * Returns the completion status of the job/job list (the 'highest'
   * completion status of those supplied).
   * @param list list of jobs.
   * @param includeChildren whether to include the jobs' outputs
   * @return the index in STATUSES of the 'highest' completion status
   * among those supplied.
   */  
  public static int getStatus(DataList list, boolean includeChildren)
  {
    // Indexes into STATUSES run from highest precedence (0, failed) to lowest (the last one,
    // success). The search starts at success and only ever moves to a smaller index, so an empty
    // list yields the index of STATUS_SUCCESS.
    int result = STATUSES.length - 1;
    JobInfo info;
    for(Object obj : list )
    {
      // Every element must be a JobInfo. Any other type throws ClassCastException here, outside
      // the try block.
      info = (JobInfo)obj;
      if (includeChildren)
      {
        try
        {
          // Outputs are fetched for each job separately. Any exception from this lookup or from
          // the output status calculation is swallowed, and the job's own status below is still
          // taken into account.
          DataList outputs = 
            DataHandlerFactory.getDataHandler().getOutput(
                                null,
                                info.getJobId(),
                                null, null,
                                null,
                                1,0,
                                null,
                                true, true, true);
          // With no outputs this stays at the last index of OutputInfo.STATUSES, and that entry is
          // what setOutputStatus records for the job.
          int childrenStatusIndex = OutputInfo.STATUSES.length - 1;
          if (outputs.size() > 0)
          {
            childrenStatusIndex = OutputInfo.getStatus(outputs, includeChildren);
            char status = OutputInfo.JOB_STATUSES[childrenStatusIndex];
            // The output-level status is mapped to its job-level character, then to a position in
            // STATUSES. A character that is not in the list counts as the lowest precedence.
            int statusIdx = STATUSES_STR.indexOf(status);
            if (statusIdx < 0) 
            {
              statusIdx = STATUSES.length - 1;
            }
            if (result > statusIdx)
            {
              result = statusIdx;
              // Index 0 is failed, the highest precedence, so no later job can change the result.
              // Breaking here also leaves the outer loop, so this job's output status is not
              // recorded and its own status is not checked.
              if (result == 0) break;
            }
          }
          // This records OutputInfo's own status character, not the job-level one, on each job
          // examined.
          info.setOutputStatus(OutputInfo.STATUSES[childrenStatusIndex]);
        }
        catch (Exception ignored) {}
      }
      // Statuses not in STATUSES fall to the last index and count the same as success. These are
      // cancelling, delivery error, update error, deleted and unknown. Example: jobs with 'R' and
      // 'G' give index 4, running.
      int statusIdx = STATUSES_STR.indexOf(info.getStatus());
      if (statusIdx < 0) statusIdx = STATUSES.length - 1;
      if (result > statusIdx)
      {
        result = statusIdx;
        if (result == 0) break;
      }
    }
    return result;
  }

    /**
   * Returns the icon image for the status.
   * @param status job status 
   * @return icon
   */  
  public static String getStatusIcon(char status)
  {
    // Statuses without an icon of their own, such as deleted, unknown or update error, keep this
    // default. Delivery and output errors share one icon.
    String img = "helptopics_ovr.png";
    if (status == STATUS_SUCCESS)
      img = "checkmark_status.png";
    else if (status == STATUS_SUSPENDED)
      img = "pause_status.png";
    else if (status == STATUS_SCHEDULED)
      img = "chooseDate.png";
    else if (status == STATUS_CANCELED)
      img = "cancelled_job_status.png";
    else if (status == STATUS_CANCELLING)
      img = "cancelling_jobs_status.png";
    else if (status == STATUS_RUNNING)
      img = "processing_qualifier.png";
    else if (status == STATUS_FAILED)
      img = "delete_ena.png";
    else if ((status == STATUS_WITH_DELIVERY_ERROR) ||
             (status == STATUS_WITH_OUTPUT_ERROR))
      img = "completewithwarning_status.png";
    else if(status == STATUS_SKIPPED)
      img = "skipped_status.png";
    return img;
  }


  /**
   * Returns 'true' any of the job's instances contains any XML
   * output data, false otherwise
   * @param info the job
   * @return 'true' any of the jobs instances contains any XML
   * data, 'false' otherwise.
   */
  public static boolean hasOutputData(JobInfo info)
  {
    boolean result = false;
    try
    {
      int jobId = info.getJobId();
      int[] jobIds;
      DataHandler dh = DataHandlerFactory.getDataHandler();
      DataList jobs;
      int size = 0;
      jobs = null;

      // Child jobs are looked up only when the parent job id is something other than -1.
      // Otherwise, or when the lookup returns null or an empty list, only this job's own id is
      // checked.
      if (info.getParentJobId() != -1)
      {
        jobs = dh.getChildrenJobList(jobId, -1);
        if (jobs != null)
          size = jobs.size();
      }

      if (size > 0)
      {
        jobIds = new int[size];
        int j = jobs.size();
        for (int i = 0; i < j; i++)
        {
          jobIds[i] = ((JobInfo)jobs.get(i)).getJobId();
        }
      }
      else
      {
        jobIds = new int[1];
        jobIds[0] = jobId;
      }

      // for each jobId, check if the job has XML data in the job or any of its
      // child outputs.
      for(int id : jobIds )
      {
        // The search stops at the first output with XML data available, in the first job id that
        // has one.
        DataList outputs = 
          dh.getOutput(null,
                       id,
                       null, 
                       null,
                       null,
                       1, 0,
                       null,
                       true, true, true);
        int j = outputs.size();
        for (int i = 0; i < j; i++)
        {
          if (((OutputInfo)outputs.get(i)).isXMLDataAvailable())
          {
            result = true;
            break;
          }
        }
        if (result) break;
      }
    }
    catch (Exception ex)
    {
      // Any failure while looking up jobs or outputs reports no data rather than propagating.
      result = false;
    }
    return result;
  }



/**
* Returns the index associated with the job status value.
*/
public static int statusIndex(char status)
{
  // Returns -1 for statuses outside STATUSES: cancelling, delivery error, update error, deleted
  // and unknown.
  return STATUSES_STR.indexOf(status);
}



/**
 * Maps status codes (JobInfo.STATUS_*) to their textual equivalents.
 */
public static class StatusText
{
  /**
   * These fields reuse the names of the JobInfo status constants but hold display text. Inside
   * this class the bare names refer to these strings, so the case labels in statusText are
   * qualified with JobInfo.
   */
  String STATUS_SUCCESS;
  String STATUS_SUSPENDED;
  String STATUS_SCHEDULED;
  String STATUS_CANCELED;
  String STATUS_CANCELLING;
  String STATUS_RUNNING;
  String STATUS_FAILED;
  String STATUS_WITH_DELIVERY_ERROR;
  String STATUS_WITH_OUTPUT_ERROR;
  String STATUS_UNKNOWN;
  String STATUS_SKIPPED;

  /**
   * Every text is resolved once, from the given request, when the object is constructed.
   */
  public StatusText(HttpServletRequest request)
  {
    STATUS_SUCCESS = NLSUtils.getString(request, 
                   "StatusSucess", "Success");
    STATUS_SUSPENDED = NLSUtils.getString(request, 
                 "StatusSuspended", "Suspended");
    STATUS_SCHEDULED = NLSUtils.getString(request, 
                   "StatusPending", "Pending");
    STATUS_CANCELED = NLSUtils.getString(request, 
                 "StatusCancelled", "Canceled");
    STATUS_CANCELLING = NLSUtils.getString(request, 
               "StatusCancelling", "Canceling");
    STATUS_RUNNING = NLSUtils.getString(request, 
                 "StatusRunning", "Running");
    STATUS_FAILED = NLSUtils.getString(request, 
                 "StatusFailed", "Failed");
    STATUS_WITH_DELIVERY_ERROR = NLSUtils.getString(request, 
                         "StatusProblem", "Problem");
    // Output errors and delivery errors display the same text.
    STATUS_WITH_OUTPUT_ERROR = STATUS_WITH_DELIVERY_ERROR;
    STATUS_UNKNOWN = NLSUtils.getString(request, 
                  "StatusUnknown", "Unknown");
    STATUS_SKIPPED = NLSUtils.getString(request, 
                  "StatusSkipped", "Skipped");
  }

  public String statusText(char code)
  {
    String result;
    switch (code)
    {
      case JobInfo.STATUS_SUCCESS:
        result = STATUS_SUCCESS; break;
      case JobInfo.STATUS_SUSPENDED:
        result = STATUS_SUSPENDED; break;
      case JobInfo.STATUS_SCHEDULED:
        result = STATUS_SCHEDULED; break;
      case JobInfo.STATUS_CANCELED:
        result = STATUS_CANCELED; break;
      case JobInfo.STATUS_CANCELLING:
        result = STATUS_CANCELLING; break;
      case JobInfo.STATUS_RUNNING:
        result = STATUS_RUNNING; break;
      case JobInfo.STATUS_FAILED:
        result = STATUS_FAILED; break;
      case JobInfo.STATUS_WITH_OUTPUT_ERROR:
        result = STATUS_WITH_OUTPUT_ERROR; break;
      case JobInfo.STATUS_WITH_DELIVERY_ERROR:
        result = STATUS_WITH_DELIVERY_ERROR; break;
      case JobInfo.STATUS_SKIPPED:
        result = STATUS_SKIPPED; break;
      default:
        // Codes with no case of their own, such as deleted or update error, display as unknown.
        result = STATUS_UNKNOWN; break;
    }
    return result;
  }
}

}
