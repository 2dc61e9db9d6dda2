/*
 * JPS audit event for a report data download, with category ReportAccess and type
 * ReportDataDownload. Both constructors set category, type, status, initiator, message text and
 * failure code. The longer one also fills the target component type, the application name, the
 * resource and an OutputId string attribute kept on the base event.
 */
package oracle.xdo.servlet.monitor.audit.jps;

import oracle.security.jps.service.audit.AuditContext;
import oracle.security.jps.service.audit.AuditEvent;

public class EventReportDataDownload extends AuditEvent
{
	public EventReportDataDownload( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode )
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
	 * Values are written through setters in order, so a later setter for the same attribute would
	 * overwrite an earlier one.
	 */
	public EventReportDataDownload( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode,
	                     String targetComponentType, String applicationName, String resource, String outputId )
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
		setOutputId(outputId);
	}

	
	public static final String   TYPE = "ReportDataDownload";
	public static final String   CATEGORY = "ReportAccess";

	public void setOutputId( String value)
	{
		// The attribute key used here must match the one getOutputId reads.
		setAttributeString("OutputId", value);
	}
	public String getOutputId( )
	{
		return getAttributeString("OutputId");
	}
	
}
