/*
 * A checked exception for denied access; each of its four constructors calls the Exception
 * constructor of the same shape.
 */
package oracle.xdo.webservice.exception;

/**
 * A fault of the report server's web services.
 */
public class AccessDeniedException extends Exception
{
  public AccessDeniedException()
  {
    super();
  }

  public AccessDeniedException(String message)
  {
    super(message);
  }

  public AccessDeniedException(Throwable cause)
  {
    super(cause);
  }

  public AccessDeniedException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
