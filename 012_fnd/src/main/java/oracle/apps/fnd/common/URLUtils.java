package oracle.apps.fnd.common;

/**
 * Builds the URLs of the web tier from the profiles of a context: APPS_FRAMEWORK_AGENT (the web
 * server) and HELP_WEB_AGENT (the help system).
 */
public class URLUtils
{
  private AppsContext mCtx;

  public URLUtils(AppsContext pCtx)
  {
    mCtx = pCtx;
  }

  private String profile(String pName)
  {
    ProfileStore ps = mCtx.getProfileStore();
    return ps == null ? null : ps.getProfile(pName);
  }

  private static String slash(String pUrl)
  {
    return pUrl.endsWith("/") ? pUrl : pUrl + "/";
  }

  /**
   * The root URL of the web server of an agent type ("APPS" is the applications web tier).
   */
  public String webServer(String pType)
  {
    String agent = profile(pType + "_FRAMEWORK_AGENT");
    if( agent == null )
    {
      agent = profile("APPS_FRAMEWORK_AGENT");
    }
    return agent == null ? "/" : slash(agent);
  }

  /**
   * The base URL of the JSP pages (OA_HTML).
   */
  public String jspAgent()
  {
    return webServer("APPS") + "OA_HTML/";
  }

  /**
   * The help URL of a target of an application.
   */
  public String getURL(String pAppsName, String pTarget)
  {
    return getURL(pAppsName, pTarget, true, null);
  }

  /**
   * The URL of a target of an application: through the help system, or as a file under OA_HTML.
   */
  public String getURL(String pAppsName, String pTarget, boolean pHelpSystem, String pTargetType)
  {
    if( pHelpSystem )
    {
      String help = profile("HELP_WEB_AGENT");
      String base = help != null ? slash(help) : jspAgent() + "help/";
      return base + (pAppsName == null ? "" : pAppsName + "/") + (pTarget == null ? "" : pTarget)
             + (pTargetType == null ? "" : "." + pTargetType);
    }
    return jspAgent() + (pAppsName == null ? "" : pAppsName.toLowerCase() + "/") + pTarget;
  }
}
