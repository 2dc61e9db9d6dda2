package oracle.apps.fnd.cp.viewreq.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

/**
 * Shows the return link only when the session holds a non-empty return URL.
 */
public class RequestDetailStopCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestDetailStopCO.java 120.3.12010000.2 2010/04/14 15:28:43 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext The current page context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OALinkBean returnLink = (OALinkBean)webBean.findChildRecursive("ReturnToRequests");
    /*
     * Set the destination of the return link from the session, or hide it.
     */
    String returnURL = null;
    String url_first = null;
    // A null or empty "returnToRequestURL" session value hides the link.
    returnURL = (String)pageContext.getSessionValue("returnToRequestURL");
    if(returnURL != null && !"".equals(returnURL))
    {
      // The region may not contain the link, so both branches check for it before use.
      if (returnLink != null)
      {
        returnLink.setDestination(returnURL);
        // Both branches set the rendered flag, so the link's visibility always follows the current
        // session value.
        returnLink.setRendered(true);
      }
    }
    else
    {
        if (returnLink != null)
        {
            returnLink.setRendered(false);
        }
    }
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // Runs on every render, whether or not the link is shown.
    am.invokeMethod("initializeDeliveryPPR");
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext The current page context
   * @param webBean The web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
