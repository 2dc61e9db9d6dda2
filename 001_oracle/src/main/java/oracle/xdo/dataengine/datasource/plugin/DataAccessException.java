package oracle.xdo.dataengine.datasource.plugin;

/**
 * Thrown when a data set plug-in cannot reach or read its data.
 */
public class DataAccessException extends Exception
{
  public DataAccessException(String message)
  {
    super(message);
  }

  public DataAccessException(Throwable cause)
  {
    super(cause);
  }
}
