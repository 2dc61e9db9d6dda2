/*
 * Static helpers that turn failures into text, strip reflection and servlet wrappers from an
 * exception, and build servlet and no-such-method exceptions with their causes attached.
 */
package oracle.cabo.share.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.ServletException;

/**
 * Helpers for reporting failures.
 */
public final class DebugUtils
{
  public static String getStackTraceAsString(Throwable t)
  {
    StringWriter out = new StringWriter();
    t.printStackTrace(new PrintWriter(out));
    return out.toString();
  }

  /**
   * Returns the exception a reflective call or a servlet wrapped, or the
   * exception itself.
   */
  public static Throwable unwrap(Throwable t)
  {
    // Peels one layer per pass until neither wrapper type yields an inner cause. For example, a
    // ServletException whose root cause is an InvocationTargetException around an IOException
    // yields the IOException.
    while (true)
    {
      Throwable inner = null;
      if (t instanceof InvocationTargetException)
        inner = ((InvocationTargetException)t).getTargetException();
      else if (t instanceof ServletException)
        inner = ((ServletException)t).getRootCause();
      if (inner == null)
        return t;
      t = inner;
    }
  }

  public static ServletException createServletException(String message,
                                                        Throwable cause)
  {
    // A null message selects the cause-only constructor, so the message constructor is used only
    // when text was given.
    ServletException e = (message == null)
                           ? new ServletException(cause)
                           : new ServletException(message, cause);
    return e;
  }

  /**
   * Throws a NoSuchMethodException naming the method and its parameters.
   */
  public static void throwNoSuchMethodException(Class type, String name,
                                                Class[] parameterTypes,
                                                Throwable cause)
    throws NoSuchMethodException
  {
    // For String.class, "substring" and {int.class, int.class}, the message is
    // "java.lang.String.substring(int, int)"; the method always ends by throwing.
    StringBuilder message = new StringBuilder(type.getName());
    message.append('.').append(name).append('(');
    for (int i = 0; i < parameterTypes.length; i++)
    {
      if (i > 0)
        message.append(", ");
      message.append(parameterTypes[i].getName());
    }
    message.append(')');
    NoSuchMethodException e = new NoSuchMethodException(message.toString());
    e.initCause(cause);
    throw e;
  }

  private DebugUtils()
  {
  }
}
