/*
 * Builds an audit event for a report republish under category ReportAccess and type
 * ReportRepublish. Each constructor passes the context to AuditEvent first and then sets the
 * common fields. The longer one adds whether the republish is scheduled, as a boolean attribute
 * IsScheduled. It also adds a republish ID, as a string attribute RepublishId. Each attribute's
 * setter and getter share its key.
 */
package oracle.xdo.servlet.monitor.audit.standalone;

import oracle.security.audit.AuditContext;
import oracle.security.audit.AuditEvent;

public class EventReportRepublish extends AuditEvent
{
  public static final String TYPE = "ReportRepublish";

  public static final String CATEGORY = "ReportAccess";

  public EventReportRepublish(AuditContext context, boolean eventStatus,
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

  public EventReportRepublish(AuditContext context, boolean eventStatus,
                              String initiator, String messageText,
                              String failureCode, String targetComponentType, String applicationName
                              , String resource, boolean isScheduled, String republishId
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
    // isScheduled is a primitive boolean, so the long constructor always records a value, true or
    // false, while the string arguments may be passed as null.
    setIsScheduled(isScheduled);
    setRepublishId(republishId);

  }


//Indicates whether this republish is part of a scheduled job.
  public void setIsScheduled(boolean isScheduled)
  {
    // The flag is stored through the boolean attribute setter, so it has to be read with
    // getAttributeBoolean under the same key.
    setAttributeBoolean("IsScheduled", isScheduled);
  }

//Indicates whether this republish is part of a scheduled job.
  public boolean getIsScheduled()
  {
    return getAttributeBoolean("IsScheduled");
  }


//ID of the republished instance.
  public void setRepublishId(String republishId)
  {
    setAttributeString("RepublishId", republishId);
  }

//ID of the republished instance.
  public String getRepublishId()
  {
    return getAttributeString("RepublishId");
  }


}
