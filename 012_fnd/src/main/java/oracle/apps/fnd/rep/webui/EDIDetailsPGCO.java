/*
 * Renders the details page for an interface of class type EDI from the first row of
 * InterfaceDetailsUIVO on the root module. A row of any other class type is forwarded to the
 * general interface details page. When the module value "LastPageObject" names another class, a
 * forward is made and the row is read again before use. The page title comes from the row, load
 * errors show as a dialog message, name parameters are passed down to nested regions, and MiscRN
 * is shown only for the "Y-INTERFACE" category. The Browse button stores navigation mode "B" on
 * the module and reloads the page.
 */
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
 * Page controller class for the EDI Interface Details page.
 *
 */
public class EDIDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID =
      "$Header: EDIDetailsPGCO.java 120.3 2008/02/15 15:42:26 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   * Constructor
   */
  public EDIDetailsPGCO()
  {
  }

  /**
   * Page processing to render the EDI interface details page to the client.
   *
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Runs before any data access, so the guest timeout check happens even when the view object is
    // not ready.
    NavigationUtil.timeoutRedirectForGuest(pageContext);

    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;

    OAApplicationModuleImpl am =
        (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    InterfaceDetailsUIVOImpl vo =
        (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");

    // An unexecuted view object gets a message and an early return, leaving title, parameters and
    // navigation mode unset.
    if (!vo.isExecuted())
    {
      pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
      return;
    }

    InterfaceDetailsUIVORowImpl intRow =
        (InterfaceDetailsUIVORowImpl)vo.first();
    if (intRow != null)
    {
      //Validate EDI class type
      if (!"EDI".equals(intRow.getClassType()))
      {
        // A row of another class type leaves this page; the return stops the rest of the
        // rendering.
        PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(),
                                                        pageContext,
                                                        true);
        return;
      }
      String lastPageObject = (String)am.getValue("LastPageObject");
      if (lastPageObject != null &&
          !lastPageObject.equals(intRow.getClassName()))
      {
        //Last page object was different, so re-execute
        PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(),
                                                        pageContext,
                                                        false);
        // The view object and its first row are fetched again after the forward call, so the title
        // and parameters below use the row as it stands after that call.
        vo =
            (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        intRow = (InterfaceDetailsUIVORowImpl)vo.first();
      }
      pageLayout.setWindowTitle(intRow.getDisplayName());
      pageLayout.setTitle(intRow.getDisplayName());
      // A load error does not stop rendering: stored messages are shown when present, else a
      // generic warning.
      if ("Y".equals(intRow.getLoadErr()))
      {
        OAException error = null;
        if (intRow.getLoadErrMsgs() != null)
          error = new OAException(intRow.getLoadErrMsgs());
        else
          error =
              new OAException("This interface was loaded with errors and may contain omissions.");
        pageContext.putDialogMessage(error);
      }

      InterfaceDetailsUIVOImpl detailsVO =
          (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
      // This is the view object's current row, not first(); its IrepName feeds InterfaceNameParam,
      // while the class name comes from intRow.
      InterfaceDetailsUIVORowImpl detailsRow =
          (InterfaceDetailsUIVORowImpl)detailsVO.getCurrentRow();

      String intName = detailsRow.getIrepName();

      //pass down interface name parameter to RN.
      pageContext.putParameter("InterfaceNameParam", detailsRow.getIrepName());
      pageContext.putParameter("FullInterfaceNameParam",
                               intRow.getClassName());

      //
      // Initialise navigation mode for processing.
      //
      NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am,
                                              this);

      //Get the category value from pageContext
      String categoryValue = null;
      categoryValue = pageContext.getParameter("CategoryValue");

      //Show misc region only for the interface category
      OAStackLayoutBean stackBean =
          (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
      // Only sets MiscRN rendered for "Y-INTERFACE"; for other categories the region keeps its
      // defined rendered state.
      if ("Y-INTERFACE".equals(categoryValue))
        stackBean.setRendered(true);



      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }
    else
    {
      // A null first row on an executed view object is treated as an error rather than an empty
      // page.
      throw new OAException("Details not initialized.");
    }

  }

  /**
   * Handle Form Submission for rendering the EDI interface details page
   * to the client.
   *
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    //
    // Check whether any action taken on the page.
    //
    if (pageContext.getParameter("BrowseButton") != null)
    {
      OAApplicationModuleImpl am =
          (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      // Stored on the root module before the reload, so the next render of this page can read the
      // browse mode.
      am.putValue("NAVIGATION_MODE", "B");
      pageContext.setForwardURLToCurrentPage(null,
                                             true,
                                             "Y",
                                             (byte) 99);
    }

  }
}
