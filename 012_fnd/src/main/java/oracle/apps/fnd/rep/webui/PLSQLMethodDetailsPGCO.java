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
import oracle.apps.fnd.rep.server.FunctionReturnVOImpl;
import oracle.apps.fnd.rep.server.FunctionReturnVORowImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Controller for the PL/SQL method details page.
 */
public class PLSQLMethodDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PLSQLMethodDetailsPGCO.java 120.2 2008/02/04 14:58:13 devuser ship $";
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
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    // The function return view object belongs to the nested ParametersTableAM, not to the root
    // module.
    ParametersTableAMImpl parametersAM = (ParametersTableAMImpl)am.findApplicationModule("ParametersTableAM");
    FunctionReturnVOImpl returnVO = (FunctionReturnVOImpl)parametersAM.findViewObject("FunctionReturnVO");
    // Both the return and the method view objects must have been queried. Either check failing
    // shows the same message and stops setup.
    if (!returnVO.isExecuted())
    {
      pageContext.putDialogMessage(new OAException("This method has not been initialized."));
      return;
    }

    // Gets the function return row
    FunctionReturnVORowImpl paramRow = (FunctionReturnVORowImpl)returnVO.first();

    // Gets the method details view object
    MethodDetailsUIVOImpl methodVO = (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");
    if (!methodVO.isExecuted())
    {
      pageContext.putDialogMessage(new OAException("This method has not been initialized."));
      return;
    }

    MethodDetailsUIVORowImpl methodRow = (MethodDetailsUIVORowImpl)methodVO.first();

    // Error if MethodRow is null
    if (methodRow != null)
    {
      // The function name is dereferenced here, so the method row must carry one. Names not
      // starting with "PLSQL" are forwarded with the interface type extracted from that name.
      if (!methodRow.getFunctionName().startsWith("PLSQL"))
        {
          PageForwarderUtil.forwardToMethodDetailsPage(methodRow.getFunctionId(),
                                                       methodRow.getIrepOverloadSequence(),
                                                       PageForwarderUtil.extractInterfaceType(methodRow.getFunctionName()),
                                                       pageContext);
          return;
        }

      // If another page object was visited before, the view objects are reinitialized
      // for this method.
      String lastPageObject = (String)am.getValue("LastPageObject");
      if (null != lastPageObject  && !lastPageObject.equals(methodRow.getFunctionName()))
      {
        // Unlike the forward above, this one passes "PLSQL" as the type and false as the last
        // argument.
        PageForwarderUtil.forwardToMethodDetailsPage(methodRow.getFunctionId(),
                                                     methodRow.getIrepOverloadSequence(),
                                                     "PLSQL",
                                                     pageContext, false);

        // Both view objects are looked up again and their first rows re-read, so the title and
        // parameters below use the data after the forward.
        returnVO = (FunctionReturnVOImpl)parametersAM.findViewObject("FunctionReturnVO");
        paramRow = (FunctionReturnVORowImpl)returnVO.first();
        methodVO = (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");
        methodRow = (MethodDetailsUIVORowImpl)methodVO.first();
      }


      // Sets page title
      OAHeaderBean header = (OAHeaderBean)webBean.findChildRecursive("PropertiesHeader");
      // The user flavor name is appended to the existing titles. For example, "Method Details"
      // becomes "Method Details : Foo".
      pageLayout.setWindowTitle(pageLayout.getWindowTitle() + " : " + methodRow.getUserFlavorName());
      pageLayout.setTitle(pageLayout.getTitle() + " : " + methodRow.getUserFlavorName());
      pageContext.putParameter("InterfaceNameParam", methodRow.getIrepName());
      pageContext.putParameter("MethodNameParam", methodRow.getIrepMethodName());
      // This page always publishes "No" for the business entity flag.
      pageContext.putParameter("IsBusinessEntityRequired", "No");
      pageContext.putParameter("FullFunctionNameParam", methodRow.getFunctionName());


      // Initializes navigation controls
      NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);

      // Get the category parameter from the request.
      String categoryValue = null;
      categoryValue = (String)pageContext.getParameter("CategoryValue");

      // Find the misc region and show if opened from category page.
      OAStackLayoutBean stackBean = (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
      // This page shows the misc region only for the exact value "Y". The interface details page
      // uses "Y-INTERFACE" instead.
      if("Y".equals(categoryValue))
          stackBean.setRendered(true);

      NavigationUtil.changeGuestGlobalBar(pageContext, false);
    }
    else
    {
      // A queried method view object with no rows ends the request with an exception.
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

    if (pageContext.getParameter("BrowseButton") != null)
    {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
      // Same browse handling as the interface details page: mode "B" is kept on the root module
      // and the current page is requested again.
      am.putValue("NAVIGATION_MODE", "B");
      pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte) 99);
    }
  }
}
