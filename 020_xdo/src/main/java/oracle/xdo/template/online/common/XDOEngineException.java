package oracle.xdo.template.online.common;

/**
 * Error raised by the online layout template engine.
 */
public class XDOEngineException extends Exception
{
  public XDOEngineException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
