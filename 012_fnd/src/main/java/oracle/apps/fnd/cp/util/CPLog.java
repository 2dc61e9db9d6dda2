package oracle.apps.fnd.cp.util;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;

/** This logging class provides access to a variety of logging and exception
  * handling services. It is used for writing log messages to an output
  * stream and to AppsLog. Filtering of log messages before writing them to
  * the output stream is controlled by a loglevel.  Message logging will
  * occur for any log messages that are at least that level. The output
  * stream is initialized to System.out, though you can change this with
  * the init() method.
  * <p> The following constants are used to identify message severity and to
  * determine logging levels.
  * <ul>
  * <li>STATEMENT - used for low level debug statements.
  * <li>PROCEDURE - used in entering/exiting other modules.
  * <li>EVENT     - used for run time state information about an application
  * <li>EXCEPTION - used for recoverable/non-critical warnings.
  * <li>ERROR     - used for recoverable/critical errors.
  * <li>UNEXPECTED - used for unrecoverable errors.
  * </ul>
  * The logging level is initialized to UNEXPECTED so the user will only
  * see uncommon events. This value can be changed with the static
  * init(...) method or anytime by calling the setLevel(int) method.
  * <P>Exceptions and messages are also written to AppsLog when alerting is
  * enabled and AppsLog has their level enabled. The writing to AppsLog can
  * be suppressed by calling enableAlerting(false).
  **/
public class CPLog {
  public static final String RCS_ID = "$Header: CPLog.java 120.0 2005/05/07 06:58:22 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.util");

  /** STATEMENT, PROCEDURE, EVENT, EXCEPTION, ERROR, and UNEXPECTED are used
    * to identify the various levels of information that can be reported,
    * in order of seriousness.
    * Filtering of these conditions is controlled by a loglevel.  For
    * example,
    * if the loglevel is set to STATEMENT, all conditions will
    * be reported. Similarly, if the loglevel is set to EXCEPTION only
    * EXCEPTION, ERROR and UNEXPECTED will be reported.
    */

    /** Constant used to signify a logging level indicating an unrecoverable
   ** error
   */
  public static final int UNEXPECTED = 6;

  /** Constant used to signify a logging level indicating an error
    * message
    */
  public static final int ERROR = 5;

  /** Constant used to signify a logging level indicating a warning
    * message
    */
  public static final int EXCEPTION = 4;

  /** Constant used to signal a run time event.
    */
  public static final int EVENT = 3;

  /** Constant use to signal beginning or end of a function
   */
  public static final int PROCEDURE = 2;

  /** Constant used to signify a logging level indicating a low level
    * debug message.
    */
  public static final int STATEMENT = 1;

  /**
   * Indexed by level value. Slot 0 is blank because level 0 marks unfiltered messages, which print
   * without a level tag.
   */
  private static final String[] _levels ={ "", "STATEMENT", "PROCEDURE",
                         "EVENT", "EXCEPTION", "ERROR", "UNEXPECTED"};
  /**
   * Only calls given an explicit level are compared with this; level-less calls always print.
   */
  private static int _loglevel = UNEXPECTED; // only UNEXPECTED passes
  private static PrintStream _out = System.out; // default output
  private static Object _lock = new Object();
  private static DateFormat _dateFormat =
    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
  private static ResourceStore _resStore;
  /**
   * Loading CPLog creates a database context, so the "dbcfile" property must be set or the JVM
   * exits. This must stay above the static block, which reads _ctx, because static initializers
   * run in textual order.
   */
  private static CPDatabaseContext _ctx = CPContextFactory.makeContext();
  private static AppsLog _appsLog;
  private static boolean _alertsEnabled;

  static {
    _resStore = _ctx.getResourceStore();
    _appsLog = _ctx.getAppsLog();
    // Alerting can only be on when an AppsLog exists, and enableAlerting keeps it that way, so
    // _appsLog is non-null whenever _alertsEnabled is true.
    _alertsEnabled = _appsLog != null;
  }

  private CPLog() {}  // no one can create instances, methods must be called off
  // of the class

  /** Initializes the output stream and loglevel.  It is most efficient to
    * initialize the output stream once at the beginning of the program,
    * rather than for each call to log(). <BR>
    * Database alerting cannot be enabled here.
    *@param out OutputStream for logs messages, errors, exceptions, and events
    *@param level Constant indicating the loglevel, values can be STATEMENT,
    *             PROCEDURE, EVENT, EXCEPTION, ERROR, and UNEXPECTED.
    */
  public static void init(OutputStream out, int level) {
    setOutput(out);
    setLevel(level);
  }

  /** Re-initializes the output stream for log messages.  It is most
    * efficient to initialize the output stream once at the beginning
    * of the program, rather than for each call to log(). <BR>
    *@param out OutputStream for logs messages, errors, exceptions, and events
    */
  public static synchronized void setOutput(OutputStream out) {
    // Autoflush sends each println to the stream at once. The previous stream is not closed here.
    _out = new PrintStream(out, true);  // autoflush
  }

  /** Sets the log level. Values outside STATEMENT..UNEXPECTED are ignored.
    *@param level Constant indicating the log level, values can be STATEMENT,
    *             PROCEDURE, EVENT, EXCEPTION, ERROR, and UNEXPECTED.
    */
  public static synchronized void setLevel(int level) {
    // Out-of-range values such as 0 or 7 leave the current level unchanged.
    if ((level < STATEMENT) || (level > UNEXPECTED))
      return;
    _loglevel = level;
  }

  /** Enables or disables writing to AppsLog. */
  public static synchronized void enableAlerting(boolean enable) {
    if (_appsLog == null)
      _alertsEnabled = false;
    else
      _alertsEnabled = enable;
  }

  /** Reports a message to the log without a level; the message is never
   * filtered.
   * @param message is the text message to be logged.
   */
  public static void log(String message) {
    // Level 0 bypasses the level filter and prints no level tag.
    logPrivate(0, message);
  }

  /** Logs a text message if level >= loglevel; otherwise the message
    * is ignored. The text message will be sent to the output stream as
    * specified in the init(...) method.
    * @param level Constant indicating the log level, values can be STATEMENT,
    *              PROCEDURE, EVENT, EXCEPTION, ERROR, and UNEXPECTED.
    * @param message is the text message to be logged.
    */
  public static void log(int level, String message) {

    // At loglevel EXCEPTION (4), an EVENT (3) message is dropped and an ERROR (5) message is
    // printed.
    if (level < _loglevel) return;

    logPrivate(level, message);
  }

    /** Private method to do the logging. */
  private static void logPrivate(int level, String message) {
    if (_out != null) {
      Date d = new Date();
      // Keeps the pieces of one entry together when threads log at once. The shared DateFormat is
      // only used under this lock.
      synchronized (_lock) { // for multi-threaded apps
      _out.print("[" + _dateFormat.format(d) + "] [");
      // Levels 1 to 6 print their names from _levels.
      if (level > 0) // 0 means no level is printed
        _out.print(_levels[level] + "] [");
      _out.print(Thread.currentThread().getName() + "] ");
      _out.println(message);
      }
    }
  }

  /** Logs an exception at level UNEXPECTED, without filtering.
    * The exception will be sent to the output stream as specified in the
    * init method.
    * @param ex exception to be logged, will log a stack dump and log the
    * call stack.
    */
  public static void logException(Throwable ex) {
    // The caller is captured here so that AppsLog records who called logException rather than this
    // class.
    logExceptionPrivate(UNEXPECTED, ex, StackTrace.getCaller());
  }

  /** Logs an exception if level >= loglevel; otherwise the
            * exception is ignored. The exception will be sent to the output
            * stream as specified in the init method.
    * @param level Constant indicating the log level value can be STATEMENT,
    *              PROCEDURE, EVENT, EXCEPTION, ERROR, and UNEXPECTED.
    * @param ex exception to be logged, will log a stack dump and log the
    * call stack.
            */
  public static void logException(int level, Throwable ex) {
    if (level < _loglevel) return;

    logExceptionPrivate(level, ex, StackTrace.getCaller());
  }

    /** Private method to handle logging of the exception. */
  private static void logExceptionPrivate(int level, Throwable ex, String caller) {
    StringWriter sw = new StringWriter();
    ex.printStackTrace(new PrintWriter(sw));
    logPrivate(level, sw.toString());

    // The AppsLog write depends on alerting and on AppsLog's own level setting, not on _loglevel.
    if (_alertsEnabled && _appsLog.isEnabled(level)) {
      Message msg = new Message("FND", "CONC-CP EXCEPTION");
      msg.setToken("EXCEPTION", sw.toString(), false);
      _appsLog.write(caller, msg, level);
    }
  }

  /** Logs a message without a level; the message is never filtered.
   * @param msg is the message to be logged.
   */
  public static void logMessage (Message msg) {
    logMessagePrivate (0, msg, StackTrace.getCaller());
  }

  /** Logs a message if level >= loglevel. The message will be sent to the output
    * stream using the resource store provided during initialization.
            * @param level Constant indicating the log level, values can be STATEMENT,
    *              PROCEDURE, EVENT, EXCEPTION, ERROR, and UNEXPECTED.
    * @param msg is the message to be logged.
    */
  public static void logMessage (int level, Message msg) {
        if (level < _loglevel) return;

        logMessagePrivate (level, msg, StackTrace.getCaller());
  }

    /** Private method for logging a message. */
  private static void logMessagePrivate(int level, Message msg,
                                        String caller) {
    // Without a ResourceStore, the message is printed in encoded form at ERROR, whatever level was
    // requested.
    if (_resStore != null) {
            logPrivate(level, msg.getMessageText(_resStore));
    }
    else {
            logPrivate(ERROR,
                   "Could not create ResourceStore to translate message:\n" +
                               msg.getEncodedText());
    }

    // As with exceptions, this is decided separately from the output-stream filter.
    if (_alertsEnabled && _appsLog.isEnabled(level)) {
      _appsLog.write(caller, msg, level);
    }
  }
}
