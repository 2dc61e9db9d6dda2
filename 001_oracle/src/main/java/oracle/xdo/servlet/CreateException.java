/*
 * A checked exception that carries a message, a cause, both or neither, each passed straight to
 * Exception.
 */
package oracle.xdo.servlet;

public class CreateException extends Exception
{
  public CreateException()
  {
    super();
  }

  public CreateException(String message)
  {
    super(message);
  }

  public CreateException(Throwable cause)
  {
    super(cause);
  }

  public CreateException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
