/*
 * Stand-in for the maker's CRM foundation library (resources, sessions, transactions and
 * utilities), which is not served: only the members that the project's files call.
 */
package oracle.apps.jtf.base.session;

/** A session of the CRM pages, with the applications context it runs in. */
public class FWSession
{
  private final Object mAppsContext;

  public FWSession(Object appsContext)
  {
    mAppsContext = appsContext;
  }

  public Object getFWAppsContext()
  {
    return mAppsContext;
  }
}
