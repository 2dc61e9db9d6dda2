/*
 * Prints each record to standard error as its toString line; isLoggable accepts every record, and
 * close only flushes.
 */
package oracle.apps.fnd.common.logging;

/**
 * Writes log records to standard error.
 */
class ConsoleHandler extends Handler
{
  ConsoleHandler(EventManager pEventManager)
  {
    super(pEventManager, 11);
  }

  boolean isLoggable(LogRecord pLogRecord)
  {
    return true;
  }

  boolean publish(LogRecord pLogRecord)
  {
    System.err.print(pLogRecord);
    return true;
  }

  void flush()
  {
    System.err.flush();
  }

  void close()
  {
    flush();
  }
}
