package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDownloadBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.XMLGDerivedInterfaceVOImpl;
import oracle.apps.fnd.rep.server.XMLGDerivedInterfaceVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 * Controller for the XML Gateway interface details page. Interfaces of any other class type are
 * forwarded to their own details page. For XMLGATEWAY interfaces it sets up the DTD download, the
 * generated web service link and the navigation parameters.
 */
public class XMLGDetailsPGCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: XMLGDetailsPGCO.java 120.5 2008/03/13 02:48:55 devuser1 ship $";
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
        // The framework setup runs first, so the beans found below already exist when they are
        // changed.
        super.processRequest(pageContext, webBean);
        
        // Mark this page as not being a Web Service page
        pageContext.putParameter("isWebService", "N");

        OAApplicationModuleImpl am =
            (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        InterfaceDetailsUIVOImpl vo =
            (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        // Inform the user if the interface has not been initialized
        if (!vo.isExecuted())
        {
          pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
          // Setup stops here because everything after this reads the first row, and that row
          // exists only once the view object has been executed.
          return;
        }
        InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl)vo.first();

        oracle.jbo.domain.Number InterfaceId = (intRow != null) ? intRow.getClassId() : null;
        // getClassId() must not be null for an existing row, because toString is called on it. The
        // id is stored as a string in the session.
        if (intRow != null)
            pageContext.putSessionValue("InterfaceId", InterfaceId.toString());

        //forward to the appropriate details page to service this request
        //need to figure out the correct details page given the interface id
        //if we are the correct details page then set up page bindings correctly
        //else just do the redirect

        if (intRow != null)
        {
            // Only XMLGATEWAY interfaces are handled on this page. Any other class type is
            // forwarded and setup stops.
            if (!"XMLGATEWAY".equals(intRow.getClassType()))
            {
                PageForwarderUtil.forwardToInterfaceDetailsPage(
                                                   intRow.getClassId(),
                                                   pageContext,
                                                   true);
                return;
            }
            
            //if this page is being browsed then forward first
            String lastPageObject = (String)am.getValue("LastPageObject");

            // A non-null LastPageObject that differs from this interface's class name means the
            // page is being browsed, so the forward happens before setup.
            if ((lastPageObject != null) && !lastPageObject.equals(intRow.getClassName()))  // If doing browse
            {
               PageForwarderUtil.forwardToInterfaceDetailsPage(
                                                              intRow.getClassId(),
                                                              pageContext,
                                                              false);
                //description may have changed due to refresh
                vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
                // The row is read again because the forward above may refresh the view object.
                intRow = (InterfaceDetailsUIVORowImpl)vo.first();
            }
            
            // A load error is shown as a dialog message but does not stop rendering. The stored
            // error text is preferred over the generic text.
            if ("Y".equals(intRow.getLoadErr()))
            {
                OAException error = null;
                if (intRow.getLoadErrMsgs() != null)
                    error = new OAException(intRow.getLoadErrMsgs());
                else
                    error = new OAException("This interface was loaded with errors and may contain omissions."); 
 
                pageContext.putDialogMessage(error);
            }

            // Offer the XML description as a DTD download when one exists.
            OAMessageDownloadBean dtdDownload = 
                (OAMessageDownloadBean)webBean.findChildRecursive("DTD");
            // The DTD download is shown only when an XML description exists.
            if (intRow.getXmlDescription() == null)
            {
                dtdDownload.setRendered(false);
            }
            else
            {
                dtdDownload.setRendered(true);
                // The DTD file name uses the standard spec when it is non-empty and falls back to
                // the iRep name otherwise. For example, spec "OAG" gives "OAG.dtd".
                if (intRow.getStandardSpec() != null && !intRow.getStandardSpec().equals(""))
                    intRow.setDtdFileName(intRow.getStandardSpec() + ".dtd");
                else
                    intRow.setDtdFileName(intRow.getIrepName() + ".dtd");
            }

            /*******************************************************************
             * Show the derived web service, if available, to the user as another
             * link.
             *******************************************************************
             */

            int cntr=1;
            OAMessageLayoutBean derivedLayout = 
                (OAMessageLayoutBean)webBean.findChildRecursive("DerivedInterfacesLayout");
            // Top alignment keeps the link level with its prompt.
            derivedLayout.setVAlign("top");
            OAStackLayoutBean listStack = 
                (OAStackLayoutBean)derivedLayout.findChildRecursive("DerivedInterfacesStack");

            XMLGDerivedInterfaceVOImpl derivedVO = 
                (XMLGDerivedInterfaceVOImpl)am.findViewObject("XMLGDerivedInterfaceVO");
            // Only the first derived row is used, so at most one link is created even if the view
            // object holds more rows.
            XMLGDerivedInterfaceVORowImpl derivedRow =
                (XMLGDerivedInterfaceVORowImpl)derivedVO.first();

            // First check if derived interface actually exists. If not, don't
            // create any links.
            if (derivedRow != null)
            {
                // derived interfaces exist. Create the appropriate links.
                derivedLayout.setRendered(true);
                // Existing children are removed first so a repeated request does not add a second
                // link.
                listStack.clearIndexedChildren();
                // cntr is always 1 here, so the bean name is "DerivedInterface1".
                OALinkBean derivedInterface = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", 
                                                                        null,
                                                                        "DerivedInterface" + cntr
                                                                        );
                int derivedIntId = derivedRow.getClassId().intValue();
                
                derivedInterface.setCSSClass("OraLinkText");
                derivedInterface.setText("Generated Web Service Interface");
                // The link goes through the redirect page with retainAM=Y. For example, derived id
                // 1234 gives
                // "...InterfaceDetailsRedirectPG&InterfaceId=1234&SrcTable=FND_IREP_CLASSES&retainAM=Y".
                derivedInterface.setDestination("OA.jsp?page=/oracle/apps/fnd/rep/webui/" + 
                                                "InterfaceDetailsRedirectPG&InterfaceId="+derivedIntId+
                                                "&SrcTable=FND_IREP_CLASSES&retainAM=Y");
                
                // add web bean to list
                listStack.addIndexedChild(derivedInterface);
            }
            else
            {
                // no derived interfaces exist. Don't show anything
                derivedLayout.setRendered(false); 
            }

            /*******************************************************************
             * Set the navigation parameters for the navigation string logic.
             *******************************************************************
             */
            pageContext.putParameter("InterfaceNameParam", intRow.getIrepName());
            pageContext.putParameter("FullInterfaceNameParam", intRow.getClassName());

            /*******************************************************************
             * Extract parameter CategoryValue. If it is 'Y-INTERFACE', then we
             * are browsing from search results page and hence should render
             * the Misc region for 'Show Navigator'.
             *******************************************************************
             */
            String categoryValue = null; 
            categoryValue = pageContext.getParameter("CategoryValue");
            OAStackLayoutBean stackBean =
                (OAStackLayoutBean)webBean.findChildRecursive("MiscRN");
            // Only "Y-INTERFACE" turns the Misc region on. Any other value, or none, leaves it as
            // the region defines it.
            if("Y-INTERFACE".equals(categoryValue))
                stackBean.setRendered(true);

        }
        else
        {
            throw new OAException("Details not initialized."); // Inform the user if the interface was not initialized
        }

        
        // The printable view gets extra setup. The SOA layout handling after it runs on every
        // request that reaches this point.
        if(LafUtils.isPrintableFacet(pageContext))
        {
            IrepUtil.printablePageSetUpForSOA(pageContext, webBean);
        }    
        IrepUtil.handleSOALayout(pageContext, webBean);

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
            // The mode is stored on the root application module before the forward. Because
            // retainAm is true, the reloaded page still sees it.
            am.putValue("NAVIGATION_MODE", "B");
            pageContext.setForwardURLToCurrentPage(
                      null, // htmlCallout; no HTML callout needed
                      true, // retainAm; keep the AM around
                      "Y",  // addBreadCrumb
                      (byte) 99); // menuContext
        }
    }

}
