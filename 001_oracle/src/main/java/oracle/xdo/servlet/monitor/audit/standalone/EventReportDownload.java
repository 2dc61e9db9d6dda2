/*
 * Builds an audit event for a report download under category ReportAccess and type ReportDownload.
 * It shares that category with the data download event, so the two are told apart only by type.
 * Each constructor passes the context to AuditEvent before any setter runs. The longer one adds a
 * format and an output ID, stored as string attributes keyed Format and OutputId, and each getter
 * reads back with the same key.
 */
package oracle.xdo.servlet.monitor.audit.standalone;

import oracle.security.audit.AuditContext;
import oracle.security.audit.AuditEvent;

public class EventReportDownload extends AuditEvent
{
  public static final String TYPE = "ReportDownload";

  public static final String CATEGORY = "ReportAccess";

  /**
   * The short constructor leaves Format and OutputId unset; a caller that needs them can call the
   * setters after construction.
   */
  public EventReportDownload(AuditContext context, boolean eventStatus,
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

  public EventReportDownload(AuditContext context, boolean eventStatus,
                             String initiator, String messageText,
                             String failureCode, String targetComponentType, String applicationName
                             , String resource, String format, String outputId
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
    setOutputId(outputId);

  }


//The file format of the downloaded data.
  public void setFormat(String format)
  {
    setAttributeString("Format", format);
  }

//The file format of the downloaded data.
  public String getFormat()
  {
    return getAttributeString("Format");
  }


//Output ID of the data being downloaded.
  public void setOutputId(String outputId)
  {
    setAttributeString("OutputId", outputId);
  }

//Output ID of the data being downloaded.
  public String getOutputId()
  {
    return getAttributeString("OutputId");
  }


}
