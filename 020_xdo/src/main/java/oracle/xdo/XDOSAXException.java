package oracle.xdo;

/**
 * An XDOException caused by an XML parsing failure.
 */
public class XDOSAXException extends XDOException
{
  public XDOSAXException(String message)
  {
    super(message);
  }

  public XDOSAXException(Throwable cause)
  {
    super(cause);
  }
}
