/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public class RowAlreadyDeletedException extends JboException
{
  public RowAlreadyDeletedException(String message)
  {
    super(message);
  }

  public RowAlreadyDeletedException(Throwable cause)
  {
    super(cause);
  }

  public RowAlreadyDeletedException(boolean entity, String name, Key key)
  {
    super(name + " " + key);
  }
}
