/*
 * Stand-in for the maker's user management pages, which are not served and not part of this
 * program: only the members that the project's files call.
 */
package oracle.apps.fnd.umx.password;

import oracle.apps.fnd.common.WebAppsContext;

/** The address of the forgotten-password page. */
public class PasswordUtil
{
  /** None: no forgotten-password page is installed, so the login page offers no link to one. */
  public static String generateForgotPwdUrl(WebAppsContext ctx, String returnUrl, String cancelUrl,
                                            String pageTitleMsg)
  {
    return null;
  }
}
