package oracle.xdo.servlet.scheduler.toplink;

/**
 * The database of the scheduler's schema could not be reached with the given connection.
 */
public class InvalidSessionException extends Exception
{
  public InvalidSessionException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
