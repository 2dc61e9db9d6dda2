/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

/** An error of a view object. */
public class OAViewObjectException extends OAException
{
  public OAViewObjectException(String message)
  {
    super(message);
  }
}
