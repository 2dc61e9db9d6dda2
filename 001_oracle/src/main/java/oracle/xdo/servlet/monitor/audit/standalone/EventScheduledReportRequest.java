package oracle.xdo.servlet.monitor.audit.standalone;

import java.util.Date;

import oracle.security.audit.AuditContext;
import oracle.security.audit.AuditEvent;

/**
 * Audit event for submitting a scheduled report job, in the ReportAccess category. It records job
 * identity, the schedule window, bursting, and output and delivery details.
 */
public class EventScheduledReportRequest extends AuditEvent
{
  public static final String TYPE = "ScheduledReportRequest";

  public static final String CATEGORY = "ReportAccess";

  /**
   * Only the common fields are set. None of the job attributes are recorded.
   */
  public EventScheduledReportRequest(AuditContext context, boolean eventStatus,
                                     String initiator, String messageText,
                                     String failureCode)
  {
    super(context);

    setEventCategory(CATEGORY);
    setEventType(TYPE);
    setEventStatus(eventStatus);
    setInitiator(initiator);
    setMessageText(messageText);
    setFailureCode(failureCode);

  }

  /**
   * Many parameters are adjacent values of one type, such as userJobName and userJobDescription,
   * startDate and endDate, or runType, outputInfo and deliveryInfo. Swapped arguments compile and
   * are recorded under the wrong keys.
   */
  public EventScheduledReportRequest(AuditContext context, boolean eventStatus,
                                     String initiator, String messageText,
                                     String failureCode, String targetComponentType
                                     , String applicationName, String resource, String jobId
                                     , String userJobName, String userJobDescription, Date startDate
                                     , Date endDate, boolean bursting, String jobGroup
                                     , String runType, String outputInfo, String deliveryInfo
                                     )
  {
    super(context);

    setEventCategory(CATEGORY);
    setEventType(TYPE);
    setEventStatus(eventStatus);
    setInitiator(initiator);
    setMessageText(messageText);
    setFailureCode(failureCode);
    setTargetComponentType(targetComponentType);
    setApplicationName(applicationName);
    setResource(resource);
    setJobId(jobId);
    setUserJobName(userJobName);
    setUserJobDescription(userJobDescription);
    // Dates go through setAttributeDate rather than as Strings, so getStartDate and getEndDate
    // return them as Date values.
    setStartDate(startDate);
    setEndDate(endDate);
    // Bursting is a boolean attribute; the short constructor never sets it.
    setBursting(bursting);
    setJobGroup(jobGroup);
    setRunType(runType);
    // Output and delivery details are flattened into single Strings. This class does no encoding
    // or parsing of them.
    setOutputInfo(outputInfo);
    setDeliveryInfo(deliveryInfo);

  }


//Identifier of the scheduled job.
  public void setJobId(String jobId)
  {
    // The same "JobId" key name is used by the delivery, login and logout events.
    setAttributeString("JobId", jobId);
  }

//Identifier of the scheduled job.
  public String getJobId()
  {
    return getAttributeString("JobId");
  }


//The user-specified name of the scheduled job.
  public void setUserJobName(String userJobName)
  {
    setAttributeString("UserJobName", userJobName);
  }

//The user-specified name of the scheduled job.
  public String getUserJobName()
  {
    return getAttributeString("UserJobName");
  }


//The user-specified description of the scheduled job.
  public void setUserJobDescription(String userJobDescription)
  {
    setAttributeString("UserJobDescription", userJobDescription);
  }

//The user-specified description of the scheduled job.
  public String getUserJobDescription()
  {
    return getAttributeString("UserJobDescription");
  }


//The start date of the scheduled job.
  public void setStartDate(Date startDate)
  {
    setAttributeDate("StartDate", startDate);
  }

//The start date of the scheduled job.
  public Date getStartDate()
  {
    return getAttributeDate("StartDate");
  }


//The end date of the scheduled job.
  public void setEndDate(Date endDate)
  {
    setAttributeDate("EndDate", endDate);
  }

//The end date of the scheduled job.
  public Date getEndDate()
  {
    return getAttributeDate("EndDate");
  }


//Indicates whether the job is bursting.
  public void setBursting(boolean bursting)
  {
    setAttributeBoolean("Bursting", bursting);
  }

//Indicates whether the job is bursting.
  public boolean getBursting()
  {
    return getAttributeBoolean("Bursting");
  }


//The job group of the scheduled job.
  public void setJobGroup(String jobGroup)
  {
    setAttributeString("JobGroup", jobGroup);
  }

//The job group of the scheduled job.
  public String getJobGroup()
  {
    return getAttributeString("JobGroup");
  }


//The run type of the scheduled job.
  public void setRunType(String runType)
  {
    setAttributeString("RunType", runType);
  }

//The run type of the scheduled job.
  public String getRunType()
  {
    return getAttributeString("RunType");
  }


//Output information in string format.
  public void setOutputInfo(String outputInfo)
  {
    setAttributeString("OutputInfo", outputInfo);
  }

//Output information in string format.
  public String getOutputInfo()
  {
    return getAttributeString("OutputInfo");
  }


//Delivery information in string format.
  public void setDeliveryInfo(String deliveryInfo)
  {
    setAttributeString("DeliveryInfo", deliveryInfo);
  }

//Delivery information in string format.
  public String getDeliveryInfo()
  {
    return getAttributeString("DeliveryInfo");
  }


}
