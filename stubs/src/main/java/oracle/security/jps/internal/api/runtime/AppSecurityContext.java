/*
 * Stand-in for the platform security service's application security context, which is not
 * served: it keeps the current thread's application (policy stripe) id.
 */
package oracle.security.jps.internal.api.runtime;

public class AppSecurityContext
{
  private static final ThreadLocal<String> s_applicationId = new ThreadLocal<String>();

  public static void setApplicationID(String applicationId)
  {
    s_applicationId.set(applicationId);
  }

  public static String getApplicationID()
  {
    return s_applicationId.get();
  }
}
