/*
 * Stand-in for the platform security service's action executor, which is not served: it runs an
 * action on behalf of a user.
 */
package oracle.security.jps.internal.api.runtime;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public interface ActionExecutor
{
  public Object execute(PrivilegedExceptionAction<?> action) throws PrivilegedActionException;
}
