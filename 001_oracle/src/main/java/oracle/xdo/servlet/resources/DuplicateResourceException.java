package oracle.xdo.servlet.resources;

public class DuplicateResourceException extends Exception
{
  public DuplicateResourceException()
  {
    super();
  }

  public DuplicateResourceException(String message)
  {
    super(message);
  }

  public DuplicateResourceException(Throwable cause)
  {
    super(cause);
  }

  public DuplicateResourceException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
