package oracle.apps.fnd.sso;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.ProfileStore;

/**
 * The sign-on mode of the sessions: the personal home page (PHP) mode is the one the APPS_SSO
 * profile sets with SSWA (the sessions' mode code 115P, see WebAppsContext).
 */
public class SessionMgr
{
  /** Whether the request's session signs on in personal home page mode. */
  public static boolean isPHPMode(HttpServletRequest pRequest)
  {
    ProfileStore ps = Utils.getAppsContext().getProfileStore();
    return ps != null && "SSWA".equals(ps.getProfile("APPS_SSO"));
  }
}
