/*
 * Adjusts page navigation and chrome for the repository pages. initializeNavigationMode picks
 * browse mode or the default layout from the module's NAVIGATION_MODE value. The other two methods
 * act only for users that IrepUtil reports as external or guest: changeGuestGlobalBar hides global
 * buttons and repoints Home, and timeoutRedirectForGuest adds a redirect script and, after a
 * failover, forwards to a start page. All methods are static and work on the page layout bean
 * taken from the page context.
 */
package oracle.apps.fnd.rep.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;

public final class NavigationUtil
{

  public static final String RCS_ID=
    "$Header: NavigationUtil.java 120.7 2006/08/16 06:27:51 dev04 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.util");
    
    public static void initializeNavigationMode(OAPageContext pageContext, 
									    OAPageLayoutBean pageLayout, 
									    OAApplicationModuleImpl am, 
									    OAControllerImpl co)
	{
		// Only the value "B" turns on browse mode; any other value, including null, gives the
		// default layout with both buttons shown.
		String navMode = (String)am.getValue("NAVIGATION_MODE");
		// Either button may be missing from the page, so each is checked for null before use.
		OAButtonBean searchButton = (OAButtonBean)pageLayout.findChildRecursive("SearchButton");
		OASubmitButtonBean browseButton = (OASubmitButtonBean)pageLayout.findChildRecursive("BrowseButton");
		OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
		if("B".equals(navMode))
		{
                if(searchButton != null)
                  searchButton.setRendered(true);
                if(browseButton != null)
                  browseButton.setRendered(false);

                //creating the navigation tree here..
                OASideBarBean sideBar = (OASideBarBean)co.createWebBean(pageContext, 
                                                   "SIDE_BAR_BEAN", null,
                                                   "NavigationTreeSideBar");
                sideBar.setWidth("250");

                // The tree region is created from its document path and added to the side bar; the
                // layout is prepared before setStart places the side bar in the start area.
                OAStackLayoutBean treeStack =(OAStackLayoutBean)co.createWebBean(pageContext, 
                                                                              "/oracle/apps/fnd/rep/webui/NavigationTreeRN", null, true);

                sideBar.addIndexedChild(treeStack);
            pageLayoutBean.prepareForRendering(pageContext);
                pageLayoutBean.setStart(sideBar);			
		}
		else 
		{
			pageLayoutBean.prepareForRendering(pageContext);
    		if(searchButton != null)
    		  searchButton.setRendered(true);
		    if(browseButton != null)
               browseButton.setRendered(true);
		}
	}
    
  /**
   * This method change the global buttons in page bean for guest and external users
   * @param pageContext - OAPageContext
   */
  public static void changeGuestGlobalBar(OAPageContext pageContext, boolean preparePage)
  {
    // Users who are not external or guest leave the button bar untouched.
    boolean externalOrGuestUserFlag = IrepUtil.isExternalOrGuestUser(pageContext);
    if (externalOrGuestUserFlag) {
      OAPageLayoutBean page = pageContext.getPageLayoutBean();
      // Prepare the page layout only when requested
      if (preparePage)
        page.prepareForRendering(pageContext);
      OAGlobalButtonBarBean buttons = (OAGlobalButtonBarBean)page.getGlobalButtons();
      if (buttons != null) {
        OAGlobalButtonBean homeButton = (OAGlobalButtonBean)
          buttons.findIndexedChildRecursive("ICX_RETURN_TO_PORTAL");
        OAGlobalButtonBean diagnosticsButton = (OAGlobalButtonBean)
          buttons.findIndexedChildRecursive("ICX_DIAGNOSTICS");
        OAGlobalButtonBean logoutButton = (OAGlobalButtonBean)
          buttons.findIndexedChildRecursive("ICX_LOGOUT");
        OAGlobalButtonBean preferencesButton = (OAGlobalButtonBean) 
          buttons.findIndexedChildRecursive("ICX_USER_PREFERENCES");
        OAGlobalButtonBean helpButton  = (OAGlobalButtonBean)
          buttons.findIndexedChildRecursive("ICX_HELP");
        // Home is pointed at the FND_IREP_GUEST_HOME profile value; with no value set, the button
        // is hidden instead.
        if (homeButton != null) {
          String guestHomeLink = pageContext.getProfile("FND_IREP_GUEST_HOME");
          if (guestHomeLink != null)
            homeButton.setDestination(guestHomeLink);
          else
            homeButton.setRendered(false);
        }
        // Logout, preferences, diagnostics and help are hidden outright for these users.
        if (logoutButton != null)
          logoutButton.setRendered(false);
        if (preferencesButton != null)
          preferencesButton.setRendered(false);
        if (diagnosticsButton != null)
          diagnosticsButton.setRendered(false);
        if (helpButton != null)
          helpButton.setRendered(false);
      }
    }
  }
    
  /**
   * This method redirects guest and external users after the session has timed out
   * @param pageContext - OAPageContext
   */
  public static void timeoutRedirectForGuest(OAPageContext pageContext)
  {
    boolean externalOrGuestUserFlag = IrepUtil.isExternalOrGuestUser(pageContext);
    if (externalOrGuestUserFlag) {
      // The script library and the redirect() call are added on every guest request, whether or
      // not a failover has occurred.
      pageContext.putJavaScriptLibrary("lib","lib.js");
      pageContext.putJavaScriptFunction("redirect", "redirect()");
    }
    // Redirect only on a failover event
    if (pageContext.isFailoverEventFired()) {
      // Any user can reach this point after a failover; the failover flag is cleared before
      // forwarding only on the guest path.
      if (externalOrGuestUserFlag) {
        // Guest users go back to the browse page, others to the local login
        pageContext.resetFailoverFlag();
        pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfacesBrowsePG", 
          null,    
          (byte) 2, null, null, true,"N");
      } else {
        pageContext.forwardImmediately("AppsLocalLogin.jsp", 
          null, 
          (byte) 2, null, null, false,"N");
      }
    }
  }    
}
