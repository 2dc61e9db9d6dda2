package oracle.xdo.service.report.saw.wrapper;

/**
 * Thrown when no session on the analytics server can be had.
 */
public class BieeSessionException extends Exception
{
  public BieeSessionException(Throwable cause)
  {
    super(cause);
  }

  public BieeSessionException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
