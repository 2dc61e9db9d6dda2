/*
 * Stand-in for the maker's CRM foundation library (resources, sessions, transactions and
 * utilities), which is not served: only the members that the project's files call.
 */
package oracle.apps.jtf.base.session;

/** The CRM session of the current thread; the CRM pages that open one are not part of this program. */
public class SessionManager
{
  private static final ThreadLocal<FWSession> sSession = new ThreadLocal<FWSession>();

  /** The thread's session, or null when none was opened. */
  public static FWSession getSession()
  {
    return sSession.get();
  }
}
