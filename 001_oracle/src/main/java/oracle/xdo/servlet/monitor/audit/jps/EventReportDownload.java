/*
 * JPS audit event for a report output download, with category ReportAccess and type
 * ReportDownload. Both constructors set the common status fields. The longer one also sets target
 * component, application, resource, and the Format and OutputId string attributes, each read back
 * by its getter.
 */
package oracle.xdo.servlet.monitor.audit.jps;

import oracle.security.jps.service.audit.AuditContext;
import oracle.security.jps.service.audit.AuditEvent;

public class EventReportDownload extends AuditEvent
{
	public EventReportDownload( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode )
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
	 * Argument order is format, then outputId, the same order AuditUtil.logReportDownload takes.
	 */
	public EventReportDownload( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode,
	                     String targetComponentType, String applicationName, String resource, String format, String outputId )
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
		setOutputId(outputId);
	}

	public static final String   TYPE = "ReportDownload";
	public static final String   CATEGORY = "ReportAccess";

	public void setFormat( String value)
	{
		// "Format" is the same attribute key the request, rendering and data process events use.
		setAttributeString("Format", value);
	}
	public String getFormat( )
	{
		return getAttributeString("Format");
	}
	
	public void setOutputId( String value)
	{
		setAttributeString("OutputId", value);
	}
	public String getOutputId( )
	{
		return getAttributeString("OutputId");
	}
	
}
