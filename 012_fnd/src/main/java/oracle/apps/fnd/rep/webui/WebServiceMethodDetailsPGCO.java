/*
 * Builds the details page for one method of a web service document from the first row of
 * MethodDetailsUIVO. It forwards elsewhere when the function name does not start with
 * WEBSERVICEDOC, or does not match the LastPageObject value on the root module. Otherwise it sets
 * the titles, shows each XML description download only when its description exists, and builds the
 * base method link from the first row of BaseMethodVO. It also puts parameters, taking the
 * interface name from the current row of InterfaceDetailsUIVO. Form handling forwards to base
 * interface and method details on the BaseMethodDetails event, and handles the Browse button.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDownloadBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.BaseMethodVOImpl;
import oracle.apps.fnd.rep.server.BaseMethodVORowImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.domain.Number;

public class WebServiceMethodDetailsPGCO extends OAControllerImpl
{
    public static final String RCS_ID=
        "$Header: WebServiceMethodDetailsPGCO.java 120.1 2005/08/12 12:11:19 asmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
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

        OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();

        MethodDetailsUIVOImpl vo =
            (MethodDetailsUIVOImpl) am.findViewObject("MethodDetailsUIVO");

        // If the view object was never queried, only a dialog message is shown and no bean is set
        // up.
        if (!vo.isExecuted())
        {
            pageContext.putDialogMessage(new OAException("This method has not been initialized."));
            return;
        }


        // Only the first row is used, so the view object is expected to hold the single method
        // shown.
        MethodDetailsUIVORowImpl row = (MethodDetailsUIVORowImpl) vo.first();
        if (row == null)
            throw new OAException("Details not initialized.");


        // Methods other than web service docs are shown on their own details page
        if (!row.getFunctionName().startsWith("WEBSERVICEDOC")) {
            // The target page is chosen by the interface type that PageForwarderUtil extracts from
            // the function name.
            PageForwarderUtil.forwardToMethodDetailsPage(row.getFunctionId(),
                                                         PageForwarderUtil.extractInterfaceType(row.getFunctionName()),
                                                         pageContext);
            return;
        }

        String lastPageObject = (String) am.getValue("LastPageObject");
        // When the stored LastPageObject differs from this function name, the page is forwarded
        // again with the overload sequence and the fixed type WEBSERVICEDOC, and the row is then
        // re-read for the code below.
        if (lastPageObject != null && !lastPageObject.equals(row.getFunctionName())) {
            PageForwarderUtil.forwardToMethodDetailsPage(row.getFunctionId(),
                                                         row.getIrepOverloadSequence(),
                                                         "WEBSERVICEDOC",
                                                         pageContext, false);
            vo =
            (MethodDetailsUIVOImpl) am.findViewObject("MethodDetailsUIVO");
            row = (MethodDetailsUIVORowImpl) vo.first();
        }

        pageLayout.setWindowTitle(row.getUserFlavorName());
        pageLayout.setTitle(row.getUserFlavorName());

        OAMessageDownloadBean inDownload = (OAMessageDownloadBean)
                          webBean.findChildRecursive("InboundXMLDescription");

        OAMessageDownloadBean outDownload = (OAMessageDownloadBean)
                          webBean.findChildRecursive("OutboundXMLDescription");

        // Each download bean is rendered only when its matching description is non-null, and the
        // flag is set explicitly in both cases.
        if (row.getIrepInboundXmlDescription() == null)
            inDownload.setRendered(false);
        else
            inDownload.setRendered(true);

        if (row.getIrepOutboundXmlDescription() == null)
            outDownload.setRendered(false);
        else
            outDownload.setRendered(true);

        OAMessageComponentLayoutBean baseRN =
            (OAMessageComponentLayoutBean) webBean.findChildRecursive("BaseMethodRN");

        BaseMethodVOImpl baseVO = (BaseMethodVOImpl) am.findViewObject("BaseMethodVO");

        BaseMethodVORowImpl baseRow = null;

          baseRow = (BaseMethodVORowImpl) baseVO.first();

        // With no base method row the whole BaseMethodRN region is hidden and no link is built.
        if (baseRow == null) {
            baseRN.setRendered(false);
        }
        else {
            baseRN.setRendered(true);


            OALinkBean baseLink = (OALinkBean) baseRN.findChildRecursive("BaseLink");
            baseLink.setCSSClass("OraLinkText");

            String classType = baseRow.getClassType();
            String linkText = baseRow.getIrepMethodName();

            // The suffix depends on the class type; for example, "createOrder" with XMLGATEWAY
            // becomes "createOrder (XML Gateway Interface)", and any other type keeps the bare
            // method name.
            if ("SERVICEBEAN".equals(classType))
                linkText = linkText + " (Service Bean Interface)";
            else if ("XMLGATEWAY".equals(classType))
                linkText = linkText + " (XML Gateway Interface)";

            baseLink.setText(linkText);
        }

        InterfaceDetailsUIVOImpl detailsVO =
            (InterfaceDetailsUIVOImpl) am.findViewObject("InterfaceDetailsUIVO");

        // This uses the current row rather than first(), so InterfaceDetailsUIVO must already have
        // a current row when this page renders.
        InterfaceDetailsUIVORowImpl detailsRow =
            (InterfaceDetailsUIVORowImpl) detailsVO.getCurrentRow();

        detailsRow.getIrepName();

        pageContext.putParameter("InterfaceNameParam", detailsRow.getIrepName());
        pageContext.putParameter("MethodNameParam", row.getIrepMethodName());
        // Fixed at "No" for this page.
        pageContext.putParameter("IsBusinessEntityRequired", "No");
        pageContext.putParameter("FullFunctionNameParam", row.getFunctionName());

        NavigationUtil.initializeNavigationMode(pageContext, pageLayout, am, this);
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
        String event = pageContext.getParameter("event");

        if (event != null && "BaseMethodDetails".equals(event)) {
            String interfaceIdString = pageContext.getParameter("BaseInterfaceId");
            String methodIdString = pageContext.getParameter("BaseMethodId");

            Number interfaceId = null;
            Number methodId = null;
            // If parsing throws, the exception is dropped. A failure on the interface id leaves
            // both values null, and a failure on the method id leaves only methodId null; both are
            // passed on as they stand.
            try {
              interfaceId = new Number(interfaceIdString);
              methodId = new Number(methodIdString);
            }
            catch (Exception e) {
            }

            // The interface details page is forwarded first, then the method details page.
            PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, pageContext, false);
            PageForwarderUtil.forwardToMethodDetailsPage(methodId, pageContext);
        }

        // The Browse button stores "B" as NAVIGATION_MODE on the root module and forwards to the
        // current page.
        if (pageContext.getParameter("BrowseButton") != null)  {
          OAApplicationModuleImpl am =
              (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
          am.putValue("NAVIGATION_MODE", "B");
          pageContext.setForwardURLToCurrentPage(null, true, "Y",
                                                 (byte) 99);
    }
}
}
