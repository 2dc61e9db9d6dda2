/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public class CustomClassNotFoundException extends JboException
{
  public CustomClassNotFoundException(String message)
  {
    super(message);
  }

  public CustomClassNotFoundException(Throwable cause)
  {
    super(cause);
  }
}
