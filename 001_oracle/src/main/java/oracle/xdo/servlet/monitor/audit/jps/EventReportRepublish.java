/*
 * JPS audit event for republishing a report, with category ReportAccess and type ReportRepublish.
 * The short constructor sets the common status fields. The long one adds target component,
 * application, resource, a boolean IsScheduled attribute and a RepublishId string attribute.
 */
package oracle.xdo.servlet.monitor.audit.jps;

import oracle.security.jps.service.audit.AuditContext;
import oracle.security.jps.service.audit.AuditEvent;

public class EventReportRepublish extends AuditEvent
{
	public EventReportRepublish( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode )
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
	 * isScheduled comes before republishId here, the reverse of AuditUtil.reportRepublish. A
	 * caller has to swap them when building this event.
	 */
	public EventReportRepublish( AuditContext ctx, boolean eventStatus, String initiator, String messageText, String failureCode,
            String targetComponentType, String applicationName, String resource, boolean isScheduled, String republishId )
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
		setIsScheduled(isScheduled);
		setRepublishId(republishId);
	}

	public static final String   TYPE = "ReportRepublish";
	public static final String   CATEGORY = "ReportAccess";
	
	public void setIsScheduled( boolean value)
	{
		// Stored as a boolean attribute, the same key name EventReportRequest uses.
		setAttributeBoolean("IsScheduled", value);
	}
	public boolean getIsScheduled( )
	{
		return getAttributeBoolean("IsScheduled");
	}

	public void setRepublishId( String value)
	{
		setAttributeString("RepublishId", value);
	}
	public String getRepublishId( )
	{
		return getAttributeString("RepublishId");
	}
	
}
