/*
 * Builds the audit event recorded for a scheduled report request, on top of the JPS AuditEvent
 * base class. Both constructors first fix the category to ReportAccess and the type to
 * ScheduledReportRequest, then copy in the caller's status, initiator, message and failure code.
 * The longer constructor also sets the target component, application, resource and every job field
 * in one call. Each job field is a setter and getter pair that writes and reads one named
 * attribute through the inherited typed attribute methods, so a getter returns what its setter
 * stored under the same key.
 */
package oracle.xdo.servlet.monitor.audit.jps;

import java.util.Date;

import oracle.security.jps.service.audit.AuditContext;
import oracle.security.jps.service.audit.AuditEvent;

public class EventScheduledReportRequest extends AuditEvent
 {
  /**
   * JPSAuditUtil.scheduledReportRequest passes this constant to isEnabled, so the filter check and
   * the type stored on the event use the same string.
   */
  public static final String TYPE="ScheduledReportRequest";
  public static final String CATEGORY="ReportAccess";
  
  /**
   * Short form used by JPSAuditUtil, which then fills the resource and job fields one at a time
   * through the setters below.
   */
  public EventScheduledReportRequest(AuditContext ctx,boolean eventStatus,
                                    String initiator,String messageText,String failureCode)
   {
    super(ctx);
    setEventCategory(CATEGORY);
    setEventType(TYPE);
    setEventStatus(eventStatus);
    setInitiator(initiator);
    setMessageText(messageText);
    setFailureCode(failureCode);
   }

   /**
    * Sets in one call what the short constructor plus the setters would set;
    * setTargetComponentType, setApplicationName and setResource are inherited, not defined here.
    */
   public EventScheduledReportRequest(AuditContext ctx,boolean eventStatus,
                                     String initiator,String messageText,
                                     String failureCode,String targetComponentType,
                                     String applicationName,String resource,String jobId,
                                     String userJobName,String userJobDescription,Date startDate,Date endDate,
                                     boolean bursting,String jobGroup,String runType,
                                     String outputInfo,String deliveryInfo)
	{
	  super(ctx);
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
	  // The dates are kept as date attributes rather than strings, and getStartDate and getEndDate
	  // read them back with getAttributeDate.
	  setStartDate(startDate);
	  setEndDate(endDate);
	  setBursting(bursting);
	  setJobGroup(jobGroup);
	  setRunType(runType);
	  setOutputInfo(outputInfo);
	  setDeliveryInfo(deliveryInfo);
	}

    /**
     * The getter reads the same "JobId" key, so renaming the key on only one side would make
     * getJobId miss the stored value.
     */
    public void setJobId(String value)
     {
       setAttributeString("JobId",value);
     }
    
    public String getJobId()
     {
       return getAttributeString("JobId");
    }

    public void setUserJobName(String value)
     {
       setAttributeString("UserJobName",value);
     }
    
    public String getUserJobName()
     {
       return getAttributeString("UserJobName");
    }

    public void setUserJobDescription(String value)
     {
       setAttributeString("UserJobDescription",value);
     }
    
    public String getUserJobDescription()
     {
       return getAttributeString("UserJobDescription");
    }

    public void setStartDate(Date value)
     {
       setAttributeDate("StartDate",value);
     }
    
    public Date getStartDate()
     {
       return getAttributeDate("StartDate");
    }

    public void setEndDate(Date value)
     {
       setAttributeDate("EndDate",value);
     }
    
    public Date getEndDate()
     {
       return getAttributeDate("EndDate");
    }

    /**
     * Stored as a boolean attribute and read back with getAttributeBoolean, so no string
     * conversion takes place.
     */
    public void setBursting(boolean value)
     {
       setAttributeBoolean("Bursting",value);
     }
    
    public boolean getBursting()
     {
       return getAttributeBoolean("Bursting");
    }

    public void setJobGroup(String value)
     {
       setAttributeString("JobGroup",value);
     }
    
    public String getJobGroup()
     {
       return getAttributeString("JobGroup");
    }

    public void setRunType(String value)
     {
       setAttributeString("RunType",value);
     }
    
    public String getRunType()
     {
       return getAttributeString("RunType");
    }

    public void setOutputInfo(String value)
     {
       setAttributeString("OutputInfo",value);
     }
    
    public String getOutputInfo()
     {
       return getAttributeString("OutputInfo");
    }

    public void setDeliveryInfo(String value)
     {
       setAttributeString("DeliveryInfo",value);
     }
    
    public String getDeliveryInfo()
     {
       return getAttributeString("DeliveryInfo");
    }
	
}
