package oracle.xdo.service.report.saw.wrapper;

/**
 * Thrown when the settings for reaching the analytics server cannot be read.
 */
public class ConfigException extends Exception
{
  public ConfigException(String message)
  {
    super(message);
  }

  public ConfigException(Throwable cause)
  {
    super(cause);
  }
}
