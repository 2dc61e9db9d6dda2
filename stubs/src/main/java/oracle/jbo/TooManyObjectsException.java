/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public class TooManyObjectsException extends JboException
{
  public TooManyObjectsException(String message)
  {
    super(message);
  }

  public TooManyObjectsException(Throwable cause)
  {
    super(cause);
  }

  public TooManyObjectsException(Key key)
  {
    super(String.valueOf(key));
  }
}
