/*
 * Points the footer's return button at the URL passed in LogRetUrl when that URL is relative or
 * uses http or https. Otherwise the button is left as it is.
 */
package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

/*
**  OALogViewerFooterCO
**      This is controller for the log viewer footer region.
**
*/

public class OALogViewerFooterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OALogViewerFooterCO.java 120.1 2005/06/22 09:31:40 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAButtonBean returnButton =
        (OAButtonBean)webBean.findIndexedChildRecursive("return");

    // A missing LogRetUrl is also passed on, as null.
    String destUrl = pageContext.getParameter("LogRetUrl");

    /* Point the return button at the web URL passed in LogRetUrl */
    if (destUrl == null || hasWebScheme(destUrl))
      returnButton.setDestination(destUrl);

  }

  private static boolean hasWebScheme(String url)
  {
    int colon = url.indexOf(':');
    if (colon < 0)
      return true;
    String prefix = url.substring(0, colon);
    if (prefix.indexOf('/') >= 0 || prefix.indexOf('?') >= 0 || prefix.indexOf('#') >= 0)
      return true;
    return "http".equalsIgnoreCase(prefix) || "https".equalsIgnoreCase(prefix);
  }
}
