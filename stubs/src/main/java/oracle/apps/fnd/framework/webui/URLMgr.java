/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.WebAppsContext;

/** Prepares the URLs that pages hand out. */
public class URLMgr
{
  /** The URL as it goes out of the session; no parameters are added or encrypted here. */
  public static String processOutgoingURL(String url, WebAppsContext context)
  {
    return url;
  }
}
