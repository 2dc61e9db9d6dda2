/*
 * JPS audit event for a report request, with category ReportAccess and type ReportRequest. The
 * short constructor sets the common status fields. The long one adds target component,
 * application, resource, the Format and Template string attributes and a boolean IsScheduled
 * attribute.
 */
package oracle.xdo.servlet.monitor.audit.jps;

import oracle.security.jps.service.audit.AuditContext;
import oracle.security.jps.service.audit.AuditEvent;

public class EventReportRequest extends AuditEvent
{
	public EventReportRequest( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode )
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
	 * Format, template and isScheduled come in the same order as in AuditUtil.reportRequest.
	 */
	public EventReportRequest( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode,
            String targetComponentType, String applicationName, String resource, String format, String template, boolean isScheduled )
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
		setIsScheduled(isScheduled);
	}

	public static final String   TYPE = "ReportRequest";
	public static final String   CATEGORY = "ReportAccess";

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

	
	public void setIsScheduled( boolean value)
	{
		// Stored as a boolean, so getIsScheduled reads it back with no string conversion.
		setAttributeBoolean("IsScheduled", value);
	}
	public boolean getIsScheduled( )
	{
		return getAttributeBoolean("IsScheduled");
	}
	
}
