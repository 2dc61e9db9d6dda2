/*
 * A checked exception for rejected parameters; each of its four constructors calls the Exception
 * constructor of the same shape, keeping any message and cause.
 */
package oracle.xdo.webservice.exception;

/**
 * A fault of the report server's web services.
 */
public class InvalidParametersException extends Exception
{
  public InvalidParametersException()
  {
    super();
  }

  public InvalidParametersException(String message)
  {
    super(message);
  }

  public InvalidParametersException(Throwable cause)
  {
    super(cause);
  }

  public InvalidParametersException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
