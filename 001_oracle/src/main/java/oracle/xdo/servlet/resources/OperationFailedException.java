package oracle.xdo.servlet.resources;

public class OperationFailedException extends Exception
{
  public OperationFailedException()
  {
    super();
  }

  public OperationFailedException(String message)
  {
    super(message);
  }

  public OperationFailedException(Throwable cause)
  {
    super(cause);
  }

  public OperationFailedException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
