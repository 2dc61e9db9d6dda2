/*
 * Checked exception with an optional message and cause, both passed straight to Exception; callers
 * must catch or declare it.
 */
package oracle.xdo.security;

public class DuplicateException extends Exception
{
  public DuplicateException()
  {
    super();
  }

  public DuplicateException(String message)
  {
    super(message);
  }

  public DuplicateException(Throwable cause)
  {
    super(cause);
  }

  public DuplicateException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
