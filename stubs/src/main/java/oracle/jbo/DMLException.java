/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public class DMLException extends JboException
{
  public DMLException(String message)
  {
    super(message);
  }

  public DMLException(Throwable cause)
  {
    super(cause);
  }

  public DMLException(Class bundle, String errorCode, Object[] params, Exception cause)
  {
    super(bundle, errorCode, params);
    initCause(cause);
  }
}
