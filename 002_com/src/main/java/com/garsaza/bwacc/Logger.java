/*
 * Sets up two java.util.logging loggers, "bwacc" and "sql", once in a static block, and exposes
 * static wrappers that write to one or the other. Each logger gets its own FileHandler and is kept
 * away from parent handlers. If setup throws, both loggers still exist, so the wrappers keep
 * working, but without the file handlers that failed to open. Callers can check isInit and
 * getInitError to find out whether setup finished.
 */
package com.garsaza.bwacc;

import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;

/*
 * Static logger for this project
 */
public final class Logger {
	private static java.util.logging.Logger logger = null;
	private static java.util.logging.Logger sqllogger = null;
	/**
	 * Set to true only after both file handlers have been attached.
	 */
	private static boolean initOK = false;
	private static Throwable initError = null;
	static {
		try {
			LogManager logmgr = LogManager.getLogManager();
			String root = "c:\\";
			logger = java.util.logging.Logger.getLogger("bwacc");
			// FileHandler opens the file at this point and throws IOException if the directory is
			// missing, which sends control to the catch block.
			FileHandler fh = new FileHandler(root + "/logs/bwacc.log");
			logger.addHandler(fh);
			// Without this, records would also reach the root logger's handlers, such as the
			// console.
			logger.setUseParentHandlers(false);
			logger.info("bwacc log init");
			
			// the sql log file may be overridden by the "sqlfile" logging property
			sqllogger = java.util.logging.Logger.getLogger("sql");
			// The value comes from the logging configuration that LogManager loaded; a null or
			// empty value falls back to the default file.
			String f = logmgr.getProperty("sqlfile");
			if ((f == null) || ("".equals(f)))
				f = root + "/logs/sql.log";
			fh = new FileHandler(f);
			sqllogger.addHandler(fh);
			sqllogger.setLevel(Level.INFO);
			sqllogger.setUseParentHandlers(false);
			sqllogger.info("sql log init");
			
			initOK = true;

		} catch (Throwable x) {
			initError = x;
			// A failure can happen after logger was created, so only the loggers still missing are
			// fetched here.
			if (logger == null)
				logger = java.util.logging.Logger.getLogger("bwacc");
			if (sqllogger == null)
				sqllogger = java.util.logging.Logger.getLogger("sql");
		}//end catch

	}//end static
	public static void sqlerror(String msg){sqllogger.log(Level.SEVERE, msg);};
	public static void sqlerror(String msg, Throwable x){sqllogger.log(Level.SEVERE, msg, x);};
	public static void sqlerror(Throwable x){sqllogger.log(Level.SEVERE, "", x);};
	public static void sql(String msg){sqllogger.info(msg);};

	/**
	 * msg must be non-null, because toString is called on it before logging.
	 */
	public static void info(Object msg){ logger.info(msg.toString()); }
	public static void warning(Object msg){ logger.warning(msg.toString()); }
	public static void warning(Object msg, Throwable x){ logger.log(Level.WARNING, msg.toString(), x ); }
	public static void error(Object msg){ logger.severe(msg.toString()); }
	public static void error(Throwable x){ logger.log(Level.SEVERE,"",x); }
	public static void error(Object msg, Throwable x){ logger.log(Level.SEVERE, msg.toString(), x); }
	public static void debug(Object msg){ logger.fine(msg.toString()); }
	public static boolean isDebugEnabled() {return logger.isLoggable(Level.FINE);}
	/**
	 * Checks FINER, a level that no wrapper in this class logs at.
	 */
	public static boolean isDebug1Enabled() {return logger.isLoggable(Level.FINER);}
	public static boolean isInit(){ return initOK; }
	public static Throwable getInitError(){ return initError; }
	
	private Logger(){}//end Logger

}//end class
