/*
 * Stand-in for the maker's CRM foundation library (resources, sessions, transactions and
 * utilities), which is not served: only the members that the project's files call.
 */
package oracle.apps.jtf.base.resources;

import oracle.apps.fnd.sso.Utils;

/** Gives the applications context that this thread works in. */
public class Architecture
{
  /** The thread's context (one on the default DBC file, made on first use). */
  public static Object createAppsContext() throws FrameworkException
  {
    return Utils.getAppsContext();
  }
}
