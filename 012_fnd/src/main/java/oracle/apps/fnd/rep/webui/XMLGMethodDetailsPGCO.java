package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.rep.server.DerivedMethodVOImpl;
import oracle.apps.fnd.rep.server.DerivedMethodVORowImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.domain.Number;

/**
 * Controller for the XML Gateway method details page. Methods whose function name does not start
 * with XMLGATEWAY are forwarded elsewhere. It also handles the derived method event and the Browse
 * button.
 */
public class XMLGMethodDetailsPGCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: XMLGMethodDetailsPGCO.java 120.2 2008/02/04 15:11:58 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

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

        OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
        OAApplicationModuleImpl am =
            (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        MethodDetailsUIVOImpl vo =
            (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");
        // Inform the user if the method has not been initialized
        if (!vo.isExecuted())
        {
          pageContext.putDialogMessage(new OAException("This method has not been initialized."));
          // Setup stops because the row read below exists only after the view object has been
          // executed.
          return;
        }

        MethodDetailsUIVORowImpl row = (MethodDetailsUIVORowImpl)vo.first();

        if (row != null)
        {
            // getFunctionName() must not be null. Other methods are forwarded to the details page
            // for the interface type taken from their function name, and setup stops.
            if (!row.getFunctionName().startsWith("XMLGATEWAY"))
            {
               PageForwarderUtil.forwardToMethodDetailsPage(
                                                  row.getFunctionId(),
                                                  PageForwarderUtil.
                                                        extractInterfaceType(
                                                          row.getFunctionName()
                                                        ),
                                                  pageContext);
               return;
            }
            
            String lastPageObject = (String)am.getValue("LastPageObject");
        
            // A non-null LastPageObject that differs from the function name means the page is
            // being browsed. The forward keeps the overload sequence and the XMLGATEWAY type.
            if ((lastPageObject != null)  &&
                                ( !lastPageObject.equals(row.getFunctionName())))
            {
                PageForwarderUtil.forwardToMethodDetailsPage(
                                           row.getFunctionId(),
                                           row.getIrepOverloadSequence(),
                                           "XMLGATEWAY",
                                            pageContext,
                                            false);
                 // refresh the vo if changed due to above refresh
                 vo = (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");
                 // The row is read again because the forward may refresh the view object. The
                 // title below must use the new row.
                 row = (MethodDetailsUIVORowImpl)vo.first();
            }

            /*******************************************************************
             * Append required info to title.
             *******************************************************************
             */
             pageLayout.setWindowTitle(pageLayout.getWindowTitle()+" : "+
                                      row.getUserFlavorName());
             pageLayout.setTitle(pageLayout.getTitle()+" : "+
                                      row.getUserFlavorName());

            /*******************************************************************
             * Only render the Derived Methods region if there are any derived
             * methods for this method.
             *******************************************************************
             */
            OAMessageComponentLayoutBean derivedRN = (OAMessageComponentLayoutBean)
                                         webBean.findChildRecursive("DerivedMethodRN");
            DerivedMethodVOImpl derivedVO = (DerivedMethodVOImpl)am.findViewObject("DerivedMethodVO");
            DerivedMethodVORowImpl derivedRow = (DerivedMethodVORowImpl)derivedVO.first();
            // The derived methods region shows only when the derived view object has at least one
            // row.
            if (derivedRow == null)
                derivedRN.setRendered(false);
            else
                derivedRN.setRendered(true);

            /*******************************************************************
             * Set the navigation parameters for the navigation string logic.
             *******************************************************************
             */
            pageContext.putParameter("InterfaceNameParam", row.getIrepName());
            pageContext.putParameter("MethodNameParam", row.getIrepMethodName());
            // Business entity is not required for XML Gateway methods.
            pageContext.putParameter("IsBusinessEntityRequired", "No");
            pageContext.putParameter("FullFunctionNameParam", row.getFunctionName());

            // Initialize the navigate mode - retreive details or full search
            NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);

            /*******************************************************************
             * Extract parameter CategoryValue. If it is 'Y', then we are
             * browsing from search results page and hence should render the
             * Misc region for 'Show Navigator'.
             *******************************************************************
             */
            String categoryValue = pageContext.getParameter("CategoryValue");
            OAStackLayoutBean stackBean =
                (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
            // This page checks for "Y", while the interface details page checks for "Y-INTERFACE".
            if("Y".equals(categoryValue))
                stackBean.setRendered(true);

            // If the logged in guest user is different, then update page
            NavigationUtil.changeGuestGlobalBar(pageContext, false);
       }
        else
        {
            throw new OAException("Details not initialized."); // Inform the user if the method was not initialized
        }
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
        String event = pageContext.getParameter("event");
        // The DerivedMethodDetails event carries both ids. The interface forward runs before the
        // method forward.
        if((event != null) && "DerivedMethodDetails".equals(event))
        {
          String interfaceIdString = pageContext.getParameter("DerivedInterfaceId");
          String methodIdString = pageContext.getParameter("DerivedMethodId");
          Number interfaceId = null;
          Number methodId = null;
          try
          {
            // The ids are parsed from request strings. An id that cannot be parsed stays null, and
            // both forwards are still called.
            interfaceId = new Number(interfaceIdString);
            methodId = new Number(methodIdString);
          }
          catch(Exception e)
          {
          }

          //forward to this XMLG derived interface
          PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId,
                                                          pageContext,
                                                         false
                                                       );

          //forward to this XMLG derived method
          PageForwarderUtil.forwardToMethodDetailsPage(methodId, pageContext);
        }

        if(pageContext.getParameter("BrowseButton") != null)
        {
            OAApplicationModuleImpl am =
              (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
            // The mode is set before the forward, so the reloaded page, which keeps the
            // application module, can read it.
            am.putValue("NAVIGATION_MODE", "B");
            pageContext.setForwardURLToCurrentPage(
                      null, // htmlCallout; no HTML callout needed
                      true, // retainAm; keep the AM around
                      "Y",  // addBreadCrumb
                      (byte) 99); // menuContext
        }
    }
}
