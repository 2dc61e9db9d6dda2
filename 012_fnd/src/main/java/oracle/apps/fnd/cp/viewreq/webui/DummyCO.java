package oracle.apps.fnd.cp.viewreq.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

/**
 * Controller that shows a return link to the returnURL parameter only when that URL passes
 * hasWebScheme.
 */
public class DummyCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DummyCO.java 120.6.12010000.1 2008/07/25 07:59:33 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    OALinkBean returnLink = (OALinkBean) webBean.findChildRecursive("return");
    // Show the return link only when a return URL was passed in
    if (returnLink != null)
    {
    String returnURL = pageContext.getParameter("returnURL");
    // A null, empty or rejected URL hides the link.
    if (returnURL!=null && !returnURL.equals("") && hasWebScheme(returnURL))
    {
	    // Prepare the Link
  	  String returnLinkText = pageContext.getParameter("returnLinkText");
  	  // Empty link text keeps the link's existing label.
  	  if (returnLinkText!=null && !returnLinkText.equals(""))
    	  returnLink.setText(returnLinkText);
      returnLink.setRendered(true);
    	returnLink.setDestination(returnURL);
    }else{
      returnLink.setRendered(false);
      }
    }
  }

  /**
   * Returns true if the URL is relative or uses the http or https scheme.
   */
  private static boolean hasWebScheme(String url)
  {
    // Characters at or below a space are dropped first, so a scheme broken up by spaces or control
    // characters is still read as one word.
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < url.length(); i++)
    {
      char c = url.charAt(i);
      if (c > ' ')
        sb.append(c);
    }
    String s = sb.toString();
    int colon = s.indexOf(':');
    if (colon < 0)
      return true;
    // A colon after /, \, ? or # is part of a path or query, so the URL is relative. Example:
    // "/a?x=b:c" returns true.
    for (int i = 0; i < colon; i++)
    {
      char c = s.charAt(i);
      if (c == '/' || c == '\\' || c == '?' || c == '#')
        return true;
    }
    String scheme = s.substring(0, colon);
    return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
  }

}
