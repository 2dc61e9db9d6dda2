/*
 * Checked exception that the scheduler's data handlers throw, carrying a message, a cause, both or
 * neither.
 */
package oracle.xdo.servlet.scheduler;

public class ProcessingException extends Exception
{
  public ProcessingException()
  {
    super();
  }

  public ProcessingException(String message)
  {
    super(message);
  }

  public ProcessingException(Throwable cause)
  {
    super(cause);
  }

  public ProcessingException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
