package oracle.apps.fnd.sso;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.URLEncoder;

/**
 * Sign-on for the web pages. Without a single sign-on server the applications' own login page
 * (AppsLocalLogin.jsp) is used, and a request counts as signed on when the web container has
 * authenticated its user.
 */
public class SSOManager
{
  static final String LOGIN_PAGE = "/OA_HTML/AppsLocalLogin.jsp";

  public static boolean isSSOAuthenticated(WebAppsContext pCtx, HttpServletRequest pRequest)
  {
    return pRequest != null && pRequest.getRemoteUser() != null;
  }

  /**
   * A guest session may become a user session once the request is signed on.
   */
  public static boolean canUpgradeToUserSession(HttpServletRequest pRequest, WebAppsContext pCtx)
  {
    return isSSOAuthenticated(pCtx, pRequest);
  }

  /**
   * The login page.
   */
  public static String getLoginUrl()
  {
    return LOGIN_PAGE;
  }

  public static String getLoginUrl(String pRequestUrl, String pCancelUrl)
  {
    return getLoginUrl(pRequestUrl, pCancelUrl, null);
  }

  /**
   * The login page, going on to the requested URL (or back to the cancel URL).
   */
  public static String getLoginUrl(String pRequestUrl, String pCancelUrl, String pLangCode)
  {
    StringBuffer sb = new StringBuffer(LOGIN_PAGE);
    sb.append("?requestUrl=").append(URLEncoder.encode(pRequestUrl == null ? "" : pRequestUrl));
    sb.append("&cancelUrl=").append(URLEncoder.encode(pCancelUrl == null ? "" : pCancelUrl));
    if( pLangCode != null && pLangCode.length() > 0 )
    {
      sb.append("&langCode=").append(URLEncoder.encode(pLangCode));
    }
    return sb.toString();
  }

  /**
   * The login page asking a signed-on user to sign on again before going on.
   */
  public static String getLoginVerifyUrl(String pRequestUrl, String pCancelUrl, String pLangCode)
  {
    return getLoginUrl(pRequestUrl, pCancelUrl, pLangCode) + "&verify=Y";
  }

  /**
   * Whether the user's password is changed in the applications: without a single sign-on server
   * every password is the applications' own.
   */
  public static boolean isPasswordChangeable(String pUserName)
  {
    return true;
  }

  /**
   * Where a password is changed: without a single sign-on server, on the applications' own page
   * that asked (the return URL).
   */
  public static String getChangePasswordUrl(String pReturnUrl, String pCancelUrl)
  {
    return pReturnUrl;
  }
}
