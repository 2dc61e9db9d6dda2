package oracle.xdo.vo.client.proxy;

/**
 * A fault of the VO web service as its client sees it (the service could not connect or operate).
 */
public class ConnectException extends Exception
{
  public ConnectException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
