/*
 * Builds an audit event for a report request under category ReportAccess and type ReportRequest.
 * Each constructor passes the context to AuditEvent before any setter, then sets the common
 * fields. The longer one also records output format and template as string attributes and a
 * scheduled flag as a boolean attribute. The keys Format, Template and IsScheduled are each shared
 * by a setter and its getter.
 */
package oracle.xdo.servlet.monitor.audit.standalone;

import oracle.security.audit.AuditContext;
import oracle.security.audit.AuditEvent;

public class EventReportRequest extends AuditEvent
{
  /**
   * This type stays ReportRequest even when IsScheduled is true; the separate
   * ScheduledReportRequest event in the same category carries its own type.
   */
  public static final String TYPE = "ReportRequest";

  public static final String CATEGORY = "ReportAccess";

  public EventReportRequest(AuditContext context, boolean eventStatus,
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

  public EventReportRequest(AuditContext context, boolean eventStatus,
                            String initiator, String messageText,
                            String failureCode, String targetComponentType, String applicationName
                            , String resource, String format, String template
                            , boolean isScheduled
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
    setFormat(format);
    setTemplate(template);
    // Because isScheduled is a primitive, an unscheduled request still stores the flag, as false.
    setIsScheduled(isScheduled);

  }


//Output format of the requested report.
  public void setFormat(String format)
  {
    setAttributeString("Format", format);
  }

//Output format of the requested report.
  public String getFormat()
  {
    return getAttributeString("Format");
  }


//Template file name.
  public void setTemplate(String template)
  {
    setAttributeString("Template", template);
  }

//Template file name.
  public String getTemplate()
  {
    return getAttributeString("Template");
  }


//boolean indicator of whether or not this is scheduled request.
  public void setIsScheduled(boolean isScheduled)
  {
    setAttributeBoolean("IsScheduled", isScheduled);
  }

//boolean indicator of whether or not this is scheduled request.
  public boolean getIsScheduled()
  {
    return getAttributeBoolean("IsScheduled");
  }


}
