/*
 * Hands out named loggers, keeps a table of message and audit loggers indexed by
 * HssLoggerUtility.LoggerInt, and builds session ids. getLogger, getAccessLogger and
 * getPerformanceLogger drop the COM_HYPERION prefix from a dotted name and put it under one of
 * three roots. loadLoggers, run from the static initializer, fills msgLoggers by index. logMessage
 * then looks up that logger and adds the user and a per-index prefix to the text. The static
 * methods are synchronized on the class, so the shared arrays and the session counter are changed
 * by one call at a time.
 */
package com.brinera.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ADMLogger 
{
	private static final String sAdmMessages = null;
	private static final String COM_HYPERION = "com.brinera.";

	/**
	 * Uses the fully qualified class name, so the same prefix stripping applies to classes in and
	 * out of the com.brinera packages.
	 */
	public static Logger getLogger( Class oClass )
	{
		return getLogger( oClass.getName() );
	}

	public static synchronized Logger getLogger( String sName )
	{
		// Strips the "com.brinera." prefix before prepending the core root. For example,
		// "com.brinera.ap.adm.msglog.framework" becomes
		// "oracle.EPMADM.core.ap.adm.msglog.framework". Names without the prefix are appended
		// whole, and a null name throws NullPointerException.
		if ( sName.startsWith( COM_HYPERION ) )
			sName = sName.substring( COM_HYPERION.length() );

		sName = "oracle.EPMADM.core." + sName;

		Logger oLogger = Logger.getLogger( sName , sAdmMessages );

		return oLogger;
	}

	/**
	 * Same stripping as getLogger but under the access root; loadLoggers uses this for the audit
	 * indexes.
	 */
	public static synchronized Logger getAccessLogger( String sName )
	{
		if ( sName.startsWith( COM_HYPERION ) )
			sName = sName.substring( COM_HYPERION.length() );

		sName = "oracle.EPMADM.access." + sName;

		Logger oLogger = Logger.getLogger( sName , sAdmMessages );

		return oLogger;
	}

	public static synchronized Logger getPerformanceLogger( String sName )
	{
		if ( sName.startsWith( COM_HYPERION ) )
			sName = sName.substring( COM_HYPERION.length() );

		sName = "oracle.EPMADM.performance." + sName;

		Logger oLogger = Logger.getLogger( sName , sAdmMessages );

		return oLogger;
	}

	/**
	 * A non-empty prefix is joined in as "prefix: logMsg" before the per-index decoration is
	 * added, and a null prefix throws NullPointerException.
	 */
	public static synchronized void logMessage( int loggerName , Level level , String prefix , String logMsg ) 
	{
		if ( prefix.length() > 0 )
		{
			StringBuffer logMsgSB = new StringBuffer( prefix );
			logMsgSB.append( ": " );
			logMsgSB.append( logMsg );
			logMessage( loggerName , level , logMsgSB.toString() );
		}
		else
			logMessage( loggerName , level , logMsg );
	}


	/**
	 * Decorates as "user - prefix: logMsg" when either part is non-empty. user stays "" because
	 * setUser stores nothing, so a per-index prefix "P" gives " - P: logMsg". Each msgLogPrefix
	 * entry must be non-null.
	 */
	public static synchronized void logMessage( int loggerName , Level level , String logMsg ) 
	{
		Logger logger = getMessageLog( loggerName );
		String prefix = msgLogPrefix[loggerName];
		if ( user.length() > 0 || prefix.length() > 0 )
		{
			StringBuffer msg = new StringBuffer();
			msg.append( user );
			msg.append( " - " );
			msg.append( prefix );
			msg.append( ": " );
			msg.append( logMsg );
			logger.logrb( level , msg.toString() );
		}
		else
			logger.logrb( level , logMsg );

	}

	public static synchronized void logError( int loggerName , Throwable t ) 
	{
		Logger logger = getMessageLog( loggerName );
		logger.error( t );
	}


	public static synchronized void loadLoggers() 
	{
		String loggerName;
		// initialize message loggers
		for ( int i = 0; i < HssLoggerUtility.LoggerInt.NUM_LOGGERS; i++ ) 
		{
			loggerName = HssLoggerUtility.convertLoggerIntToLoggerName( i );
			// Indexes 0 to 7 get core loggers and 8 to 12 get access loggers, covering each of the
			// 13 slots; the default branch would leave a slot null.
			switch( i ) 
			{
				case HssLoggerUtility.LoggerInt.MSGLOG_CONNECTION:
				case HssLoggerUtility.LoggerInt.MSGLOG_CONNECTIONPOOL:
				case HssLoggerUtility.LoggerInt.MSGLOG_DATAQRY:
				case HssLoggerUtility.LoggerInt.MSGLOG_DRIVER_INTERFACE:
				case HssLoggerUtility.LoggerInt.MSGLOG_FRAMEWORK:
				case HssLoggerUtility.LoggerInt.MSGLOG_MEMQRY:
				case HssLoggerUtility.LoggerInt.MSGLOG_CSS:
				case HssLoggerUtility.LoggerInt.MSGLOG_SECURITY:
					msgLoggers[i] = getLogger( loggerName );
					break;
				case HssLoggerUtility.LoggerInt.AUDIT_AUTHENTICATION:
				case HssLoggerUtility.LoggerInt.AUDIT_DATAQRY:
				case HssLoggerUtility.LoggerInt.AUDIT_DATAWRITEBACK:
				case HssLoggerUtility.LoggerInt.AUDIT_MEMQRY:
				case HssLoggerUtility.LoggerInt.AUDIT_METADATAWRITEBACK:
					msgLoggers[i] = getAccessLogger( loggerName );
					break;
				default:
					break;

			}
		}
	}

	public static synchronized Logger getMessageLog( int loggerName ) 
	{
		// No range check: an index outside 0 to 12 throws ArrayIndexOutOfBoundsException.
		return msgLoggers[loggerName];
	}


	public synchronized void setUser( String user ) 
	{
		//not supported
	}


	public static synchronized boolean isLogEnabled( int loggerName , Level level ) 
	{
		Logger rLogger = getMessageLog( loggerName );
		// An empty slot answers false instead of throwing.
		if ( rLogger == null )
		{
			return false;
		}
		return rLogger.isEnabledFor( level );
	}


	public static synchronized void setMessageLogLevel( Integer loggerName , Level level ) 
	{
		// A null index writes the level name into every slot; otherwise only the given slot
		// changes.
		if ( loggerName == null ) 
		{
			for ( int i = 0; i < HssLoggerUtility.LoggerInt.NUM_LOGGERS; i++ ) 
			{
				msgLogLevels[i] = level.toString();
			}
		}
		else  
		{
			int loggerIndex = (loggerName).intValue();
			msgLogLevels[loggerIndex] = level.toString();
		}
	}

	public static synchronized void setMessageLogPrefix( String prefix ) 
	{
		for ( int i = 0; i < HssLoggerUtility.LoggerInt.NUM_LOGGERS; i++ ) 
		{
			msgLogPrefix[i] = prefix;
		}
	}


	public static synchronized void setMessageLogPrefix( int loggerName , String prefix ) 
	{
		msgLogPrefix[loggerName] = prefix;
	}

	public static synchronized String getMessageLogPrefix( int loggerName ) 
	{
		return msgLogPrefix[loggerName];
	}

	private static String[] msgLogLevels;
	private static String[] msgLogPrefix;
	private static Logger[] msgLoggers;
	private static String user;

	/**
	 * The arrays are sized before loadLoggers fills them, and each prefix is set to "" so
	 * logMessage never meets a null prefix. An exception is printed and leaves later slots as they
	 * are.
	 */
	static 
	{
		msgLogLevels = new String[HssLoggerUtility.LoggerInt.NUM_LOGGERS];
		msgLogPrefix = new String[HssLoggerUtility.LoggerInt.NUM_LOGGERS];
		msgLoggers = new Logger[HssLoggerUtility.LoggerInt.NUM_LOGGERS];
		user = "";

		try 
		{
			loadLoggers();
			setMessageLogPrefix( "" );
		}
		catch( Exception e ) 
		{
			e.printStackTrace();
		}
	}

	private static long m_nSessionCounter;
	private static String m_rstLastSessionDate;
	private static SimpleDateFormat m_sdfSessionDate;

	static
	{
		m_nSessionCounter=1;
		m_rstLastSessionDate="";
		m_sdfSessionDate=new SimpleDateFormat("dd.MM-HHmmss.SSS");
	}// static


	/**
	 * Two calls whose times format to the same string get suffixes -1 and -2, and the next
	 * different string starts again at -1. Only the previous string is remembered, so going back
	 * to an earlier one also restarts at 1. The shared SimpleDateFormat is used only inside this
	 * synchronized method.
	 */
	public static synchronized String getNewAdmSessionId(Date rDateSessionStartTime)
	{
		String rstSessionDate=m_sdfSessionDate.format(rDateSessionStartTime);
		if(rstSessionDate.equals(m_rstLastSessionDate))
		{
			m_nSessionCounter++;
		}
		else
		{
			m_nSessionCounter=1;
		}// compare last session

		m_rstLastSessionDate=rstSessionDate;
		
		return m_rstLastSessionDate+"-"+m_nSessionCounter;

	}// getNewAdmSessionId


}// class ADMLogger
