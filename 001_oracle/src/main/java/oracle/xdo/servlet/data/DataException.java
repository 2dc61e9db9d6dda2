/*
 * Signals a failure while working out report data; each constructor hands its message and cause
 * unchanged to ReportException.
 */
package oracle.xdo.servlet.data;

import oracle.xdo.servlet.ReportException;

public class DataException extends ReportException
{
  public DataException()
  {
    super();
  }

  public DataException(String message)
  {
    super(message);
  }

  public DataException(Throwable cause)
  {
    super(cause);
  }

  public DataException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
