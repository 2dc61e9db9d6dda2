/*
 * Shows either a generate or a regenerate control for an interface's web service description,
 * depending on whether a WSDL already exists. processRequest reads the object id from the first
 * ObjectDetailsUIVO row, stores it in the session as InterfaceId, and asks
 * IrepUtil.isWSDLGenerated which controls to show. processFormRequest reads that session value
 * back when either button is pressed, so it relies on processRequest having stored it on an
 * earlier request. It then calls IrepUtil.generateWSDL and redisplays the current page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;

/*
 * ViewRNCO controller
 * ---------------------------------------------------------------------------
 */
public class ViewRNCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: ViewRNCO.java 120.1 2008/02/15 12:05:32 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        // findIndexedChildRecursive searches indexed children only, so both buttons must be
        // indexed children somewhere under this region.
        OASubmitButtonBean generateButtonBean = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Generate");
        OASubmitButtonBean regenerateButtonBean = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Regenerate");

        pageContext.putParameter("isWebService","N");

        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        ObjectDetailsUIVOImpl vo = (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");

        // Without an executed query there is no interface; a dialog message is shown and both
        // buttons keep their declared rendering.
        if (!vo.isExecuted())
        {
            pageContext.putDialogMessage(new OAException("This interface has not been initialized."));
            return;
        }

        ObjectDetailsUIVORowImpl intRow = (ObjectDetailsUIVORowImpl)vo.first();

        // The id is later stored as a string in the session, because processFormRequest runs on a
        // later request and has no row to read.
        oracle.jbo.domain.Number InterfaceId = intRow.getObjectId();

        // set the interface id for forward.

        pageContext.putSessionValue("InterfaceId", InterfaceId.toString());

        OAStackLayoutBean webserviceRN = (OAStackLayoutBean) webBean.findChildRecursive("WebServiceRN");

        // Because generated starts false, an exception from isWSDLGenerated still runs the finally
        // block with the not-generated layout before it propagates.
        boolean generated = false;
        try {
            generated = IrepUtil.isWSDLGenerated(pageContext,InterfaceId.intValue());
        } finally {
            // Exactly one button is hidden either way; WebServiceRN is shown only when a WSDL
            // exists.
            if (generated)
            {
                generateButtonBean.setRendered(false);
                webserviceRN.setRendered(true);
            } else {
                regenerateButtonBean.setRendered(false);
                webserviceRN.setRendered(false);
            }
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
        String generate = pageContext.getParameter("Generate");
        String regenerate = pageContext.getParameter("Regenerate");

        // Both buttons lead to the same generation call for the stored id.
        if ((generate != null)|| (regenerate != null))
        {
            String interfaceIdStr = (String)pageContext.getSessionValue("InterfaceId");
            oracle.jbo.domain.Number interfaceId = null;

            // Any exception from parsing the stored string is replaced by a single "Interface id
            // is not numeric." message.
            try {
                interfaceId = new oracle.jbo.domain.Number(interfaceIdStr);
            } catch (Exception e) {
                throw new OAException("Interface id is not numeric.");
            }

            IrepUtil.generateWSDL(pageContext, interfaceId.intValue());
            // Redisplaying the page runs processRequest again, which re-checks isWSDLGenerated and
            // picks the buttons to show.
            pageContext.setForwardURLToCurrentPage(null, true, "Y", (byte)99);
        }
    }
}
