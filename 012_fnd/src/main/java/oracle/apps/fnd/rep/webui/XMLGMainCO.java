package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;

/**
 * Controller for the XML Gateway page layout. It appends the interface display name to the titles,
 * sets the navigation mode and handles the Browse button.
 */
public class XMLGMainCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: XMLGMainCO.java 120.5 2008/03/13 02:49:23 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.webui");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // If this was session timeout, redirect to guest page
        NavigationUtil.timeoutRedirectForGuest(pageContext);

        // webBean must be the page layout bean, or this cast fails.
        OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
        // Append reqd info to title
        OAApplicationModuleImpl am =
            (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        InterfaceDetailsUIVOImpl vo =
            (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        // Without a first row the titles stay as they are; XMLGDetailsPGCO reports it.
        InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();
        // The name is appended after " : ". For example, title "Interface" and name "Orders" give
        // "Interface : Orders".
        if (intRow != null)
        {
            pageLayout.setWindowTitle(pageLayout.getWindowTitle()+" : "+
                                     intRow.getDisplayName());
            pageLayout.setTitle(pageLayout.getTitle()+" : "+
                                     intRow.getDisplayName());
        }

        // Initialize the navigate mode - retreive details or full search
        NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);
        // If the logged in guest user is different, then update page
        NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        if(pageContext.getParameter("BrowseButton") != null)
        {
            OAApplicationModuleImpl am =
              (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
            // The mode is stored on the retained root application module, so the reloaded current
            // page can read it.
            am.putValue("NAVIGATION_MODE", "B");
            pageContext.setForwardURLToCurrentPage(
                      null, // htmlCallout; no HTML callout needed
                      true, // retainAm; keep the AM around
                      "Y",  // addBreadCrumb
                      (byte) 99); // menuContext
        }
    }

}
