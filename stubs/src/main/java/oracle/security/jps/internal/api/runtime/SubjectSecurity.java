/*
 * Stand-in for the platform security service's subject security, which is not served. Without an
 * identity store to build the user's subject from, the executor runs the action in the caller's
 * own security context.
 */
package oracle.security.jps.internal.api.runtime;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

public class SubjectSecurity
{
  private static final SubjectSecurity s_instance = new SubjectSecurity();

  public static SubjectSecurity getInstance()
  {
    return s_instance;
  }

  public ActionExecutor getActionExecutor(Subject subject)
  {
    return getActionExecutor(oracle.security.jps.util.SubjectUtil.getUserName(subject));
  }

  public ActionExecutor getActionExecutor(final String userName)
  {
    return new ActionExecutor()
    {
      public Object execute(PrivilegedExceptionAction<?> action) throws PrivilegedActionException
      {
        try
        {
          return action.run();
        }
        catch (Exception e)
        {
          throw new PrivilegedActionException(e);
        }
      }
    };
  }
}
