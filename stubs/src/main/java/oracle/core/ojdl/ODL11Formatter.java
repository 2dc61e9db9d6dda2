/*
 * Stand-in for the maker's diagnostic logging library (ODL), which is not served:
 * formats a log record as one line in the ODL 11 text form,
 * [time] [level] [logger] message.
 */
package oracle.core.ojdl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class ODL11Formatter extends Formatter
{
  public String format(LogRecord record)
  {
    StringBuilder sb = new StringBuilder(200);
    sb.append('[').append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(record.getMillis())))
      .append("] [").append(record.getLevel().getName())
      .append("] [").append(record.getLoggerName() != null ? record.getLoggerName() : "")
      .append("] ").append(formatMessage(record));
    Throwable t = record.getThrown();
    if (t != null)
    {
      StringWriter sw = new StringWriter();
      t.printStackTrace(new PrintWriter(sw));
      sb.append(System.getProperty("line.separator")).append(sw);
    }
    return sb.append(System.getProperty("line.separator")).toString();
  }
}
