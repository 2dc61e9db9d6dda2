package oracle.apps.fnd.common.logging;

import java.util.Vector;

/**
 * Writes log records to one destination for an event manager. The type tells the destination:
 * 10 the database, 11 a file or the console.
 */
abstract class Handler
{
  protected EventManager mEventManager;
  private int mType;

  Handler(EventManager pEventManager, int pType)
  {
    mEventManager = pEventManager;
    mType = pType;
  }

  int getType()
  {
    return mType;
  }

  abstract boolean isLoggable(LogRecord pLogRecord);

  abstract boolean publish(LogRecord pLogRecord);

  /**
   * Publishes the records one by one; true if all were written.
   */
  boolean publish(Vector pLogRecords)
  {
    boolean ok = true;
    for( int i = 0; pLogRecords != null && i < pLogRecords.size(); i++ )
    {
      ok &= publish((LogRecord)pLogRecords.elementAt(i));
    }
    return ok;
  }

  abstract void flush();

  abstract void close();
}
