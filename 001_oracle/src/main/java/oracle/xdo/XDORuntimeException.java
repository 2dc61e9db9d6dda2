package oracle.xdo;

/**
 * An unchecked failure of the server's own code.
 */
public class XDORuntimeException extends RuntimeException
{
  public XDORuntimeException(String message)
  {
    super(message);
  }
}
