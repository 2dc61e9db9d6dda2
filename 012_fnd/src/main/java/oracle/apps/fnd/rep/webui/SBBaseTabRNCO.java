/*
 * Prepares the details tab of a service bean interface from the first row of the root module's
 * InterfaceDetailsUIVO. processRequest stops with a dialog message if that view object has not
 * been queried. It forwards elsewhere when the row is not a service bean or differs from the
 * LastPageObject value kept on the module. Otherwise it stores the interface id in the session and
 * reports load errors. Private helpers then fill the description, XML schema link, method table
 * columns and implementation link, and the interface names go into page parameters for other
 * regions.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.ClobDomain;

/**
 * This class is for rendering the interface name, description,
 * parameters table and method's table.
 */


public class SBBaseTabRNCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: SBBaseTabRNCO.java 120.13.12010000.2 2010/03/30 07:13:37 asmith ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * The early returns after forwarding skip all rendering; the helper calls at the end run only
     * for a matching service bean row.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        // Set on every request, before any early return, so later regions see this page as not a
        // web service view.
        pageContext.putParameter("isWebService", "N");

        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        if (!vo.isExecuted())
        {
            // Shown as a dialog message rather than thrown, so the page still renders without
            // details.
            pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
            return;
        }
        InterfaceDetailsUIVORowImpl intRow = (InterfaceDetailsUIVORowImpl) vo.first();
        if (intRow != null) {
            // Stored in the session as a string, so it is kept for later requests.
            pageContext.putSessionValue("InterfaceId", intRow.getClassId().toString());
            // Any class type other than SERVICEBEAN, including null, is forwarded to its own
            // details page and nothing below runs.
            if (!"SERVICEBEAN".equals(intRow.getClassType())) {
                // Forward if not a service bean interface
                PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, true);
                return;
            }
            else if ("SERVICEBEAN".equals(intRow.getClassType())) {
                // Reached only for service beans; a stored LastPageObject naming another class
                // forwards again, while a null value lets the page render.
                String lastPageObject = (String)am.getValue("LastPageObject");
                if (lastPageObject != null && !lastPageObject.equals(intRow.getClassName())) {
                    // Forward to the appropriate classtype page
                    PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(), pageContext, true);
                    return;
                }
            }
            
            String scopeType = intRow.getScopeType();
            // Any scope other than PUBLIC, compared ignoring case, hides the web service region
            // when the page has one.
            if (!"PUBLIC".equalsIgnoreCase(scopeType)) {
                OAStackLayoutBean webserviceOldRN = (OAStackLayoutBean)webBean.findChildRecursive("WebServiceRN");
                if (webserviceOldRN != null) {
                    webserviceOldRN.setRendered(false);
                }
            }
            if ("Y".equals(intRow.getLoadErr())) {
                OAException error = null;
                // Stored load messages take precedence over the generic warning text.
                if (intRow.getLoadErrMsgs() != null) {
                    error = new OAException(intRow.getLoadErrMsgs());
                } else {
                    error = new OAException("This interface was loaded with errors and may contain omissions.");
                }
                pageContext.putDialogMessage(error);
            }

            String irepName = intRow.getIrepName();

            displayDescription(pageContext, webBean, intRow.getDescription(), irepName, intRow.getClassType());
            pageContext.putParameter("InterfaceNameParam", irepName);
            pageContext.putParameter("FullInterfaceNameParam", intRow.getClassName());

            renderXMLSchema(webBean.findIndexedChildRecursive("XMLSchemaRN"), irepName, intRow.getXmlDescription());

            customizeMethodRN(webBean.findIndexedChildRecursive("MethodRN"));

            // The link target depends on the implementation name; a null or blank name leaves the
            // Implementation item as laid out.
            setDestination4RootSDOLink(webBean, am, intRow.getImplementationName());

        }
        else
        {
            // A queried view object with no rows is treated as an error, unlike the unqueried case
            // above, which only shows a message.
            throw new OAException("Details not initialized.");
        }
    }

    private void displayDescription(OAPageContext pageContext, OAWebBean webBean, ClobDomain descClob, String irepName, String classType)
    {
        // A null or blank description leaves both description items unchanged.
        if (descClob != null)
        {
            String descStr = descClob.toString();
            if (descStr != null && descStr.trim().length() > 0)
            {
                // The short item shows only the first sentence of the converted text, and the full
                // item shows all of it.
                String fullDesc =  TextConversionUtil.getDescription(descStr, irepName, classType, pageContext);
                ((OAFormattedTextBean)webBean.findChildRecursive("ShortDescItem")).setText(TextConversionUtil.getFirstSentence(fullDesc));
                ((OAFormattedTextBean)webBean.findChildRecursive("FullDescItem")).setText(fullDesc);
            }
        }
    }

    private void renderXMLSchema(OAWebBean schemaRN, String irepName, ClobDomain xmlDesc) {
        // The schema region is rendered only for non-blank XML; otherwise its rendered state is
        // left as it was.
        if (xmlDesc != null) {
            String xmlString = xmlDesc.toString();
            if (xmlString != null && !"".equals(xmlString.trim())) {
                schemaRN.setRendered(true);
                OALinkBean xmlBean = (OALinkBean)schemaRN.findIndexedChildRecursive("XMLSchema");
                // The link text is the IREP name passed through IrepUtil.removePakageName with '/'
                // as the separator.
                xmlBean.setText(IrepUtil.removePakageName(irepName, '/'));
            }
        }
    }

    private void customizeMethodRN(OAWebBean methodRN) {
        // The method table shows the IREP name column and hides both the display name and internal
        // name columns.
        methodRN.findIndexedChildRecursive("IrepNameColumn").setRendered(true);
        methodRN.findIndexedChildRecursive("DisplayNameColumn").setRendered(false);
        methodRN.findIndexedChildRecursive("InternalNameColumn").setRendered(false);
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }
    
    private void setDestination4RootSDOLink(OAWebBean implRN, OAApplicationModuleImpl am, String implName) {
        if (implName != null && implName.trim().length() > 0) {
            OAMessageStyledTextBean implBean = (OAMessageStyledTextBean)implRN.findIndexedChildRecursive("Implementation");
            implBean.setRendered(true);
            ViewObject rootSDOVO = am.findViewObject("RootSDOVO");
            // The query-based view object is created once and kept on the module, so later
            // requests reuse it with a new bind value.
            if (rootSDOVO == null) {
                rootSDOVO = am.createViewObjectFromQueryStmt("RootSDOVO", "select object_id from fnd_objects where irep_def_class = :1");
            }
            // Index 0 binds the :1 placeholder in the query.
            rootSDOVO.setWhereClauseParam(0, implName);
            rootSDOVO.executeQuery();
            Row rootSDORow = rootSDOVO.first();
            // Attribute 0 is object_id; with no matching row, objectId stays null and no
            // destination is set.
            String objectId = (rootSDORow == null) ? null : ((oracle.jbo.domain.Number)rootSDORow.getAttribute(0)).stringValue();
            if (objectId != null && objectId.trim().length() > 0) {
                // For an objectId of 1234, this gives a URL ending in
                // objectId=1234&retainAM=Y&addBreadCrumb=Y, which keeps the application module
                // across the navigation.
                String url = "OA.jsp?page=/oracle/apps/fnd/rep/webui/SDODetailsPG&DirectAccess=N&objectId=" + objectId + "&retainAM=Y&addBreadCrumb=Y";            
                implBean.setDestination(url);   
            }
        }
    }

}
