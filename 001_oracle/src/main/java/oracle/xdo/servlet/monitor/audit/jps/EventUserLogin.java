/*
 * Builds the audit event recorded for a user login, in the UserSession category with the type
 * UserLogin. Both constructors set the category and type before copying the status, initiator,
 * message and failure code. The longer one also sets the target component and the application, and
 * stores a JobId attribute that getJobId reads back.
 */
package oracle.xdo.servlet.monitor.audit.jps;

import oracle.security.jps.service.audit.AuditContext;
import oracle.security.jps.service.audit.AuditEvent;

public class EventUserLogin extends AuditEvent
 {
  /**
   * JPSAuditUtil.userLogin passes this string to isEnabled, so it decides whether the auditor's
   * filter lets a login event through.
   */
  public static final String TYPE="UserLogin";
  public static final String CATEGORY="UserSession";
  
  public EventUserLogin(AuditContext ctx,boolean eventStatus,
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

   public EventUserLogin(AuditContext ctx,boolean eventStatus,
                                     String initiator,String messageText,
                                     String failureCode,String targetComponentType,
                                     String applicationName,String jobId)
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
	  setJobId(jobId);
	}

    /**
     * Uses the same "JobId" attribute key as the scheduled-request event.
     */
    public void setJobId(String value)
     {
       setAttributeString("JobId",value);
     }
    
    public String getJobId()
     {
       return getAttributeString("JobId");
    }

}
