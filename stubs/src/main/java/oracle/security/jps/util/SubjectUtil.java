/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.util;

import java.security.Principal;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.Subject;

import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.principals.JpsPrincipalType;

public class SubjectUtil
{
  /**
   * The name of the first principal of the subject that is not an application role; null when
   * there is none.
   */
  public static String getUserName(Subject subject)
  {
    if (subject != null)
      for (Principal principal : subject.getPrincipals())
        if (!(principal instanceof JpsApplicationRole))
          return principal.getName();
    return null;
  }

  public static Set<Principal> getJpsPrincipals(Subject subject, JpsPrincipalType type)
  {
    Set<Principal> result = new LinkedHashSet<Principal>();
    if (subject != null && type == JpsPrincipalType.JPS_APPLICATION_ROLE)
      result.addAll(subject.getPrincipals(JpsApplicationRole.class));
    return result;
  }
}
