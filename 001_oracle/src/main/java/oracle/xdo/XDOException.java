package oracle.xdo;

/**
 * The checked exception of the document and report engines: it carries a
 * message, the exception that caused it, or both.
 */
public class XDOException extends Exception
{
  private static final long serialVersionUID = 1L;

  public XDOException(String message)
  {
    super(message);
  }

  public XDOException(Throwable cause)
  {
    super(cause);
  }

  public XDOException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
