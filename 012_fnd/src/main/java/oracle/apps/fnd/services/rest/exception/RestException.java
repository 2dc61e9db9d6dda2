package oracle.apps.fnd.services.rest.exception;

/**
 * A request to a REST provider that cannot be served.
 */
public class RestException extends Exception
{
  public RestException(String message)
  {
    super(message);
  }

  public RestException(Throwable cause)
  {
    super(cause);
  }

  public RestException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
