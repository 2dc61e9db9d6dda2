/*
 * Keeps the recording and verbosity filtering of BaseErrorLog but sends each printed entry to the
 * servlet context's log; instances are made through the static factory.
 */
package oracle.cabo.share.error;

import javax.servlet.ServletContext;

/**
 * An ErrorLog that writes to the servlet context's log.
 */
public class ServletErrorLog extends BaseErrorLog
{
  public static ErrorLog createErrorLog(ServletContext context)
  {
    return new ServletErrorLog(context);
  }

  protected ServletErrorLog(ServletContext context)
  {
    _context = context;
  }

  @Override
  protected void write(String message, Throwable exception)
  {
    // Without an exception only the message is logged; with an exception but no message, the
    // exception's toString stands in as the text.
    if (exception == null)
      _context.log(message);
    else
      _context.log((message == null) ? exception.toString() : message,
                   exception);
  }

  private final ServletContext _context;
}
