/*
 * Builds an audit event for a user logout, the counterpart of the login event, with the same
 * UserSession category, type UserLogout and the same fields. Each constructor passes the context
 * to AuditEvent first. The longer one adds target component type, application name and a JobId
 * string attribute, and sets no resource.
 */
package oracle.xdo.servlet.monitor.audit.standalone;

import oracle.security.audit.AuditContext;
import oracle.security.audit.AuditEvent;

public class EventUserLogout extends AuditEvent
{
  /**
   * The type alone separates logout records from login records, since both use the UserSession
   * category.
   */
  public static final String TYPE = "UserLogout";

  public static final String CATEGORY = "UserSession";

  public EventUserLogout(AuditContext context, boolean eventStatus,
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

  public EventUserLogout(AuditContext context, boolean eventStatus,
                         String initiator, String messageText,
                         String failureCode, String targetComponentType, String applicationName
                         , String jobId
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
    setJobId(jobId);

  }


//Identifier of the job when applicable.
  public void setJobId(String jobId)
  {
    // This uses the same JobId key that getJobId reads, and the login event stores its job ID
    // under the same key name.
    setAttributeString("JobId", jobId);
  }

//Identifier of the job when applicable.
  public String getJobId()
  {
    return getAttributeString("JobId");
  }

}
