package oracle.xdo;

/**
 * An XDOException caused by an I/O failure.
 */
public class XDOIOException extends XDOException
{
  public XDOIOException(String message)
  {
    super(message);
  }

  public XDOIOException(Throwable cause)
  {
    super(cause);
  }
}
