/*
 * Stand-in for the maker's CRM foundation library (resources and cache framework), which is not
 * served: only the members that the project's files call.
 */
package oracle.apps.jtf.base.resources;

import java.io.PrintWriter;
import java.io.StringWriter;

/** An error of the foundation library. */
public class FrameworkException extends Exception
{
  public FrameworkException()
  {
  }

  public FrameworkException(String message)
  {
    super(message);
  }

  public FrameworkException(Throwable cause, String message)
  {
    super(message == null && cause != null ? cause.getMessage() : message, cause);
  }

  /** The stack trace of this exception and its causes, as text. */
  public String getWholeStack()
  {
    StringWriter w = new StringWriter();
    printStackTrace(new PrintWriter(w));
    return w.toString();
  }
}
