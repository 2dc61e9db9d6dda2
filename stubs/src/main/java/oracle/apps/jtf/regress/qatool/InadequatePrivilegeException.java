/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool;

/** The user may not run the test. */
public class InadequatePrivilegeException extends Exception
{
  public InadequatePrivilegeException(String message)
  {
    super(message);
  }
}
