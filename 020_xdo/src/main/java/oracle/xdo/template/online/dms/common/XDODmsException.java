package oracle.xdo.template.online.dms.common;

/**
 * Error raised by the data and layout-template services.
 */
public class XDODmsException extends Exception
{
  public XDODmsException(String message)
  {
    super(message);
  }

  public XDODmsException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
