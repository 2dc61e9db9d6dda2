/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public class NoDefException extends JboException
{
  public NoDefException(String message)
  {
    super(message);
  }

  public NoDefException(Throwable cause)
  {
    super(cause);
  }
}
