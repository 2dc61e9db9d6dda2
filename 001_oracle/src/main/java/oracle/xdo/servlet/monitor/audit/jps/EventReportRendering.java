/*
 * JPS audit event for report rendering, with category ReportExecution and type ReportRendering. It
 * carries the same attributes as the data process event: format, template and locale strings, plus
 * free memory, total memory, data size and process time as longs. The short constructor sets only
 * status, initiator, message text and failure code. The long one sets everything through typed
 * setters over the base event's named attributes.
 */
package oracle.xdo.servlet.monitor.audit.jps;

import oracle.security.jps.service.audit.AuditContext;
import oracle.security.jps.service.audit.AuditEvent;

public class EventReportRendering extends AuditEvent
{
	public EventReportRendering( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode )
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
	 * Long arguments are free memory, total memory, data size, then process time.
	 * AuditUtil.reportRendering gets prcstime before the memory values, so a caller must reorder
	 * them. For example, passing (prcstime, free, total, size) straight through would store the
	 * processing time as FreeMemory.
	 */
	public EventReportRendering( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode,
            String targetComponentType, String applicationName, String resource, String format, String template, String locale,
            long freeMemory, long totalMemory, long dataSize, long processTime )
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
		setFormat(format);
		setTemplate(template);
		setLocale(locale);
		setFreeMemory(freeMemory);
		setTotalMemory(totalMemory);
		setDataSize(dataSize);
		setProcessTime(processTime);
	}

	public static final String   TYPE = "ReportRendering";
	/**
	 * Only TYPE separates this event from the data process event, which shares its category and
	 * attribute set.
	 */
	public static final String   CATEGORY = "ReportExecution";
	
	public void setFormat( String value)
	{
		setAttributeString("Format", value);
	}
	public String getFormat( )
	{
		return getAttributeString("Format");
	}

	public void setTemplate( String value)
	{
		setAttributeString("Template", value);
	}
	public String getTemplate( )
	{
		return getAttributeString("Template");
	}

	public void setLocale( String value)
	{
		setAttributeString("Locale", value);
	}
	public String getLocale( )
	{
		return getAttributeString("Locale");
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
	/**
	 * Returns the value stored under "ProcessTime" as a long.
	 */
	public long  getProcessTime( )
	{
		return getAttributeLong("ProcessTime");
	}
	
	
}
