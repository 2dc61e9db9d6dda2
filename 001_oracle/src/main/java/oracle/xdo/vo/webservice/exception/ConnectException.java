package oracle.xdo.vo.webservice.exception;

/**
 * A fault the VO web service returns to its caller.
 */
public class ConnectException extends Exception
{
  public ConnectException(Throwable cause)
  {
    super(cause);
  }
}
