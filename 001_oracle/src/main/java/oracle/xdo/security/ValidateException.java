/*
 * Unchecked exception for failures while checking users or reading the user store, such as a load
 * error or a failed admin check.
 */
package oracle.xdo.security;

public class ValidateException extends RuntimeException
{
  public ValidateException()
  {
    super();
  }

  public ValidateException(String message)
  {
    super(message);
  }

  public ValidateException(Throwable cause)
  {
    super(cause);
  }

  public ValidateException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
