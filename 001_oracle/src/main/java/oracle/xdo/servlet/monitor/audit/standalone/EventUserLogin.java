/*
 * Builds an audit event for a user login under category UserSession and type UserLogin. Both
 * constructors pass the context to AuditEvent first and then set the common fields. The longer one
 * adds target component type, application name and a job ID string attribute keyed JobId, and
 * unlike the report events it sets no resource.
 */
package oracle.xdo.servlet.monitor.audit.standalone;

import oracle.security.audit.AuditContext;
import oracle.security.audit.AuditEvent;

public class EventUserLogin extends AuditEvent
{
  public static final String TYPE = "UserLogin";

  public static final String CATEGORY = "UserSession";

  public EventUserLogin(AuditContext context, boolean eventStatus,
                        String initiator, String messageText, String failureCode)
  {
    super(context);

    setEventCategory(CATEGORY);
    setEventType(TYPE);
    setEventStatus(eventStatus);
    setInitiator(initiator);
    setMessageText(messageText);
    setFailureCode(failureCode);
  }

  public EventUserLogin(AuditContext context, boolean eventStatus,
                        String initiator, String messageText, String failureCode
                        , String targetComponentType, String applicationName, String jobId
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
    // JobId is written under the same key that getJobId reads, so the two must change together.
    setJobId(jobId);

  }


//Identifier of the job when applicable.
  public void setJobId(String jobId)
  {
    setAttributeString("JobId", jobId);
  }

//Identifier of the job when applicable.
  public String getJobId()
  {
    return getAttributeString("JobId");
  }

}
