package oracle.xdo.common.diagnostic;

import oracle.xdo.XDOException;

/**
 * The diagnostic object of the current thread, if any, and logging into it.
 */
public class Diagnostics
{
  private static final ThreadLocal<DiagnosticObject> s_current = new ThreadLocal<DiagnosticObject>();

  private Diagnostics()
  {
  }

  /** The current thread's diagnostic object, or null. */
  public static DiagnosticObject get()
  {
    return s_current.get();
  }

  /** Adds a message to the current thread's diagnostic object, when it has one that is on. */
  public static void log(String code, String message) throws XDOException
  {
    DiagnosticObject d = s_current.get();
    if (d == null || !d.isEnabled())
      return;
    StackTraceElement[] trace = new Throwable().getStackTrace();
    String[] caller = trace.length > 1
      ? new String[] { trace[1].getClassName(), trace[1].getMethodName() }
      : new String[] { "", "" };
    try
    {
      d.addMessage(d.createMessage(code, message, "", caller));
    }
    catch (RuntimeException e)
    {
      throw new XDOException(e);
    }
  }
}
