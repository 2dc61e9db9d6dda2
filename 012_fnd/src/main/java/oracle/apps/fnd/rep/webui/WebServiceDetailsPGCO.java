/*
 * Builds the details page for a web service document interface from the first row of
 * InterfaceDetailsUIVO in the root application module. When that row is not a WEBSERVICEDOC, or
 * its class name differs from the LastPageObject value held on the module, the request is
 * forwarded to another details page. Otherwise the code sets the titles, any load-error message
 * and the base interface links, then a WSDL URL built from the APPS_FRAMEWORK_AGENT profile. It
 * puts the interface names as request parameters and sets up navigation mode last. The Browse
 * button stores "B" as NAVIGATION_MODE on the module and forwards to the current page.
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
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.BaseInterfaceVOImpl;
import oracle.apps.fnd.rep.server.BaseInterfaceVORowImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.XMLGBaseInterfacesVOImpl;
import oracle.apps.fnd.rep.server.XMLGBaseInterfacesVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

public class WebServiceDetailsPGCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: WebServiceDetailsPGCO.java 120.3 2006/06/23 05:42:41 jdoe noship $";
    /**
     * Evaluated once when the class loads, which registers the header string with VersionInfo.
     */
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

        // The controller must be attached to the page layout region, or this cast throws
        // ClassCastException.
        OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;

        OAApplicationModuleImpl am = 
            (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
        InterfaceDetailsUIVOImpl vo =
            (InterfaceDetailsUIVOImpl) am.findViewObject("InterfaceDetailsUIVO");

        // If the view object has never been queried, the page shows only this dialog message and
        // stops, leaving titles and regions unset.
        if (!vo.isExecuted())
        {
            pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
            return;
        }


        // Only the first row is read, so the view object is expected to hold the one interface
        // being shown.
        InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl) vo.first();

        if (intRow == null) {
            throw new OAException("Details not initialized.");
        }

        // Interfaces other than web service docs are shown on their own details page
        if (!"WEBSERVICEDOC".equals(intRow.getClassType())) {
            // Returning right after the forward keeps the bean setup below from running for an
            // interface of the wrong type.
            PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, true);
            return;
        }

        String lastPageObject = (String) am.getValue("LastPageObject");
        // LastPageObject holds a class name. When it names a class other than this row's, the page
        // is forwarded again and the view object and its first row are looked up afresh, so the
        // code below uses whatever row the forward left in place.
        if (lastPageObject != null && !lastPageObject.equals(intRow.getClassName())) {
            PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, false);

            vo =
            (InterfaceDetailsUIVOImpl) am.findViewObject("InterfaceDetailsUIVO");

            intRow = (InterfaceDetailsUIVORowImpl) vo.first();
        }

        pageLayout.setWindowTitle(intRow.getDisplayName());
        pageLayout.setTitle(intRow.getDisplayName());

        // Only a LoadErr of exactly "Y" raises a message, and the stored messages take priority
        // over the fixed text; "N" or null shows nothing.
        if ("Y".equals(intRow.getLoadErr())) {
            OAException error = null;
            if(intRow.getLoadErrMsgs()!= null) {
              error = new OAException(intRow.getLoadErrMsgs());
            }
            else
            {
                error = new OAException("This interface was loaded with errors and " +
                    "may contain omissions.");
            }
            pageContext.putDialogMessage(error);
        }

        // Both lookups assume the BaseInterfaceRN region and its BaseInterfaceLayout child exist
        // in the page definition.
        OAMessageComponentLayoutBean baseComponent =
            (OAMessageComponentLayoutBean) webBean.findChildRecursive("BaseInterfaceRN");

        OAMessageLayoutBean baseLayout = (OAMessageLayoutBean)
            baseComponent.findChildRecursive("BaseInterfaceLayout");

        baseLayout.setVAlign("top");

        // An associated class id means there is a single base interface from BaseInterfaceVO;
        // without one, the base interfaces are listed from XMLGBaseInterfacesVO instead.
        if (intRow.getAssocClassId() != null) {
            BaseInterfaceVOImpl baseVO =
                (BaseInterfaceVOImpl) am.findViewObject("BaseInterfaceVO");

            BaseInterfaceVORowImpl row = null;

            row = (BaseInterfaceVORowImpl) baseVO.first();

            if (row != null) {
                baseComponent.setRendered(true);
                baseLayout.setPrompt("Base Interface");

                OAStackLayoutBean baseStack =
                    (OAStackLayoutBean) baseLayout.findChildRecursive("BaseInterfaceStack");

                // Clearing the stack first keeps links from earlier renders from piling up beside
                // the new one.
                baseStack.clearIndexedChildren();

                OALinkBean baseInterface =
                    (OALinkBean) this.createWebBean(pageContext, "LINK_BEAN",null, "BaseInterfaceLink");

                int baseIntId = row.getClassId().intValue();
                baseInterface.setCSSClass("OraLinkText");
                // For example, the display name "Orders" with meaning "PL/SQL" gives the link text
                // "Orders (PL/SQL Interface)".
                baseInterface.setText(row.getDisplayName() +
                                " (" + row.getMeaning() + " Interface)");
                // The base row's class id travels as InterfaceId to the redirect page, with
                // retainAM=Y in the query string.
                baseInterface.setDestination("OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=" +
                                baseIntId + "&SrcTable=FND_IREP_CLASSES&retainAM=Y");

                baseStack.addIndexedChild(baseInterface);
            }
            else {
              baseComponent.setRendered(false);
            }
        }
        else {
          XMLGBaseInterfacesVOImpl baseVO =
              (XMLGBaseInterfacesVOImpl) am.findViewObject("XMLGBaseInterfacesVO");

          XMLGBaseInterfacesVORowImpl row = null;

          row = (XMLGBaseInterfacesVORowImpl) baseVO.first();

          // cntr counts the rows read and also suffixes the bean ids, giving BaseInterfaceLink0,
          // BaseInterfaceLink1 and so on, so each link has its own id.
          int cntr = 0;
          OAStackLayoutBean baseStack = (OAStackLayoutBean)
                                        baseLayout.findChildRecursive("BaseInterfaceStack");

          // One link per XML Gateway base interface
          while(row != null) {
            // Only the first row shows the region and clears the stack. With no rows the stack is
            // left untouched and the region is hidden below.
            if (cntr == 0) {
                baseComponent.setRendered(true);
                baseStack.clearIndexedChildren();
            }
            OALinkBean baseInterface =
                (OALinkBean) this.createWebBean(pageContext, "LINK_BEAN",null,
                                                "BaseInterfaceLink" + cntr);

            int baseIntId = row.getClassId().intValue();
            baseInterface.setText(row.getDisplayName() + " (XML Gateway Interface)");
            baseInterface.setDestination("OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceDetailsRedirectPG&InterfaceId=" +
              baseIntId + "&SrcTable=FND_IREP_CLASSES&retainAM=Y");

            baseStack.addIndexedChild(baseInterface);

            row = (XMLGBaseInterfacesVORowImpl) baseVO.next();
            cntr++;
          }

          // The row count picks the prompt: 0 hides the region, 1 gives "Base Interface", and 2 or
          // more gives "Base Interfaces".
          if (cntr == 0)
            baseComponent.setRendered(false);
          else if (cntr == 1)
            baseLayout.setPrompt("Base Interface");
          else if (cntr > 1)
            baseLayout.setPrompt("Base Interfaces");
        }


        OAWebBean wsdlRegion = (OAWebBean)webBean.findChildRecursive("WSDLRN");
        OALinkBean wsdlLink =
            (OALinkBean) wsdlRegion.findChildRecursive("WSDLLink");

        String wsdlLinkText = "";
            String appsAgent = pageContext.getProfile("APPS_FRAMEWORK_AGENT");

            String irepName = intRow.getIrepName();
            // Dots become path separators, so an irep name "a.b.C" yields agent +
            // "/webservices/document/a/b/C?wsdl".
            irepName = irepName.replace('.','/');

            wsdlLinkText = appsAgent + "/webservices/document/" + irepName + "?wsdl";

        wsdlLink.setDestination(wsdlLinkText);
        wsdlLink.setText(wsdlLinkText);
        // These parameters carry the short irep name and the full class name for use by the rest
        // of the page.
        pageContext.putParameter("InterfaceNameParam", intRow.getIrepName());
        pageContext.putParameter("FullInterfaceNameParam",  intRow.getClassName());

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

        // This runs only when the Browse button was submitted; other submissions fall through with
        // no action here.
        if (pageContext.getParameter("BrowseButton") != null) {
          OAApplicationModuleImpl am =
              (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
          am.putValue("NAVIGATION_MODE", "B");
          pageContext.setForwardURLToCurrentPage(null, true, "Y",
                                                 (byte) 99);
    }
    }
}
