package oracle.xdo.vo.webservice.exception;

/**
 * A fault the VO web service returns to its caller.
 */
public class OperationException extends Exception
{
  public OperationException(Throwable cause)
  {
    super(cause);
  }
}
