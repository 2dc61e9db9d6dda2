/*
 * Stand-in for the maker's user management pages, which are not served and not part of this
 * program: only the members that the project's files call.
 */
package oracle.apps.fnd.umx.util.regURL;

import oracle.apps.fnd.common.WebAppsContext;

/** The address of the self-service registration page. */
public class RegURLGenerator
{
  /** None: no registration page is installed, so the login page offers no link to one. */
  public static String generateDefaultURL(WebAppsContext ctx, String returnUrl)
  {
    return null;
  }
}
