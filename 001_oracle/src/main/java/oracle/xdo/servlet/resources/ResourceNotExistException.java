package oracle.xdo.servlet.resources;

public class ResourceNotExistException extends Exception
{
  public ResourceNotExistException()
  {
    super();
  }

  public ResourceNotExistException(String message)
  {
    super(message);
  }

  public ResourceNotExistException(Throwable cause)
  {
    super(cause);
  }

  public ResourceNotExistException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
