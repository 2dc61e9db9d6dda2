/*
 * JPS audit event for delivery of report output, with category ReportExecution and type
 * ReportDelivery. The short constructor sets only status, initiator, message text and failure
 * code. The long one also records target component, application, resource, job id, memory figures,
 * data size, process time, output name and delivery method and properties. Each value is a named
 * string or long attribute on the base event, read back through a matching getter.
 */
package oracle.xdo.servlet.monitor.audit.jps;

import oracle.security.jps.service.audit.AuditContext;
import oracle.security.jps.service.audit.AuditEvent;

public class EventReportDelivery extends AuditEvent
{
	public EventReportDelivery( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode )
	{
		super(ctx);
		setEventCategory( CATEGORY );
		setEventType( TYPE );
		
		setEventStatus( eventStatus );
		setInitiator( initiator );
		setMessageText( messageText );
		setFailureCode( failureCode );
	}
	
	/**
	 * Parameter order differs from AuditUtil.reportDelivery, which passes method and jobId before
	 * prcstime and puts the memory values and file length last. Here jobId comes first, then free
	 * memory, total memory, data size and process time, then output name, delivery method and
	 * delivery properties. A caller must map each argument by position with care.
	 */
	public EventReportDelivery( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode,
            String targetComponentType, String applicationName, String resource, String jobId, 
            long freeMemory, long totalMemory, long dataSize, long processTime, String outputName, String deliveryMethod, String deliveryProperties )
	{
		super(ctx);
		setEventCategory( CATEGORY );
		setEventType( TYPE );
		
		setEventStatus( eventStatus );
		setInitiator( initiator );
		setMessageText( messageText );
		setFailureCode( failureCode );

		setTargetComponentType(targetComponentType);
		setApplicationName(applicationName);
		setResource(resource);
		setJobId(jobId);
		setFreeMemory(freeMemory);
		setTotalMemory(totalMemory);
		setDataSize(dataSize);
		setProcessTime(processTime);
		setOutputName(outputName);
		setDeliveryMethod(deliveryMethod);
		setDeliveryProperties(deliveryProperties);
	}

	public static final String   TYPE = "ReportDelivery";
	/**
	 * The same category as the data process and rendering events, so consumers separate these by
	 * TYPE.
	 */
	public static final String   CATEGORY = "ReportExecution";
	
	public void setJobId( String value)
	{
		setAttributeString("JobId", value);
	}
	public String getJobId( ) 
	{
		return getAttributeString("JobId");
	}

	public void setFreeMemory( long value)
	{
		setAttributeLong("FreeMemory", value);
	}
	public long getFreeMemory( ) 
	{
		return getAttributeLong("FreeMemory");
	}

	public void setTotalMemory( long value)
	{
		setAttributeLong("TotalMemory", value);
	}
	public long getTotalMemory( ) 
	{
		return getAttributeLong("TotalMemory");
	}

	public void setDataSize( long value)
	{
		setAttributeLong("DataSize", value);
	}
	public long getDataSize( ) 
	{
		return getAttributeLong("DataSize");
	}

	public void setProcessTime( long value)
	{
		setAttributeLong("ProcessTime", value);
	}
	public long getProcessTime( ) 
	{
		return getAttributeLong("ProcessTime");
	}

	public void setOutputName( String value)
	{
		// Output name and delivery details are plain strings with no parsing or checks here.
		setAttributeString("OutputName", value);
	}
	public String getOutputName( ) 
	{
		return getAttributeString("OutputName");
	}

	public void setDeliveryMethod( String value)
	{
		setAttributeString("DeliveryMethod", value);
	}
	public String getDeliveryMethod( ) 
	{
		return getAttributeString("DeliveryMethod");
	}

	public void setDeliveryProperties( String value)
	{
		// All delivery properties travel as one string attribute, in whatever format the caller
		// builds.
		setAttributeString("DeliveryProperties", value);
	}
	public String getDeliveryProperties( ) 
	{
		return getAttributeString("DeliveryProperties");
	}
	
	
}
