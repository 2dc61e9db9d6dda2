package oracle.cabo.servlet.event;

/**
 * A failure while handling a page event.
 */
public class PageEventException extends Exception
{
  public PageEventException(String message)
  {
    super(message);
  }

  public PageEventException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
