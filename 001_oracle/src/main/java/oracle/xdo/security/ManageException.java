/*
 * Unchecked exception for a failed change to a user store; XdoSAManager wraps naming and loading
 * failures in it by message.
 */
package oracle.xdo.security;

public class ManageException extends RuntimeException
{
  public ManageException()
  {
    super();
  }

  public ManageException(String message)
  {
    super(message);
  }

  public ManageException(Throwable cause)
  {
    super(cause);
  }

  public ManageException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
