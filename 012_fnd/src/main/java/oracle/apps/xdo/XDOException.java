package oracle.apps.xdo;

/**
 * The report engine's exception under the name the business suite's programs use.
 */
public class XDOException extends oracle.xdo.XDOException
{
  public XDOException(String pMessage)
  {
    super(pMessage);
  }

  public XDOException(String pMessage, Throwable pCause)
  {
    super(pMessage, pCause);
  }
}
