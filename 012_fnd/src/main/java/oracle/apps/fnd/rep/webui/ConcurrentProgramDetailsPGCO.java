package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Page controller for interface details of class type CONCURRENTPROGRAM. It reads the first row of
 * InterfaceDetailsUIVO and sends other class types to their own details page.
 */
public class ConcurrentProgramDetailsPGCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: ConcurrentProgramDetailsPGCO.java 120.4 2008/03/28 10:50:45 rjones ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Procedure to handle layout and page setup logic for a OA page
   * @param pageContext OAPageContext object, the environment object which provides
   * access to the request context and the utility methods for creating Web Beans
   * @param webBean the web bean corresponding to the region for this controller
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    NavigationUtil.timeoutRedirectForGuest(pageContext);

    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;

    OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();

    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

    // If the view object was never executed, a dialog message replaces the content and setup
    // stops.
    if (!vo.isExecuted())
     {
       pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
       return;
     }

    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();

    if (intRow!=null)
    {
      if(!"CONCURRENTPROGRAM".equals(intRow.getClassType()))
      {
        //this row does not match context of this page, forward to proper page
        PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, true);
        // The return stops setup here, so this page never renders a row of another class type.
        return;
      }else
      {
        String lastPageObject = (String)am.getValue("LastPageObject");
        // A null LastPageObject means no earlier object was recorded, and the row is used as
        // found.
        if (lastPageObject!=null && !lastPageObject.equals(intRow.getClassName()))
        {
          //object differs from the last page visited, forward again and reload the row
          PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, false);
          vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
          // Fetched again after the forward call, so the title and parameters use the current row.
          intRow = (InterfaceDetailsUIVORowImpl)vo.first();
        }

        pageLayout.setWindowTitle(pageLayout.getWindowTitle() + " : " + intRow.getDisplayName());
        pageLayout.setTitle(pageLayout.getTitle() + " : " + intRow.getDisplayName());
      }


      //display warning if interface was loaded with errors
      if ("Y".equals(intRow.getLoadErr()))
      {
        OAException error = null;
        // The stored load messages are shown when present; otherwise a generic warning is used.
        if (intRow.getLoadErrMsgs()!=null)
          error = new OAException(intRow.getLoadErrMsgs());
        else
          error = new OAException("This interface was loaded with errors and may contain omissions.");

        pageContext.putDialogMessage(error);
      }
			// Put into the request so later getParameter calls in this request can read both
			// names.
			pageContext.putParameter("InterfaceNameParam", intRow.getIrepName());
      pageContext.putParameter("FullInterfaceNameParam", intRow.getClassName());

      NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);
       String categoryValue = null;
       categoryValue = (String)pageContext.getParameter("CategoryValue");
      OAStackLayoutBean stackBean = (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");

      // MiscRN is switched on only for interface categories. For any other value it keeps its
      // declared rendered state.
      if ("Y-INTERFACE".equals(categoryValue)) {
        stackBean.setRendered(true);
      }
      NavigationUtil.changeGuestGlobalBar(pageContext, false);

    }else
    {
      throw new OAException("Details not initialized.");
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    //handle Browse button
    if (pageContext.getParameter("BrowseButton")!=null)
    {
      //switch to browse mode and reload the current page
      OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
          // Stored on the root application module. The reload below keeps that module, so the next
          // processRequest sees browse mode.
          am.putValue("NAVIGATION_MODE", "B");  
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);
    }
  }
}
