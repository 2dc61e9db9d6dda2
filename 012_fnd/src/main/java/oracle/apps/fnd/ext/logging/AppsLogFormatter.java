package oracle.apps.fnd.ext.logging;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This formatter class formats log records into a readable single line.
 */
public class AppsLogFormatter extends Formatter {

  /** CVS/RCS Id */
  public static final String RCS_ID =
      "$Header: AppsLogFormatter.java 120.0.12010000.1 2008/10/21 12:18:03 devuser2 noship $";

  /** Record the version information */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.logging");

  /**
   * Day, short month, year and 24-hour time, followed by the AM/PM marker and time zone, all in
   * the default locale.
   */
  private static final DateFormat format =
      new SimpleDateFormat("d MMM, yyyy HH:mm:ss a z");

  private static final String lineSep = System.getProperty("line.separator");

  /**
   *  Formats the log record into a more readable message.
   *  Record will look like: [DATE-TIME]:Thread-THREAD-NAME:LOGGER-NAME-LEVEL:SourceClassName#SourceMethodName:message
   */
  public String format(LogRecord record) {
    // if no logger name then use root
    String loggerName = record.getLoggerName();
    if (loggerName == null) {
      loggerName = "root";
    }
    Date date = new Date(record.getMillis());
    StringBuilder output = new StringBuilder();
    output.append("[");
    synchronized (format) {
      output.append(format.format(date));
    }
    output.append("]:Thread-");
    // Name of the thread calling format, i.e. the publishing thread, which need not be the one
    // that created the record.
    output.append(Thread.currentThread().getName());
    output.append(':');
    output.append(loggerName);
    output.append('-');
    output.append(record.getLevel());
    output.append(':');
    // Source class and method print as null when the record carries none.
    output.append(record.getSourceClassName());
    output.append('#');
    output.append(record.getSourceMethodName());
    output.append(':');
    // Raw message text only; parameters are not substituted here.
    output.append(record.getMessage());
    output.append(' ');
    // Each record ends with a space, then the platform line separator.
    output.append(lineSep);
    return output.toString();
  }
}
