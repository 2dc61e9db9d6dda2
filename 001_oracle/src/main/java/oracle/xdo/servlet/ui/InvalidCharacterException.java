/*
 * An unchecked exception, so callers need not declare it; its four constructors pass a message and
 * a cause straight to RuntimeException.
 */
package oracle.xdo.servlet.ui;

public class InvalidCharacterException extends RuntimeException
{
  public InvalidCharacterException()
  {
    super();
  }

  public InvalidCharacterException(String message)
  {
    super(message);
  }

  public InvalidCharacterException(Throwable cause)
  {
    super(cause);
  }

  public InvalidCharacterException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
