package oracle.xdo.vo.client.proxy;

/**
 * A fault of the VO web service as its client sees it (the service could not connect or operate).
 */
public class OperationException extends Exception
{
  public OperationException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
