/*
 * Builds an audit event for report rendering under category ReportExecution and type
 * ReportRendering. Each constructor passes the context to AuditEvent first and then sets the
 * common fields. The longer one also records format, template and locale as string attributes. It
 * records free memory, total memory, data size and process time as long attributes. Each setter
 * and its getter share one attribute key, so renaming a key on one side must be matched on the
 * other.
 */
package oracle.xdo.servlet.monitor.audit.standalone;

import oracle.security.audit.AuditContext;
import oracle.security.audit.AuditEvent;

public class EventReportRendering extends AuditEvent
{
  /**
   * The type is what separates this event from the data process and delivery events, which use the
   * same ReportExecution category.
   */
  public static final String TYPE = "ReportRendering";

  public static final String CATEGORY = "ReportExecution";

  /**
   * The short constructor fills just the six common fields and sets none of the rendering
   * attributes.
   */
  public EventReportRendering(AuditContext context, boolean eventStatus,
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
   * Memory, data size and process time are passed straight to their setters with no unit
   * conversion or range check here, so the caller decides what units they carry.
   */
  public EventReportRendering(AuditContext context, boolean eventStatus,
                              String initiator, String messageText,
                              String failureCode, String targetComponentType, String applicationName
                              , String resource, String format, String template
                              , String locale, long freeMemory, long totalMemory
                              , long dataSize, long processTime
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
    setLocale(locale);
    setFreeMemory(freeMemory);
    setTotalMemory(totalMemory);
    setDataSize(dataSize);
    setProcessTime(processTime);

  }


//Output format of the rendered report.
  public void setFormat(String format)
  {
    setAttributeString("Format", format);
  }

//Output format of the rendered report.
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


//Locale of the report.
  public void setLocale(String locale)
  {
    setAttributeString("Locale", locale);
  }

//Locale of the report.
  public String getLocale()
  {
    return getAttributeString("Locale");
  }


//Amount of free memory.
  public void setFreeMemory(long freeMemory)
  {
    // Long values go through setAttributeLong rather than the string variant, so getFreeMemory
    // must read them back with getAttributeLong under the same key.
    setAttributeLong("FreeMemory", freeMemory);
  }

//Amount of free memory.
  public long getFreeMemory()
  {
    return getAttributeLong("FreeMemory");
  }


//Amount of total memory.
  public void setTotalMemory(long totalMemory)
  {
    setAttributeLong("TotalMemory", totalMemory);
  }

//Amount of total memory.
  public long getTotalMemory()
  {
    return getAttributeLong("TotalMemory");
  }


//Size of data to be rendered.
  public void setDataSize(long dataSize)
  {
    setAttributeLong("DataSize", dataSize);
  }

//Size of data to be rendered.
  public long getDataSize()
  {
    return getAttributeLong("DataSize");
  }


//Process time.
  public void setProcessTime(long processTime)
  {
    setAttributeLong("ProcessTime", processTime);
  }

//Process time.
  public long getProcessTime()
  {
    return getAttributeLong("ProcessTime");
  }


}
