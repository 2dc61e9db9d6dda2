package oracle.apps.fnd.common.logging;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps, for a thread that asked for it, the log records of that thread from a given level on and
 * for the given modules, so a page can show the log of its own request.
 */
public class ThreadLogEventManager
{
  private static class Buffer
  {
    int mLevel;
    String[] mFilters;
    Vector mRecords = new Vector();
  }

  private static Hashtable sBuffers = new Hashtable();

  private static Buffer buffer(Thread pThread)
  {
    return (Buffer)sBuffers.get(pThread);
  }

  /**
   * Starts buffering for the current thread: level given by name (STATEMENT ... UNEXPECTED) or
   * number, modules as a filter list (null means all).
   */
  public static boolean startThreadLogBuffering(String pSeverity, String pModuleFilter)
  {
    Buffer b = new Buffer();
    b.mLevel = level(pSeverity);
    b.mFilters = pModuleFilter == null ? null : EventManagerUtil.parseModule(pModuleFilter);
    sBuffers.put(Thread.currentThread(), b);
    return true;
  }

  private static int level(String pSeverity)
  {
    if( pSeverity == null )
    {
      return 1;
    }
    for( int i = 1; i <= 6; i++ )
    {
      if( EventManagerUtil.stringValue(i).equalsIgnoreCase(pSeverity.trim()) )
      {
        return i;
      }
    }
    try
    {
      return Integer.parseInt(pSeverity.trim());
    }
    catch( NumberFormatException e )
    {
      return 1;
    }
  }

  public static boolean stopThreadLogBuffering()
  {
    return sBuffers.remove(Thread.currentThread()) != null;
  }

  public static void cleanUpThreadLogBuffers()
  {
    Buffer b = buffer(Thread.currentThread());
    if( b != null )
    {
      b.mRecords.removeAllElements();
    }
  }

  public static boolean isLoggingEnabled()
  {
    return isLoggingEnabled(Thread.currentThread());
  }

  public static boolean isLoggingEnabled(Thread pThread)
  {
    return pThread != null && sBuffers.containsKey(pThread);
  }

  public static boolean isLoggable(int pLevel)
  {
    if( sBuffers.isEmpty() )
    {
      return false;
    }
    Buffer b = buffer(Thread.currentThread());
    return b != null && pLevel >= b.mLevel;
  }

  public static boolean isLoggable(String pModule, int pLevel)
  {
    if( !isLoggable(pLevel) )
    {
      return false;
    }
    Buffer b = buffer(Thread.currentThread());
    if( b.mFilters == null )
    {
      return true;
    }
    for( int i = 0; i < b.mFilters.length; i++ )
    {
      if( EventManagerUtil.wildcardFilterMatch(pModule, b.mFilters[i], "%") )
      {
        return true;
      }
    }
    return false;
  }

  public static void log(LogRecord pLogRecord)
  {
    if( pLogRecord != null && isLoggable(pLogRecord.getModule(), pLogRecord.getLevel()) )
    {
      buffer(Thread.currentThread()).mRecords.addElement(pLogRecord);
    }
  }

  /**
   * The records buffered for the current thread.
   */
  public static Vector getThreadLogRecords()
  {
    Buffer b = buffer(Thread.currentThread());
    return b == null ? new Vector() : (Vector)b.mRecords.clone();
  }

  /**
   * The buffered records as HTML-escaped lines for a page.
   */
  public static String getThreadLogMessages()
  {
    Vector v = getThreadLogRecords();
    StringBuffer sb = new StringBuffer();
    for( int i = 0; i < v.size(); i++ )
    {
      String s = String.valueOf(v.elementAt(i));
      sb.append(s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;"))
        .append("<br>\n");
    }
    return sb.toString();
  }
}
