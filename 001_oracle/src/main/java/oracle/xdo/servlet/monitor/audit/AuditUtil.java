/*
 * Static front for a single active auditor, held in m_instance. A concrete auditor registers
 * itself through the protected init(AuditUtil). The public init(InputStream) shuts down and clears
 * any current auditor, then hands the event configuration to the JPS or the standalone
 * implementation, chosen by AUDIT_JPS_INTEGRATION. Each public log method forwards to its matching
 * abstract report method only while an auditor is set, so events logged before init or after
 * shutdown are dropped without error. The protected static settings are filled by the setters
 * ahead of init.
 */
package oracle.xdo.servlet.monitor.audit;

import java.io.InputStream;
import java.util.Date;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.monitor.audit.jps.JPSAuditUtil;
import oracle.xdo.servlet.monitor.audit.standalone.StandaloneAuditUtil;

public abstract class AuditUtil 
{
	public static final String COMPONENT_TYPE = "xmlpserver";
	public static final String COMPONENT_NAME = "xmlpserver";

	/**
	 * The active auditor; while it is null every log method does nothing.
	 */
	private static AuditUtil m_instance = null;

	protected static String m_busstopDir = null;
	/**
	 * Defaults to "All" and keeps that value unless setFilterPreset receives a non-empty string.
	 */
	protected static String m_filterPreset = "All";
	protected static String m_customEvents = null;
	protected static String m_specialUsers = null;

	public static void setBusstopDir(String dir)
	{
		// Stored as given, including null.
		m_busstopDir = dir;
	}

	public static void setFilterPreset(String filterPreset)
	{
		// A null or empty value keeps the current preset, so a missing AUDIT_FILTER_PRESET
		// property leaves "All" in place.
		if( filterPreset != null && filterPreset.length() > 0 )
			m_filterPreset = filterPreset;
	}

	public static void setCustomEvents(String customEvents)
	{
		m_customEvents = customEvents;
	}

	public static void setSpecialUsers(String specialUsers)
	{
		m_specialUsers = specialUsers;
	}

	/**
	 * Makes the given auditor the active one; the previous instance is replaced without calling
	 * its shutdownAuditor.
	 */
	protected static void init( AuditUtil instance )
	{
		m_instance = instance;
	}

	/**
	 * The previous auditor is shut down and cleared first, so a failed reinitialization does not
	 * leave the old one receiving events through this field. Exceptions from either
	 * implementation's init reach the caller.
	 */
	public static void init( InputStream compEvents ) throws Exception
	{
		if( m_instance != null )
			m_instance.shutdownAuditor();
		m_instance = null;

		// Only the exact string "true" selects JPS; any other value, including a missing property,
		// selects the standalone auditor.
		if("true".equals( GlobalContext.getProperty("AUDIT_JPS_INTEGRATION")  ))
		{
			Logger.log("Using JPS auditor", Logger.ERROR);
			JPSAuditUtil.init( compEvents );
			Logger.log("JPS auditor initialized", Logger.ERROR);
		}
		else
		{
			Logger.log("Using standalone auditor", Logger.ERROR);
			StandaloneAuditUtil.init( compEvents );
			Logger.log("Standalone auditor initialized", Logger.ERROR);
		}
	}

	/**
	 * Initializes a standalone auditor from the given event configuration.
	 * Initialization failures are logged, not rethrown.
	 * @param compEvents
	 * @throws Exception
	 */
	public static void initStandalone( InputStream compEvents ) throws Exception
	{
		// Same shutdown-and-clear step as init, but this method always picks the standalone
		// auditor whatever AUDIT_JPS_INTEGRATION says.
		if( m_instance != null )
			m_instance.shutdownAuditor();
		m_instance = null;

			Logger.log("Using standalone Auditor", Logger.ERROR);
			try
			{
				StandaloneAuditUtil.init( compEvents );
				Logger.log("Standalone auditor initialized", Logger.ERROR);
			}
			catch( Exception es )
			{
				// The exception itself is not passed to the log, and it is not rethrown.
				Logger.log("Failed to initialize auditor.", Logger.ERROR);
			}
	}

	
	public static void logReportDataDownload( boolean status, String initiator,	String messageText, String failureCode, String resource, String outputId )
	{
		// Each log method here follows this pattern: it forwards its arguments unchanged, in the
		// same order, to the active auditor, or drops the event when none is set.
		if( m_instance != null )	
			m_instance.reportDataDownload( status, initiator, messageText, failureCode, resource, outputId );
	}

	public static void logReportDataProcess( boolean status, String initiator,	String messageText,
			String failureCode, String resource, String format,
			String template, String locale,
			long prcstime, long freeMemory, long totalMemory, long dataFileLength )
	{
		if( m_instance != null )	
			m_instance.reportDataProcess( status, initiator, messageText, failureCode, resource, 
										  format, template, locale, prcstime, freeMemory, totalMemory, dataFileLength );
	}

	public static void logReportDelivery(  boolean status, String initiator,	String messageText,
			String failureCode, String resource, String method, String jobId,
			long prcstime, String outputName, String deliveryProps, long freeMemory, long totalMemory, long fileLength  )
	{
		if( m_instance != null )	
			m_instance.reportDelivery( status, initiator, messageText, failureCode, resource, method, jobId, prcstime, 
									   outputName, deliveryProps, freeMemory, totalMemory, fileLength );
	}

	public static void logReportDownload( boolean status, String initiator,	String messageText, String failureCode, String resource, String format,
		String outputId )
	{
		if( m_instance != null )	
			m_instance.reportDownload( status, initiator, messageText, failureCode, resource, format, outputId );
	}
	
	public static void logReportRendering( boolean status, String initiator, String messageText,
			String failureCode, String resource, String format,
			String template, String locale,
			long prcstime, long freeMemory, long totalMemory, long dataFileLength )
	{
		if( m_instance != null )	
			m_instance.reportRendering( status, initiator, messageText, failureCode, resource, format, template, 
										locale, prcstime, freeMemory, totalMemory, dataFileLength );
	}

	public static void logReportRepublish(  boolean status, String initiator,	String messageText,
			String failureCode, String resource, String republishId, boolean isScheduled )
	{
		if( m_instance != null )	
			m_instance.reportRepublish( status, initiator, messageText, failureCode, resource, republishId, isScheduled );
	}

	public static void logReportRequest(  boolean status, String initiator,	String messageText,
			String failureCode, String resource, String format,
			String template, boolean isScheduled )
	{
		if( m_instance != null )	
			m_instance.reportRequest( status, initiator, messageText, failureCode, resource, format, template, isScheduled );
	}

	public static void logScheduledReportRequest( boolean status, String initiator, String messageText, String failureCode, String resource,
			String jobId, String userJobName, String userJobDesc, 
			String jobGroup, String runType, boolean burst, String outputInfo, String deliveryInfo,
			Date startDate, Date endDate )
	{
		if( m_instance != null )	
			m_instance.scheduledReportRequest( status, initiator, messageText, failureCode, resource, jobId, 
											   userJobName, userJobDesc, jobGroup, runType, burst, outputInfo, deliveryInfo, 
											   startDate, endDate );
	}

	public static void logUserLogin( boolean eventStatus, String initiator, String messageText, String failureCode )
	{
		if( m_instance != null )
			m_instance.userLogin( eventStatus, initiator, messageText, failureCode );
	}

	public static void logUserLogout( boolean eventStatus, String initiator, String messageText, String failureCode )
	{
		if( m_instance != null )
			m_instance.userLogout( eventStatus, initiator, messageText, failureCode );
	}

	/**
	 * Can be called before init or more than once; with no auditor it only keeps the field null.
	 */
	public static void shutdown()
	{
		if( m_instance != null )
			m_instance.shutdownAuditor();

		m_instance = null;
	}

	/**
	 * Each abstract report method is implemented by a concrete auditor to record one kind of
	 * event; they are reached only through the static log methods.
	 */
	protected abstract void reportDataDownload( boolean status, String initiator, String messageText,
											String failureCode, String resource, String outputId );
	protected abstract void reportDataProcess( boolean status, String initiator, String messageText,
										   String failureCode, String resource, String format,
										   String template, String locale,
										   long prcstime, long freeMemory,
										   long totalMemory, long dataFileLength );

	protected abstract void reportDelivery( boolean status, String initiator, String messageText,
											String failureCode, String resource, String method, String jobId,
											long prcstime, String outputName, String deliveryProps, long freeMemory, long totalMemory, long fileLength );

	protected abstract void reportDownload( boolean status, String initiator, String messageText,
											String failureCode, String resource, String format, String outputId );

	protected abstract void reportRendering( boolean status, String initiator, String messageText,
										   String failureCode, String resource, String format,
										   String template, String locale,
										   long prcstime, long freeMemory, 
										   long totalMemory, long dataFileLength );
	protected abstract void reportRepublish( boolean status, String initiator, String messageText,
											String failureCode, String resource, String republishId, boolean isScheduled );
	
	protected abstract void reportRequest( boolean status, String initiator, String messageText,
											String failureCode, String resource, String format, String template, boolean isScheduled );

	protected abstract void scheduledReportRequest( boolean status, String initiator, String messageText,
											String failureCode, String resource, 
										    String jobId, String userJobName, String userJobDesc, 
										    String jobGroup, String runType, boolean burst, 
										    String outputInfo, String deliveryInfo,
										    Date startDate, Date endDate );
	
	protected abstract void userLogin( boolean eventStatus, String initiator, String messageText, String failureCode );
	protected abstract void userLogout( boolean eventStatus, String initiator, String messageText, String failureCode );
	

	/**
	 * Called on the outgoing auditor by init, initStandalone and shutdown before the field is
	 * replaced or cleared.
	 */
	protected abstract void shutdownAuditor();

}
