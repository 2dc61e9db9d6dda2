/*
 * Builds an audit event that records a report data download, filed under category ReportAccess
 * with type ReportDataDownload. Each constructor hands the context to the AuditEvent parent first
 * and then fills the common fields. The longer constructor also sets target component type,
 * application name, resource and an output ID. The output ID is kept as a string attribute named
 * OutputId, so setOutputId and getOutputId must use the same key.
 */
package oracle.xdo.servlet.monitor.audit.standalone;

import oracle.security.audit.AuditContext;
import oracle.security.audit.AuditEvent;

public class EventReportDataDownload extends AuditEvent
{
  public static final String TYPE = "ReportDataDownload";

  public static final String CATEGORY = "ReportAccess";

  /**
   * The short constructor sets only the six common fields and never touches OutputId or the target
   * fields.
   */
  public EventReportDataDownload(AuditContext context, boolean eventStatus,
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

  public EventReportDataDownload(AuditContext context, boolean eventStatus,
                                 String initiator, String messageText,
                                 String failureCode, String targetComponentType, String applicationName
                                 , String resource, String outputId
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
    setOutputId(outputId);

  }


//Output ID of the data being downloaded.
  public void setOutputId(String outputId)
  {
    // This key must match the one read in getOutputId, or the getter will not find the stored
    // value.
    setAttributeString("OutputId", outputId);
  }

//Output ID of the data being downloaded.
  public String getOutputId()
  {
    return getAttributeString("OutputId");
  }


}
