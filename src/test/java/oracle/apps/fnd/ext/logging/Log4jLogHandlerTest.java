package oracle.apps.fnd.ext.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

/**
 * The handler that forwards the JDK's log records to Log4j, formatted by the suite's formatter.
 */
public class Log4jLogHandlerTest
{
  /** The record goes on to the logger's next handlers as it came, its message not yet formatted. */
  @Test
  public void publishingLeavesTheRecordForTheNextHandler()
  {
    Log4jLogHandler handler = new Log4jLogHandler(Level.ALL, new AppsLogFormatter(), null, null);
    LogRecord record = new LogRecord(Level.INFO, "rows {0}");
    record.setParameters(new Object[] {"3"});
    handler.publish(record);
    assertEquals("rows {0}", record.getMessage());
  }

  /** A handler's encoding keeps the characters that it can write. */
  @Test
  public void theHandlersEncodingKeepsItsCharacters()
  {
    Log4jLogHandler handler = new Log4jLogHandler(Level.ALL, new AppsLogFormatter(), null, "ISO-8859-1");
    String message = handler.getPreparedMessage(new LogRecord(Level.INFO, "Caf\u00e9 ferm\u00e9"));
    assertTrue(message, message.contains("Caf\u00e9 ferm\u00e9"));
  }
}
