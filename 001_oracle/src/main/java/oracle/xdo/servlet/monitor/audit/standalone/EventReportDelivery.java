package oracle.xdo.servlet.monitor.audit.standalone;

import oracle.security.audit.AuditContext;
import oracle.security.audit.AuditEvent;

/**
 * Audit event for delivering report output, in the ReportExecution category. TYPE is what
 * separates it from the processing and rendering events.
 */
public class EventReportDelivery extends AuditEvent
{
  public static final String TYPE = "ReportDelivery";

  public static final String CATEGORY = "ReportExecution";

  /**
   * Only the common fields are set here. Job, memory, output and delivery attributes stay unset.
   */
  public EventReportDelivery(AuditContext context, boolean eventStatus,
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
   * The parameter order differs from the processing event: jobId comes before the memory values,
   * and the output and delivery Strings follow processTime. Adjacent longs and adjacent Strings
   * let swapped arguments compile unnoticed.
   */
  public EventReportDelivery(AuditContext context, boolean eventStatus,
                             String initiator, String messageText,
                             String failureCode, String targetComponentType, String applicationName
                             , String resource, String jobId, long freeMemory
                             , long totalMemory, long dataSize, long processTime
                             , String outputName, String deliveryMethod, String deliveryProperties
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
    setJobId(jobId);
    // Stored exactly as passed, with no unit conversion or check.
    setFreeMemory(freeMemory);
    setTotalMemory(totalMemory);
    setDataSize(dataSize);
    setProcessTime(processTime);
    setOutputName(outputName);
    setDeliveryMethod(deliveryMethod);
    // Delivery properties are kept as one String. Any structure inside it is for the caller to
    // encode and the reader to parse.
    setDeliveryProperties(deliveryProperties);

  }


//Identifier of the scheduled job when applicable.
  public void setJobId(String jobId)
  {
    setAttributeString("JobId", jobId);
  }

//Identifier of the scheduled job when applicable.
  public String getJobId()
  {
    return getAttributeString("JobId");
  }


//The amount of free memory.
  public void setFreeMemory(long freeMemory)
  {
    setAttributeLong("FreeMemory", freeMemory);
  }

//The amount of free memory.
  public long getFreeMemory()
  {
    return getAttributeLong("FreeMemory");
  }


//The amount of total memory.
  public void setTotalMemory(long totalMemory)
  {
    setAttributeLong("TotalMemory", totalMemory);
  }

//The amount of total memory.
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


//Name of the output when applicable.
  public void setOutputName(String outputName)
  {
    setAttributeString("OutputName", outputName);
  }

//Name of the output when applicable.
  public String getOutputName()
  {
    return getAttributeString("OutputName");
  }


//Delivery method when applicable.
  public void setDeliveryMethod(String deliveryMethod)
  {
    setAttributeString("DeliveryMethod", deliveryMethod);
  }

//Delivery method when applicable.
  public String getDeliveryMethod()
  {
    return getAttributeString("DeliveryMethod");
  }


//Delivery properties when applicable.
  public void setDeliveryProperties(String deliveryProperties)
  {
    setAttributeString("DeliveryProperties", deliveryProperties);
  }

//Delivery properties when applicable.
  public String getDeliveryProperties()
  {
    return getAttributeString("DeliveryProperties");
  }


}
