/*
 * A checked exception carrying a message, a cause, both or neither, each passed straight to
 * Exception.
 */
package oracle.xdo.servlet;

public class ReportException extends Exception
{
  public ReportException()
  {
    super();
  }

  public ReportException(String message)
  {
    super(message);
  }

  public ReportException(Throwable cause)
  {
    super(cause);
  }

  public ReportException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
