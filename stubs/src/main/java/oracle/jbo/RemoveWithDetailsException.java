/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public class RemoveWithDetailsException extends JboException
{
  public RemoveWithDetailsException(String message)
  {
    super(message);
  }

  public RemoveWithDetailsException(Throwable cause)
  {
    super(cause);
  }
}
