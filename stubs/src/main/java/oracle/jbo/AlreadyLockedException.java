/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public class AlreadyLockedException extends JboException
{
  public AlreadyLockedException(String message)
  {
    super(message);
  }

  public AlreadyLockedException(Throwable cause)
  {
    super(cause);
  }

  public AlreadyLockedException(Class bundle, String errorCode, Object[] params)
  {
    super(errorCode);
  }
}
