/*
 * Prepares the service bean details page. It may first hand an external interface ID to the
 * service bean invocation, then applies the guest timeout redirect. It then reads the first row of
 * the root application module's InterfaceDetailsUIVO, appends the interface display name to the
 * window and page titles, and stores the interface ID in the session. processFormRequest handles
 * the Browse button: it sets the stored navigation mode to "B" and reloads the same page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Implements a user interface for showing a service bean solution details
 * 
 */
public class ServiceBeanDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ServiceBeanDetailsPGCO.java 120.15.12010000.2 2010/03/30 06:52:30 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processRequest(pageContext, webBean);
    String extInterfaceId = pageContext.getParameter("extInterfaceId");
    if (extInterfaceId != null)
    {
      // If extInterfaceId exists in request, hand it over to the service bean invocation
      PageForwarderUtil.invokeSBBC4J(extInterfaceId, pageContext);
    }
    
    // If the session has timed out, redirect the user to the guest area.
    NavigationUtil.timeoutRedirectForGuest(pageContext);
    String isWS = pageContext.getParameter("isWebService");
    // When the request carries no isWebService value, null is put back under that name.
    pageContext.putParameter("isWebService", isWS);
    
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
    // A view object that has not been executed gets a dialog message and an early return, so the
    // titles, navigation mode and session value below stay unset; an executed but empty view
    // object is treated as an error and thrown.
    if (!vo.isExecuted())
    {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    } 
    
    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl) vo.first();
    if (intRow == null)
    {
      throw new OAException("Details not initialized.");
    }

    OAPageLayoutBean pageLayout = (OAPageLayoutBean) webBean;
    // Both titles are appended to, not replaced: a title of "Details" with display name "Orders"
    // becomes "Details : Orders".
    pageLayout.setWindowTitle(pageLayout.getWindowTitle()+" : "+
      intRow.getDisplayName());
    pageLayout.setTitle(pageLayout.getTitle()+" : "+
      intRow.getDisplayName());
    NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);
    NavigationUtil.changeGuestGlobalBar(pageContext, false);
    
    oracle.jbo.domain.Number InterfaceId = intRow.getClassId();
    // The class ID is stored in the session as its string form under InterfaceId.
    pageContext.putSessionValue("InterfaceId", InterfaceId.toString());
    IrepUtil.handleWSPLayout(pageContext, webBean);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("BrowseButton") != null)
    {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();    
      am.putValue("NAVIGATION_MODE", "B");
      // Forwards to this same page while keeping the root application module, so the
      // NAVIGATION_MODE value set just above is still there when processRequest runs again.
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);
    }
  }
}
