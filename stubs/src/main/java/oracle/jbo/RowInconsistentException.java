/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public class RowInconsistentException extends JboException
{
  public RowInconsistentException(String message)
  {
    super(message);
  }

  public RowInconsistentException(Throwable cause)
  {
    super(cause);
  }

  public RowInconsistentException(Key key)
  {
    super(String.valueOf(key));
  }
}
