package oracle.xdo.servlet.scheduler.toplink;

/**
 * The database was reached, but the scheduler's tables could not be created in it.
 */
public class SchemaInstallationException extends Exception
{
  public SchemaInstallationException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
