package oracle.xdo.webservice.exception;

/**
 * A fault of the report server's web services.
 */
public class ConnectException extends Exception
{
  public ConnectException()
  {
    super();
  }

  public ConnectException(String message)
  {
    super(message);
  }

  public ConnectException(Throwable cause)
  {
    super(cause);
  }

  public ConnectException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
