package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Controller for the PL/SQL interface details page. Interfaces of any other class type are
 * forwarded to their own details page.
 */
public class PLSQLInterfaceDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PLSQLInterfaceDetailsPGCO.java 120.3 2008/02/04 14:51:09 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    NavigationUtil.timeoutRedirectForGuest(pageContext);
    
    OAPageLayoutBean pageLayout = (OAPageLayoutBean) webBean;
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
    // If the view object has not been queried, only a dialog message is shown and the rest of page
    // setup is skipped.
    if (!vo.isExecuted())
    {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }

    // Gets the details row for this interface
    InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();

    // Error if IntRow is null
    if (intRow != null)
    {
      // Check class type of this interface and redirect if other than PLSQL
      if (!"PLSQL".equals(intRow.getClassType()))
      {
        // Returning right after the forward keeps this page from setting titles and parameters
        // from a row of another class type.
        PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, true);
        return;
      }

      // If another page object was visited before, the view objects are reinitialized
      // for this interface.
      String lastPageObject = (String)am.getValue("LastPageObject");
      if (null != lastPageObject && !lastPageObject.equals(intRow.getClassName()))
      {
        PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, false);

        //Refetching the InterfaceDetailsUIVO after the refresh
        vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        // The row read before the forward is not reused. The title and parameters below come from
        // the first row of the view object looked up again.
        intRow = (InterfaceDetailsUIVORowImpl)vo.first();
      }

      // Sets page title
      pageLayout.setWindowTitle(pageLayout.getWindowTitle() + " : " + intRow.getDisplayName());
      // The display name is appended to whatever title the layout already has. For example,
      // "Interface Details" becomes "Interface Details : Foo".
      pageLayout.setTitle(pageLayout.getTitle() + " : " + intRow.getDisplayName());

      // Checks if there are any loading error messages and either shows them or an internal
      // generic error.
      if ("Y".equals(intRow.getLoadErr()))
      {
        OAException error = null;
        // Stored load messages take precedence. The generic text is used only when the flag is "Y"
        // and no messages were stored.
        if (intRow.getLoadErrMsgs() != null)
          error = new OAException(intRow.getLoadErrMsgs());
        else
          error = new OAException("This interface was loaded with errors and may contain omissions.");

        pageContext.putDialogMessage(error);
      }

      // Publishes the short and full interface names as request parameters for the rest of this
      // request.
      pageContext.putParameter("InterfaceNameParam", intRow.getIrepName());
      pageContext.putParameter("FullInterfaceNameParam", intRow.getClassName());

      // Sets the methods table header text.
      OAHeaderBean methodsTableRN = (OAHeaderBean)webBean.findChildRecursive("MethodsTableRN");
      methodsTableRN.setText(pageContext, "Procedures and Functions");


      // Initializes navigation controls
      NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);

      // Get the category parameter from the request.
      String categoryValue = null;
      categoryValue = (String)pageContext.getParameter("CategoryValue");

      // Find the misc region and show if opened from category page.
      OAStackLayoutBean stackBean = (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
      // Only the exact value "Y-INTERFACE" renders the misc region. A missing or different value
      // leaves its rendered state unchanged.
      if("Y-INTERFACE".equals(categoryValue))
           stackBean.setRendered(true);

      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }
    else
    {
      // A queried view object with no rows ends the request with an exception, not a dialog
      // message.
      throw new OAException("Details not initialized.");
    }
  }

  /**
   * Handles form submissions; the browse button switches to browse navigation mode.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // The browse button is detected only by its parameter being present in the submission.
    if (pageContext.getParameter("BrowseButton") != null)
    {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      // Browse mode is stored on the root application module so it is still there when the current
      // page is requested again.
      am.putValue("NAVIGATION_MODE", "B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);
    }
  }
}
