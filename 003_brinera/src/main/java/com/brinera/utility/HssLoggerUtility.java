package com.brinera.utility;

/**
 * Utility class used by  loggers. Has methods for converting between internal logging ints and various
 *  logging tools (e.g. Level (from Log4j), logger names, etc.).
 * 
 * Also, takes a given method name and given arguments and returns a string representation of the
 *  method call.
 */
public final class HssLoggerUtility {
	/**
	 * The level that turns logging off, as Level holds no OFF of its own type.
	 */
	private static final Level OFF = new Level( "OFF" , java.util.logging.Level.OFF.intValue() );
	/**
	 * Converts the EAP debug levels into a Log4j logging level.
	 * @param debugLevel EDebugLevel such as EDebugLevel.ALLINFO
	 * @return Level log level
	 */
	public static Level convertEAPDebugLevelToLog4jLevel(int debugLevel) { 
		Level level = null;
		// ERROR and SERIOUS both map to Level.ERROR. Any value without a case, including unknown
		// ints, maps to DEBUG.
		switch (debugLevel) {
			case EDebugLevel.ALLINFO:
				level = Level.ALL;
				break;
			case EDebugLevel.DEBUG:
				level = Level.DEBUG;
				break;
			case EDebugLevel.INFO:
				level = Level.INFO;
				break;
			case EDebugLevel.WARNING:
				level = Level.WARN;
				break;
			case EDebugLevel.ERROR:
				level = Level.ERROR;
				break;
			case EDebugLevel.SERIOUS:
				level = Level.ERROR;
				break;
			case EDebugLevel.FATAL:
				level = Level.FATAL;
				break;
			case EDebugLevel.OFF:
				level = OFF;
				break;
			default:
				level = Level.DEBUG;
		}
		return level;
	}
	/**
	 * Converts the Log4j debug levels into an EAP logging level.
	 * @param log4jLevel Level such as Level.ALL
	 * @return int EDebugLevel value
	 */
	public static int convertLog4jLevelToEAPDebugLevel(Level log4jLevel) { 
		int debugLevel;
		// Comparisons use ==, so only the constants of com.brinera.utility.Level and OFF match. Any other
		// Level instance, even one with an equal value, falls through to DEBUG.
		if (log4jLevel == Level.ALL) {  
			debugLevel = EDebugLevel.ALLINFO;
		} else if (log4jLevel == Level.DEBUG) {
			debugLevel = EDebugLevel.DEBUG;
		} else if (log4jLevel == Level.INFO) {
			debugLevel = EDebugLevel.INFO;
		} else if (log4jLevel == Level.WARN) {
			debugLevel = EDebugLevel.WARNING;
		} else if (log4jLevel == Level.ERROR) {
			debugLevel = EDebugLevel.ERROR;
		} else if (log4jLevel == Level.ERROR) {
			debugLevel = EDebugLevel.SERIOUS;
		} else if (log4jLevel == Level.FATAL) {
			debugLevel = EDebugLevel.FATAL;
		} else if (log4jLevel == OFF) { 
			debugLevel = EDebugLevel.OFF;
		} else {
			debugLevel = EDebugLevel.DEBUG;
		}
		return debugLevel;
	}
	/**
	 * Builds a string showing a method name, its parameters, invoked at a particular actual call.
	 * @param methodName Name of the method called.
	 * @param args Object array of arguments for the method.
	 * @return String held the method name and its arguments.
	 */
	public static String buildMethodCall(String methodName, Object[] args) {
		StringBuffer sb = new StringBuffer();
		sb.append(methodName);
		sb.append("(");
		// No arguments gives "name( )"; a null args array throws NullPointerException.
		if (args.length == 0) {
			sb.append(" )");
		} else {
			for(int i = 0; i < args.length; i++) {
				Object o = args[i];
				// Arrays of int, double and String are flattened into the list element by element.
				// Any other object, null included, is appended through its string form.
				if(o instanceof int[]) {
					int[] intArr = (int[])o;
					for(int j = 0; j < intArr.length; j++) {
						sb.append		(intArr[j]);
						sb.append       (", ");
					}
				} 
				else if(o instanceof double[]) {
					double[] doubleArr = (double[])o;
					for(int j = 0; j < doubleArr.length; j++) {
						sb.append		(doubleArr[j]);
						sb.append       (", ");
					}
				} 
				else if(o instanceof String[]) {
					String[] strArr = (String[])o;
					for(int j = 0; j < strArr.length; j++) {
						sb.append		(strArr[j]);
						sb.append       (", ");
					}
				}
				else {
					sb.append(args[i]);
					sb.append(", ");
				}
			}
			// Every element was followed by ", ", and dropping the last two characters removes the
			// final separator. Example: ("get", {1, new int[]{2, 3}}) gives "get(1, 2, 3)".
			int length = sb.length();
			if (sb.toString().endsWith(", "))
				sb.delete (length - 2, length);
			sb.append(")");
		}
		return sb.toString();
	}
	/**
	 * Converts the Hss Logger internal integer value into a Hss logger name.
	 * @param loggerInt Integer representing a specific logger, such as LoggerInt.MSGLOG_FRAMEWORK.
	 * @return String logger name.
	 */
	public static String convertLoggerIntToLoggerName(int loggerInt) {
		// Inverse of convertLoggerNameToLoggerInt; an int outside LoggerInt returns "".
		switch (loggerInt) {
			case LoggerInt.MSGLOG_FRAMEWORK:
				return LoggerName.MSGLOG_FRAMEWORK;
			case LoggerInt.AUDIT_AUTHENTICATION:
				return LoggerName.AUDIT_AUTH;
			case LoggerInt.AUDIT_DATAQRY:
				return LoggerName.AUDIT_DATAQRY;
			case LoggerInt.AUDIT_DATAWRITEBACK:
				return LoggerName.AUDIT_DATAWRITEBACK;
			case LoggerInt.AUDIT_MEMQRY:
				return LoggerName.AUDIT_MEMQRY;
			case LoggerInt.AUDIT_METADATAWRITEBACK:
				return LoggerName.AUDIT_METADATAWRITEBACK;
			case LoggerInt.MSGLOG_CONNECTION:
				return LoggerName.MSGLOG_CONNECTION;
			case LoggerInt.MSGLOG_CONNECTIONPOOL:
				return LoggerName.MSGLOG_CONNECTIONPOOL;
			case LoggerInt.MSGLOG_DATAQRY:
				return LoggerName.MSGLOG_DATAQRY;
			case LoggerInt.MSGLOG_DRIVER_INTERFACE:	
				return LoggerName.MSGLOG_DRIVER_INTERFACE;
			case LoggerInt.MSGLOG_MEMQRY:
				return LoggerName.MSGLOG_MEMQRY;
			case LoggerInt.MSGLOG_SECURITY:
				return LoggerName.MSGLOG_SECURITY;
			case LoggerInt.MSGLOG_CSS:
				return LoggerName.MSGLOG_CSS;
			default:
				return "";
		}
	}
	/**
	 * Converts the Hss Logger name into an equivalent integer.
	 * @param loggerName String representing a specific logger name, such as LoggerName.MSGLOG_FRAMEWORK.
	 * @return integer logger representation.
	 */
	public static int convertLoggerNameToLoggerInt(String loggerName) {
		// Unknown names fall back to MSGLOG_FRAMEWORK rather than failing; a null name throws
		// NullPointerException.
		if (loggerName.equals(LoggerName.MSGLOG_CONNECTION))
			return LoggerInt.MSGLOG_CONNECTION;
		if (loggerName.equals(LoggerName.MSGLOG_DATAQRY))
			return LoggerInt.MSGLOG_DATAQRY;
		if (loggerName.equals(LoggerName.MSGLOG_MEMQRY))
			return LoggerInt.MSGLOG_MEMQRY;
		if (loggerName.equals(LoggerName.MSGLOG_CONNECTIONPOOL))
			return LoggerInt.MSGLOG_CONNECTIONPOOL;
		if (loggerName.equals(LoggerName.MSGLOG_DRIVER_INTERFACE))
			return LoggerInt.MSGLOG_DRIVER_INTERFACE;
		if (loggerName.equals(LoggerName.MSGLOG_FRAMEWORK))
			return LoggerInt.MSGLOG_FRAMEWORK;
		if (loggerName.equals(LoggerName.MSGLOG_CSS))
			return LoggerInt.MSGLOG_CSS;
		if (loggerName.equals(LoggerName.MSGLOG_SECURITY))
			return LoggerInt.MSGLOG_SECURITY;
		if (loggerName.equals(LoggerName.AUDIT_AUTH))
			return LoggerInt.AUDIT_AUTHENTICATION;
		if (loggerName.equals(LoggerName.AUDIT_DATAQRY))
			return LoggerInt.AUDIT_DATAQRY;
		if (loggerName.equals(LoggerName.AUDIT_DATAWRITEBACK))
			return LoggerInt.AUDIT_DATAWRITEBACK;
		if (loggerName.equals(LoggerName.AUDIT_MEMQRY))
			return LoggerInt.AUDIT_MEMQRY;
		if (loggerName.equals(LoggerName.AUDIT_METADATAWRITEBACK))
			return LoggerInt.AUDIT_METADATAWRITEBACK;
		//fall through
			return LoggerInt.MSGLOG_FRAMEWORK;
	}
	/**
	 * Dotted logger names; ADMLogger strips their "com.brinera." prefix when it builds each
	 * logger.
	 */
	public static class LoggerName {
		public static final String MSGLOG_CONNECTION = "com.brinera.ap.adm.msglog.connection";
		public static final String MSGLOG_DATAQRY = "com.brinera.ap.adm.msglog.dataquery";
		public static final String MSGLOG_MEMQRY = "com.brinera.ap.adm.msglog.memberquery";
		public static final String MSGLOG_CONNECTIONPOOL = "com.brinera.ap.adm.msglog.connectionpool";
		public static final String MSGLOG_DRIVER_INTERFACE = "com.brinera.ap.adm.msglog.driverinterface";
		public static final String MSGLOG_FRAMEWORK = "com.brinera.ap.adm.msglog.framework";
		public static final String MSGLOG_CSS = "com.brinera.ap.adm.msglog.css";
		public static final String MSGLOG_SECURITY = "com.brinera.ap.adm.msglog.security";
		public static final String AUDIT_AUTH = "com.brinera.ap.adm.audit.authentication";
		public static final String AUDIT_MEMQRY = "com.brinera.ap.adm.audit.memberquery";
		public static final String AUDIT_DATAQRY = "com.brinera.ap.adm.audit.dataquery";
		public static final String AUDIT_DATAWRITEBACK = "com.brinera.ap.adm.audit.datawriteback";
		public static final String AUDIT_METADATAWRITEBACK = "com.brinera.ap.adm.audit.metadatawriteback";
	}
	/**
	 * These ints index ADMLogger's arrays, so they must run from 0 to NUM_LOGGERS - 1 without
	 * gaps. A new logger needs a higher NUM_LOGGERS, a name, an entry in both converters and a
	 * case in ADMLogger.loadLoggers.
	 */
	public static class LoggerInt {
		public static final int MSGLOG_CONNECTION = 0;
		public static final int MSGLOG_DATAQRY = 1;
		public static final int MSGLOG_MEMQRY = 2;
		public static final int MSGLOG_CONNECTIONPOOL = 3;
		public static final int MSGLOG_DRIVER_INTERFACE = 4;
		public static final int MSGLOG_FRAMEWORK = 5;
		public static final int MSGLOG_CSS = 6;
		public static final int MSGLOG_SECURITY = 7;
		public static final int AUDIT_AUTHENTICATION = 8;
		public static final int AUDIT_MEMQRY = 9;
		public static final int AUDIT_DATAQRY = 10;
		public static final int AUDIT_DATAWRITEBACK = 11;
		public static final int AUDIT_METADATAWRITEBACK = 12; 
		public static final int NUM_LOGGERS = 13;
	}
}
