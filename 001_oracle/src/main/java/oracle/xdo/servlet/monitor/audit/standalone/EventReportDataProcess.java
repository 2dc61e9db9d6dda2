package oracle.xdo.servlet.monitor.audit.standalone;

import oracle.security.audit.AuditContext;
import oracle.security.audit.AuditEvent;

/**
 * Audit event for processing report data. It shares the ReportExecution category with the delivery
 * and rendering events, so only TYPE tells them apart.
 */
public class EventReportDataProcess extends AuditEvent
{
  public static final String TYPE = "ReportDataProcess";

  public static final String CATEGORY = "ReportExecution";

  /**
   * Sets only status, initiator, message and failure code. The remaining attributes are never set
   * by this form.
   */
  public EventReportDataProcess(AuditContext context, boolean eventStatus,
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
   * Format, template and locale are adjacent Strings, and the four memory, size and time values
   * are adjacent longs. Swapped arguments still compile and are recorded under the wrong keys.
   */
  public EventReportDataProcess(AuditContext context, boolean eventStatus,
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
    // The long values are stored exactly as passed, with no unit conversion or range check.
    setFreeMemory(freeMemory);
    setTotalMemory(totalMemory);
    setDataSize(dataSize);
    setProcessTime(processTime);

  }


//The format of the data being processed.
  public void setFormat(String format)
  {
    setAttributeString("Format", format);
  }

//The format of the data being processed.
  public String getFormat()
  {
    return getAttributeString("Format");
  }


//The template that is being used.
  public void setTemplate(String template)
  {
    setAttributeString("Template", template);
  }

//The template that is being used.
  public String getTemplate()
  {
    return getAttributeString("Template");
  }


//The locale that is being used.
  public void setLocale(String locale)
  {
    setAttributeString("Locale", locale);
  }

//The locale that is being used.
  public String getLocale()
  {
    return getAttributeString("Locale");
  }


//Free memory.
  public void setFreeMemory(long freeMemory)
  {
    // The getter reads the same "FreeMemory" key, so both must change together.
    setAttributeLong("FreeMemory", freeMemory);
  }

//Free memory.
  public long getFreeMemory()
  {
    return getAttributeLong("FreeMemory");
  }


//Total memory.
  public void setTotalMemory(long totalMemory)
  {
    setAttributeLong("TotalMemory", totalMemory);
  }

//Total memory.
  public long getTotalMemory()
  {
    return getAttributeLong("TotalMemory");
  }


//The size of the data.
  public void setDataSize(long dataSize)
  {
    setAttributeLong("DataSize", dataSize);
  }

//The size of the data.
  public long getDataSize()
  {
    return getAttributeLong("DataSize");
  }


//The processing time.
  public void setProcessTime(long processTime)
  {
    setAttributeLong("ProcessTime", processTime);
  }

//The processing time.
  public long getProcessTime()
  {
    return getAttributeLong("ProcessTime");
  }


}
